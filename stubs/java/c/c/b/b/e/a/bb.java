// Stand-in for the Google Mobile Ads SDK (app install ad internals), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

import java.util.List;

public abstract class bb extends c.c.b.b.a.b.f_2 {
    public NativeAssetsIface a;
    public List<c.c.b.b.a.b.b_2.b_3> b_4;
    public Pa c;
}
