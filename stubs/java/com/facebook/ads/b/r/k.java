// Stand-in for the Facebook Audience Network SDK (ad request), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.r;

import android.content.Context;

public class k {
    public k(Context context, String payload, String placementId, f_2 template) throws d_2 {
    }
}
