/*
 * Wraps the default SharedPreferences of the given context and reads string values from them.
 */
package com.brivivel.android.app.persistance;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the values that the app keeps in its default SharedPreferences.
 */
public class Persister {

    private final SharedPreferences preferences;

    public Persister(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * @return the value stored under the key, or null
     */
    public String load(String key) {
        // An absent key gives null; a key holding a non-String value throws ClassCastException.
        return preferences.getString(key, null);
    }
}
