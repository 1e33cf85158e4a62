package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** Keeps one object per key, as Gson JSON in a private preferences file. */
public final class SharedObjectStore {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shared_objects", Context.MODE_PRIVATE);
    }

    /** Null when nothing is stored under key. */
    public static Object readObject(Context context, String key, Class<?> type) {
        String json = prefs(context).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    /** sync writes before returning; otherwise the write is applied in the background. */
    public static void writeObject(Context context, String key, Object value, boolean sync) {
        SharedPreferences.Editor editor = prefs(context).edit().putString(key, new Gson().toJson(value));
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
