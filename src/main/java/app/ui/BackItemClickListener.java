/*
 * Opens the link of the tapped exit-app entry with an ACTION_VIEW intent.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;

public class BackItemClickListener implements AdapterView.OnItemClickListener {

    public final BackActivity activity;

    public BackItemClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // position indexes the list from getExitApps, so that list must be in the same order as
        // the grid's adapter.
        String url = (BackActivity.getExitApps(this.activity).get(position)).link;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

}
