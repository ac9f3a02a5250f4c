// Stand-in for the Google Mobile Ads SDK (AdListener), under the obfuscated name the app uses; it never fills.
package c.c.b.b.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
