/*
 * Tests whether a string is a plain signed integer or decimal.
 */
package com.dranorel.zjcj.holder;

import java.util.regex.Pattern;

/**
 * 正则表达式
 */
public class RegularExpression {

    /**
     * Anchored pattern made of an optional sign, digits, and then an optional dot followed by more
     * digits. "-3.5" and "+12" match; ".5", "5." and "1e3" do not.
     */
    private static final Pattern NUMBER_DECIMALS = Pattern.compile("^[-+]?\\d+(\\.\\d+)?$");

    /**
     * 是否为数字（整数或小数）
     */
    public static boolean isNumberDecimals(String str) {
        // Null gives false, and surrounding whitespace is trimmed first, so " 42 " matches.
        return str != null && NUMBER_DECIMALS.matcher(str.trim()).matches();
    }
}
