/*
 * Stand-in for com.easemob.easeui.utils.EaseCommonUtils of the chat SDK's UI library (EaseUI),
 * which no package registry serves. Only the member this app calls.
 */
package com.easemob.easeui.utils;

import android.text.TextUtils;

import com.easemob.easeui.domain.EaseUser;
import com.easemob.util.HanziToPinyin;

import java.util.ArrayList;

public class EaseCommonUtils {

	/**
	 * Sets the user's initial letter: the first letter, in capitals, of the pinyin of the nick (the
	 * username when there is no nick); "#" for a digit, an empty name or anything outside A to Z.
	 */
	public static void setUserInitialLetter(EaseUser user) {
		String letter = "#";
		String name = user.getNick();
		if (!TextUtils.isEmpty(name) && !Character.isDigit(name.charAt(0))) {
			ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
			String first = tokens.get(0).target.substring(0, 1).toUpperCase();
			if (first.charAt(0) >= 'A' && first.charAt(0) <= 'Z') {
				letter = first;
			}
		}
		user.setInitialLetter(letter);
	}
}
