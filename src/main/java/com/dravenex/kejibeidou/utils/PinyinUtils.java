/*
 * Makes a one-letter index key: the uppercased first letter of the string's pinyin from
 * CharacterParserUtils if it is A–Z, otherwise "#".
 */
package com.dravenex.kejibeidou.utils;

/**
* 拼音工具类
*/

public class PinyinUtils {

    public static String getSort(String str){
        CharacterParserUtils characterParser = CharacterParserUtils.getInstance();
        String pinyin = characterParser.getSelling(str).substring(0, 1);
        // 正则表达式，判断首字母是否是英文字母
        String sortString = pinyin.toUpperCase();
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase();
        } else {
            return "#";
        }
    }
}
