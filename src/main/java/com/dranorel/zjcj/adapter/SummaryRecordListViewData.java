package com.dranorel.zjcj.adapter;

/**
 * 工作流程——汇总记录 —— listView数据
 */
public class SummaryRecordListViewData {
	public String content = ""; // 内容
	public int id = -1;
	public boolean isSelect = false; // true：勾选；false：未勾选

	/**
	 * Fills in fixed sample content marked as selected; id stays -1.
	 */
	public void setData() {
		content = "工程名称：示例项目";
		isSelect = true;
	}
}
