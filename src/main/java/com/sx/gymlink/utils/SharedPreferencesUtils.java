/*
 * Reads and writes booleans and strings in one private preferences file named "gymlink".
 */
package com.sx.gymlink.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file, on the application context.
 */
public class SharedPreferencesUtils {
    /**
     * Set when the object is built, so BaseAppUtil.init must have run before any instance is made,
     * or getAppContext() is null and this throws.
     */
    private SharedPreferences sp = BaseAppUtil.getAppContext().getSharedPreferences("gymlink", Context.MODE_PRIVATE);

    public void saveBoolean(String key, boolean value) {
        // apply writes to disk in the background, while later reads on this object already see the
        // new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
