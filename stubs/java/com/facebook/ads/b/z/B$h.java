// Stand-in for the Facebook Audience Network SDK (video holder), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.z;

import android.view.View;

public abstract class B$h {
    public abstract View getVideoView();
}
