/*
 * Stand-in for com.easemob.easeui.domain.EaseUser, a class of the chat SDK's UI library (EaseUI),
 * which no package registry serves. Only the members this app calls; the eid field is the app's own
 * addition to the SDK class.
 */
package com.easemob.easeui.domain;

public class EaseUser {
	private String username;
	private String nick;
	private String avatar;
	private String eid;
	private String initialLetter;

	public EaseUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	/** The nick, or the username when no nick is set. */
	public String getNick() {
		return nick == null ? username : nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public String getInitialLetter() {
		return initialLetter;
	}

	public void setInitialLetter(String initialLetter) {
		this.initialLetter = initialLetter;
	}
}
