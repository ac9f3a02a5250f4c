// Stand-in for the Facebook Audience Network SDK (media view events), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.z;

public interface da {
    void a();

    void b();

    void c();
}
