package app.dialer.listeners;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

import lanrotra.voicecalldailernew.Act.FlashSettingsActivity;

/**
 * Opens the date picker for the end date, marking the settings unsaved.
 */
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

        // Tells the shared date callback that the pick belongs to the end date.
        activity.pickingFromDate = false;

        Calendar calendar = Calendar.getInstance();

        Log.e("month", activity.toMonth + "");

        c.d.a.a.g datePickerDialog = c.d.a.a.g.a(
            (c.d.a.a.g.b_2) activity.activity,
            activity.toYear,
            activity.toMonth - 1,
            activity.toDay
        );

        datePickerDialog.Ca = true;

        datePickerDialog.Da = true;

        // Today is passed as the limit, so earlier dates are refused.
        datePickerDialog.Ta.d(calendar);

        c.d.a.a.i version = datePickerDialog.wa;

        if (version != null)
        {
            version.h();
        }

        datePickerDialog.a(activity.k(), "Timepickerdialog");
    }
}
