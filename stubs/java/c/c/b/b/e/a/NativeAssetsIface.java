// Stand-in for the Google Mobile Ads SDK (native ad assets), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

import android.os.RemoteException;

public interface NativeAssetsIface {
    String p() throws RemoteException;

    String q() throws RemoteException;

    String v() throws RemoteException;
}
