/*
 * Reacts to incoming SMS broadcasts. When "sms_announce" is on, it decodes every PDU in the "pdus"
 * extra, resolves the sender to a contact name and joins the message parts. It then builds a
 * sentence from configurable leading and trailing phrases, and adds the body only when
 * "sms_content_announce" is on. Finally it starts AnnounceService with the sentence and a repeat
 * count. Every exception inside onReceive is logged and swallowed, so a malformed broadcast
 * produces no announcement.
 */
package lanrotra.voicecalldailernew.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

import app.core.SettingsStore;

import lanrotra.voicecalldailernew.R;

public class MessageReceiver extends BroadcastReceiver {
    /**
     * Sender name, body and counter are fields; the body is emptied for each message, while the
     * sender name and counter hold their last values between onReceive calls on one instance.
     */
    public String smsBody = "";
    public String speech = "";
    /**
     * 1 is the count used until "last_repeat_sms" has held a positive value for this instance.
     */
    public int repeatCount = 1;
    public String senderName = "";
    public SettingsStore prefs;

    public MessageReceiver() {
        SmsManager.getDefault();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("TAG", "SMS Receive.");
        prefs = new SettingsStore(context);

        try {
            Bundle bundle = intent.getExtras();//---get the SMS message passed in---
            if (prefs.prefs.getBoolean("sms_announce", false)) {
                Log.e("TAG", "sms can be announce");

                if (bundle != null) {
                    // The "pdus" extra holds one raw byte array per SMS part, so a long message
                    // arrives as several entries. If the extra is absent, pdus is null and the
                    // loop throws; the outer catch then logs the exception.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    smsBody = "";
                    for (Object pdus1 : pdus) {
                        SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus1);
                        // The sender is looked up again for every part, and the last part's result
                        // is kept.
                        senderName = lookupContactName(context, sms.getDisplayOriginatingAddress());
                        // smsBody is emptied before this loop, so only this message's parts are joined.
                        smsBody += sms.getDisplayMessageBody();
                        Log.i("TAG", "sender : " + senderName + "---> message: " + smsBody);

                    }

                    String before, after;
                    if (prefs.prefs.getString("text_sms_before", "").equals("")) {

                        before = "" + context.getText(R.string.sms_from);
                    } else {
                        before = prefs.prefs.getString("text_sms_before", "");
                    }


                    if (prefs.prefs.getString("text_after_sms", "").equals("")) {

                        after = "" + context.getText(R.string.thank_you);
                    } else {
                        after = prefs.prefs.getString("text_after_sms", "");

                    }

                    // There is no else branch, so a zero or negative setting keeps the previous
                    // count.
                    if (prefs.prefs.getInt("last_repeat_sms", 0) > 0)
                        repeatCount = prefs.prefs.getInt("last_repeat_sms", 0);


                    if (prefs.prefs.getBoolean("sms_content_announce", false)) {
                        // Example: before "SMS from", sender "Sam", body "Hi" and after "Thank
                        // you" give "SMS from Sam", then the and_message_is resource text, then
                        // "Hi Thank you", with single spaces between the pieces.
                        speech = before + " " + senderName + " " + context.getText(R.string.and_message_is) + " " + smsBody + " " + after;
                    } else {
                        speech = before + " " + senderName + " " + after;
                    }
                    Log.e("TAG", "Speech--->" + speech);
                    Log.e("TAG", "noTimesAnnouncer--->" + repeatCount);

                    Intent announce = new Intent(context, AnnounceService.class);
                    announce.putExtra("speech", speech);
                    announce.putExtra("repeat", repeatCount);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(announce);
                    } else {
                        context.startService(announce);
                    }

                } else {
                    Log.e("TAG", "Bundle is null");

                }

            } else {
                Log.e("TAG", "sms can not be announce");
            }

        } catch (Exception e) {
            Log.e("SmsReceiver", "Exception smsReceiver" + e);

        }
    }

    /**
     * Queries PhoneLookup for DISPLAY_NAME only and returns the first match. When no row matches,
     * it returns the literal "unknown number", which is not the localized resource that
     * CallReceiver uses.
     */
    public final String lookupContactName(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String name = "unknown number";

        if (cursor.moveToFirst()) {
            name = "" + cursor.getString(0);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        return name;
    }

}
