/*
 * Read-only rectification message with the sender's nickname, image, ipone, a time and a status.
 * All six fields, including id and time, are strings.
 */
package com.dranorel.zjcj.bean;

/**
 * 整改消息；status 为 待确认、整改完毕、待整改
 */
public class ZGBean {

    private String id;
    private String status;
    private String nickname;
    private String image;
    private String ipone;
    private String time;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public String getIpone() {
        return ipone;
    }

    public String getTime() {
        return time;
    }
}
