// Stand-in for the Facebook Audience Network SDK (full-screen ad activity, never started), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
    public static Class<?> b() {
        return AudienceNetworkActivity.class;
    }
}
