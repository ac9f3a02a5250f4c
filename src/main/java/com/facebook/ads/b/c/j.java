/*
 * Timeout task for l's loads: run() passes the ad to the loader's a, reports a REQUEST event with
 * error "-1", msg "timeout" and the delay since start, then calls g().
 */
package com.facebook.ads.b.c;

import com.facebook.ads.b.b.z;

import java.util.Map;

public class j implements Runnable {
    public final l d;
    public final z a;
    public final long b;
    public final com.facebook.ads.b.n.a_2 c;

    public j(l loader, z ad, long startTime, com.facebook.ads.b.n.a_2 request) {
        d = loader;
        a = ad;
        b = startTime;
        c = request;
    }

    @Override
    public void run() {
        d.a(a);
        Map params = l.a(d, b);
        params.put("error", "-1");
        params.put("msg", "timeout");
        l.a(d, c.a(com.facebook.ads.b.n.e_2.REQUEST), params);
        d.g();
    }
}
