package app.dialer.listeners;

import android.view.View;

import java.util.Calendar;

import lanrotra.voicecalldailernew.Act.FlashSettingsActivity;

/**
 * Opens the time picker at the stored start hour and minute, in 12-hour mode.
 */
public class StartTimePickerClickListener implements View.OnClickListener
{
    public final FlashSettingsActivity activity;


    public StartTimePickerClickListener(FlashSettingsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        activity.isSaved = false;

        Calendar calendar = Calendar.getInstance();

        c.d.a.b.u timePickerDialog = c.d.a.b.u.a(
            (c.d.a.b.u.c_2) activity.activity,
            activity.fromHour,
            activity.fromMinute,
            false
        );

        timePickerDialog.Fa = true;

        timePickerDialog.Ga = true;

        timePickerDialog.a(activity.k(), "Timepickerdialog");
    }
}
