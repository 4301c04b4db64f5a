/*
 * Read-only, serializable user profile with an int id that reads 0 when absent, contact fields and
 * an updateTime Date. Unlike User, it has no position or company.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String nickname;
    private String mobile;
    private String image;
    private Date updateTime;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImage() {
        return image;
    }

    public Date getUpdateTime() {
        return updateTime;
    }
}
