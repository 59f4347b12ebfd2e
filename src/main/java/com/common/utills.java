package com.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbedor.jdmultisolarpowerprivate.MainActivity;

/** The app's stored settings. */
public class utills {
    private static SharedPreferences prefs() {
        return MainActivity.act.getSharedPreferences("utills", Context.MODE_PRIVATE);
    }

    /** The stored value, or null when there is none. */
    public static String getSharedPref(String key) {
        return prefs().getString(key, null);
    }

    public static void setSharedPref(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
