// Stand-in for the Facebook Audience Network SDK (native ad loader), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.c;

import android.content.Context;

public abstract class n extends e_2 {
    public n(Context context, a_2 config) {
        super(context, config);
    }
}
