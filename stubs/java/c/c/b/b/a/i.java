// Stand-in for the Google Mobile Ads SDK (InterstitialAd), under the obfuscated name the app uses; it never fills.
package c.c.b.b.a;

import android.content.Context;

import c.c.b.b.e.a.InterstitialImpl;

public class i {
    public final InterstitialImpl a = new InterstitialImpl();

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        a.listener = listener;
    }

    /**
     * Always false in this stub, unlike the SDK, where this can turn true.
     */
    public boolean a() {
        return false;
    }
}
