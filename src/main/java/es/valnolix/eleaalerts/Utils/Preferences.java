/*
 * Static wrappers around the default shared preferences. register stores the handle in a static
 * field, and every load and save reads that field. Each load passes its fixed default.
 */
package es.valnolix.eleaalerts.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preferences. register must run first (EleaAlertsApp.onCreate); a value never
 * saved loads as false, 0 or null.
 */
public class Preferences {

    private static SharedPreferences preferences;

    public static void register(Context context) {
        // The application context is used, so the handle does not depend on the component that
        // called register.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean loadBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static int loadInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static String loadString(String key) {
        return preferences.getString(key, null);
    }

    public static void saveBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a load right after
        // sees the value; no write result is reported.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
