/*
 * Read-only, serializable inspection data: project name, inspection point, sub-work and the
 * inspection text. All four are strings that stay null when absent.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 * 整改通知所属的检查
 */
public class RectificationInspect implements Serializable {

    private static final long serialVersionUID = 1L;

    private String projectName;
    private String inspectPoint;
    private String subdivisionalWork;
    private String content;

    public String getProjectName() {
        return projectName;
    }

    public String getInspectPoint() {
        return inspectPoint;
    }

    public String getSubdivisionalWork() {
        return subdivisionalWork;
    }

    public String getContent() {
        return content;
    }
}
