package com.elvitro.utils;

/**
 * WeChat ids of the app (open platform app id, customer-service corp id and url). The real ids are not
 * in the sources; these name the settings until they are filled in.
 */
public class Constant {
    public static final String appid = "wx_app_id";
    public static final String kfid = "wx_kf_corp_id";
    public static final String kfurl = "wx_kf_url";
}
