// Stand-in for the Google Mobile Ads SDK (AdLoader builder interface), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

import android.os.RemoteException;

public interface PZ {
    void a(Pb appInstallListener) throws RemoteException;

    void a(Qb contentListener) throws RemoteException;

    void a(Ea options) throws RemoteException;

    void b(nZ adListener) throws RemoteException;

    AdLoaderImpl da() throws RemoteException;
}
