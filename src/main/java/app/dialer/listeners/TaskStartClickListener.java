package app.dialer.listeners;

import android.view.View;

import lanrotra.voicecalldailernew.Act.FlashSettingsActivity;

/**
 * Starts the flash task only when the camera permission is granted and no flash is already
 * running.
 */
public class TaskStartClickListener implements View.OnClickListener
{
    public final FlashSettingsActivity activity;


    public TaskStartClickListener(FlashSettingsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        if (FlashSettingsActivity.checkCameraPermission(activity, 1))
        {
            if (!activity.flashRunning)
            {
                FlashSettingsActivity.FlashTask flashTask = activity.new FlashTask(activity, null);

                // The task is kept on the activity before it runs: doInBackground blinks only while
                // it is set, and stopFlash cancels it.
                FlashSettingsActivity.setFlashTask(activity, flashTask);
                flashTask.execute();
            }
        }
    }
}
