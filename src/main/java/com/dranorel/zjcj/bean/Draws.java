package com.dranorel.zjcj.bean;

/**
 * 项目图纸；url 是存储的文件名，name 是图纸名
 */
public class Draws {

    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
