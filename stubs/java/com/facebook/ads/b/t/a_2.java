// Stand-in for the Facebook Audience Network SDK (settings, multiprocess off), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.t;

import android.content.Context;

public class a_2 {
    public static boolean d(Context context) {
        return false;
    }

    public static Prefs f(Context context) {
        return new Prefs();
    }

    public static Object c(Context context) {
        return null;
    }

    public static class Prefs {
        public boolean a(String key, boolean fallback) {
            return fallback;
        }
    }
}
