/*
 * Serializable pair of one SecurityCheckInspect and a list of FifthType entries. getInspect
 * creates and keeps an empty record when none is set, so it never returns null. setList stores
 * exactly the list passed, null included, and getList returns it as is.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  安全检查检查信息
 *
 */
public class SecurityCheckDatas implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	
	private SecurityCheckInspect inspect = null;
	private List<FifthType> list = null;
	
	public SecurityCheckInspect getInspect() {
		if (inspect == null) {
			inspect = new SecurityCheckInspect();
		}
		return inspect;
	}
	public void setInspect(SecurityCheckInspect inspect) {
		this.inspect = inspect;
	}
	public List<FifthType> getList() {
		return list;
	}
	public void setList(List<FifthType> list) {
		if (this.list == null) {
			this.list = new ArrayList<FifthType>();
		}
		this.list = list;
	}

}
