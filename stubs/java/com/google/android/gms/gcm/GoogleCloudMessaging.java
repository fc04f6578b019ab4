package com.google.android.gms.gcm;

/**
 * Plain stand-in for Google Play services GCM (not served by any registry): the scope of push
 * tokens.
 */
public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
