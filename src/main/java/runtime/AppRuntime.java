package runtime;

import android.content.Context;

import com.bralerix.plugin.manager.App;

/** Gives the application context to code that has none of its own. */
public final class AppRuntime {
    public static final AppRuntime INSTANCE = new AppRuntime();

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return App.getContext();
    }
}
