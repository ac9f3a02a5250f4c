/*
 * Handles the reply to ExitRequestTask's request. On a response it marks the app list as fetched,
 * logs body and status, and stores the body under exit_json. It then saves the exit time and lets
 * BackActivity decide the exit action. onError is empty, so a failed request changes no flag and
 * stores nothing.
 */
package app.ui;

import app.dialer.promo.util.NetworkClient;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;

public class ExitResponseHandler implements NetworkClient.ResponseCallback {

    public final ExitRequestTask task;

    public ExitResponseHandler(ExitRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(int status, String response) {
        BackActivity.setAppListFetched(this.task.activity, true);
        System.out.println("Response-" + response);
        System.out.println("Code-" + status);
        // Stored under "exit_json" before callDecideExitAction runs.
        BackActivity.getPreferences(this.task.activity).setString("exit_json", response);
        this.task.activity.saveExitTime();
        BackActivity.callDecideExitAction(this.task.activity);
    }

    @Override
    public void onError(int status, String error) {
    }
}
