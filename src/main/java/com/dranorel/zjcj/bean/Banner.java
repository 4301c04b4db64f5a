/*
 * Serializable type with no fields, so it can travel in Intent extras.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 * 轮播图
 */
public class Banner implements Serializable {

    private static final long serialVersionUID = 1L;
}
