/*
 * Takes a BackActivity it does not store, and its one override, a(), is empty, so calls to it do
 * nothing.
 */
package app.ui;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;

public class BackVideoLifecycleCallback extends c.c.b.b.a.j.a_2 {

    public BackVideoLifecycleCallback(BackActivity activity) {
    }

    @Override
    public void a() {
    }

}
