// Stand-in for the Facebook Audience Network SDK (ad adapter), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

public interface a_2 {
}
