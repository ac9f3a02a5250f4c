/*
 * Shows a full-width dialog for editing one of four message texts, choosing its hint and title by
 * comparing type against four string resources. On save, non-empty input goes to a matching static
 * view and field in CallSettingActivity or SMSSettingActivity and is stored through SettingsStore
 * under a fixed key, then the dialog closes. Those static views are shared state that must already
 * be set by their activity before save is pressed.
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
import android.widget.EditText;
import android.widget.TextView;

import lanrotra.voicecalldailernew.Act.CallSettingActivity;
import lanrotra.voicecalldailernew.Act.SMSSettingActivity;
import lanrotra.voicecalldailernew.R;

public class TextEditDialog extends Dialog {
    public Context context;
    public EditText input;
    public SettingsStore store;
    public Button cancelButton, saveButton;
    public TextView titleView;
    /**
     * type chooses which of the four texts is edited. It must equal one of the four label strings
     * to get a hint, a title and a save target.
     */
    public String initialText, type;

    public TextEditDialog(Context context, String initialText, String type) {
        super(context);
        this.context = context;
        this.initialText = initialText;
        this.type = type;
        store = new SettingsStore(context);
        Log.e("TAG", "intent_txt-->" + type);
        Log.e("TAG", "txt-->" + initialText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title has to happen before setContentView, because requestWindowFeature
        // fails once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_txt);

        // The width is widened to MATCH_PARENT after the content is set. ADJUST_RESIZE shrinks the
        // window when the soft keyboard opens.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        // Dims whatever lies behind the dialog to half strength.
        lp1.dimAmount = (float) 0.5;
        getWindow().setAttributes(lp1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        input = (EditText) findViewById(R.id.edt_txt);
        cancelButton = (Button) findViewById(R.id.btn_cancel_txt);
        saveButton = (Button) findViewById(R.id.btn_save_txt);

        // getText returns a CharSequence, so prepending "" makes a String for equals. A type that
        // matches none of the four keeps the layout's own hint and title.
        if (type.equals("" + context.getText(R.string.txt_caller_before)))
        {
            input.setHint("" + context.getText(R.string.call_from));
            titleView.setText("" + context.getText(R.string.txt_caller_before));
        } else if (type.equals("" + context.getText(R.string.txt_caller_after)))
        {
            input.setHint("" + context.getText(R.string.thank_you));
            titleView.setText("" + context.getText(R.string.txt_caller_after));
        } else if (type.equals("" + context.getText(R.string.txt_sms_before)))
        {
            input.setHint("" + context.getText(R.string.sms_from));
            titleView.setText("" + context.getText(R.string.txt_sms_before));
        }
        else if (type.equals("" + context.getText(R.string.txt_sms_after)))
        {
            input.setHint("" + context.getText(R.string.thank_you));
            titleView.setText("" + context.getText(R.string.txt_sms_after));
        }

        // The concatenation turns a null initialText into the text "null". The selection then puts
        // the cursor after the last character.
        input.setText("" + initialText);
        input.setSelection(input.getText().length());

        cancelButton.setOnClickListener(new CancelClickListener());
        saveButton.setOnClickListener(new SaveClickListener());

    }


    class CancelClickListener implements View.OnClickListener {
        public CancelClickListener() {}

        @Override
        public void onClick(View view) {
            // Closes without saving. setCancelable(true) also lets the back key do this, while
            // touches outside the dialog are ignored.
            dismiss();
        }
    }

    class SaveClickListener implements View.OnClickListener {
        public SaveClickListener() {}

        @Override
        public void onClick(View view) {

            String enteredName = input.getText().toString();
                // Clears any error left by an earlier rejected attempt before checking again.
                input.setError(null);

                // Only an exactly empty string is rejected, so text made only of spaces is saved.
                if (enteredName.equals("")) {  // EMPTY STRING
                    input.setError("" + context.getText(R.string.error_text));
                    return;
                }
                else
                {
                    // Each branch updates the activity's shown text and its static copy, then
                    // stores the text under its own key. If type matches no branch, nothing is
                    // saved and the dialog stays open.
                    if (type.equals("" + context.getText(R.string.txt_caller_before)))
                    {
                        CallSettingActivity.beforeTextView.setText(""+enteredName);
                        CallSettingActivity.strCallerNameBefore = enteredName;
                        store.saveString("text_caller_before", enteredName);
                        dismiss();
                    } else if (type.equals("" + context.getText(R.string.txt_caller_after)))
                    {
                        CallSettingActivity.afterTextView.setText(""+enteredName);
                        CallSettingActivity.strCallerNameAfter = enteredName;
                        store.saveString("text_caller_after", enteredName);
                        dismiss();
                    } else if (type.equals("" + context.getText(R.string.txt_sms_before))) {
                        SMSSettingActivity.beforeTextView.setText(""+enteredName);
                        SMSSettingActivity.textBefore = enteredName;
                        store.saveString("text_sms_before", enteredName);
                        dismiss();
                    }
                    else if (type.equals("" + context.getText(R.string.txt_sms_after))) {
                        SMSSettingActivity.afterTextView.setText(""+enteredName);
                        SMSSettingActivity.textAfter = enteredName;
                        store.saveString("text_after_sms", enteredName);
                        dismiss();
                    }
                }
        }
    }
}
