/*
 * Runnable that resets the flash schedule screen to the present moment. It copies the current day,
 * month, year, hour and minute into both the from and to fields of its FlashSettingsActivity. It
 * writes the date and a 12-hour time into the four static date and time text views, then posts a
 * delayed scroll that brings the bottom of llDndParams into view. It touches views and builds a
 * Handler, so it must run on a thread with a Looper, such as the main thread.
 */
package app.dialer.listeners;

import android.os.Handler;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import lanrotra.voicecalldailernew.Act.FlashSettingsActivity;

public class ClockUpdateRunnable implements Runnable
{
    public final FlashSettingsActivity activity;


    public ClockUpdateRunnable(FlashSettingsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void run()
    {
        String currentDateStr;

        Calendar now = Calendar.getInstance();

        Date currentDate = now.getTime();

        // The date and time pickers open at these values.
        activity.fromDay = activity.toDay = now.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is 0-based, so one is added to store a 1-based month, and the date picker
        // listeners subtract it again. A Calendar value of 2 is stored as 3.
        activity.fromMonth = activity.toMonth = now.get(Calendar.MONTH) + 1;
        activity.fromYear = activity.toYear = now.get(Calendar.YEAR);
        activity.fromHour = activity.toHour = now.get(Calendar.HOUR_OF_DAY);
        activity.fromMinute = activity.toMinute = now.get(Calendar.MINUTE);

        // Two-digit day and month and a four-digit year, separated by slashes.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

        // The 12-hour pattern gives text such as "09:05 PM", in English whatever the locale, the
        // form onTimeSet writes and the screen reads back on reopening.
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a", java.util.Locale.US);

        currentDateStr = formatter.format(currentDate);

        String currentTimeStr = df.format(currentDate);

        // The from and to dates start equal, both set to today.
        FlashSettingsActivity.txtDateFrom.setText(currentDateStr + "");

        FlashSettingsActivity.txtDateTo.setText(currentDateStr + "");

        Log.e("time", currentTimeStr + "");

        if (currentTimeStr != null && !currentTimeStr.equals(""))
        {
            String[] splitArr = currentTimeStr.trim().split(" ");

            if (splitArr != null && splitArr.length > 1)
            {
                // Index 1 is the marker; without one the whole text is shown below.
                String state = splitArr[1];

                if (state != null && !state.equals(""))
                {
                    String fullState = "";

                    // Only AM and PM spellings are recognised. Any other marker leaves fullState
                    // empty, so the time is shown with a bare trailing space.
                    if (state.equalsIgnoreCase("a.m.") || state.equalsIgnoreCase("am") || state.equalsIgnoreCase("AM"))
                    {
                        fullState = "AM";
                    }

                    if (state.equalsIgnoreCase("p.m.") || state.equalsIgnoreCase("pm") || state.equalsIgnoreCase("PM"))
                    {
                        fullState = "PM";
                    }

                    FlashSettingsActivity.txtTimeFrom.setText(splitArr[0] + " " + fullState);

                    Log.d("settime", "settime " + splitArr[0] + " " + fullState);

                    FlashSettingsActivity.txtTimeTo.setText(splitArr[0] + " " + fullState);
                }
            }

            else
            {
                FlashSettingsActivity.txtTimeFrom.setText(currentTimeStr);

                FlashSettingsActivity.txtTimeTo.setText(currentTimeStr);
            }
        }

        // The 200 ms delay runs on the calling thread's Looper, and llDndParams' bottom edge is
        // read only when the scroll runs.
        new Handler().postDelayed(new ScrollToBottomRunnable(), 200);
    }


    /**
     * Inner class, so it reaches the enclosing runnable's activity.
     */
    class ScrollToBottomRunnable implements Runnable
    {
        public ScrollToBottomRunnable()
        {
        }


        @Override
        public void run()
        {
            // Scrolls vertically only, to the bottom edge that llDndParams has in its parent at
            // that moment.
            activity.scrlMain.smoothScrollTo(0, activity.llDndParams.getBottom());
        }
    }
}
