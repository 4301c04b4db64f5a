/*
 * Serializable record of three strings, set together by its only constructor. There is no
 * no-argument constructor, so creating one needs all three values, any of which may be null;
 * setters change them later.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 *	暂时的上传 图片 数据
 *  一条数据的模型(原生路径数据 服务器路径数据)
 */
public class paths implements Serializable{

	/**
	 * Fixed version id; changing it stops previously serialized instances from being read back.
	 */
	private static final long serialVersionUID = -6248792656865694502L;
	
	private String nativePath; // 原生数据路径
	private String serverPath; // 服务器数据路径
	private String image; //base64的图片数据 

	public paths(String nativePath, String serverPath, String image) {
		this.nativePath = nativePath;
		this.serverPath = serverPath;
		this.image = image;
	}

	public String getServerPath() {
		return serverPath;
	}

	public void setServerPath(String serverPath) {
		this.serverPath = serverPath;
	}

	public String getNativePath() {
		return nativePath;
	}

	public void setNativePath(String nativePath) {
		this.nativePath = nativePath;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
	
	
}
