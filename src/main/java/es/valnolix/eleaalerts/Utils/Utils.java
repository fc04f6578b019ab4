package es.valnolix.eleaalerts.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.R;
import es.valnolix.eleaalerts.Services.AlarmAudioService;
import es.valnolix.eleaalerts.Services.FlashBlinkService;
import es.valnolix.eleaalerts.Services.tts.TTSService;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers shared by the screens and services.
 */
public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /** Raw tones in the order of R.array.audios_array. */
    private static final int[] AUDIOS = {R.raw.tono_1, R.raw.tono_2, R.raw.tono_3};
    /** Alert icons by the alert's icon id, from 1. */
    private static final int[] ICONS = {R.drawable.ic_alert_1, R.drawable.ic_alert_2, R.drawable.ic_alert_3, R.drawable.ic_alert_4};

    /**
     * Pushes may carry the site object as a quoted string, with line breaks escaped; this turns it
     * back into plain JSON.
     */
    public static String convertStandardJSONString(String data) {
        data = data.replaceAll("\\\\r\\\\n", "");
        data = data.replace("\"{", "{");
        data = data.replace("}\"", "}");
        return data;
    }

    public static boolean isFlashEnabled(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public static boolean isServiceRunning(String serviceClassName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClassName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String getTextToSpeech(AlertModel alert) {
        return alert.getEvent_name() + ". " + alert.getDev_info() + ". " + alert.getSiteResident();
    }

    public static void stopAudioService(Context context) {
        context.stopService(new Intent(context, AlarmAudioService.class));
    }

    public static void stopFlashService(Context context) {
        context.stopService(new Intent(context, FlashBlinkService.class));
    }

    public static void stopTTSService(Context context) {
        context.stopService(new Intent(context, TTSService.class));
    }

    /**
     * True unless a foreground process of this package is running.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null) {
                    for (String pkg : process.pkgList) {
                        if (pkg.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /** The tone at that index of R.array.audios_array; the first one for any other index. */
    public static int getAudioIdByIndex(int index) {
        return (index >= 0 && index < AUDIOS.length) ? AUDIOS[index] : AUDIOS[0];
    }

    /** The drawable id of the alert's icon, or -1 when there is none for it. */
    public static int getAlertIconByTypeId(int iconId, Context context) {
        return (iconId >= 1 && iconId <= ICONS.length) ? ICONS[iconId - 1] : -1;
    }

    public static Drawable setupAlertIconByTypeId(int iconId, Context context) {
        int drawableId = getAlertIconByTypeId(iconId, context);
        return (drawableId != -1) ? ContextCompat.getDrawable(context, drawableId) : null;
    }

    /** The name of the event type; the first entry of R.array.event_types for an unknown type. */
    public static String getEventTypeById(int eventType, Context context) {
        String[] types = context.getResources().getStringArray(R.array.event_types);
        return (eventType > 0 && eventType < types.length) ? types[eventType] : types[0];
    }

    public static String getBeautifulDate(long time) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", new Locale("es", "ES")).format(new Date(time));
    }

    /** The circle colour of a priority ("alarma" or "aviso"), or null for any other. */
    public static Drawable getPriorityDrawable(String prioridad, Context context) {
        if ("alarma".equals(prioridad)) {
            return ContextCompat.getDrawable(context, R.drawable.priority_alarma);
        }
        if ("aviso".equals(prioridad)) {
            return ContextCompat.getDrawable(context, R.drawable.priority_aviso);
        }
        return null;
    }

    /**
     * True when the alert's door opens through its server: it has a valid url and an ID_ref.
     */
    public static boolean isEleaOpen(AlertModel alert) {
        return URLUtil.isValidUrl(alert.getUrl()) && !TextUtils.isEmpty(alert.getID_ref());
    }

    public static void openPhoneActivity(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Posts the fields form-encoded to the url (RegisterToken, OpenConfirm). True only on the
     * server's success answer (200); false on an error answer or when it cannot be reached.
     */
    public static boolean sendPost(String url, Map<String, String> fields) {
        Uri.Builder body = new Uri.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            body.appendQueryParameter(field.getKey(), field.getValue());
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.build().getEncodedQuery().getBytes("UTF-8"));
            out.close();
            boolean success = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            connection.disconnect();
            return success;
        } catch (IOException e) {
            Log.e(TAG, "sendPost " + url + ": " + e);
            return false;
        }
    }
}
