// Stand-in for the Google Mobile Ads SDK (VideoController), under the obfuscated name the app uses; it never fills.
package c.c.b.b.a;

public class j {
    public boolean a() {
        return false;
    }

    public void a(a_2 callbacks) {
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
