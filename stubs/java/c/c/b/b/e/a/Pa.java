// Stand-in for the Google Mobile Ads SDK (native ad image), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

import android.graphics.drawable.Drawable;

public class Pa extends c.c.b.b.a.b.b_2.b_3 {
    public Drawable b_4;
}
