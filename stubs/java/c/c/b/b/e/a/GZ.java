// Stand-in for the Google Mobile Ads SDK (client API entry and its AdLoader builder factory), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

import android.content.Context;

public class GZ {
    public static final GZ a = new GZ();
    public final Creator c_4 = new Creator();

    public static class Creator {
        public PZ a(Context context, String adUnitId, Ke adapter) {
            return new PZ() {
                private c.c.b.b.a.b_2 listener;

                public void a(Pb appInstallListener) {
                }

                public void a(Qb contentListener) {
                }

                public void a(Ea options) {
                }

                public void b(nZ adListener) {
                    listener = adListener.listener;
                }

                public AdLoaderImpl da() {
                    return new AdLoaderImpl(listener);
                }
            };
        }
    }
}
