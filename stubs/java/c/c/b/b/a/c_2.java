// Stand-in for the Google Mobile Ads SDK (AdLoader), under the obfuscated name the app uses; it never fills.
package c.c.b.b.a;

import android.content.Context;

import c.c.b.b.e.a.AdLoaderImpl;

public class c_2 {
    private final AdLoaderImpl loader;

    public c_2(Context context, AdLoaderImpl loader) {
        this.loader = loader;
    }

    public void a(d_2 request) {
        loader.a(request.a);
    }
}
