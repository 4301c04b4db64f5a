/*
 * Read-only category entry with an id, a name and more1.
 */
package com.dranorel.zjcj.bean;

/**
 * 我的知识库分类；more1 是图片名
 */
public class MyKnowledgeTypes {

    private Integer id;
    private String typeName;

    public Integer getId() {
        return id;
    }
    /**
     * Declared between the methods, but it is an ordinary instance field like the others.
     */
    private String more1;

    public String getTypeName() {
        return typeName;
    }

    public String getMore1() {
        return more1;
    }
}
