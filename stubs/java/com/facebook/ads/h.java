// Stand-in for the Facebook Audience Network SDK (AdChoicesView, an empty view), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class h extends FrameLayout {
    public h(Context context, I nativeAd, boolean expandable) {
        super(context);
    }
}
