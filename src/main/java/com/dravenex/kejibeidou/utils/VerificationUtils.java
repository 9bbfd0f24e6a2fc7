/*
 * Validates mainland mobile numbers with one precompiled pattern, ignoring surrounding spaces and
 * rejecting null.
 */
package com.dravenex.kejibeidou.utils;

import java.util.regex.Pattern;

/**
 * 输入校验工具类
 */
public class VerificationUtils {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private VerificationUtils() {
    }

    /**
     * 验证手机号码（前后空格不计）
     */
    public static boolean isMobileNO(String mobiles) {
        if (mobiles == null) {
            return false;
        }
        // A string of "13" followed by nine more digits matches after trimming, while one whose
        // second digit is 2 fails.
        return MOBILE.matcher(mobiles.trim()).matches();
    }
}
