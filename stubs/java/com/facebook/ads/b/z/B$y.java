// Stand-in for the Facebook Audience Network SDK (video view), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.z;

import android.content.Context;
import android.net.Uri;
import android.view.View;

public class B$y extends View {
    public B$y(Context context) {
        super(context);
    }

    public void setClientToken(String token) {
    }

    public void setVideoMPD(String mpd) {
    }

    public void setVideoURI(Uri uri) {
    }

    public void setVideoCTA(String cta) {
    }

    public void setNativeAd(com.facebook.ads.I nativeAd) {
    }

    public void setViewImplInflationListener(Object listener) {
    }
}
