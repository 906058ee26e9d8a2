/*
 * Sets up the process once at start: keeps the instance in a static field, initialises shared
 * preferences, logging, xUtils and the WeChat API, then registers a lifecycle callback that gives
 * the picture selector an image engine. initSDK() and initWechat() pass on the static app field,
 * not this. PictureEngineSetter acts only when an activity resumes; its other callbacks are empty.
 */
package com.elvitro;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvitro.util.PictureUtil;
import com.elvitro.utils.Constant;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initSDK() and initWechat() read app; moving this below them would
        // hand null to x.Ext.init and createWXAPI.
        app = this;
        SharedPreferenceUtil.init(this);
        initSDK();
        initWechat();
        registerActivityLifecycleCallbacks(new PictureEngineSetter());
    }

    /**
     * Logging and xUtils (uploads); safe to call again.
     */
    public void initSDK() {
        // Clearing the adapters first stops a repeated call from adding a second
        // AndroidLogAdapter, which would print every log twice.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        x.Ext.init(app);
    }

    public void initWechat() {
        WXAPIFactory.createWXAPI(app, Constant.appid, true).registerApp(Constant.appid);
    }

    /**
     * The served PictureSelector refuses to open without an image engine and forgets it after each
     * use; the app's screens open it without one, so every screen that shows gets it set again.
     */
    private static class PictureEngineSetter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // Set only when null, so an engine put in place elsewhere is kept. This runs on every
            // resume, including the return from the selector itself.
            if (PictureSelectionConfig.imageEngine == null) {
                PictureSelectionConfig.imageEngine = PictureUtil.ENGINE;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
