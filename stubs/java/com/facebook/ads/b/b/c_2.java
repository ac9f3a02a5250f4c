// Stand-in for the Facebook Audience Network SDK (adapter load listener), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

public interface c_2 {
    void a();

    void a(a_2 adapter);

    void a(com.facebook.ads.b.r.c_2 error);
}
