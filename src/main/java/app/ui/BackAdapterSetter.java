/*
 * Runnable that, when run, sets the AppListAdapter given at construction on the BackActivity's
 * appGridView, replacing whatever adapter the grid held before.
 */
package app.ui;

import app.dialer.promo.adapter.AppListAdapter;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;

public class BackAdapterSetter implements Runnable {

    public final BackActivity activity;
    public final AppListAdapter adapter;

    public BackAdapterSetter(BackActivity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.activity.appGridView.setAdapter(this.adapter);
    }

}
