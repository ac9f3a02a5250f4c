/*
 * Loads and shows ads of type z. The load method posts a timeout j, wires a listener k into the ad
 * and fills in the ad, then reports either no fill or success through k. a(String) turns a payload
 * into a request and applies per-key throttling kept in the static maps of x.b_2: a fresh request
 * goes to the executor, while a throttled one reuses a cached response or fails with
 * LOAD_TOO_FREQUENTLY. The static helpers send event URLs with a "delay" parameter.
 */
package com.facebook.ads.b.c;

import android.content.Context;
import android.text.TextUtils;

import b.r.Q;

import com.facebook.ads.J;
import com.facebook.ads.b.A.b.t;
import com.facebook.ads.b.b.z;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class l extends e_2 {
    @Override
    public void a(com.facebook.ads.b.b.a_2 adapter, com.facebook.ads.b.n.c_2 config, com.facebook.ads.b.n.a_2 request,
            Map<String, Object> map) {
        z ad = (z) adapter;
        // One start time is shared by the timeout and the listener, so each "delay" they report is
        // measured from here.
        long currentTimeMillis = System.currentTimeMillis();
        j timeoutTask = new j(this, ad, currentTimeMillis, request);
        e_2.b_4.postDelayed(timeoutTask, config.c.j);
        Context context = h;
        k loadListener = new k(this, timeoutTask, currentTimeMillis, request);
        com.facebook.ads.b.u.e_2 adService = l;
        J options = new J();
        ad.b_4 = context;
        ad.c = loadListener;
        ad.F = adService;
        ad.G = options;
        JSONObject data = (JSONObject) map.get("data");
        com.facebook.ads.b.n.d_2 definition = (com.facebook.ads.b.n.d_2) map.get("definition");
        // Without a definition, t defaults to 200.
        ad.t = definition != null ? definition.k : 200;
        ad.a(data, Q.a(data, "ct"));
        // The no-fill path repeats k's checks: only for the current ad is the timeout cancelled,
        // the ad passed to a, a REQUEST event sent once with msg "No Fill", and g() called.
        if (Q.a(context, ad, adService)) {
            com.facebook.ads.b.r.a_2 errorCode = com.facebook.ads.b.r.a_2.NO_FILL;
            String message = "No Fill";
            // The literal is never empty, so the message stays "No Fill" and errorCode.K is not
            // read.
            if (TextUtils.isEmpty("No Fill")) {
                message = errorCode.K;
            }
            if (ad == loadListener.g.j_3) {
                e_2.b_4.removeCallbacks(loadListener.d);
                loadListener.g.a(ad);
                if (!loadListener.a) {
                    loadListener.a = true;
                    Map params = a(loadListener.g, loadListener.e);
                    params.put("error", String.valueOf(com.facebook.ads.J.class));
                    params.put("msg", String.valueOf(message));
                    a(loadListener.g, loadListener.f.a(com.facebook.ads.b.n.e_2.REQUEST), params);
                }
                loadListener.g.g();
            }
        } else {
            loadListener.c(ad);
        }
    }

    /**
     * A null or empty list sends nothing; each URL gets its own d_2 task with the same map, which
     * is null for impressions and clicks.
     */
    public static void a(l loader, List list, Map map) {
        if (list != null && !list.isEmpty()) {
            for (String url : (List<String>) list) {
                new com.facebook.ads.b.A.d.d_2(loader.h, map, null).execute(new String[]{url});
            }
        }
    }

    @Override
    public void a(String payload) {
        Context context = h;
        // Q.a checks the values {0, 1}; a non-null error is reported through a(error) and the load
        // stops.
        Integer[] dependencies = new Integer[2];
        dependencies[0] = 0;
        // throttled starts at 1 and is set to 0 once the request is allowed to go out.
        int throttled = 1;
        dependencies[1] = 1;
        com.facebook.ads.b.r.c_2 error = Q.a(context, dependencies);
        if (error != null) {
            a(error);
            return;
        }
        com.facebook.ads.b.r.k adRequest;
        try {
            // A payload that k rejects with d_2 is reported as the matching c_2 error.
            adRequest = new com.facebook.ads.b.r.k(h, payload, m.a, m.b_4);
        } catch (com.facebook.ads.b.r.d_2 invalid) {
            a(com.facebook.ads.b.r.c_2.a(invalid));
            return;
        }
        this.o_2 = m.a(h, adRequest);
        com.facebook.ads.b.x.g fetcher = e;
        com.facebook.ads.b.x.c_2 requestConfig = this.o_2;
        fetcher.a();
        // With no connection a NETWORK_ERROR goes to the fetcher's listener and no request is
        // made.
        if (Q.a_7(fetcher.c) == t.NONE) {
            com.facebook.ads.b.r.c_2 networkError = new com.facebook.ads.b.r.c_2(com.facebook.ads.b.r.a_2.NETWORK_ERROR,
                    "No network connection");
            com.facebook.ads.b.x.g.a_2 listener = fetcher.g;
            if (listener != null) {
                ((e_2) listener).a(networkError);
            }
        } else {
            fetcher.h_3 = requestConfig;
            com.facebook.ads.b.m.b_2.a(fetcher.c);
            // A request for the same key within its minimum interval reuses the cached response.
            String cacheKey = com.facebook.ads.b.x.b_2.b(requestConfig);
            if (com.facebook.ads.b.x.b_2.b.containsKey(cacheKey)) {
                long lastLoadTime = com.facebook.ads.b.x.b_2.b.get(cacheKey).longValue();
                com.facebook.ads.b.r.f_2 adType = requestConfig.a();
                boolean hasInterval = com.facebook.ads.b.x.b_2.a.containsKey(cacheKey);
                // With no stored interval, -1000 lets any type but BANNER through at once, since
                // elapsed time is at least -1000; banners wait 15000 ms, so a banner last loaded
                // 10000 ms ago is throttled.
                long minInterval = -1000L;
                if (hasInterval) {
                    minInterval = com.facebook.ads.b.x.b_2.a.get(cacheKey).longValue();
                } else {
                    switch (adType) {
                        case BANNER:
                            minInterval = 15000L;
                            break;
                        default:
                            break;
                    }
                }
                if (System.currentTimeMillis() - lastLoadTime >= minInterval) {
                    throttled = 0;
                }
            } else {
                // The first request for a key is never throttled.
                throttled = 0;
            }
            if (throttled == 0) {
                // An allowed request is submitted to the executor and returns here, so the
                // trailing fetcher.a() does not run.
                com.facebook.ads.b.x.g.b_4.submit(new com.facebook.ads.b.x.d_2(fetcher, requestConfig, false));
                return;
            }
            // A throttled request replays the cached response for its key; with no cached response
            // it fails with LOAD_TOO_FREQUENTLY.
            String cachedResponse = com.facebook.ads.b.x.b_2.c.get(com.facebook.ads.b.x.b_2.b(requestConfig));
            if (cachedResponse != null) {
                fetcher.a(cachedResponse);
                return;
            }
            com.facebook.ads.b.r.a_2 errorCode = com.facebook.ads.b.r.a_2.LOAD_TOO_FREQUENTLY;
            com.facebook.ads.b.r.c_2 frequencyError = new com.facebook.ads.b.r.c_2(errorCode, null);
            com.facebook.ads.b.x.g.a_2 listener = fetcher.g;
            if (listener != null) {
                ((e_2) listener).a(frequencyError);
            }
        }
        // Only the network-error and LOAD_TOO_FREQUENTLY paths reach this call.
        fetcher.a();
    }

    public l(Context context, a_2 adConfig) {
        super(context, adConfig);
    }

    /**
     * The delay is in milliseconds; a start 1500 ms ago gives "1500".
     */
    public static Map a(l loader, long startTime) {
        Map params = new HashMap<>();
        params.put("delay", String.valueOf(System.currentTimeMillis() - startTime));
        return params;
    }

    @Override
    public void a() {
        z ad = (z) k;
        // Showing throws IllegalStateException unless ad.c() returns true; otherwise the ad goes
        // to i_3.
        if (!ad.c()) {
            throw new IllegalStateException("ad is not ready or already displayed");
        }
        i_3.a(ad);
    }

    @Override
    public com.facebook.ads.b.r.c_2 c() {
        com.facebook.ads.b.w.f_2 securityPolicy = m.j;
        // The error is returned only when a policy other than NONE is set and d() is false;
        // otherwise null.
        return securityPolicy != null && securityPolicy != com.facebook.ads.b.w.f_2.NONE && !d()
                ? new com.facebook.ads.b.r.c_2(com.facebook.ads.b.r.a_2.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "") : null;
    }
}
