/*
 * Read-only holder of a user entry's id, nickname and image; id is a primitive int, so it is 0
 * when unset.
 */
package com.dranorel.zjcj.bean;

/**
 * 用户列表的一项
 */
public class CollectionInfo {

    private int id;
    private String nickname;
    private String image;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }
}
