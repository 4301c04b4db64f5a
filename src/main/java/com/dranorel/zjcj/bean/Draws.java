package com.dranorel.zjcj.bean;

/**
 * 项目图纸；url 是存储的文件名
 */
public class Draws {

    private String url;

    public String getUrl() {
        return url;
    }
}
