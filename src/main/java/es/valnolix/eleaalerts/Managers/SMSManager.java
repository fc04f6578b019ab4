/*
 * Sends a plain SMS through the platform's default SmsManager from a lazily created single
 * instance.
 */
package es.valnolix.eleaalerts.Managers;

import android.telephony.SmsManager;
import android.util.Log;

public class SMSManager {

    private static String TAG = SMSManager.class.getSimpleName();

    protected SMSManager() {
        super();
    }

    private static SMSManager instance = null;

    public static SMSManager getInstance() {
        if (instance == null) {
            instance = new SMSManager();
        }
        return instance;
    }

    /**
     * Any Exception is only logged; with null sent and delivery intents, no send or delivery
     * status is reported.
     */
    public void sendSMS(String textToSend, String phoneNumber) {

        Log.d(TAG, "Sending text:"+textToSend+" to"+phoneNumber);
        try {
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(phoneNumber, null, textToSend, null, null);
        } catch (Exception e) {
            Log.e(TAG, "ERROR Sending text:"+textToSend+" to"+phoneNumber);
        }
    }
}
