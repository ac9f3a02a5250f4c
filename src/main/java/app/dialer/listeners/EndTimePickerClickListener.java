/*
 * Opens the end-time picker for the flash schedule. It marks the settings unsaved and shows a dark
 * time dialog that starts at toHour and toMinute, with the activity receiving the chosen time.
 */
package app.dialer.listeners;

import android.view.View;

import java.util.Calendar;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import lanrotra.voicecalldailernew.Act.FlashSettingsActivity;

public class EndTimePickerClickListener implements View.OnClickListener
{
    public final FlashSettingsActivity activity;


    public EndTimePickerClickListener(FlashSettingsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        activity.isSaved = false;

        // Tells the shared time callback which field the pick belongs to.
        activity.pickingFromTime = false;

        Calendar calendar = Calendar.getInstance();

        // The trailing false requests 12-hour mode, which matches the "hh:mm a" text that
        // ClockUpdateRunnable writes.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
            activity,
            activity.toHour,
            activity.toMinute,
            false
        );

        timePickerDialog.setThemeDark(true);

        timePickerDialog.show(activity.getSupportFragmentManager(), "Timepickerdialog");
    }
}
