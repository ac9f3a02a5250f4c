// Stand-in for the Google Mobile Ads SDK (native ad loader internals), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

import android.os.Handler;
import android.os.Looper;

public class AdLoaderImpl {
    private final c.c.b.b.a.b_2 listener;

    AdLoaderImpl(c.c.b.b.a.b_2 listener) {
        this.listener = listener;
    }

    // Ends as the SDK's no-fill (error code 3).
    public void a(AdRequestParcel request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(3);
            }
        });
    }
}
