/*
 * Mutable id and display-name pair for one entry in a popup list. Both fields are strings that
 * stay null until they are set.
 */
package com.dranorel.zjcj.bean;

/**
 * 弹出列表的一项
 */
public class PopWindowBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
