package com.facebook.ads;

import android.content.Context;
import android.content.Intent;

import com.facebook.ads.internal.ipc.AdsMessengerService;

import java.io.File;
import java.util.EnumSet;

public class r implements a_2 {
    public final com.facebook.ads.b.d.o a;
    public final com.facebook.ads.b.d.n b_4;

    @Override
    public void finalize() {
        this.b_4.e();
    }

    public boolean a() {
        com.facebook.ads.b.d.n manager = this.b_4;
        com.facebook.ads.b.d.j inProcess = manager.g;
        return inProcess != null ? inProcess.c : manager.d.b_4 == com.facebook.ads.b.d.b_2.a_2.LOADED;
    }

    public void b() {
        EnumSet<o> flags = o.e;
        com.facebook.ads.b.d.n manager = this.b_4;
        com.facebook.ads.b.r.c_2 missing = com.facebook.ads.b.r.Q.a(manager.a, new Integer[]{Integer.valueOf(0), Integer.valueOf(1)});
        if (missing != null) {
            manager.a(10, com.facebook.ads.b.r.a_2.MISSING_DEPENDENCIES_ERROR, missing.b);
        } else if (!manager.d.a(com.facebook.ads.b.d.b_2.a_2.LOADING, "load()")) {
            manager.f.a(this);
            com.facebook.ads.b.d.j inProcess = manager.g;
            if (inProcess != null) {
                inProcess.a(flags, null);
            } else {
                com.facebook.ads.b.d.o request = manager.f;
                request.g = flags;
                request.h = null;
                Context requestContext = request.a;
                // Decide whether the ad is loaded through the separate ads service process.
                boolean useService;
                if (com.facebook.ads.b.v.a_2.d) {
                    useService = true;
                } else {
                    Context reportContext;
                    int errorCode;
                    Exception error;
                    if (com.facebook.ads.b.v.a_2.e) {
                        reportContext = manager.a;
                        errorCode = com.facebook.ads.b.A.f.c_2.Z;
                        error = new Exception("Multiprocess support is off");
                        com.facebook.ads.b.A.f.b_2.a(reportContext, "ipc", errorCode, error);
                        useService = false;
                    } else if (!com.facebook.ads.b.t.a_2.d(requestContext) || com.facebook.ads.b.v.a_2.g++ <= 0
                            && com.facebook.ads.b.t.a_2.f(requestContext).a("adnw_request_first_ad_from_main_process", true)) {
                        useService = false;
                    } else {
                        Context filesContext = manager.a;
                        boolean markerExists;
                        try {
                            markerExists = new File(filesContext.getFilesDir(), "com.facebook.ads.ipc").exists();
                        } catch (Exception e) {
                            com.facebook.ads.b.A.f.b_2.a(filesContext, "ipc", com.facebook.ads.b.A.f.c_2.V, e);
                            markerExists = false;
                        }
                        if (markerExists || com.facebook.ads.b.v.a_2.h++ <= 0) {
                            useService = com.facebook.ads.b.r.Q.c_5(manager.a);
                        } else {
                            if (com.facebook.ads.b.v.a_2.h == 3) {
                                reportContext = manager.a;
                                errorCode = com.facebook.ads.b.A.f.c_2.Y;
                                error = new Exception("Marker file not created after 3 requests.");
                                com.facebook.ads.b.A.f.b_2.a(reportContext, "ipc", errorCode, error);
                            }
                            useService = false;
                        }
                    }
                }
                if (useService) {
                    com.facebook.ads.b.d.q service = manager.b_4;
                    if (service.b) {
                        manager.b();
                    } else {
                        service.c_4 = true;
                        Context serviceContext = service.d;
                        service.b = serviceContext.bindService(new Intent(serviceContext, AdsMessengerService.class), service.g, Context.BIND_AUTO_CREATE);
                        if (!service.b) {
                            com.facebook.ads.b.A.f.b_2.a(service.d, "ipc", com.facebook.ads.b.A.f.c_2.U,
                                    new Exception("Context.bind() returned false."));
                            service.c_4 = false;
                            service.f.c();
                        }
                    }
                } else {
                    manager.g = new com.facebook.ads.b.d.j(manager.f, manager, manager.c_4);
                    com.facebook.ads.b.d.j created = manager.g;
                    com.facebook.ads.b.d.o current = manager.f;
                    created.a(current.g, current.h);
                }
            }
        }
    }

    public boolean c() {
        com.facebook.ads.b.d.n manager = this.b_4;
        boolean rejected = manager.d.a(com.facebook.ads.b.d.b_2.a_2.SHOWING, "show()");
        boolean shown = false;
        if (!rejected) {
            manager.f.a(this);
            if (manager.b_4.b) {
                manager.a(1011, null);
                shown = true;
            } else {
                com.facebook.ads.b.d.j inProcess = manager.g;
                if (inProcess != null) {
                    shown = inProcess.b();
                } else {
                    manager.g = new com.facebook.ads.b.d.j(manager.f, manager, manager.c_4);
                    manager.g.b();
                }
            }
        }
        return shown;
    }

    public r(Context context, String placementId) {
        this.a = new com.facebook.ads.b.d.o(context.getApplicationContext(), this, placementId);
        this.b_4 = new com.facebook.ads.b.d.n(this.a);
    }

    public void a(u listener) {
        this.a.e = listener;
    }
}
