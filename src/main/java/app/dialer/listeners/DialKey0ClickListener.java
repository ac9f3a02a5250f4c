/*
 * Click handler for the dialpad's 0 key. It passes the string "0" to ActivityDialpad.pressKey,
 * whichever view was clicked.
 */
package app.dialer.listeners;

import android.view.View;

import lanrotra.voicecalldailernew.Act.ActivityDialpad;

public class DialKey0ClickListener implements View.OnClickListener
{
    public final ActivityDialpad dialpad;


    public DialKey0ClickListener(ActivityDialpad dialpad)
    {
        this.dialpad = dialpad;
    }


    @Override
    public void onClick(View v)
    {
        dialpad.pressKey("0");
    }
}
