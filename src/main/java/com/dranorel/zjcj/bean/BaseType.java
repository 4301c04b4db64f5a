/*
 * Mutable holder for a home-grid entry: id, type name, logo image and parent fid.
 */
package com.dranorel.zjcj.bean;

/**
 * 首页网格的一项；fid 是上一级的 id
 */
public class BaseType {

    private Integer id;
    private String typeName;
    private String logoImage;
    private Integer fid;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }
}
