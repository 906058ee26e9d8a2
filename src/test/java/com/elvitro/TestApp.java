package com.elvitro;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * App as Robolectric starts it for each test (its "Test" + application class convention), with a new default
 * EventBus: the screens an earlier test left open stay subscribed to the old one, and would answer this
 * test's events with requests of their own.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        super.onCreate();
    }
}
