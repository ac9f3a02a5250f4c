/*
 * Runnable that, when run, puts the AppListAdapter given at construction on Splash_Activity1's
 * gridView, replacing the grid's previous adapter.
 */
package app.ui;

import app.dialer.promo.adapter.AppListAdapter;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity1;

public class Splash1AdapterSetter implements Runnable {

    public final Splash_Activity1 activity;
    public final AppListAdapter adapter;

    public Splash1AdapterSetter(Splash_Activity1 activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.activity.gridView.setAdapter(this.adapter);
    }

}
