/*
 * Stand-in for com.easemob.util.HanziToPinyin of the chat SDK, which no package registry serves.
 * It hands the conversion on to pinyin4j. Only the members this app calls.
 */
package com.easemob.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class HanziToPinyin {

	/** One character of the input: its pinyin in capitals for a Chinese character, else the character itself. */
	public static class Token {
		public String target;

		public Token(String target) {
			this.target = target;
		}
	}

	private static final HanziToPinyin INSTANCE = new HanziToPinyin();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private HanziToPinyin() {
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static HanziToPinyin getInstance() {
		return INSTANCE;
	}

	/** One token per character of input. */
	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		for (char c : input.toCharArray()) {
			String[] pinyins;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				throw new IllegalStateException(e);
			}
			tokens.add(new Token(pinyins == null || pinyins.length == 0 ? String.valueOf(c) : pinyins[0]));
		}
		return tokens;
	}
}
