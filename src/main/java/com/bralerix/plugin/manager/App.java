package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps the application context that the rest of the app reads through
 * getContext().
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
    }
}
