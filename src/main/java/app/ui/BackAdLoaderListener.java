/*
 * Takes a BackActivity it does not keep, and its override taking an error code is empty.
 */
package app.ui;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;

public class BackAdLoaderListener extends c.c.b.b.a.b_2 {

    public BackAdLoaderListener(BackActivity activity) {
    }

    @Override
    public void a(int errorCode) {
    }

}
