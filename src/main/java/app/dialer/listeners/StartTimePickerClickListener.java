/*
 * Opens the start-time picker for the flash schedule. It marks the settings unsaved and shows a
 * dark time dialog that starts at fromHour and fromMinute, with the activity receiving the chosen
 * time.
 */
package app.dialer.listeners;

import android.view.View;

import java.util.Calendar;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import lanrotra.voicecalldailernew.Act.FlashSettingsActivity;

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

        // Tells the shared time callback which field the pick belongs to.
        activity.pickingFromTime = true;

        Calendar calendar = Calendar.getInstance();

        // The trailing false requests 12-hour mode, which matches the "hh:mm a" text that
        // ClockUpdateRunnable writes.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
            activity,
            activity.fromHour,
            activity.fromMinute,
            false
        );

        timePickerDialog.setThemeDark(true);

        timePickerDialog.show(activity.getSupportFragmentManager(), "Timepickerdialog");
    }
}
