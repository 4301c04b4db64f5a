package com.dranorel.zjcj.adapter;

/**
 * 工作流程——汇总记录 —— listView数据
 */
public class SummaryRecordListViewData {
	public String Content = ""; // 内容
	public int Id = -1;
	public boolean IsSelect = false; // true：勾选；false：未勾选

	/**
	 * Fills in fixed sample content marked as selected; Id stays -1.
	 */
	public void setData() {
		Content = "工程名称：示例项目";
		IsSelect = true;
	}
}
