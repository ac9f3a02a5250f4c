// Stand-in for the Facebook Audience Network SDK (image load callback), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.w;

public class b_2 {
    public b_2(e_2 controller) {
    }
}
