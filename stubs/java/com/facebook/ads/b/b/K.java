// Stand-in for the Facebook Audience Network SDK (native adapter listener), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

public interface K {
    void a(z ad);

    void b(z ad);
}
