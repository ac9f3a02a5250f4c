/*
 * Seek bar transformer that turns a step into the flash off time. It stores the result in the
 * static FlashSettingsActivity.flashOffTime, shows it in txtFlashOffTime, and returns it as the
 * value the seek bar displays.
 */
package app.dialer.listeners;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import lanrotra.voicecalldailernew.Act.FlashSettingsActivity;

public class OffTimeTransformer extends DiscreteSeekBar.NumericTransformer
{
    public final FlashSettingsActivity activity;


    public OffTimeTransformer(FlashSettingsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public int transform(int value)
    {
        // Step 0 maps to 50 rather than 0, and other steps scale by 100, so step 3 gives 300.
        if (value == 0)
        {
            FlashSettingsActivity.flashOffTime = 50;

            activity.txtFlashOffTime.setText(FlashSettingsActivity.flashOffTime + "");
        }

        else
        {
            FlashSettingsActivity.flashOffTime = 100 * value;

            activity.txtFlashOffTime.setText(FlashSettingsActivity.flashOffTime + "");
        }

        return value == 0 ? 50 : value * 100;
    }
}
