/*
 * Turns phone-state broadcasts into call events. onReceive maps each broadcast's state string to a
 * TelephonyManager constant and passes it to onCallStateChanged, which compares it with the
 * previous state to tell incoming, answered, missed and outgoing calls apart. Outgoing-call
 * broadcasts only store the dialled number. The six on… hooks are empty here, so a subclass
 * overrides them to act on the events. All tracking state is static, so it outlives any single
 * receiver instance and depends on broadcasts arriving in order.
 */
package app.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Date;

public class CallStateReceiver extends BroadcastReceiver {
    /**
     * Previous state seen. It starts at idle, so a first idle broadcast is dropped as a repeat.
     */
    public static int lastState = TelephonyManager.CALL_STATE_IDLE;
    public static Date callDate;
    public static String phoneNumber;
    /**
     * Set on ringing and cleared by an off-hook that did not follow ringing; at idle it decides
     * whether the call that ended was incoming or outgoing.
     */
    public static boolean wasRinging = false;


    public void onIncomingCallStarted(Context ctx, String number, Date start) {}

    public void onIncomingCallAnswered(Context ctx, String number, Date start) {}

    public void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {}

    public void onMissedCall(Context ctx, String number, Date start) {}

    public void onOutgoingCallStarted(Context ctx, String number, Date start) {}

    public void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {}    


    /**
     * A repeated state returns early without changing anything. Traces: ringing then idle gives a
     * missed call; ringing, off-hook, idle gives started, answered, then incoming ended; idle,
     * off-hook, idle gives outgoing started, then outgoing ended.
     */
    public void onCallStateChanged(final Context context, int state, String number) {
        if(lastState == state){
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                wasRinging = true;
                callDate = new Date();
                // Kept so the off-hook and idle branches, which report phoneNumber rather than
                // their own number argument, can pass on the caller's number.
                phoneNumber = number;
                onIncomingCallStarted(context, number, callDate);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.e("TAG", "STATE-->CALL_STATE_OFFHOOK");
                // Off-hook without ringing first is a dialled call; straight after ringing it is
                // the pickup of the incoming call, which stays incoming until idle.
                if(lastState != TelephonyManager.CALL_STATE_RINGING) {
                    wasRinging = false;
                    callDate = new Date();
                    Log.e("TAG", "onOutgoingCallStarted");
                    onOutgoingCallStarted(context, phoneNumber, callDate);
                } else {
                    onIncomingCallAnswered(context, phoneNumber, callDate);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if ((lastState == TelephonyManager.CALL_STATE_RINGING)) {
                    //Ring but no pickup-  a miss
                    onMissedCall(context, phoneNumber, callDate);
                }
                else if(wasRinging){
                    onIncomingCallEnded(context, phoneNumber, callDate, new Date());
                }else{
                    onOutgoingCallEnded(context, phoneNumber, callDate, new Date());
                }
                break;
        }
        // Updated only after the switch, so every branch above compares against the state before
        // this one.
        lastState = state;
    }
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	// This broadcast carries no state, so only the dialled number is stored for the off-hook
    	// branch that follows.
    	if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
    		
    		phoneNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
			
		} else {
	    
		    String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);	       
	        String number = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);	        
	        // Stays idle when the state string matches none of the three known values.
	        int state = TelephonyManager.CALL_STATE_IDLE;
	        if(stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)){
	            state = TelephonyManager.CALL_STATE_IDLE;
	        }
	        else if(stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
	            state = TelephonyManager.CALL_STATE_OFFHOOK;
	        }
	        else if(stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)){
	            state = TelephonyManager.CALL_STATE_RINGING;
	        }        
	        onCallStateChanged(context, state, number);
	        
    	}
    }
}
