/*
 * Each key's value equals its constant's name, and these strings are what is written to the
 * preferences file, so changing a value makes data stored under the old key unreachable.
 */
package com.elvitro.utils;

/**
 * Keys of SharedPreferenceUtil.
 */
public class SPConstans {
    public static final String MY_CITY = "MY_CITY";
    public static final String XIEYI_AGREE = "XIEYI_AGREE";
    public static final String authed = "authed";
    public static final String city = "city";
    public static final String current_uid = "current_uid";
    public static final String employer = "employer";
    public static final String headimg = "headimg";
    public static final String isFirst = "isFirst";
    public static final String nickname = "nickname";
    public static final String phone = "phone";
    public static final String sex = "sex";
    /**
     * Read by WDPublishDetailAty and sent with its detail request.
     */
    public static final String token = "token";
    public static final String uersInfo = "uersInfo";
    public static final String uid = "uid";
    public static final String user_type = "user_type";
    public static final String username = "username";
    public static final String vip_date = "vip_date";
    public static final String vip_level = "vip_level";
}
