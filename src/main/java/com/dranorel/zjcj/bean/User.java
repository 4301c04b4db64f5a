/*
 * Serializable user record. After creation only id, nickname and image can change; mobile,
 * position and companyName are read-only here.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 * 登录用户（userInfo）；position 是岗位代码，见 CommonUtils.getChineseName
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String nickname;
    private String mobile;
    private String image;
    private String position;
    private String companyName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPosition() {
        // Returns the raw code. CommonUtils.getChineseName turns "aqy" into 安全员, and turns an
        // unknown code or null into an empty string.
        return position;
    }

    public String getCompanyName() {
        return companyName;
    }
}
