/*
 * Checks the flash settings screen. Switches, four seek bars and a do-not-disturb window of dates
 * and times are edited through touch events and picker callbacks, then saved or discarded through
 * the dialog that back raises, and a fresh launch shows what was stored. Values pass from one
 * activity instance to the next only through Prefs, so every check after launch() reads saved
 * state. The last test runs the flash preview and reads the torch changes that TorchLog records.
 */
package lanrotra.voicecalldailernew.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Arrays;
import java.util.Calendar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.Prefs;
import lanrotra.voicecalldailernew.R;
import lanrotra.voicecalldailernew.TorchLog;

@RunWith(RobolectricTestRunner.class)
public class FlashSettingsActivityTest {
    private Application app;

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        // Granted before each test so the screen opens without asking for permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void yesSavesSwitchesBarsAndDoNotDisturbWindowAndReopeningShowsThem() {
        FlashSettingsActivity activity = launch();
        activity.findViewById(R.id.switch_silent).performClick();
        activity.findViewById(R.id.switch_locked).performClick();
        // On reopening, 4/9 of the count bar shows "5", 0.2 of the battery bar "20%", and 0.3 and
        // 0.2 of the on and off bars 300 and 200.
        slide(activity, R.id.sb_flash_count, 4 / 9f);
        slide(activity, R.id.sb_battery_percent, 0.2f);
        slide(activity, R.id.sb_flash_on_time, 0.3f);
        slide(activity, R.id.sb_flash_off_time, 0.2f);
        // Do-not-disturb is turned on first so the date and time fields open their pickers.
        activity.findViewById(R.id.switch_dnd_mode).performClick();
        idle();
        activity.findViewById(R.id.txt_date_from).performClick();
        // Months are zero-based as in Calendar: month 0 with day 5 is shown as "05/01/2031", month
        // 10 with day 16 as "16/11/2031".
        pickDate(activity, "Datepickerdialog", 2031, 0, 5);
        activity.findViewById(R.id.txt_date_to).performClick();
        // The to-date picker is looked up under the tag "Timepickerdialog", the tag the screen
        // gives it.
        pickDate(activity, "Timepickerdialog", 2031, 10, 16);
        activity.findViewById(R.id.txt_time_from).performClick();
        // 22:30 and 6:05 in 24-hour form come back as "10:30 PM" and "06:05 AM".
        pickTime(activity, 22, 30);
        activity.findViewById(R.id.txt_time_to).performClick();
        pickTime(activity, 6, 5);

        activity.findViewById(R.id.ibtn_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(300, Prefs.getIntOrZero(app, Prefs.flashOnDelay));
        assertEquals(200, Prefs.getIntOrZero(app, Prefs.flashOffDelay));

        FlashSettingsActivity reopened = launch();
        // Silent and locked were each clicked once, so silent is expected off and locked on;
        // normal and vibrate were never touched and stay on.
        assertEquals(Arrays.asList(true, true, false, true, true), Arrays.asList(checked(reopened, R.id.switch_normal),
                checked(reopened, R.id.switch_vibrate), checked(reopened, R.id.switch_silent),
                checked(reopened, R.id.switch_locked), checked(reopened, R.id.switch_dnd_mode)));
        assertEquals(Arrays.asList("5", "20%", "300", "200", "05/01/2031", "16/11/2031", "10:30 PM", "06:05 AM"),
                Arrays.asList(text(reopened, R.id.txt_flash_count), text(reopened, R.id.txt_battery_percent),
                        text(reopened, R.id.txt_flash_on_time), text(reopened, R.id.txt_flash_off_time),
                        text(reopened, R.id.txt_date_from), text(reopened, R.id.txt_date_to),
                        text(reopened, R.id.txt_time_from), text(reopened, R.id.txt_time_to)));
        // The restored bar position equals the shown count, so the bar is rebuilt from the saved
        // value and not only the label.
        assertEquals(5, reopened.sbFlashCount.getProgress());
        reopened.findViewById(R.id.txt_time_from).performClick();
        idle();
        // The time picker reopens at the saved hour, 22, not at the current time.
        assertEquals(22, ((TimePickerDialog) reopened.getSupportFragmentManager().findFragmentByTag("Timepickerdialog")).getSelectedTime().getHour());
    }

