// Stand-in for the Facebook Audience Network SDK (interstitial adapter listener), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

public interface b_2 {
}
