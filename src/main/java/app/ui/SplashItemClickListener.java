/*
 * Opens the link of the tapped entry in Splash_Activity1's app list with an ACTION_VIEW intent.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity1;

public class SplashItemClickListener implements AdapterView.OnItemClickListener {

    public final Splash_Activity1 activity;

    public SplashItemClickListener(Splash_Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // position indexes the list from getAppList, so it must match the adapter's order.
        String url = (Splash_Activity1.getAppList(this.activity).get(position)).link;
        // The link text goes to Uri.parse as stored, so whichever app the system resolves for that
        // URI opens it.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            this.activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

}
