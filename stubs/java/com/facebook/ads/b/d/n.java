// Stand-in for the Facebook Audience Network SDK (interstitial manager), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.d;

import android.content.Context;
import android.os.Bundle;

public class n {
    public final Context a;
    public final q b_4 = new q();
    public Object c_4;
    public final b_2 d = new b_2();
    public final o f;
    public j g;

    public n(o request) {
        f = request;
        a = request.a;
        b_4.d = a;
        b_4.f = this;
    }

    public void a(int message, Bundle data) {
    }

    public void a(int code, com.facebook.ads.b.r.a_2 type, String message) {
    }

    public void b() {
    }

    public void c() {
    }

    public void e() {
    }
}
