package com.myapp.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one SharedPreferences file for every screen ("config"; some screens read it
 * directly under that name). Keys such as ID, firstOpen, swidth, sheight, label and url are shared
 * between screens; every getter and setter below reaches the same entries.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** The string under key, or the first default (null when none is given). */
    public String getString(String key, String... defValue) {
        // With no default given, a missing key gives null.
        return preferences.getString(key, defValue.length > 0 ? defValue[0] : null);
    }

    public String getValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /** The value under key, of the type it was stored with, or the first default. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T... defValue) {
        // getAll gives every entry on each call, so this is costlier than the typed getters.
        Object value = preferences.getAll().get(key);
        if (value == null) {
            return defValue.length > 0 ? defValue[0] : null;
        }
        // The cast is not checked here. When T differs from the stored type, ClassCastException
        // comes where the caller uses the value.
        return (T) value;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background. The new value is readable at once through this
        // file.
        preferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, String value) {
        putString(key, value);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Stores an Integer as int, a Boolean as boolean and anything else as its string. */
    public void put(String key, Object value) {
        if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            // Long, Float and other types are stored as strings, so a later getInt on the same key
            // throws ClassCastException. A null value removes the key.
            putString(key, value == null ? null : value.toString());
        }
    }

    public void save(String key, Object value) {
        put(key, value);
    }
}
