/*
 * Read-only holder of a catalogue entry's id, title and attachment; it has getters but no setters
 * or constructor.
 */
package com.dranorel.zjcj.activity;

/**
 * 规范知识的目录一项；attachment 是存储的文件名
 */
public class DetailToCatalog {

    private Integer id;
    private String title;
    private String attachment;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAttachment() {
        return attachment;
    }
}
