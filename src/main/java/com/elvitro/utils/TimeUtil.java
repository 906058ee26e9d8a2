/*
 * Static helpers that read the clock and convert between millisecond timestamps, formatted strings
 * and digit-only integers, using SimpleDateFormat in the default time zone and locale. Each call
 * builds a fresh formatter, and every string parse goes through getTimeLong(String, String), which
 * yields 0 on failure.
 */
package com.elvitro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * 获取当前时间戳，毫秒
     */
    public static long getTimeLong(){
        return System.currentTimeMillis();
    }

    /**
     * 获取当前的时间
     * yyyyMMdd类型
     */
    public static int getTimeInt(String timeformat){
        SimpleDateFormat format = new SimpleDateFormat(timeformat);
        String time = format.format(new Date());
        // Only digit-only patterns such as yyyyMMdd can be parsed; a separator makes
        // Integer.parseInt throw NumberFormatException, and a pattern longer than ten digits can
        // exceed the int range.
        return Integer.parseInt(time);
    }

    public static int getTimeInt(String stringtime, String timeformat){
        SimpleDateFormat format = new SimpleDateFormat(timeformat);
        // stringtime must be in yyyy-MM-dd HH:mm:ss; if parsing fails, the epoch instant (0 ms) is
        // formatted instead.
        String time = format.format(new Date(getTimeLong("yyyy-MM-dd HH:mm:ss", stringtime)));
        return Integer.parseInt(time);
    }

    /**
     * 获取当前的时间
     */
    public static final String getTimeString(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(getTimeLong()));
    }

    public static final String getTimeString(long date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(date));
    }

    public static final String getTimeString(long date, String timeformat){
        SimpleDateFormat format = new SimpleDateFormat(timeformat);
        return format.format(new Date(date));
    }

    public static final String getTimeString(String timeformat){
        SimpleDateFormat format = new SimpleDateFormat(timeformat);
        return format.format(new Date(getTimeLong()));
    }

    public static Long getTimeLong(String timeformat, String datetime){
        // Stays 0 when parsing fails, a result callers cannot tell apart from the epoch itself.
        Long date = 0l;
        SimpleDateFormat format = new SimpleDateFormat(timeformat);
        try {
            Date dateTime = format.parse(datetime);
            date = dateTime.getTime();
            return date;
        }catch(Exception e){
            e.printStackTrace();
        }
        return date;
    }

    public static String getTimeLocalString(String formatRemote, String timeRemote, String formatLocal){
        Long time  = getTimeLong(formatRemote, timeRemote);
        // Re-formats a time string from one pattern to another, for example reading with
        // yyyy-MM-dd HH:mm:ss and writing with HH:mm keeps only the hour and minute.
        return getTimeString(time, formatLocal);
    }
}
