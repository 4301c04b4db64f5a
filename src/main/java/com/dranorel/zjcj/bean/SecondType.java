/*
 * Read-only second-level type entry with an id, a parent id and a name. Unlike ThirdType and
 * FourthType, it carries no logo image.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 * 第二级类型
 */
public class SecondType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer parentTypeId;
    private String typeName;

    public Integer getId() {
        return id;
    }

    public Integer getParentTypeId() {
        return parentTypeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
