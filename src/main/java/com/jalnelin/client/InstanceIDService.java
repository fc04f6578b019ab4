/*
 * Responds to an instance ID token refresh by starting RegistrationIntentService with an explicit
 * intent carrying a fixed action.
 */
package com.jalnelin.client;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class InstanceIDService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {

        Intent intent = new Intent(this, RegistrationIntentService.class);
        // Set before startService, so the intent delivered to the service carries this action.
        intent.setAction("com.jalnelin.client.REGISTER");
        startService(intent);
    }
}
