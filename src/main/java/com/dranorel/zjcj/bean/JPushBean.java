/*
 * xUtils-mapped row for a received push notice, stored in table JPushBean, with each annotated
 * field becoming a column of the same name.
 */
package com.dranorel.zjcj.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 推送来的通知，存在本地数据库 "chengjian"；id 是服务器的 id，type "pt" 是普通通知，isLook 0 未读 1 已读
 */
@Table(name = "JPushBean")
public class JPushBean {

    /**
     * With autoGen = false the database assigns no id, so the caller must set the server id before
     * saving; saveOrUpdate with an id that already exists rewrites that row.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    /**
     * type and status have setters only, so this class writes them to the table but never reads
     * them back.
     */
    @Column(name = "type")
    private String type;
    /**
     * Primitive int, so a new object starts at 0, the unread value.
     */
    @Column(name = "isLook")
    private int isLook;
    @Column(name = "title")
    private String title;
    @Column(name = "time")
    private String time;
    @Column(name = "status")
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsLook() {
        return isLook;
    }

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
