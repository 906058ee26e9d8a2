/*
 * All methods read and write one private file named "elvitro" through a static field. That field
 * is null until init runs, so any get or set made before init throws NullPointerException.
 */
package com.elvitro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and login set; App gives it its context.
 */
public class SharedPreferenceUtil {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("elvitro", Context.MODE_PRIVATE);
    }

    public static String getInfoFromShared(String key) {
        // A missing key gives the empty string.
        return getInfoFromShared(key, "");
    }

    public static String getInfoFromShared(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void setInfoToShared(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
