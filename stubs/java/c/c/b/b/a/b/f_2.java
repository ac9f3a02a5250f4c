// Stand-in for the Google Mobile Ads SDK (NativeAppInstallAd), under the obfuscated name the app uses; it never fills.
package c.c.b.b.a.b;

import c.c.b.b.a.j;

public abstract class f_2 extends b_2 {
    public abstract CharSequence b();

    public abstract CharSequence c();

    public abstract Double d();

    public abstract CharSequence e();

    public abstract j f();

    public interface a_2 {
        void a(f_2 ad);
    }
}
