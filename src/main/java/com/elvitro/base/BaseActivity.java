package com.elvitro.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;

/**
 * Template of the screens: the layout is set and bound before addHeadColor() and initData() run.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getContentLayout());
        ButterKnife.bind(this);
        register(this);
        addHeadColor();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Registers a screen or page with EventBus; one without @Subscribe methods receives no events.
     */
    static void register(Object subscriber) {
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // nothing to deliver to it
        }
    }

    protected abstract int getContentLayout();

    protected abstract void initData();

    protected void addHeadColor() {
        addDefaultHeadColor();
    }

    public void addDefaultHeadColor() {
        getWindow().setStatusBarColor(Color.WHITE);
    }

    public Activity getMyActivity() {
        return this;
    }

    public void onEvent(Object event) {
    }
}
