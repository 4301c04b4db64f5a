/*
 * Serializable record of one safety-inspection entry with the same twenty-four fields as
 * HistorysFragmentListItem: ids, type, code, scrutator, project, time, point, work section,
 * content, attachment, status, audit fields and a delete flag. Each field has a plain setter and
 * getter. Unlike the history item, most getters hand back null when unset; only more2 and
 * subdivisional work map null to an empty string. There is also no attachment counter here, so the
 * attachment text is returned raw.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 *  安全检查工作检查信息
 *
 */
public class SecurityCheckInspect implements Serializable {

	/**
	 * Fixed serialization version; changing it stops instances serialized under 1L from being read
	 * back.
	 */
	private static final long serialVersionUID = 1L;
	
	  
    /**
     * Unset int fields read as 0, which cannot be told apart from a stored 0.
     */
    private int  id;
    private String  more1;
    private String  more2;
    private String  more3;
    private String int1;
    private String int2;
    private int sorting;
    private int  fourthTypeId;
    private String typeName;
    private String inspectCode;
    private int  scrutatorId;
    private String scrutatorName;
    private int  projectId;
    private String projectName;
    private String inspectTime;
    private String inspectPoint;
    private String subdivisionalWork;
    private String content;
    private String attachment;
    private String status;
	private String createTime;
	private String  createUser;
	private String  updateTime;
	private String  updateUser;
	/**
	 * Defaults to false until setIsDelete is called.
	 */
	private boolean isDelete ;  
	public void setCreateTime(String createTime){
        this.createTime = createTime;
    }
    public String getCreateTime(){
        return this.createTime;
    }
    public void setCreateUser(String createUser){
        this.createUser = createUser;
    }
    public String  getCreateUser(){
        return this.createUser;
    }
    public void setUpdateTime(String updateTime){
        this.updateTime = updateTime;
    }
    public String getUpdateTime(){
        return this.updateTime;
    }
    public void setUpdateUser(String updateUser){
        this.updateUser = updateUser;
    }
    public String  getUpdateUser(){
        return this.updateUser;
    }
    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return this.id;
    }
    public void setMore1(String more1){
        this.more1 = more1;
    }
    public String getMore1(){
        return this.more1;
    }
    public void setMore2(String more2){
        this.more2 = more2;
    }
    public String getMore2(){
    	// Unlike more1 and more3, a null more2 reads as the empty string, while the field itself
    	// stays null.
    	return more2 == null ? "" : more2;
    }
    public void setMore3(String more3){
        this.more3 = more3;
    }
    public String getMore3(){
        return this.more3;
    }
    public void setInt1(String int1){
        this.int1 = int1;
    }
    public String  getInt1(){
        return this.int1;
    }
    public void setInt2(String int2){
        this.int2 = int2;
    }
    public String  getInt2(){
        return this.int2;
    }
    public void setSorting(int sorting){
        this.sorting = sorting;
    }
    public int getSorting(){
        return this.sorting;
    }
   
    public void setFourthTypeId(int fourthTypeId){
        this.fourthTypeId = fourthTypeId;
    }
    public int  getFourthTypeId(){
        return this.fourthTypeId;
    }
    public void setTypeName(String typeName){
        this.typeName = typeName;
    }
    public String  getTypeName(){
        return this.typeName;
    }
    public void setInspectCode(String inspectCode){
        this.inspectCode = inspectCode;
    }
    public String  getInspectCode(){
        // Returns null when unset, whereas HistorysFragmentListItem returns an empty string for
        // the same field, so code moving values between the two must allow for null.
        return this.inspectCode;
    }
    public void setScrutatorId(int scrutatorId){
        this.scrutatorId = scrutatorId;
    }
    public int getScrutatorId(){
        return this.scrutatorId;
    }
    public void setScrutatorName(String scrutatorName){
        this.scrutatorName = scrutatorName;
    }
    public String  getScrutatorName(){
        return this.scrutatorName;
    }
    public void setProjectId(int projectId){
        this.projectId = projectId;
    }
    public int  getProjectId(){
        return this.projectId;
    }
    public void setProjectName(String projectName){
        this.projectName = projectName;
    }
    public String  getProjectName(){
        return this.projectName;
    }
    public void setInspectTime(String inspectTime){
        this.inspectTime = inspectTime;
    }
    public String  getInspectTime(){
        return this.inspectTime;
    }
    public void setInspectPoint(String inspectPoint){
        this.inspectPoint = inspectPoint;
    }
    public String  getInspectPoint(){
        return this.inspectPoint;
    }
    public void setSubdivisionalWork(String subdivisionalWork){
        this.subdivisionalWork = subdivisionalWork;
    }
    public String  getSubdivisionalWork(){
    	// The empty string is written back into the field, so this getter changes state: after the
    	// first read the value is serialized as an empty string rather than null.
    	if (subdivisionalWork == null) {
			subdivisionalWork = "";
		}
        return this.subdivisionalWork;
    }
    public void setContent(String content){
        this.content = content;
    }
    public String  getContent(){
        return this.content;
    }
    public void setAttachment(String attachment){
        this.attachment = attachment;
    }
    public String  getAttachment(){
        // Returns null when unset, where HistorysFragmentListItem returns "0".
        return this.attachment;
    }  
    public void setStatus(String status){
        this.status = status;
    }
    public String  getStatus(){
        return this.status;
    }
   
    public void setIsDelete(boolean isDelete){
        this.isDelete = isDelete;
    }
    public boolean  getIsDelete(){
        return this.isDelete;
    }
  
}
