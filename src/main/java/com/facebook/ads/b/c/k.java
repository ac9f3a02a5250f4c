/*
 * Listener that l gives each z ad it loads. Impression and click events are each reported at most
 * once, guarded by the flags b and c, and a click also notifies the loader's i_3 listener. c(ad)
 * handles a successful load.
 */
package com.facebook.ads.b.c;

import com.facebook.ads.b.b.K;
import com.facebook.ads.b.b.z;

import java.util.Map;

public class k implements K {
    public final l g;
    public final Runnable d;
    public final long e;
    public final com.facebook.ads.b.n.a_2 f;
    public boolean a;
    public boolean b;
    public boolean c;

    public k(l loader, Runnable timeoutTask, long startTime, com.facebook.ads.b.n.a_2 request) {
        g = loader;
        d = timeoutTask;
        e = startTime;
        f = request;
        a = false;
        b = false;
        c = false;
    }

    @Override
    public void a(z ad) {
        if (!b) {
            b = true;
            l.a(g, f.a(com.facebook.ads.b.n.e_2.IMPRESSION), null);
        }
    }

    @Override
    public void b(z ad) {
        if (!c) {
            c = true;
            l.a(g, f.a(com.facebook.ads.b.n.e_2.CLICK), null);
        }
        com.facebook.ads.b.b.c_2 listener = g.i_3;
        if (listener != null) {
            listener.a();
        }
    }

    public void c(z ad) {
        e_2 loader = this.g;
        // A result for an ad that is no longer the loader's current j_3 is ignored; otherwise the
        // timeout d is cancelled, the ad is stored in k, i_3 is notified, and a REQUEST event with
        // its delay is sent at most once, guarded by a.
        if (ad != loader.j_3) {
            return;
        }
        loader.h().removeCallbacks(d);
        loader.k = ad;
        loader.i_3.a(ad);
        if (!a) {
            a = true;
            Map params = l.a(this.g, e);
            l.a(this.g, f.a(com.facebook.ads.b.n.e_2.REQUEST), params);
        }
    }
}
