/*
 * Read-only, serializable notice content with a creation time, a rectificationDate, body text and
 * an attachment reference. Both times are Date objects, so showing them needs formatting.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 整改通知的内容
 */
public class RNDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createTime;
    private Date rectificationDate;
    private String content;
    private String attachment;

    public Date getCreateTime() {
        return createTime;
    }

    public Date getRectificationDate() {
        return rectificationDate;
    }

    public String getContent() {
        return content;
    }

    public String getAttachment() {
        return attachment;
    }
}
