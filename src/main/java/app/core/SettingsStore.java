/*
 * Writes single typed values into the app's default SharedPreferences, checking the key (and, for
 * strings, the value) for null before each write. Each save method opens its own editor and
 * commits with apply(), so every call is a separate asynchronous write.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsStore {

    public SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Throws NullPointerException for a null key, so every save method fails before it opens an
     * editor.
     */
    public void validateKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    public void saveBoolean(String key, boolean value) {
        validateKey(key);
        prefs.edit().putBoolean(key, value).apply();
    }

    public void saveInt(String key, int value) {
        validateKey(key);
        prefs.edit().putInt(key, value).apply();
    }

    public void saveFloat(String key, float value) {
        validateKey(key);
        prefs.edit().putFloat(key, value).apply();
    }

    public void saveString(String key, String value) {
        validateKey(key);
        if (value == null) {
            throw new NullPointerException();
        }
        prefs.edit().putString(key, value).apply();
    }

}
