/*
 * Bean for the login reply: the @HttpResponse annotation names JsonResponseParser to turn the
 * response body into this object, which carries the user, project info, token expiry and app
 * token.
 */
package com.dranorel.zjcj.result;

import com.dranorel.zjcj.bean.ProjectInfo;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.utils.JsonResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class LoginRespone implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized copies readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = -7062465773592316838L;
	
	private User userInfo;
	private ProjectInfo projectInfo;//项目信息
	/**
	 * A boxed Long, so it is null until a value is set.
	 */
	private Long expiredIn;  
	private String appToken;
	public ProjectInfo getProjectInfo() {
		return projectInfo;
	}
	public void setProjectInfo(ProjectInfo projectInfo) {
		this.projectInfo = projectInfo;
	}
	public Long getExpiredIn() {
		return expiredIn;
	}
	public void setExpiredIn(Long expiredIn) {
		this.expiredIn = expiredIn;
	}
	public String getAppToken() {
		return appToken;
	}
	public void setAppToken(String appToken) {
		this.appToken = appToken;
	}
	public User getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(User userInfo) {
		this.userInfo = userInfo;
	}
	
}
