package com.fenrolix.oncutegirl;

import android.content.Context;

/**
 * The app's stored settings. A key that was never stored falls back to the string resource of the
 * same name that the app ships, then to the given default.
 */
public class SharedPref {

    public static String getString(Context context, String key, String def) {
        int shipped = context.getResources().getIdentifier(key, "string", context.getPackageName());
        String fallback = shipped != 0 ? context.getString(shipped) : def;
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString(key, fallback);
    }
}
