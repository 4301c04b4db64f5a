/*
 * Read-only holder of a single nickname string.
 */
package com.dranorel.zjcj.bean;

/**
 * 整改人
 */
public class Zguserinfo {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
