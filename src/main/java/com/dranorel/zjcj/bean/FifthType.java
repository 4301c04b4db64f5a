/*
 * Fifth-tier type entry that also holds what the user typed for it and grades that input.
 * getPercentage splits userInput on commas and counts each entry as qualified or failed. isNum
 * chooses between a must-be-zero rule and a numeric rule built from more2 and int2. The copy
 * constructor duplicates every field, and the getters for more2 and typeValue write an empty
 * string into a null field before returning it.
 */
package com.dranorel.zjcj.bean;

import com.dranorel.zjcj.holder.RegularExpression;
import com.dranorel.zjcj.protocol.EnumDefine;

import java.io.Serializable;
import java.util.Date;

/**
 * 第五级分类
 *
 */
public class FifthType implements Serializable {
    private static final long serialVersionUID = 1851986037612206955L;

    public FifthType(){}
    /**
     * Copies field by field, so the Date and more2 references are shared with the source, not
     * cloned. A null source leaves the defaults: isNum and isChoose false and userInput empty.
     */
    public FifthType(FifthType ft){
        if(ft!=null){
            this.id = ft.id;
            this.createUser = ft.createUser;
            this.createTime = ft.createTime;
            this.updateUser = ft.updateUser;
            this.updateTime = ft.updateTime;
            this.more1 = ft.more1;
            this.more2 = ft.more2;
            this.more3 = ft.more3;
            this.int1 = ft.int1;
            this.int2 = ft.int2;
            this.sorting = ft.sorting;
            this.parentTypeId = ft.parentTypeId;
            this.parentTypeName = ft.parentTypeName;
            this.areaNo = ft.areaNo;
            this.typeName = ft.typeName;
            this.typeValue = ft.typeValue;
            this.isNum = ft.isNum;
            this.isChoose = ft.isChoose;
            this.userInput = ft.userInput;
        }
    }

    /**
     * 是否数字
     */
    private Boolean isNum = false;
    /**
     * 是否选中
     */
    private Boolean isChoose = false;
    /**
     * 用户输入的
     */
    private String userInput  = "";

    private Integer id;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
    private String more1;
    /**
     * 如果是数字就表示是 大于等于，小于等于，区间字符串
     * 如果不是，那就是空
     */
    private Object more2;
    private String more3;
    private Integer int1;
    /**
     * 如果 more2 是大于等于或者小于等于。那么这个字段就是大于等于 or 小于等于的那个数字
     */
    private Double int2;
    private Integer sorting;
    /**
     * 父级 第四级的id
     */
    private Integer parentTypeId;
    /**
     * 父级 第四级的名字
     */
    private String parentTypeName;
    private Integer areaNo;
    private String typeName;
    private String typeValue;

    public String getUserInput() {
        return userInput;
    }

    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }

    /**
     * Builds a new Percentage on every call and fills it only by incrementing its qualified and
     * failure counters once per comma-separated entry; nothing is cached.
     */
    public Percentage getPercentage() {
         // split drops trailing empty strings, so "," yields no entries and "" yields one empty
         // entry; the check below treats both as no input.
         String[] entries = userInput.split(",");
        Percentage pt;
         if(entries.length == 0 || (entries.length == 1 && entries[0].equals(""))){
            pt = new Percentage();
        }
        else{
            pt = new Percentage();
            for(String entry : entries){
                // An entry that RegularExpression.isNumberDecimals rejects counts as a failure,
                // whatever the other settings are.
                if(!RegularExpression.isNumberDecimals(entry) ){
                    pt.failure++;
                    continue;
                }
                double number = Double.parseDouble(entry);
                //不是数字
                if(!isNum){
                    // Without isNum an entry passes only when it equals 0; for example, with isNum
                    // false, input "0,1.5" gives one qualified and one failure.
                    if(number == 0){
                        pt.qualified++;
                    }
                    else{
                        pt.failure++;
                    }
                }
                else{
                    //可能是字符串
                    if(RegularExpression.isNumberDecimals(more2+""))
                    {
                        // When more2 reads as a number, it is the inclusive lower bound and int2
                        // the inclusive upper bound: with more2 "2" and int2 5.0, entry 3 passes
                        // and 6 fails. A null more2 becomes the text "null" in the check above and
                        // goes to the else branch.
                        final double minValue = Double.parseDouble(more2 + "");
                        if(number >= minValue && number <= int2){
                            pt.qualified++;
                        }else {
                            pt.failure++;
                        }
                    }
                    else{
                        //大于等于 小于等于
                        if(more2!=null && more2.equals(EnumDefine.区间字符串.小于等于.name())){
                            // When more2 names the 小于等于 constant, int2 is an inclusive upper
                            // limit: with int2 5.0, entry 5 passes and 5.5 fails.
                            if(number <= int2){
                                pt.qualified++;
                            }else{
                                pt.failure++;
                            }
                        }
                        else if(more2!=null && more2.equals(EnumDefine.区间字符串.大于等于.name())){
                        // When more2 names the 大于等于 constant, int2 is an inclusive lower limit.
                        if(number >= int2){
                            pt.qualified++;
                        }else{
                            pt.failure++;
                        }
                    }
                        else{
                            //乱填的
                            pt.failure++;
                        }
                    }
                }
            }
        }
        return pt;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getMore1() {
        return more1;
    }

    public void setMore1(String more1) {
        this.more1 = more1;
    }

    public Object getMore2() {
        // Writes "" into the field when it is null, so reading changes the object. getPercentage
        // gives "" the same result as null: every numeric-rule entry fails.
        if(more2==null){
            more2="";
        }
        return more2;
    }

    /**
     * Only a String can be stored through this setter, though the field is declared as Object; the
     * copy constructor carries over whatever object the source held.
     */
    public void setMore2(String more2) {
        this.more2 = more2;
    }

    public String getMore3() {
        return more3;
    }

    public void setMore3(String more3) {
        this.more3 = more3;
    }

    public Integer getInt1() {
        return int1;
    }

    public void setInt1(Integer int1) {
        this.int1 = int1;
    }

    public Double getInt2() {
        return int2;
    }

    public void setInt2(Double int2) {
        this.int2 = int2;
    }

    public Integer getSorting() {
        return sorting;
    }

    public void setSorting(Integer sorting) {
        this.sorting = sorting;
    }

    public Integer getParentTypeId() {
        return parentTypeId;
    }

    public void setParentTypeId(Integer parentTypeId) {
        this.parentTypeId = parentTypeId;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    public Integer getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(Integer areaNo) {
        this.areaNo = areaNo;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeValue() {
        // Like getMore2, turns a null typeValue into "" in the field itself before returning it.
        if(typeValue==null){
            typeValue="";
        }
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public Boolean getIsNum() {
        return isNum;
    }

    public void setIsNum(Boolean isNum) {
        this.isNum = isNum;
    }

    public Boolean getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(Boolean isChoose) {
        this.isChoose = isChoose;
    }
}
