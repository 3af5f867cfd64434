/*
 * Wraps one private SharedPreferences file with int and boolean getters and setters.
 */
package com.quamedex.yidan.drawing.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个页面的设置，存在名为 name 的 SharedPreferences 里
 */
public class SpUtils {

    private final SharedPreferences sp;

    public SpUtils(Context context, String name) {
        // Android keeps one SharedPreferences instance per name, so SpUtils objects built with the
        // same name share values.
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        // defValue comes back when the key is absent; a key stored with another type throws
        // ClassCastException.
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk asynchronously, but the in-memory value changes at once, so a
        // following get sees it.
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
