package app.splash.exit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The promo screens' cache of server lists and fetch times; a missing key reads as "".
 */
public class PrefManager {

    public final SharedPreferences prefs;

    public PrefManager(Context context) {
        prefs = context.getSharedPreferences("promo", Context.MODE_PRIVATE);
    }

    public static PrefManager getInstance(Context context) {
        // Each call makes a new instance, and all of them share the "promo" preferences file.
        return new PrefManager(context);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void setString(String key, String value) {
        // commit writes synchronously, so a read right after returns the new value.
        prefs.edit().putString(key, value).commit();
    }
}
