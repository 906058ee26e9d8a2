package com.elvitro.utils;

import android.content.Context;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Uploads through xUtils: buildParams(url), then a blocking POST that answers the server's text.
 */
public class MyUtils {

    public static RequestParams buildParams(String url) {
        return new RequestParams(url);
    }

    public static String getHttpGetQuest1(RequestParams params, Context context) throws Throwable {
        return x.http().postSync(params, String.class);
    }
}
