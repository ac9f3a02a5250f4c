// Stand-in for the Facebook Audience Network SDK (ad loader base), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Abstract loader base keeping the context and config; its concrete methods do nothing or return
 * null, false, or one shared main-thread handler.
 */
public abstract class e_2 {
    public static final Handler b_4 = new Handler(Looper.getMainLooper());
    public com.facebook.ads.b.x.g e;
    public final Context h;
    public com.facebook.ads.b.b.c_2 i_3;
    public com.facebook.ads.b.b.a_2 j_3;
    public com.facebook.ads.b.b.a_2 k;
    public com.facebook.ads.b.u.e_2 l;
    public final a_2 m;
    public com.facebook.ads.b.x.c_2 o_2;

    public e_2(Context context, a_2 config) {
        h = context;
        m = config;
    }

    public abstract void a();

    public abstract void a(com.facebook.ads.b.b.a_2 adapter, com.facebook.ads.b.n.c_2 config, com.facebook.ads.b.n.a_2 request,
            Map<String, Object> extras);

    public void a(String payload) {
    }

    public void a(com.facebook.ads.b.r.c_2 error) {
    }

    public void a(com.facebook.ads.b.b.a_2 adapter) {
    }

    public com.facebook.ads.b.r.c_2 c() {
        return null;
    }

    public boolean d() {
        return false;
    }

    public void g() {
    }

    public Handler h() {
        return b_4;
    }
}
