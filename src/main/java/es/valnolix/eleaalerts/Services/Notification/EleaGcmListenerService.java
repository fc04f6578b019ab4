/*
 * Receives push messages through Google Cloud Messaging and turns each into an AlertModel posted
 * on the application's event bus. The text under the message key goes to the AlertModel
 * constructor with the application context. A helper also builds a system notification from an
 * alert that opens Home when tapped.
 */
package es.valnolix.eleaalerts.Services.Notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GcmListenerService;

import es.valnolix.eleaalerts.Activities.Home;
import es.valnolix.eleaalerts.EleaAlertsApp;
import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.R;

public class EleaGcmListenerService extends GcmListenerService {

    private static final String TAG = "EleaGcmListenerService";

    private EleaAlertsApp alertApp;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        try {
            String message = data.getString("message");
            Log.d(TAG, "Data: " + data);
            Log.d(TAG, "From: " + from);
            Log.d(TAG, "Message: " + message);

            // The Application object is cast once and cached for later messages.
            if (alertApp == null) {
                alertApp = (EleaAlertsApp) getApplication();
            }

            AlertModel alert = new AlertModel(message, getApplicationContext());
            alertApp.bus.provideBus().post(alert);
        } catch (Exception e) {
            // Any exception from building or posting the alert is logged and reported to
            // Crashlytics rather than rethrown.
            Log.e(TAG, "Error onMessageReceived:" + e.getMessage());
            Crashlytics.logException(e);
        }
    }

    /**
     * Create and show a simple notification for the received alert.
     */
    private void sendNotification(AlertModel alert) {
        Intent intent = new Intent(this, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_elea_alert)
                .setContentTitle("Alerta")
                .setContentText(alert.getDev_info())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The event id is the notification id, so a later alert with the same event id replaces
        // the earlier notification.
        notificationManager.notify(alert.getEvent_id(), notificationBuilder.build());
    }
}
