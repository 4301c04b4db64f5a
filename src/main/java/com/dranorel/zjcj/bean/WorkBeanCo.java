/*
 * Persistence entity that xUtils annotations map to the table WorkBeanCo, with one column per
 * field named after it. The id column is the primary key with autoGen=false, so callers must set
 * the id themselves before saving. It holds the same fields as WorkBean, but stores the
 * rectification date as a String and has no null defaults, so every getter returns the stored
 * value, null included. toString renders all ten fields in one bracketed line.
 */
package com.dranorel.zjcj.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="WorkBeanCo")
public class WorkBeanCo {
	
	/******** 基础数据**********/
	@Column(name="id",isId=true,autoGen=false)
	private int id;               	//ID
	@Column(name="inspectCode")
	private String inspectCode;		//检查单编码 
	@Column(name="projectName") 
	private String projectName; 	//工程名称
	/**
	 * Stored as text, unlike WorkBean's Date; its format is whatever the caller passes in.
	 */
	@Column(name="rectificationDate")
	private String rectificationDate;//整改日期


	
	/********** 单独的数据 *****************/
	@Column(name="content")
	private String content;         //内容
	@Column(name="inspectPoint")
	private String inspectPoint;	//检查要点
	@Column(name="workAddress")
	private String workAddress;		//工作地点
	@Column(name="workEvent")
	private String workEvent;//		工作情况
	@Column(name="type")
	private String type; //			此记录的类型
	@Column(name="subdivisionalWork")
	private String subdivisionalWork;

	/***************** Getter And Setter *******************/
	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getInspectCode() {
		return inspectCode;
	}

	public void setInspectCode(String inspectCode) {
		this.inspectCode = inspectCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRectificationDate() {
		return rectificationDate;
	}

	public void setRectificationDate(String rectificationDate) {
		this.rectificationDate = rectificationDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getInspectPoint() {
		return inspectPoint;
	}

	public void setInspectPoint(String inspectPoint) {
		this.inspectPoint = inspectPoint;
	}

	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getWorkEvent() {
		return workEvent;
	}

	public void setWorkEvent(String workEvent) {
		this.workEvent = workEvent;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubdivisionalWork() {
		return subdivisionalWork;
	}

	public void setSubdivisionalWork(String subdivisionalWork) {
		this.subdivisionalWork = subdivisionalWork;
	}

	@Override
	public String toString() {
		// Nulls are printed as the word null by string concatenation, e.g. a new instance prints
		// id=0 and inspectCode=null.
		return "WorkBeanCo[id=" + id + ",inspectCode=" + inspectCode
				+ ",projectName=" + projectName
				+ ",rectificationDate=" + rectificationDate
				+ ",content=" + content
				+ ",inspectPoint=" + inspectPoint 
				+ ",workAddress=" + workAddress 
				+ ",workEvent=" + workEvent
				+ ",type=" + type 
				+ ",subdivisionalWork=" + subdivisionalWork  + "]";
	}
	
}
