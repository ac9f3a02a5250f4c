/*
 * Opens the end-date picker for the flash schedule. It marks the settings unsaved and sets
 * pickingFromDate false so the activity's shared date callback fills the to fields. It then shows
 * a dark date dialog that starts at the stored end date and blocks days before today.
 */
package app.dialer.listeners;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import lanrotra.voicecalldailernew.Act.FlashSettingsActivity;

public class EndDatePickerClickListener implements View.OnClickListener
{
    public final FlashSettingsActivity activity;


    public EndDatePickerClickListener(FlashSettingsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        activity.isSaved = false;

        activity.pickingFromDate = false;

        Calendar calendar = Calendar.getInstance();

        Log.e("month", activity.toMonth + "");

        // toMonth is stored 1-based, so one is subtracted for the picker's 0-based month; a stored
        // 3 opens the picker on month index 2.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
            activity,
            activity.toYear,
            activity.toMonth - 1,
            activity.toDay
        );

        datePickerDialog.setThemeDark(true);

        datePickerDialog.setMinDate(calendar);

        datePickerDialog.show(activity.getSupportFragmentManager(), "Timepickerdialog");
    }
}
