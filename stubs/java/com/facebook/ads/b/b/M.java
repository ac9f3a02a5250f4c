// Stand-in for the Facebook Audience Network SDK (native ad adapter), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

public class M implements a_2 {
}
