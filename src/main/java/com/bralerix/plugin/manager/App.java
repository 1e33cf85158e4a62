package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import analytics.EventTracker;
import locales.LocaleHolder;
import manager.ClipboardDataManager;
import reporting.LogcatAnalyticsClient;
import service.ServiceKeys;
import service.ServiceManager;
import settings.KeyboardSettings;

/**
 * The application. It keeps the application context that the rest of the app reads through
 * getContext(), and sets up analytics, the keyboard's services and the clipboard history.
 */
public final class App extends Application {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        EventTracker.instance = new EventTracker(new LogcatAnalyticsClient(), null);
        ServiceManager.register(ServiceKeys.SERVICE_SETTING, new KeyboardSettings(this));
        LocaleHolder.instance = LocaleHolder.load();
        ClipboardDataManager.getInstance().start(this);
    }
}
