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

    public void sendSMS(String texToSend, String phoneNumber) {

        Log.d(TAG, "Sending text:"+texToSend+" to"+phoneNumber);
        String smsBody = texToSend;
        try {
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(phoneNumber, null, smsBody, null, null);
        } catch (Exception e) {
            Log.e(TAG, "ERROR Sending text:"+texToSend+" to"+phoneNumber);
        }
    }
}
