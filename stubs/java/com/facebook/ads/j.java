// Stand-in for the Facebook Audience Network SDK (AdListener), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

public interface j {
    void a(a_2 ad);

    void a(a_2 ad, i error);

    void b(a_2 ad);

    void c(a_2 ad);
}
