/*
 * Wraps the app's default SharedPreferences, looked up through AppRuntime's context on every call.
 * Writes use apply(), so they take effect in memory at once and reach disk asynchronously. Lists
 * are stored as Gson JSON strings and read back with a parameterized List token.
 */
package utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import runtime.AppRuntime;

/** The app's default SharedPreferences; lists are kept as Gson JSON. */
public final class PreferenceStore {

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppRuntime.getInstance().getContext());
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * The null default lets callers such as getList tell a missing key from a stored value.
     */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * The element class builds the List<type> token that Gson writes with. The raw list parameter
     * is not checked against type.
     */
    public static void putList(List list, Class<?> type, String key) {
        putString(key, new Gson().toJson(list, TypeToken.getParameterized(List.class, type).getType()));
    }

    /** Null when nothing is stored under key. */
    public static <T> List<T> getList(Class<T> type, String key) {
        String json = getString(key);
        if (json == null) {
            return null;
        }
        // Elements come back as instances of type. A stored string that is not a JSON list makes
        // Gson throw.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
