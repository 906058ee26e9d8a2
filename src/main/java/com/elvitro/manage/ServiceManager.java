/*
 * Sends a GET to /pick with a sign_id through HttpUtils and reports the result to a Callback,
 * showing a toast on a request error. getInstance lazily creates one shared instance. The four
 * SEND_MESSSAGE_TYPE constants have the same values as CodeManager's and are not used by pick.
 */
package com.elvitro.manage;

import android.content.Context;
import android.widget.Toast;

import com.elvitro.http.HttpUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 服务管理类
 */
public class ServiceManager {

    public static int SEND_MESSSAGE_TYPE_LOGIN = 1;
    public static int SEND_MESSSAGE_TYPE_REGISTER = 2;
    public static int SEND_MESSSAGE_TYPE_MODIFYPWD = 3;
    public static int SEND_MESSSAGE_TYPE_BIND = 4;
    private static String TAG = "ServiceManager";
    static ServiceManager instance;

    public static ServiceManager getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null) {
            synchronized (ServiceManager.class) {
                instance = new ServiceManager();
            }
        }
        return instance;
    }


    /**
     * 雇主选择报名者
     */
    public void pick(Context context, String sign_id, final Callback callback) {
        HttpUtils.build(context)
                .load("/pick")
                .param("sign_id", sign_id)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("雇主选择报名者：" + id);
                        e.printStackTrace();
                        Toast.makeText(context, "选择失败，请检查网络", Toast.LENGTH_SHORT).show();
                        callback.onFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("雇主选择报名者：" + response);
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * Receives the result of pick: onFail after a request error, or onSuccess with the raw
     * response.
     */
    public interface Callback {
        void onFail();

        void onSuccess(String response);
    }

}
