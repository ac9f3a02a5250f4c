/*
 * Shows a full-width dialog that lists repeat choices for either call or SMS announcements, chosen
 * by the mode string: "CALL" selects calls, and anything else selects SMS. Row taps go through
 * RepeatAdapter and RepeatClickListener, which write the choice straight into
 * AppDefaults.callRepeat or smsRepeat. Save then stores that static value through SettingsStore
 * and updates the matching activity's static repeatTimeView, while Cancel only closes the dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.repeat.RepeatAdapter;

import java.util.ArrayList;

import lanrotra.voicecalldailernew.Act.CallSettingActivity;
import lanrotra.voicecalldailernew.Act.SMSSettingActivity;
import lanrotra.voicecalldailernew.R;

public class RepeatDialog extends Dialog {

    public ArrayList<String> options = new ArrayList<>();

    public RecyclerView recyclerView;
    public Context context;
    public RepeatAdapter adapter;
    public Button saveButton,cancelButton;
    public SettingsStore prefs;
    public String mode;
    public TextView titleView;

    public RepeatDialog(Context context,String mode) {
        super(context);
        this.context = context;
        prefs = new SettingsStore(context);
        this.mode = mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because the window rejects feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog, so it ends only through Save or
        // Cancel.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_repeat);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wlp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp =  getWindow().getAttributes();
        // Dims the activity behind the dialog to half brightness.
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        titleView = (TextView)findViewById(R.id.tv_repeat_title);
        saveButton = (Button)findViewById(R.id.btn_save);
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        recyclerView = (RecyclerView)findViewById(R.id.rcy_repeat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if(mode.equals("CALL"))
        {
            titleView.setText(""+context.getText(R.string.repeate_caller_announce));
        }
        else
        {
            titleView.setText(""+context.getText(R.string.repeate_sms_announce));
        }
        // The row index doubles as the repeat count: index 0 is the continuous option and indexes
        // 1 to 10 hold the numbers 1 to 10, giving 11 rows.
        options.add(""+context.getText(R.string.anc_continous));
        for(int count=1;count<=10;count++)
        {
            options.add(count+"");
        }
        // The adapter receives this same list and the mode, and it checks each row against the
        // AppDefaults values.
        adapter = new RepeatAdapter(context,options,mode);
        recyclerView.setAdapter(adapter);
        cancelButton.setOnClickListener(new CancelListener());
        saveButton.setOnClickListener(new SaveListener());
    }

    class SaveListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // Saves under "last_repeat" for calls and "last_repeat_sms" for SMS. A stored 0 is
            // shown as continuous, and any other n as "Repeat n times".
            if(mode.equals("CALL"))
            {
                prefs.saveInt("last_repeat",AppDefaults.callRepeat);
                Log.e("TAG", "save....Last repeat--->" + AppDefaults.callRepeat);
                if (AppDefaults.callRepeat == 0)
                    CallSettingActivity.repeatTimeView.setText("Repeat continuously");
                else
                    CallSettingActivity.repeatTimeView.setText("Repeat " + AppDefaults.callRepeat + " times");
            }
            else
            {
                prefs.saveInt("last_repeat_sms",AppDefaults.smsRepeat);
                Log.e("TAG", "save....Last repeat--->" + AppDefaults.smsRepeat);
                if (AppDefaults.smsRepeat == 0)
                    SMSSettingActivity.repeatTimeView.setText("Repeat continuously");
                else
                    SMSSettingActivity.repeatTimeView.setText("Repeat " + AppDefaults.smsRepeat + " times");
            }
            dismiss();
        }
    }

    class CancelListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // Cancel does not undo taps: the value a row click wrote into AppDefaults stays in
            // memory, though it is not saved.
            dismiss();
        }
    }
}
