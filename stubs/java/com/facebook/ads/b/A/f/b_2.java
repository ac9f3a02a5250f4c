// Stand-in for the Facebook Audience Network SDK (debug error reporter, writes to the log), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.A.f;

import android.content.Context;
import android.util.Log;

public class b_2 {
    public static void a(Context context, String area, int subtype, Exception error) {
        Log.w("AudienceNetwork", area + " " + subtype, error);
    }

    public static void b(Context context, String area, int subtype, Exception error) {
        Log.w("AudienceNetwork", area + " " + subtype, error);
    }
}
