/*
 * Stores and reads values in one private preferences file. put routes a Boolean to putBoolean and
 * anything else to its toString, and get chooses the getter from the default's type, so a key
 * stored as a Boolean and read with a String default throws ClassCastException.
 */
package com.dalviro.tianxing.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences of the signed-in user. Values are Boolean or String; get returns a value of the
 * default's type.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // An Integer 5 is stored as "5"; a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background without blocking the caller.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultValue);
        }
        return sp(context).getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
