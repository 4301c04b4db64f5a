/*
 * Holds enums that pair Chinese-named constants with the string codes kept in each constant's
 * public value field. One code can appear in two enums: "odd" belongs to both 点工 and 质量检查.
 */
package com.dranorel.zjcj.protocol;

/**
 *
 *	这里是对固定字段的定义
 */
public class EnumDefine {
	
	/**
	 * 工作类型
	 */
	public enum WorkType{
		点工("odd"),
		普通检查("inspect-c"),
		大型设备("inspect-a"),
		实测实量("inspect-b"),
		整改("record");
		
		public String value;
		
		WorkType(String value){ this.value = value; }
		
	}
	
	/**
	 * 子分支工作类型
	 */
	public enum SubdivisionalWork{
		质量检查("odd"),
		安全检查("inspect");
		
		public String value;
		
		SubdivisionalWork(String value){ this.value = value; }
	}
	
	
	/**
	 * 区间字符串代表小于等于或大于等于，1代表大于等于，0代表小于等于
	 */
	public enum 区间字符串{
		小于等于("0"),
		大于等于("1");
		
		public String value;
		
		区间字符串(String value) {
			this.value = value;
		}
		
	}
	
	
}
