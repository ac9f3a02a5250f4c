// Stand-in for the Facebook Audience Network SDK (NativeAd), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class I implements a_2 {
    public com.facebook.ads.b.w.n a;
    private N listener;

    public I(Context context, String placementId) {
    }

    public void a(N listener) {
        this.listener = listener;
    }

    // Ends as the SDK's no-fill, told to the listener set at that time.
    public void c() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(this, i.a(1001));
            }
        });
    }

    /**
     * Registers nothing in this stub, unlike the SDK, which tracks these views.
     */
    public void a(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}
