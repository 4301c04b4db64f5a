/*
 * Serializable container grouping one rectification notice's inspection record, detail, user info
 * and list of RectificationContents, each reached through its getter and setter. Of the four
 * getters, only getUserInfo can return null.
 */
package com.dranorel.zjcj.bean;

import com.dranorel.zjcj.Collecction.RectificationContents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 整改通知
 * @ClassName: RectificationNotice 
 *
 */
public class RectificationNotice implements Serializable { 
	
	private static final long serialVersionUID = 1L;
	
	private RectificationInspect inspect = null;
    private RNDetail detail = null;
    private UserInfo userInfo = null;
    private List<RectificationContents> contents = null;

	public RectificationInspect getInspect() {
		// Created lazily and stored, so every later call returns the same object and changes made
		// to it stay in the notice; a setter call replaces it.
		if (inspect == null) {
			inspect = new RectificationInspect();
		}
		return inspect;
	}
	public void setInspect(RectificationInspect inspect) {
		this.inspect = inspect;
	}
	public RNDetail getDetail() {
		if (detail == null) {
			detail = new RNDetail();
		}
		return detail;
	}
	public void setDetail(RNDetail detail) {
		this.detail = detail;
	}
	public UserInfo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	public List<RectificationContents> getContents() {
		// When no list is set this returns a new empty list on each call without storing it, so
		// items added to it are lost; attach a list with setContents.
		return contents == null ? new ArrayList<RectificationContents>() : contents;
	}
	public void setContents(List<RectificationContents> contents) {
		this.contents = contents;
	}

}
