/*
 * Text helpers built on precompiled patterns: a blank check, HTML-to-plain-text conversion with
 * optional truncation, and whitespace removal.
 */
package com.dravenex.kejibeidou.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    private static final Pattern HTML_TAG = Pattern.compile("<[^>]*>");
    private static final Pattern HTML_SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern HTML_STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>",
            Pattern.CASE_INSENSITIVE);
    /**
     * The \s* alternative already matches any whitespace run, so the tab, CR and LF alternatives
     * are never reached. Its empty matches are replaced with nothing.
     */
    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    private StringUtils() {
    }

    /**
     * 判断字符串是否为空：null、"" 或只含空白字符
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only space, tab, CR and LF count as blank, so other whitespace such as a full-width
            // space makes the string non-empty.
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 去除HTML标签，得到纯文本
     *
     * @param html   HTML内容，null 得到 ""
     * @param length 最多保留的字数，超出部分以 "..." 结尾；0 或负数表示不截取
     */
    public static String getNoHTMLString(String html, int length) {
        if (html == null) {
            return "";
        }
        // Script and style blocks are removed first so that their bodies go with their tags.
        // Stripping tags first would leave the script text behind.
        String text = HTML_SCRIPT.matcher(html).replaceAll("");
        text = HTML_STYLE.matcher(text).replaceAll("");
        text = HTML_TAG.matcher(text).replaceAll("");
        // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        text = text.replaceAll("[\\r\\n\\t]+", " ").replaceAll(" {2,}", " ").trim();
        // For text "abcdef" with length 4 the result is "abcd...".
        if (length > 0 && text.length() > length) {
            text = text.substring(0, length) + "...";
        }
        return text;
    }

    /**
     * 去除空格、制表符、回车、换行（如手机号里的空格）
     */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        return BLANK.matcher(str).replaceAll("");
    }
}
