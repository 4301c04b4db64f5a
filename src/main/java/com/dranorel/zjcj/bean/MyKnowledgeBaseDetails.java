/*
 * Read-only entry pairing a document id, which may be null, with its title.
 */
package com.dranorel.zjcj.bean;

/**
 * 我的知识库文档
 */
public class MyKnowledgeBaseDetails {

    private Integer id;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
