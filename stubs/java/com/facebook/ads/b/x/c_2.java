// Stand-in for the Facebook Audience Network SDK (request config), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.x;

public abstract class c_2 {
    public abstract com.facebook.ads.b.r.f_2 a();
}
