// Stand-in for the Google Mobile Ads SDK (interstitial internals), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

import android.os.Handler;
import android.os.Looper;

public class InterstitialImpl {
    public c.c.b.b.a.b_2 listener;

    // Ends as the SDK's no-fill (error code 3), told to the listener set at that time.
    public void a(AdRequestParcel request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(3);
            }
        });
    }

    public void c() {
    }
}
