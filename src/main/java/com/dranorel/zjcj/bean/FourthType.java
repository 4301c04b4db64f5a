/*
 * Read-only, serializable fourth-level type entry: an id, the parentTypeId it points to, a display
 * name and a logo image name. Its Integer fields read as null when absent.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 * 第四级类型
 */
public class FourthType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer parentTypeId;
    private String typeName;
    private String logoImage;

    public Integer getId() {
        return id;
    }

    public Integer getParentTypeId() {
        return parentTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getLogoImage() {
        return logoImage;
    }
}
