/*
 * xUtils-mapped table memo. There is no setter for id because the database assigns it on insert
 * (autoGen = true), so callers set only content and time.
 */
package com.dranorel.zjcj.db;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 备忘录，存在本地数据库 "chengjian"
 */
@Table(name = "memo")
public class Memo {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "content")
    private String content;
    /**
     * A Date column, which xUtils converts for storage and reading.
     */
    @Column(name = "time")
    private Date time;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
