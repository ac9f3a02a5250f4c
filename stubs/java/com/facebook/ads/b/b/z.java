// Stand-in for the Facebook Audience Network SDK (native ad adapter), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class z implements a_2 {
    public boolean E;
    public com.facebook.ads.b.u.e_2 F;
    public com.facebook.ads.J G;
    public Context b_4;
    public K c;
    public String d;
    public Map<String, String> e;
    public String h;
    public int t;

    public boolean c() {
        return false;
    }

    public void a(JSONObject data, String ct) {
    }
}
