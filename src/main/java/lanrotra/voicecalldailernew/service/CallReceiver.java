/*
 * Turns telephony call-state callbacks into spoken announcements. When an incoming call starts and
 * "caller_name_announce" is on, it builds a sentence from a leading phrase, the caller's contact
 * name (or a fallback text) and a trailing phrase. It then starts AnnounceService with that
 * sentence and a repeat count. The answered, ended, missed and outgoing-started callbacks all call
 * restartAnnounceService. That method stops and starts AnnounceService again, but only when it
 * finds the service among the running services. The fields keep the last lookup and sentence, so
 * each incoming call on the same instance overwrites them.
 */
package lanrotra.voicecalldailernew.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.call.CallStateReceiver;
import app.core.SettingsStore;

import java.util.Date;

import lanrotra.voicecalldailernew.R;

@SuppressLint("WrongConstant")
public class CallReceiver extends CallStateReceiver {
    /**
     * contactName starts null. contactPhone and contactId are set only when the lookup finds a
     * row, so after an unknown number they still hold values from an earlier call on this
     * instance.
     */
    public String contactName = null, contactPhone;
    public SettingsStore prefs;
    public int contactId;
    /**
     * Default of 15 repeats, set on each call from "last_repeat" when it holds a positive value; zero or
     * negative gives 15.
     */
    public int repeatCount = 15;
    public String speech = "";


    @Override
    public void onIncomingCallStarted(Context context, String number, Date start) {
        // The settings store is rebuilt from the given context on every incoming call; its prefs
        // member supplies every setting read below.
        prefs = new SettingsStore(context);
        TelephonyManager telephony = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        Log.e("TAG", "onIncomingCallStarted");

        if (prefs.prefs.getBoolean("caller_name_announce", false)) {
            Log.e("TAG", "Call ennounce enable");
            try {
                String before;
                String after;
                // An empty custom phrase falls back to a string resource, and any non-empty value
                // is used verbatim. The "" + prefix turns the resource CharSequence into a String.
                if (prefs.prefs.getString("text_caller_before", "").equals("")) {

                    before = "" + context.getText(R.string.call_from);
                } else {
                    before = prefs.prefs.getString("text_caller_before", "");
                }

                if (prefs.prefs.getString("text_caller_after", "").equals("")) {

                    after = "" + context.getText(R.string.thank_you);
                } else {
                    after = prefs.prefs.getString("text_caller_after", "");

                }


                // Read on every call, so the current setting counts even on the same instance.
                if (prefs.prefs.getInt("last_repeat", 0) > 0)
                    repeatCount = prefs.prefs.getInt("last_repeat", 0);
                else
                    repeatCount = 15;

                // Uri.encode escapes characters such as '+' so the number survives as one path
                // segment of the PhoneLookup filter URI, which matches it against stored contact
                // numbers.
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                String[] projection = new String[]{ContactsContract.PhoneLookup._ID,
                        ContactsContract.PhoneLookup.DISPLAY_NAME,
                        ContactsContract.PhoneLookup.NORMALIZED_NUMBER
                };


                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

                // When several contacts match, only the first row is read. Contacts._ID names the
                // same "_id" column that PhoneLookup._ID put in the projection.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    contactPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.NORMALIZED_NUMBER));
                    contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                    Log.e("TGA", "contactName--->" + contactName);
                    Log.e("TGA", "contactPhone--->" + contactPhone);
                    Log.e("TGA", "contactID--->" + contactId);


                } else {
                    Log.e("TAG", "Unknown number");
                    // Only the name is replaced on a miss; the number and id fields are left as
                    // they were.
                    contactName = "" + context.getText(R.string.unknown_number);
                }
                if (cursor != null) {
                    cursor.close();
                }


                // Example: a before phrase of "Call from", a name of "Sam" and an after phrase of
                // "Thank you" give "Call from Sam Thank you". An empty contact name still leaves
                // both spaces in place.
                speech = before + " " + contactName + " " + after;
                Log.e("TAG", "Speech--->" + speech);

                Intent announce = new Intent(context,AnnounceService.class);
                announce.putExtra("speech", speech);
                announce.putExtra("repeat", repeatCount);

                // From API 26 a service started from the background must go through
                // startForegroundService, and the platform then expects that service to call
                // startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(announce);
                } else {
                    context.startService(announce);
                }

            } catch (Exception e) {
                // Any failure, such as a SecurityException from the contacts query or from
                // starting the service, is only logged. In that case no announcement starts for
                // this call.
                Log.e("TAG", "" + e.getMessage());
            }


        } else {
            Log.e("TAG", "Call ennounce disable");

        }

    }

    /**
     * Scans the running services for one whose class name equals AnnounceService. If it finds
     * none, nothing happens. If it finds one, it stops the service and starts it again with the
     * same intent, which carries no "speech" or "repeat" extras.
     */
    public final void restartAnnounceService(Context context) {
        // Check if the service is running
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isServiceRunning = false;

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AnnounceService.class.getName().equals(service.service.getClassName())) {
                isServiceRunning = true;
                break;
            }
        }

        if (isServiceRunning) {
            // Stop and restart the AnnounceService
            Intent stopServiceIntent = new Intent(context, AnnounceService.class);
            // One intent serves for both the stop and the restart, since both need only the
            // component.
            context.stopService(stopServiceIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(stopServiceIntent);
            } else {
                context.startService(stopServiceIntent);
            }
        }
    }


    @Override
    public void onIncomingCallAnswered(Context context, String number, Date start) {
        Log.e("TAG", "onIncomingCallAnswered");
        restartAnnounceService(context);
    }

    @Override
    public void onIncomingCallEnded(Context context, String number, Date start, Date end) {
        Log.e("TAG", "onIncomingCallEnded");
        restartAnnounceService(context);
    }

    /**
     * Unlike the other callbacks, an ended outgoing call only logs and leaves the service
     * untouched.
     */
    @Override
    public void onOutgoingCallEnded(Context context, String number, Date start, Date end) {
        Log.e("TAG", "onOutgoingCallEnded");
    }

    @Override
    public void onOutgoingCallStarted(Context context, String number, Date start) {
        Log.e("TAG", "onOutgoingCallStarted");
        restartAnnounceService(context);
    }


    @Override
    public void onMissedCall(Context context, String number, Date start) {


        Log.e("TAG", "onMissedCall");
        restartAnnounceService(context);
    }
}
