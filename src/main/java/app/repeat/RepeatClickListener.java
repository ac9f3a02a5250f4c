/*
 * Records a tapped row's index as the repeat value for the adapter's mode and rebinds every row so
 * the selected mark moves. Nothing is stored until the dialog's Save.
 */
package app.repeat;

import android.util.Log;
import android.view.View;

import app.core.AppDefaults;

public class RepeatClickListener implements View.OnClickListener{

    public final int position;
    public final RepeatAdapter adapter;

    public RepeatClickListener(RepeatAdapter adapter,int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if(adapter.mode.equals("CALL"))
        {
            AppDefaults.callRepeat = position;
            Log.e("TAG","click...Last repeat--->"+AppDefaults.callRepeat);
        }
        else
        {
            AppDefaults.smsRepeat = position;
            Log.e("TAG","click...Last repeat--->"+AppDefaults.smsRepeat);
        }
        // A full rebind is needed because the previously selected row must also lose its mark.
        adapter.notifyDataSetChanged();
    }
}
