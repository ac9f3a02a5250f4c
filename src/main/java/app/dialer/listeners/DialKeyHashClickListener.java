/*
 * Click handler for the dialpad's hash key. It passes the string "#" to ActivityDialpad.pressKey,
 * whichever view was clicked.
 */
package app.dialer.listeners;

import android.view.View;

import lanrotra.voicecalldailernew.Act.ActivityDialpad;

public class DialKeyHashClickListener implements View.OnClickListener
{
    public final ActivityDialpad dialpad;


    public DialKeyHashClickListener(ActivityDialpad dialpad)
    {
        this.dialpad = dialpad;
    }


    @Override
    public void onClick(View v)
    {
        dialpad.pressKey("#");
    }
}
