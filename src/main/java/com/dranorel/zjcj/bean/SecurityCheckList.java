/*
 * Read-only, serializable check item with a name and a chosen flag.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 * 检查项
 */
public class SecurityCheckList implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean isChoose;
    private String typeName;

    /**
     * Named getIsChoose rather than isChoose, and a false value looks the same as an absent one.
     */
    public boolean getIsChoose() {
        return isChoose;
    }

    public String getTypeName() {
        return typeName;
    }
}