    @Test
    public void backWithoutChangesLeavesAtOnceAndNoDiscardsChanges() {
        FlashSettingsActivity activity = launch();
        activity.findViewById(R.id.ibtn_back).performClick();
        // Robolectric resets dialogs between tests, so null here means back raised no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());

        activity = launch();
        // Dragging to the end of the bar is a change that the negative button must throw away.
        slide(activity, R.id.sb_flash_count, 1f);
        activity.findViewById(R.id.ibtn_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // 3 is the flash count kept when nothing was saved, and the reopened screen shows it.
        assertEquals(3, Prefs.getIntOrZero(app, Prefs.flashCount));
        assertEquals("3", text(launch(), R.id.txt_flash_count));
    }

    @Test
    public void pickersOpenAtTheCurrentDateAndTimeOnceDoNotDisturbIsTurnedOn() {
        FlashSettingsActivity activity = launch();
        activity.findViewById(R.id.switch_dnd_mode).performClick();
        idle();
        Calendar now = Calendar.getInstance();
        activity.findViewById(R.id.txt_date_from).performClick();
        idle();
        DatePickerDialog datePicker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // With no window saved, the date picker starts on today's date; both sides use zero-based
        // months.
        assertEquals(Arrays.asList(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)),
                Arrays.asList(datePicker.getSelectedDay().getYear(), datePicker.getSelectedDay().getMonth(), datePicker.getSelectedDay().getDay()));
        datePicker.dismiss();
        activity.findViewById(R.id.txt_time_to).performClick();
        idle();
        TimePickerDialog timePicker = (TimePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        // Only the hour is compared.
        assertEquals(now.get(Calendar.HOUR_OF_DAY), timePicker.getSelectedTime().getHour());
    }

    @Test
    @Config(qualifiers = "ja")
    public void doNotDisturbTimesFilledInInAJapaneseLocaleAreSavedAndShownOnReopening() {
        FlashSettingsActivity activity = launch();
        activity.findViewById(R.id.switch_dnd_mode).performClick();
        idle();
        String from = text(activity, R.id.txt_time_from);
        // Even under this locale the time field shows two-digit hours and minutes with AM or PM;
        // the actual text is the failure message.
        assertTrue(from, from.matches("\\d\\d:\\d\\d [AP]M"));
        activity.findViewById(R.id.ibtn_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The text must come back unchanged after saving and reopening under the same locale.
        assertEquals(from, text(launch(), R.id.txt_time_from));
    }

    @Test
    public void previewBlinksTheTorchWithTheSetTimes() throws InterruptedException {
        // Installed before launch so every torch switch made by the preview is recorded.
        TorchLog torch = TorchLog.install();
        FlashSettingsActivity activity = launch();
        // 0.2 of the on-time bar sets an on time of 200, as the first test shows.
        slide(activity, R.id.sb_flash_on_time, 0.2f);
        activity.findViewById(R.id.btn_flash_preview).performClick();
        // Blocks until six torch changes are recorded or the wait runs out.
        torch.await(6, 5000);
        // Six alternating changes are three blinks, matching the flash count of 3 that an unsaved
        // screen keeps.
        assertEquals(Arrays.asList(true, false, true, false, true, false), torch.modes);
        // The gap between the first on and the first off must cover the set on time of 200, with 5
        // of slack for timer rounding.
        assertTrue(torch.times.get(1) - torch.times.get(0) >= 195);
    }

    private static FlashSettingsActivity launch() {
        return Robolectric.buildActivity(FlashSettingsActivity.class).setup().get();
    }

    /** A finger put down and lifted at this fraction of the bar's track. */
    private static void slide(FlashSettingsActivity activity, int barId, float fraction) {
        DiscreteSeekBar bar = activity.findViewById(barId);
        // x lies on the track between the paddings: with left padding 10, right padding 10 and
        // width 210, a fraction of 0.2 lands at 10 + 0.2 * 190 = 48.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // A down and an up at the same point make a tap at that position.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** What the picker the screen opened reports when the user confirms a date. */
    private static void pickDate(FlashSettingsActivity activity, String tag, int year, int month, int day) {
        // The picker fragment is added through a posted transaction, so the looper runs before the
        // lookup.
        idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The listener is called directly with the chosen values, as the picker's confirm button
        // would call it.
        picker.getOnDateSetListener().onDateSet(picker, year, month, day);
        // Dismissed and idled so the fragment is removed before the next field opens its picker.
        picker.dismiss();
        idle();
    }

    private static void pickTime(FlashSettingsActivity activity, int hourOfDay, int minute) {
        idle();
        TimePickerDialog picker = (TimePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        // Seconds are passed as 0.
        picker.getOnTimeSetListener().onTimeSet(picker, hourOfDay, minute, 0);
        picker.dismiss();
        idle();
    }

    private static boolean checked(FlashSettingsActivity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    private static String text(FlashSettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
