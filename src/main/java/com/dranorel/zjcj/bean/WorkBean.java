/*
 * Serializable work-record bean holding an id, inspect code, project name, rectification Date,
 * content, inspect point, work address, work event, type string and subdivisional work. The text
 * getters, apart from content, inspect point and type, return an empty string for null.
 * getChineseType maps the type string to a Chinese display label.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 工作记录 数据
 * 
 * @ClassName: WorkBean
 * 
 */
public class WorkBean implements Serializable {
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Explicit version id; instances serialized under a different value fail to deserialize.
	 */
	private static final long serialVersionUID = -2141113461065760182L;

	/******** 基础数据**********/
	private int id; 
	private String inspectCode;
	private String projectName; 
	/**
	 * Held as java.util.Date, whereas WorkBeanCo keeps the same-named field as a String, so
	 * copying between the two needs a conversion.
	 */
	private Date rectificationDate;
	
	/********** 单独的数据 *****************/
	private String content;
	private String inspectPoint;
	private String workAddress;
	private String workEvent;
	private String type; // 此记录的类型
	private String subdivisionalWork;

	/***************** Getter And Setter *******************/

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getInspectCode() {
		// Null is replaced in the field itself, so unlike getProjectName this read changes stored
		// state.
		if (inspectCode == null) {
			inspectCode = "";
		}
		return inspectCode;
	}

	public void setInspectCode(String inspectCode) {
		this.inspectCode = inspectCode;
	}

	public String getProjectName() {
		return projectName == null ? "" : projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public Date getRectificationDate() {
		return rectificationDate;
	}

	public void setRectificationDate(Date rectificationDate) {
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
		return workAddress == null ? "" : workAddress; 
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getWorkEvent() {
		return workEvent == null ? "" : workEvent;
	}

	public void setWorkEvent(String workEvent) {
		this.workEvent = workEvent;
	}

	public String getType() {
		return type;
	}

	/**
	 * 把类型英文转化为 中文显示
	 * 
	 * @return
	 */
	public String getChineseType() {

		// A null type gives an empty label rather than an exception from equals.
		if (type == null)
			return "";

		// equals is case-sensitive and exact: "odd" gives the first label, "inspect" the second
		// and "record" the third, but "Odd" or " odd" falls through.
		if (type.equals("odd")) {
			return "点工记录";
		}

		if (type.equals("inspect")) {
			return "检查记录";
		}

		if (type.equals("record")) {
			return "整改通知";
		}

		// Any unmatched type gets an empty label, the same result as null.
		return "";

	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubdivisionalWork() {
		return subdivisionalWork == null ? "" : subdivisionalWork;
	}

	public void setSubdivisionalWork(String subdivisionalWork) {
		this.subdivisionalWork = subdivisionalWork;
	}

}
