/*
 * Serializable record of one inspection entry: the ids of the entry, its fourth type, its
 * scrutator and its project, the inspection's code, time, point, work section, content, attachment
 * and status, plus creation and update time and user and a delete flag. Callers fill each field
 * through its setter and read it back through its getter. Five getters turn null into an empty
 * string without touching the field: inspect code, project name, inspect time, inspect point and
 * subdivisional work. getAttachment turns null into "0", and getAttachmentSize derives a count
 * from the comma-separated attachment text.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

public class HistorysFragmentListItem implements Serializable{

	/**
	 * Fixed serialization version; changing it stops instances serialized under 1L from being read
	 * back.
	 */
	private static final long serialVersionUID = 1L;
	
    private String createTime; 
    private String  more1;
    private String  more2;
    private String  more3;
    private String int1;
    private String int2;
    /**
     * Defaults to false until set; the accessors are setIsDelete and getIsDelete rather than the
     * isX form.
     */
    private boolean isDelete ;    
    /**
     * The int fields default to 0, so a record whose ids were never set reports id 0, project 0
     * and scrutator 0, which looks the same as a real 0.
     */
    private int  id;
    private int sorting;
    private int  fourthTypeId;
    private String typeName;
    private String inspectCode; 
    private int  scrutatorId;
    private String scrutatorName;
    private int  projectId;
    private String projectName;
    private String inspectTime;
    private String subdivisionalWork;
    private String inspectPoint;
    private String content;
    private String attachment;
    private String status;
    private String  createUser;
    private String  updateTime;
    private String  updateUser;
    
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
        return this.more2;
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
         // The empty string is only returned, not stored, so the field stays null and is
         // serialized as null.
         return this.inspectCode == null ? "" : this.inspectCode;
       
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
        return this.projectName == null ? "" : this.projectName;
        
    }
    public void setInspectTime(String inspectTime){
        this.inspectTime = inspectTime;
    }
    public String  getInspectTime(){
        return this.inspectTime == null ? "" : this.inspectTime;
    }
    public void setInspectPoint(String inspectPoint){
        this.inspectPoint = inspectPoint;
    }
    public String  getInspectPoint(){
        return this.inspectPoint == null ? "" : this.inspectPoint;
    }
    public void setSubdivisionalWork(String subdivisionalWork){
        this.subdivisionalWork = subdivisionalWork;
    }
    public String  getSubdivisionalWork(){
         return this.subdivisionalWork == null ? "" : this.subdivisionalWork;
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
    	// Null yields the string "0" while blank text is returned unchanged; getAttachmentSize
    	// reads the field directly, so this default never changes the count.
    	return this.attachment == null ? "0" : this.attachment ;
    }
    /**
     * 获得 记录中的 附件数量 
     * @return
     */
    public int getAttachmentSize(){
        
    	int attachmentSize = 0;
    	
    	// Null, empty or whitespace-only text counts as no attachments, e.g. "  " trims to length
    	// 0 and returns 0.
    	if( this.attachment == null || this.attachment.trim().length() == 0){
    		
    	 return attachmentSize;
    	}
    	
		// String.split drops trailing empty pieces but keeps leading and inner ones: "a,b" gives
		// 2, "a,,b" gives 3, "a,b," gives 2, ",a" gives 2 and ",," gives 0; pieces are not
		// trimmed, so "a, b" also gives 2.
		String[] split = this.attachment.split(",");

		attachmentSize = split.length;

		return attachmentSize;

    	    	 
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
