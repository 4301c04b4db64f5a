/*
 * Read-only holder of an odd job initiator's nickname, mobile number and image, with getters only.
 */
package com.dranorel.zjcj.bean;

/**
 * 点工的发起人
 */
public class AddUserInfo {

    private String nickname;
    private String mobile;
    private String image;

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImage() {
        return image;
    }
}
