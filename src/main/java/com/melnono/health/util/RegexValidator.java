/*
 * Static checks of strings against precompiled patterns. isPhoneNumber and isAlphanumeric reject
 * blank input first, while isNumeric and isLicensePlate match directly and throw on null.
 */
package com.melnono.health.util;

import java.util.regex.Pattern;

public class RegexValidator {

    /**
     * The * quantifier lets the empty string count as numeric.
     */
    private static final Pattern NUMERIC_PATTERN = Pattern.compile("^[0-9]*$");
    /**
     * Eleven digits in all: a 1, any digit, then nine more digits, so 13800000000 matches.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[0123456789]\\d{9}$");
    private static final Pattern ALPHANUMERIC_PATTERN = Pattern.compile("^[A-Za-z0-9]+$");
    /**
     * Either one of the listed letters followed by 8 digits, or one of the listed two-character
     * prefixes followed by 7 digits; both forms are 9 characters long, and letter case is ignored.
     */
    private static final Pattern LICENSE_PLATE_PATTERN = Pattern.compile("(^[EeKkGgDdSsPpHh]\\d{8}$)|(^(([Ee][a-fA-F])|([DdSsPp][Ee])|([Kk][Jj])|([Mm][Aa])|(1[45]))\\d{7}$)");

    public static boolean isLicensePlate (String candidate) {
        return LICENSE_PLATE_PATTERN.matcher(candidate).matches();
    }

    public static boolean isAlphanumeric (String content) {
        if (StringUtils.isBlank(content)) {
            return false;
        }
        return ALPHANUMERIC_PATTERN.matcher(content).matches();
    }

    public static boolean isNumeric (String content) {
        return NUMERIC_PATTERN.matcher(content).matches();
    }

    public static boolean isPhoneNumber (String content) {
        if (StringUtils.isBlank(content)) {
            return false;
        }

        return PHONE_PATTERN.matcher(content).matches();
    }
}
