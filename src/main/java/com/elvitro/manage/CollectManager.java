/*
 * POSTs user_token and member_token to /api/user/fabulous through HttpUtils, but only for a
 * logged-in user. Otherwise it opens the login screen through LoginManager and sends nothing.
 * Results go to an optional Callback, and getInstance lazily creates one shared instance.
 */
package com.elvitro.manage;

import android.content.Context;
import android.widget.Toast;

import com.elvitro.bean.ZanBean;
import com.elvitro.http.HttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CollectManager {

    private static String TAG = "CollectManager";
    static CollectManager instance;
    ZanBean zanBean;

    public static CollectManager getInstance() {
        if (instance == null) {
            synchronized (CollectManager.class) {
                instance = new CollectManager();
            }
        }
        return instance;
    }


    public void zan(Context context, String user_token, String member_token, final Callback callback) {
        // When no user is logged in, the method returns right after starting LoginActivity, and
        // neither callback method runs.
        if (!LoginManager.getInstance().isLogined()) {
            LoginManager.getInstance().startActivityLogin(context);
            return;
        }
        HttpUtils.build(context)
                .load("/api/user/fabulous")
                .param("user_token", user_token)
                .param("member_token", member_token)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(context, "点赞失败，请检查网络", Toast.LENGTH_SHORT).show();
                        // callback may be null, so both branches check it before use; with a null
                        // callback a failure still shows the toast.
                        if (callback != null) {
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is forwarded as raw text, and any parsing is left to the
                        // caller.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }


    /**
     * Receives the result of zan: onFail after a request error, or onSuccess with the raw response
     * body.
     */
    public interface Callback {
        void onFail();

        void onSuccess(String json);
    }


}
