/*
 * Null-tolerant blank checks and a helper that masks the middle of a string.
 */
package com.melnono.health.util;

public class StringUtils {

    public static boolean isBlank(final String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Keeps left leading and right trailing characters and puts one tag for each character between
     * them. For example, left 3, right 4, "13812345678" and "*" give "138****5678". Null input, or
     * input no longer than left + right, comes back unchanged.
     */
    public static String maskMiddle(int left, int right, String input, String tag) {
        if (input != null) {
            String start = "";
            String end = "";
            String middle = "";
            if (input.length() > left + right) {
                start = input.substring(0, left);
                end = input.substring(input.length() - right, input.length());
                for (int i = 0; i < input.length() - (left + right); i++) {
                    middle += tag;
                }
                input = start + middle + end;
            }
        }
        return input;
    }

    /**
     * 如果字符串str为null，或去除首尾空白后为空字符串""，则返回true；否则返回false。
     */
    public static boolean isBlankTrimmed(String str) {
        return str == null || "".equals(str.trim());
    }

    public static boolean isNotBlank(String str) {
        return !isBlankTrimmed(str);
    }
}
