package com.elvitro;

import android.app.Application;

import com.elvitro.utils.Constant;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        SharedPreferenceUtil.init(this);
        initSDK();
        initWechat();
    }

    /**
     * Logging and xUtils (uploads); safe to call again.
     */
    public void initSDK() {
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        x.Ext.init(app);
    }

    public void initWechat() {
        WXAPIFactory.createWXAPI(app, Constant.appid, true).registerApp(Constant.appid);
    }
}
