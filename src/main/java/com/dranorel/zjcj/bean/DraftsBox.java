/*
 * Mutable, serializable draft of a check, a measurement or a rectification, with the kind held in
 * type. It keeps the form's header fields as strings and the entered items in lists. Java
 * serialization of a draft also serializes every element of these lists, so the element types must
 * be serializable as well.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱：type 0 检查，1 实测实量，2 整改
 */
public class DraftsBox implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Integer rather than int, so it stays null until setUserid is called.
     */
    private Integer userid;
    /**
     * Defaults to 0, so a draft whose type was never set counts as the first kind in the class
     * comment.
     */
    private int type;
    private String title;
    private String name;
    private String time;
    private String part;
    private String fxgc;
    private String typeName;
    private String remark;
    private String content;
    private String ckId;
    /**
     * Null until set, unlike paths.
     */
    private List<FifthType> fifthTypes;
    /**
     * Starts as an empty list, so callers can add to getPaths() at once; setPaths replaces the
     * whole list and can put null back.
     */
    private ArrayList<paths> paths = new ArrayList<paths>();
    /**
     * One list of FifthType per group; null until setListFifthTypes is called.
     */
    private List<ArrayList<FifthType>> listFifthTypes;
    /**
     * Holds User objects despite the field's name; null until set.
     */
    private List<User> contentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getFxgc() {
        return fxgc;
    }

    public void setFxgc(String fxgc) {
        this.fxgc = fxgc;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCkId() {
        return ckId;
    }

    public void setCkId(String ckId) {
        this.ckId = ckId;
    }

    public List<FifthType> getFifthTypes() {
        return fifthTypes;
    }

    public void setFifthTypes(List<FifthType> fifthTypes) {
        this.fifthTypes = fifthTypes;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes this draft.
     */
    public ArrayList<paths> getPaths() {
        return paths;
    }

    public void setPaths(ArrayList<paths> paths) {
        this.paths = paths;
    }

    public List<ArrayList<FifthType>> getListFifthTypes() {
        return listFifthTypes;
    }

    public void setListFifthTypes(List<ArrayList<FifthType>> listFifthTypes) {
        this.listFifthTypes = listFifthTypes;
    }

    public List<User> getContentList() {
        return contentList;
    }

    public void setContentList(List<User> contentList) {
        this.contentList = contentList;
    }
}
