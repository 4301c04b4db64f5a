/*
 * Read-only, serializable knowledge entry. typeId and typeName name its category, logoImage holds
 * an image name and title holds the heading; the Integer fields may be null.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 * 规范知识
 */
public class KnowledgeDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer typeId;
    private String typeName;
    private String logoImage;
    private String title;

    public Integer getId() {
        return id;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getTitle() {
        return title;
    }
}
