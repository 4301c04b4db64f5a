/*
 * Serializable wrapper around one Banner list, which starts empty and is returned and replaced by
 * reference.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Banners implements Serializable {
	private static final long serialVersionUID = 1160166956334640727L;
	private ArrayList<Banner> list = new ArrayList<Banner>();

	public ArrayList<Banner> getList() {
		return list;
	}

	public void setList(ArrayList<Banner> list) {
		this.list = list;
	}

}
