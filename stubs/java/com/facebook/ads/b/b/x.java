// Stand-in for the Facebook Audience Network SDK (legacy video ad), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

import android.content.Context;

import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

public class x {
    public void a(Context context, p listener, JSONObject data, com.facebook.ads.b.u.e_2 service, Object unused,
            EnumSet<com.facebook.ads.o> cacheFlags, int definition) throws JSONException {
    }
}
