/*
 * Read-only receiver entry; id and userId are separate ints, both 0 when absent.
 */
package com.dranorel.zjcj.bean;

/**
 * 整改记录的接收人一项
 */
public class RecordToUserIdBean {

    private int id;
    private int userId;
    private String content;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }
}
