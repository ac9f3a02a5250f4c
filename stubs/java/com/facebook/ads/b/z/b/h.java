// Stand-in for the Facebook Audience Network SDK (play state listener), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.z.b;

public interface h {
    void a(boolean playing);
}
