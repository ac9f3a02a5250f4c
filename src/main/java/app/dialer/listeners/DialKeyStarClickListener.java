/*
 * Click handler for the dialpad's star key. It passes the string "*" to ActivityDialpad.pressKey,
 * whichever view was clicked.
 */
package app.dialer.listeners;

import android.view.View;

import lanrotra.voicecalldailernew.Act.ActivityDialpad;

public class DialKeyStarClickListener implements View.OnClickListener
{
    public final ActivityDialpad dialpad;


    public DialKeyStarClickListener(ActivityDialpad dialpad)
    {
        this.dialpad = dialpad;
    }


    @Override
    public void onClick(View v)
    {
        dialpad.pressKey("*");
    }
}
