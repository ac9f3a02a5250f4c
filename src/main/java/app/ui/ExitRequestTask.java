/*
 * Runnable that sends one NetworkClient request on the path exit_35/ followed by ViewUtils.appId.
 * The reply goes to an ExitResponseHandler that holds this task, through which it reaches the
 * activity.
 */
package app.ui;

import app.dialer.promo.util.NetworkClient;
import app.dialer.promo.util.ViewUtils;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;

public class ExitRequestTask implements Runnable {

    public final BackActivity activity;

    public ExitRequestTask(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NetworkClient.request("", "exit_35/" + ViewUtils.appId, false, new ExitResponseHandler(this));
    }

}
