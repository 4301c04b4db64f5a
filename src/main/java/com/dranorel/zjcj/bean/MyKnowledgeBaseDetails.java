package com.dranorel.zjcj.bean;

/**
 * 我的知识库文档
 */
public class MyKnowledgeBaseDetails {

    private String title;

    public String getTitle() {
        return title;
    }
}
