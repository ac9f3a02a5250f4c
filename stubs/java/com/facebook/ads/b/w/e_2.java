// Stand-in for the Facebook Audience Network SDK (media view controller), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.w;

import android.content.Context;

import com.facebook.ads.b.z.B$h;

public class e_2 {
    public final ImageLoader b = new ImageLoader();
    public final Counter c = new Counter();
    public Object f;
    public B$h g;
    public a_2 h;
    public boolean j;
    public boolean k_3;
    public boolean l;
    public String o;

    public e_2(Context context, com.facebook.ads.q view) {
    }

    public void a() {
    }

    public void b() {
    }

    public static class Counter {
        public void a() {
        }
    }

    public static class ImageLoader {
        public void a(String url, b_2 callback) {
        }
    }

    public interface a_2 {
        void a(boolean playing);
    }
}
