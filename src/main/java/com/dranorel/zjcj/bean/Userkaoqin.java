/*
 * Attendance list entry that must be built from a username; the other fields are set afterwards
 * through setters. eid can be written but never read through this class.
 */
package com.dranorel.zjcj.bean;

/**
 * 考勤列表的一个用户：username 是昵称，avatar 是头像文件名，tianshu 是考勤天数
 */
public class Userkaoqin {

    private String username;
    private String nick;
    private String avatar;
    private int id;
    private String eid;
    private String tianshu;
    private String initialLetter;

    public Userkaoqin(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * 没有设置昵称时用 username
     */
    public String getNick() {
        // Only null triggers the fallback; an empty nickname is returned as it is.
        return nick == null ? username : nick;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Despite its name, this writes avatar, which getAvatar then returns.
     */
    public void setImage(String image) {
        this.avatar = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getTianshu() {
        return tianshu;
    }

    /**
     * Kept as text, so counting or sorting by days needs parsing.
     */
    public void setTianshu(String tianshu) {
        this.tianshu = tianshu;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
