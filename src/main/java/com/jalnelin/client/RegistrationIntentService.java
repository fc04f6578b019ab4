package com.jalnelin.client;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import es.valnolix.eleaalerts.Utils.Preferences;

/**
 * Obtains the push token (action com.jalnelin.client.REGISTER, from Home and on a token refresh)
 * and stores it as gcm_token, where Token shows it.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String senderId = getString(es.valnolix.eleaalerts.R.string.gcm_defaultSenderId);
        String token = InstanceID.getInstance(this).getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        Log.i(TAG, "GCM Registration Token: " + token);
        Preferences.saveString("gcm_token", token);
    }
}
