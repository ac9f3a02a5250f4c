// Stand-in for the Google Mobile Ads SDK (content ad internals), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

import java.util.List;

public abstract class gb extends c.c.b.b.a.b.g {
    public NativeAssetsIface a;
    public List<c.c.b.b.a.b.b_2.b_3> b_4;
    public Pa c;
}
