// Stand-in for the Facebook Audience Network SDK (placement config), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.c;

import android.content.Context;

import java.util.EnumSet;

public class a_2 {
    public String a;
    public com.facebook.ads.b.r.f_2 b_4;
    public EnumSet<com.facebook.ads.o> d;
    public String e;
    public com.facebook.ads.b.w.f_2 j;

    public com.facebook.ads.b.x.c_2 a(Context context, com.facebook.ads.b.r.k request) {
        return null;
    }
}
