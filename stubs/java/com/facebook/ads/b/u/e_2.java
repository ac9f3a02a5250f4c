// Stand-in for the Facebook Audience Network SDK (ad event service), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.u;

public interface e_2 {
}
