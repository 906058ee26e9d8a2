/*
 * Sends a web page link to WeChat. getShare creates a new instance each time, each holding its own
 * IWXAPI made from Constant.appid, and shareUtilsWX wraps the url, title and description into a
 * request for that api.
 */
package com.elvitro.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a link through WeChat: flag 0 to a chat, any other value to Moments.
 */
public class ShareUtils {
    private IWXAPI api;

    private ShareUtils(Context context) {
        api = WXAPIFactory.createWXAPI(context, Constant.appid);
    }

    public static ShareUtils getShare(Context context) {
        return new ShareUtils(context);
    }

    public void shareUtilsWX(int flag, String title, String description, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag carries the current time, so requests made in different milliseconds
        // get different ids.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
