/*
 * Checks that the main screen's dialpad, contact search and settings buttons each start their
 * screen without closing this one, and that the back arrow finishes it.
 */
package lanrotra.voicecalldailernew.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import lanrotra.voicecalldailernew.R;

@RunWith(RobolectricTestRunner.class)
public class Second_ActivityTest {

    @Test
    public void buttonsOpenDialpadContactSearchAndSettingsAndBackArrowCloses() {
        Second_Activity activity = Robolectric.buildActivity(Second_Activity.class).setup().get();
        // One shadow serves all checks; each getNextStartedActivity call takes the next start off
        // the queue.
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.dialpad_layout).performClick();
        assertEquals(ActivityDialpad.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.cont_ser_layout).performClick();
        assertEquals(ActivityContactSearch.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Checked before the back arrow so the finish can be tied to that click alone.
        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
