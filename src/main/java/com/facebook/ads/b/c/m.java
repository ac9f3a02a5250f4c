/*
 * Listener for n's M ads: a load stores the ad in k and notifies i_3; a failure reports
 * INTERNAL_ERROR in place of the given error, passes the ad to n's a, then calls g().
 */
package com.facebook.ads.b.c;

import com.facebook.ads.b.b.M;
import com.facebook.ads.b.b.N;

public class m implements N {
    public final n a;

    public m(n loader) {
        a = loader;
    }

    public void a(M ad) {
        e_2 loader = a;
        loader.k = ad;
        loader.i_3.a(ad);
    }

    public void a(M ad, com.facebook.ads.i error) {
        a.i_3.a(new com.facebook.ads.b.r.c_2(com.facebook.ads.b.r.a_2.INTERNAL_ERROR, null));
        a.a(ad);
        a.g();
    }
}
