/*
 * Looks up a Userkaoqin through a static EaseUserProfileProvider and fills avatar, nickname and
 * day-count views from it. getUserInfo is the lookup path; each setter calls it and falls back to
 * a default image or to caller-supplied text when the user or the needed field is missing.
 */
package com.dranorel.zjcj.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.Userkaoqin;

public class EaseUserUtils {

	/**
	 * Shared by all lookups; when null, getUserInfo returns null without calling anything.
	 */
	static EaseUserProfileProvider userProvider;

	static {
		userProvider = getUserProfileProvider();
	}

	/**
	 * 获取Provider
	 * 
	 * @return
	 */
	public static EaseUserProfileProvider getUserProfileProvider() {
		return userProvider;
	}

	/**
	 * 通过username获取用户的信息
	 * 
	 * @param username
	 * @return
	 */
	public static Userkaoqin getUserInfo(String username) {
		Userkaoqin user = null;
		if (userProvider != null)
			user = userProvider.getUser(username);

		return user;
	}

	/**
	 * 设置用户头像
	 * 
	 * @param context
	 * @param username
	 * @param imageView
	 */
	public static void setUserAvatar(Context context, String username, ImageView imageView) {
		Userkaoqin user = getUserInfo(username);
		if (user != null && user.getAvatar() != null) {

			try {
				// CommonUtils.disPlay is tried first; if it throws, Glide loads the same avatar
				// with full disk caching and the default avatar as placeholder.
				CommonUtils.disPlay(imageView, user.getAvatar());
			} catch (Exception e) {
			Glide
				.with(context).load(user.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.ease_default_avatar)
				.into(imageView);
			}
			
		} else {
			Glide.with(context).load(R.drawable.ease_default_avatar).into(imageView);
			
		}
	}

	/**
	 * 设置用户昵称
	 * 
	 * @param username
	 * @param textView
	 */
	public static void setUserNick(String  username, TextView textView) {
		if (textView != null) {
			Userkaoqin user = getUserInfo(username);
			
			if (user != null && user.getNick() != null) {
				textView.setText(user.getNick());
			} else {
				// An unknown user or missing nickname shows the raw username instead.
				textView.setText(username);
			}
		}
	}
	
	/**
	 * Works like setUserNick, but the fallback text is the tianshu argument rather than the
	 * username.
	 */
	public static void setUsertianshu(String username, TextView textView,String tianshu) {
		if (textView != null){
			Userkaoqin user = getUserInfo(username);
			
			if (user != null && user.getTianshu() != null) {
				textView.setText(user.getTianshu());
			} else {
				textView.setText(tianshu);
			}
		}
	}

	/**
	 * 用户信息提供者
	 */
	public interface EaseUserProfileProvider {
		public Userkaoqin getUser(String userId);
	}

}
