// Stand-in for the Facebook Audience Network SDK (portrait and landscape layouts), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b.b;

public class b_2 {
    public b_2(j portrait, j landscape) {
    }
}
