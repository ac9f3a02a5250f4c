// Stand-in for the Facebook Audience Network SDK (dependency and process checks), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.r;

import android.content.Context;

public class Q {
    public static c_2 a(Context context, Integer[] dependencies) {
        return null;
    }

    public static boolean c_5(Context context) {
        return false;
    }
}
