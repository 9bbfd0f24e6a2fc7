/*
 * Constant tables that map stored codes to Chinese display labels, plus two helpers that work on
 * the String-keyed maps. Map2StrList turns a map's labels into a list, and getMapKey maps a chosen
 * label back to its integer code. patentTypeMap has Integer keys, so neither helper accepts it.
 */
package com.dravenex.kejibeidou.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 滚轮数据
 */
public class WheelViewData {
    public static final String[] sexArray = {"男", "女"};

    /**
     * 收录索引
     */
    public static final Map<String, String> scieirefMap = new HashMap<String, String>() {
        {
            put("0", "未索引");
            put("1", "SCI");
            put("2", "EI");
        }
    };

    /**
     * 专利状态
     */
    public static final Map<String, String> patentStateMap = new HashMap<String, String>() {
        {
            put("0", "申请中");
            put("1", "已授权");
        }
    };

    public static final Map<Integer, String> patentTypeMap = new HashMap<Integer, String>() {
        {
            put(0, "发明");
            put(1, "实用新型");
            put(2, "外观设计");
        }
    };


    /**
     * The list is reversed after every add, not once at the end: values A, B, C in iteration order
     * give [A], then [B, A], then [C, A, B]. The result therefore depends on the HashMap iteration
     * order and on the entry count.
     */
    public static ArrayList<String> Map2StrList(Map<String, String> map) {
        ArrayList<String> strList = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();

            strList.add(value);
            Collections.reverse(strList);
        }
        return strList;
    }

    /**
     * Returns the map key, as an int, of the entry whose value equals str, and 0 otherwise.
     */
    public static int getMapKey(Map<String, String> map, String str) {
        // A result of 0 is ambiguous for scieirefMap and patentStateMap, whose "0" entries also
        // map to 0.
        int key = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String strKey = entry.getKey();
            String value = entry.getValue();

            if (value.equals(str)) {
                // Every key must parse as an int, or Integer.parseInt throws NumberFormatException
                // once its value matches.
                key = Integer.parseInt(strKey);
                break;
            }
        }

        return key;
    }
}
