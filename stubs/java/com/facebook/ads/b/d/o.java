// Stand-in for the Facebook Audience Network SDK (interstitial request), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.d;

import android.content.Context;

import java.util.EnumSet;

public class o {
    public final Context a;
    public com.facebook.ads.u e;
    public EnumSet<com.facebook.ads.o> g;
    public String h;
    com.facebook.ads.r ad;

    public o(Context context, com.facebook.ads.r ad, String placementId) {
        a = context;
        this.ad = ad;
    }

    public void a(com.facebook.ads.r ad) {
        this.ad = ad;
    }
}
