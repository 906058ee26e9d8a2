/*
 * Requests a verification code for a phone number by POSTing phone and type to /getCode through
 * HttpUtils, then reports the outcome to the caller's Callback. getInstance lazily creates one
 * shared instance. The four SEND_MESSSAGE_TYPE constants are ints, while requestCode takes the
 * type as a String.
 */
package com.elvitro.manage;

import android.content.Context;
import android.widget.Toast;

import com.elvitro.http.HttpUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CodeManager {

    public static int SEND_MESSSAGE_TYPE_LOGIN = 1;
    public static int SEND_MESSSAGE_TYPE_REGISTER = 2;
    public static int SEND_MESSSAGE_TYPE_MODIFYPWD = 3;
    public static int SEND_MESSSAGE_TYPE_BIND = 4;
    private static String TAG = "CodeManager";
    static CodeManager instance;

    public static CodeManager getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null) {
            synchronized (CodeManager.class) {
                instance = new CodeManager();
            }
        }
        return instance;
    }


    /**
     * 获取验证码
     */
    public void requestCode(Context context, String phone, String type, final Callback callback) {
        HttpUtils.build(context)
                .load("/getCode")
                .param("phone", phone)
                .param("type", type)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("发送验证码失败：" + id);
                        e.printStackTrace();
                        Toast.makeText(context, "发送失败，请检查网络", Toast.LENGTH_SHORT).show();
                        callback.onFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("发送验证码发送结果：" + response);
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * Receives the result of requestCode: onFail after a request error, or onSuccess with the raw
     * response text.
     */
    public interface Callback {
        void onFail();

        void onSuccess(String response);
    }


}
