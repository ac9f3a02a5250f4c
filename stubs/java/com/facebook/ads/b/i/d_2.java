// Stand-in for the Facebook Audience Network SDK (media cache, fetches nothing), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.i;

import android.content.Context;

public class d_2 {
    public d_2(Context context) {
    }

    public void a(a_2 callback) {
    }

    public void a(String videoUrl) {
    }

    public void a(String imageUrl, int width, int height) {
    }
}
