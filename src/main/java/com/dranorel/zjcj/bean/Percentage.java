package com.dranorel.zjcj.bean;

/**
 * 合格率 仪表图 数据
 * @ClassName: Percentage 
 *
 */
public class Percentage {
	

    /**
     * Both start at 0; nothing here keeps them in step or within a range.
     */
    public int  qualified = 0;/** 合格率 */  
    public int  failure =0;/** 不合格率 */
	
}
