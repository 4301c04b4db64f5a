/*
 * Read-only top-level type entry with only an id and a name, and no parentTypeId.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 * 第一级类型
 */
public class TopType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String typeName;

    public Integer getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
