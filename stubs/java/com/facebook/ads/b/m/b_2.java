// Stand-in for the Facebook Audience Network SDK (session logger), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.m;

import android.content.Context;

public class b_2 {
    public static void a(Context context) {
    }
}
