// Stand-in for the Facebook Audience Network SDK (in-process interstitial loader), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.d;

import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class j {
    public boolean c;
    private final o request;

    public j(o request, n manager, Object handler) {
        this.request = request;
    }

    // Ends as the SDK's no-fill, told to the listener set at that time.
    public void a(EnumSet<com.facebook.ads.o> cacheFlags, String bid) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.e != null) {
                request.e.a(request.ad, com.facebook.ads.i.a(1001));
            }
        });
    }

    public boolean b() {
        return false;
    }
}
