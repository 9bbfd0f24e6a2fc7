/*
 * Converts between date strings, Date objects and millisecond values using SimpleDateFormat
 * patterns the caller supplies, and builds a chat-style label for message times. Each method
 * creates its own formatter, so no formatter instance is shared between threads. Parse failures
 * are swallowed: methods that return strings give back an empty string, and formatStringToDate
 * gives back the current time.
 */
package com.dravenex.kejibeidou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 按默认旧格式yyyyMMddHHmmss转换
     *
     * @param newFormat
     * @param oldData
     * @return
     */
    public static String format(String newFormat, String oldData) {

        // Assumes a 14-digit year-to-second input; for example, newFormat HH:mm keeps only its
        // hour and minute.
        return format("yyyyMMddHHmmss", newFormat, oldData);
    }

    public static String format(String oldFormat, String newFormat, String oldData) {
        //初始化Formatter的转换格式。
        SimpleDateFormat df = new SimpleDateFormat(oldFormat);
        // Stays empty when oldData does not match oldFormat, so the caller gets "" instead of an
        // exception.
        String resultData= "";
        try {
            Date result = df.parse(oldData);

            SimpleDateFormat df1 = new SimpleDateFormat(newFormat);
            resultData = df1.format(result);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return resultData;
    }

    /**
     * 输入Data类型转换成自己需要的String类型
     *
     * @param formatStr yyyy/MM/dd HH:mm:ss
     */
    public static String formatDateToString(Date data, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(data);
    }

    public static Date formatStringToDate(String data, String fromatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(fromatStr);
        // Starts as the moment of the call and is returned unchanged if parsing fails, so
        // parseTimeToLong then yields the current time in milliseconds.
        Date newDate = new Date();
        try {
            newDate = sdf.parse(data);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    public static String formatLongToString(long data, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        Date date = new Date(data);
        return sdf.format(date);
    }

    public static String getEMCCSecondTime(long data) {
        String newDate = "";
        try {
            // 获取当前时间
            long seconds = System.currentTimeMillis();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            Date curDate = new Date(seconds);// 获取当前时间
            Date messegetime = new Date(data);
            // 按日历日期比较，而非星期几
            SimpleDateFormat dayFormatter = new SimpleDateFormat("yyyy-MM-dd");
            String currentDay = dayFormatter.format(curDate);
            // Yesterday is the calendar day of the instant 24 hours before now, and days are
            // compared as yyyy-MM-dd text, so messages are grouped by date and not by elapsed
            // hours.
            String yesterday = dayFormatter.format(new Date(seconds - 24L * 60 * 60 * 1000));
            String messageDay = dayFormatter.format(messegetime);
            String messageTIme = formatter.format(messegetime);

            // For example, a message at 09:05 today gives 09:05, one at 09:05 yesterday gives
            // 昨天09:05, and older ones give the full yyyy-MM-dd HH:mm text.
            if (messageDay.equals(currentDay)) {
                // 今天
                int firstDD = messageTIme.toString().indexOf(" ");
                newDate = messageTIme.substring(firstDD + 1);
            } else if (messageDay.equals(yesterday)) {
                // 昨天
                int firstDD = messageTIme.toString().indexOf(" ");
                newDate = "昨天" + messageTIme.toString().substring(firstDD + 1);
            } else {
                // 超过两天的
                newDate = messageTIme.toString();
            }
        } catch (Exception e) {
            // On any exception the label stays empty.
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * 时间string转为long
     *
     * @param date
     * @param fromatStr 2016-03-30 12:13:14
     * @return
     */
    public static long parseTimeToLong(String date, String fromatStr) {
        Date time = formatStringToDate(date, fromatStr);
        return time.getTime();
    }
}
