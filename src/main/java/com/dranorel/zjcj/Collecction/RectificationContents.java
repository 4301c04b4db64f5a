/*
 * Serializable data holder for one rectification entry: each private field has one plain getter
 * and one setter and there is no logic, so values pass through unchanged. Until they are set, int
 * fields read 0, booleans false and Strings null.
 */
package com.dranorel.zjcj.Collecction;

import java.io.Serializable;

public class RectificationContents implements Serializable {

	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;
	
	private String content;
	private String createTime;
	private String createUser;
	private String updateTime;
	private String updateUser;
	private int  id;
	private String more1;
	private String more2;
	private String more3;
	/**
	 * int1 and int2 are declared as String, so their accessors take and return text, not numbers.
	 */
	private String int1;
	private String int2;
	/**
	 * recordId and userId read 0 when never set, so these getters cannot tell a stored 0 from an
	 * unset value.
	 */
	private int recordId;
	private int userId;
	private boolean userOk;
	private boolean adminOk;
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCreateTime() {
		return createTime;
	}
	
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getCreateUser() {
		return createUser;
	}
	
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	
	public void setMore1(String more1) {
		this.more1 = more1;
	}
	public String getMore1() {
		return more1;
	}
	
	public void setMore2(String more2) {
		this.more2 = more2;
	}
	public String getMore2() {
		return more2;
	}
	
	public void setMore3(String more3) {
		this.more3 = more3;
	}
	public String getMore3() {
		return more3;
	}
	
	public void setInt1(String int1) {
		this.int1 = int1;
	}
	public String getInt1() {
		return int1;
	}
	
	public void setInt2(String int2) {
		this.int2 = int2;
	}
	public String getInt2() {
		return int2;
	}
	
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	public int getRecordId() {
		return recordId;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getUserId() {
		return userId;
	}
	
	public void setUserOk(boolean userOk) {
		this.userOk = userOk;
	}
	/**
	 * Boolean getters here use the get prefix rather than is, as does getAdminOk.
	 */
	public boolean getUserOk() {
		return userOk;
	}
	
	public void setAdminOk(boolean adminOk) {
		this.adminOk = adminOk;
	}
	public boolean getAdminOk() {
		return adminOk;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}
}
