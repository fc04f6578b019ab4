/*
 * Shows one Android status-bar notification per alert, built from the alert's fields. The icon
 * comes from the alert's icon id, title and text carry the same line, tapping opens Home, and the
 * alert's event_id becomes the notification id.
 */
package es.valnolix.eleaalerts.Managers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import es.valnolix.eleaalerts.Activities.Home;
import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.R;
import es.valnolix.eleaalerts.Utils.Utils;

public class NotificationManagerElea {

    private static NotificationManagerElea instance;

    public static NotificationManagerElea getInstance() {
        if(instance==null) {
            instance = new NotificationManagerElea();
        }
        return instance;
    }

    public void createNotification(AlertModel alert, Context context) {

        int iconId = Utils.getAlertIconByTypeId(alert.getEvent_icon(), context);
        // -1 means Utils found no icon for that id, so the app's default alert drawable is used.
        if(iconId == -1) {
            iconId = R.drawable.ic_elea_alert;
        }

        NotificationCompat.Builder builder = (NotificationCompat.Builder) new NotificationCompat.Builder(context)
                .setSmallIcon(iconId)
                .setContentTitle((alert.getEvent_name().length() > 0 ? alert.getEvent_name() : Utils.getEventTypeById(alert.getEvent_type(), context))+" - "+alert.getDev_info()+" - "+alert.getSiteResident())
                .setContentText((alert.getEvent_name().length() > 0 ? alert.getEvent_name() : Utils.getEventTypeById(alert.getEvent_type(), context))+" - "+alert.getDev_info()+" - "+alert.getSiteResident())
                .setAutoCancel(true);

        Intent targetIntent = new Intent(context, Home.class);
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // for Home.
        PendingIntent contentIntent = PendingIntent.getActivity (context, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A later alert with the same event_id replaces this notification instead of adding a new
        // one.
        int mNotificationId = alert.getEvent_id();

        //Se pueden cancelar las notificaciones por su event_id
        nManager.notify(mNotificationId, builder.build());
    }
}
