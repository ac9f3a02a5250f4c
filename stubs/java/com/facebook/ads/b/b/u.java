// Stand-in for the Facebook Audience Network SDK (interstitial adapter), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

import android.content.Context;

public class u implements a_2 {
    public String b;
    public String c;
    public Long d;
    public Context e;
    public I f;
    public b_2 g;
    public r h;
    public boolean i_3;
    public E j;
    public com.facebook.ads.b.z.b.i k;
    public com.facebook.ads.b.b.b.m l;
    public com.facebook.ads.b.v.b_2 m;
    public boolean n;
    public String o;
    public String p;

    public static int a(Context context, com.facebook.ads.b.b.b.e_2 media) {
        return 0;
    }

    public static int b(Context context, com.facebook.ads.b.b.b.e_2 media) {
        return 0;
    }
}
