// Stand-in for the Facebook Audience Network SDK (request fetcher), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.x;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g {
    public static final ExecutorService b_4 = Executors.newCachedThreadPool();
    public Context c;
    public a_2 g;
    public c_2 h_3;

    public void a() {
    }

    public void a(String response) {
    }

    public interface a_2 {
    }
}
