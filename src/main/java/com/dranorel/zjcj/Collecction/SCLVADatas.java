/*
 * Serializable data holder for one typed entry: a typeName and typeValue, a parent type id and
 * name, an area number, a sort position and two flags, plus audit fields and more1 to more3. Each
 * field has one getter and one setter that store and return it unchanged. Unset ints read 0,
 * booleans false and Strings null.
 */
package com.dranorel.zjcj.Collecction;

import java.io.Serializable;

public class SCLVADatas implements Serializable {

	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;
	
	private int id;
	private String more1;
	private String more2;
	private String more3;
	/**
	 * int1 and int2 are Strings despite their names, so their accessors carry text.
	 */
	private String int1;
	private String int2;
	private String createTime;
	private String createUser;
	private String updateTime;
	private String updateUser;
	private String typeName;
	private String typeValue;
	/**
	 * A parentTypeId of 0 is also what an entry reads when no parent id was ever set.
	 */
	private int parentTypeId;
	private String parentTypeName;
	private String areaNo;
	/**
	 * sorting only stores the number; this class applies no ordering.
	 */
	private int sorting;
	/**
	 * The flag fields start with "is", so their accessors are getIsNum/setIsNum and
	 * getIsChoose/setIsChoose rather than isNum/setNum.
	 */
	private boolean isNum;
	private boolean isChoose;
	
	public void setSorting(int sorting) {
		this.sorting = sorting;
	}
	
	public int getSorting() {
		return sorting;
	}
	
	public void setIsChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	
	public boolean getIsChoose() {
		return isChoose;
	}
	
	public void setIsNum(boolean isNum) {
		this.isNum = isNum;
	}
	
	public boolean getIsNum() {
		return isNum;
	}
	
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
	
	public void setParentTypeId(int parentTypeId) {
		this.parentTypeId = parentTypeId;
	}
	
	public int getParentTypeId() {
		return parentTypeId;
	}
	
	public void setParentTypeName(String parentTypeName) {
		this.parentTypeName = parentTypeName;
	}
	
	public String getParentTypeName() {
		return parentTypeName;
	}
	
	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}
	
	public String getAreaNo() {
		return areaNo;
	}
	
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	
	public String getTypeName() {
		return typeName;
	}
	
	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}
	
	public String getTypeValue() {
		return typeValue;
	}
}
