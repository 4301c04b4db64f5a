/*
 * Read-only record of one pending rectification: its id, project name, rectification date,
 * inspection point and sub-work. The class sets no field itself, so every value is whatever was
 * filled in from outside.
 */
package com.dranorel.zjcj.bean;

/**
 * 待办整改记录
 */
public class DaibanZgBean {

    /**
     * Primitive int, so an absent id reads as 0 rather than null.
     */
    private int id;
    private String projectName;
    private String rectificationDate;
    private String inspectPoint;
    private String subdivisionalWork;

    public int getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRectificationDate() {
        return rectificationDate;
    }

    public String getInspectPoint() {
        return inspectPoint;
    }

    public String getSubdivisionalWork() {
        return subdivisionalWork;
    }
}
