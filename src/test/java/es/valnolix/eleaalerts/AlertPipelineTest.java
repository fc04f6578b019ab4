/*
 * End-to-end tests of the alert path. push feeds a JSON message into the app, the repository
 * stores it under its event id, Home lists it, and the Preferences flags decide which of
 * AlarmAudioService, FlashBlinkService and TTSService are started. Those services are then built
 * directly with Robolectric controllers, and idleFor advances the clock to check when each one
 * stops itself. A shared ShadowApplication records started and stopped services. An accelerometer
 * shadow tests shake-to-stop, and an Otto subscriber counts the alerts posted by TestingService.
 */
package es.valnolix.eleaalerts;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import es.valnolix.eleaalerts.Activities.Home;
import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.Services.AlarmAudioService;
import es.valnolix.eleaalerts.Services.FlashBlinkService;
import es.valnolix.eleaalerts.Services.TestingService;
import es.valnolix.eleaalerts.Services.tts.TTSService;
import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static es.valnolix.eleaalerts.TestSupport.addTone;
import static es.valnolix.eleaalerts.TestSupport.alertJson;
import static es.valnolix.eleaalerts.TestSupport.app;
import static es.valnolix.eleaalerts.TestSupport.idle;
import static es.valnolix.eleaalerts.TestSupport.idleFor;
import static es.valnolix.eleaalerts.TestSupport.push;
import static es.valnolix.eleaalerts.TestSupport.running;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push becomes a stored, listed alert, announced as the settings say; test alerts. */
@RunWith(RobolectricTestRunner.class)
public class AlertPipelineTest extends TestSupport {

    private final ShadowApplication host = shadowOf(app());

    /**
     * Drains the started-service queue and returns each component's short class name, which is
     * relative to the package (for example ".Services.FlashBlinkService"). After a call the queue
     * is empty, so the next call sees only services started later.
     */
    private List<String> startedServices() {
        List<String> names = new ArrayList<String>();
        for (Intent intent = host.getNextStartedService(); intent != null; intent = host.getNextStartedService()) {
            names.add(intent.getComponent().getShortClassName());
        }
        return names;
    }

    @Test
    public void aPushIsStoredOnceAndHomeListsItAtOnce() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Services started while Home was being set up are dropped, so only those caused by the
        // pushes are counted.
        host.clearStartedServices();

        push(alertJson(501, "\"door_key\": \"1234\""));
        // Second push with the same event id 501. A single list entry that still holds door key
        // "1234" shows the first message was kept and the repeat ignored.
        push(alertJson(501, ""));

        RecyclerView list = (RecyclerView) home.findViewById(R.id.alert_list);
        assertEquals(1, list.getAdapter().getItemCount());
        AlertModel stored = app().repository.getAlertByEventId(501);
        assertEquals("Pulsador salón", stored.getDev_info());
        assertEquals("Carmen López", stored.getSiteResident());
        assertEquals("600000001", stored.getSitePhone());
        assertEquals("1234", stored.getDoor_key());
        // notifications are off until the settings turn them on
        assertEquals(new ArrayList<String>(), startedServices());
    }

    @Test
    public void aQuotedSiteAndMissingFieldsAreReadAndMalformedJsonShowsTheToast() {
        // The literal carries a backslash-r-backslash-n pair as text, and a site object quoted as
        // a string whose inner quotes are not escaped. The resident is still expected to be read
        // from it.
        push("{\"dev_id\": 1, \"dev_info\": \"Pulsador\", \"event_type\": 1, \"level\": 1, \"event_id\": 502, \"site_id\": 2,\\r\\n"
                + " \"site\": \"{\"resident\": \"Ana\", \"phone\": \"600\"}\"}");
        assertEquals("Ana", app().repository.getAlertByEventId(502).getSiteResident());

        // This message has no site at all. Its event name must still be read, and no error toast
        // may appear.
        push("{\"dev_id\": 1, \"dev_info\": \"Pulsador\", \"event_type\": 1, \"level\": 1, \"event_id\": 507, \"event_name\": \"Caída\"}");
        assertEquals("Caída", app().repository.getAlertByEventId(507).getEvent_name());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Truncated JSON is expected to surface as a toast with the malformed-notification prefix.
        push("{\"dev_id\": ");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Notificación mal formada: "));
    }

    @Test
    public void withNotificationsOnAnAlertInBackgroundIsNotifiedRungAndFlashed() {
        Preferences.saveBoolean(Constants.STTNGS_NOT, true);
        Preferences.saveBoolean(Constants.STTNGS_FLASH, true);

        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        push(alertJson(506, ""));
        // The first push happens with the app treated as foreground and with no camera flash
        // feature, so neither a notification nor the flash service appears.
        assertNull("no notification while the app is in the foreground", shadowOf(notifications).getNotification(506));
        assertFalse("no flash on a device without one", startedServices().contains(".Services.FlashBlinkService"));

        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);

        // An empty process list makes the app count as in the background, which is what lets alert
        // 503 post a notification.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
        push(alertJson(503, ""));

        assertEquals("Aviso asistencia - Pulsador salón - Carmen López",
                shadowOf(shadowOf(notifications).getNotification(503)).getContentTitle());
        List<String> started = startedServices();
        assertTrue(started.contains(".Services.AlarmAudioService"));
        assertTrue(started.contains(".Services.FlashBlinkService"));
        // Speech is off here, so the alarm and the flash start but TTSService does not.
        assertFalse(started.contains(".Services.tts.TTSService"));
    }

    @Test
    public void withTtsOnTheAlertIsSpokenInsteadOfTheAlarm() {
        Preferences.saveBoolean(Constants.STTNGS_NOT, true);
        Preferences.saveBoolean(Constants.STTNGS_TTS, true);
        Preferences.saveInt(Constants.STTNGS_WAIT, 15);

        push(alertJson(504, ""));

        // With speech on, TTSService must be the only started service; the alarm is not started.
        Intent started = host.getNextStartedService();
        assertEquals(TTSService.class.getName(), started.getComponent().getClassName());
        assertNull(host.getNextStartedService());
        ServiceController<TTSService> tts = Robolectric.buildService(TTSService.class, started).create().startCommand(0, 1);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The engine is initialised by hand through its shadow, because speaking happens only
        // after a successful init.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Aviso asistencia. Pulsador salón. Carmen López", shadowOf(engine).getLastSpokenText());

        // stopped before its wait, the speech started next keeps its own wait
        running(TTSService.class);
        // Timeline with a wait of 15 s: the first service is destroyed, a second starts 5 s later,
        // and 12 s after that nothing has stopped. The first service's timer would have fired
        // then; the second still has 3 s left.
        tts.destroy();
        idleFor(5000);
        Robolectric.buildService(TTSService.class).create();
        idleFor(12000);
        assertNull(host.getNextStoppedService());
    }

    @Test
    public void theAlarmPlaysTheChosenToneAndVibratesUntilTheWaitUnlessInButtonMode() {
        addTone(R.raw.tono_2);
        Preferences.saveInt(Constants.STTNGS_TONO, 1);
        Preferences.saveInt(Constants.STTNGS_WAIT, 5);
        Preferences.saveBoolean(Constants.STTNGS_VIB, true);
        running(AlarmAudioService.class);

        AlarmAudioService alarm = Robolectric.buildService(AlarmAudioService.class).create().get();
        // player is a private field, so it is read by reflection to check the tone is playing.
        MediaPlayer player = ReflectionHelpers.getField(alarm, "player");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertTrue(shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // Wait is 5 s: at 4000 ms nothing has stopped, and 1000 ms later the alarm stops itself.
        idleFor(4000);
        assertNull(host.getNextStoppedService());
        idleFor(1000);
        assertEquals(AlarmAudioService.class.getName(), host.getNextStoppedService().getComponent().getClassName());

        // stopped by hand before its wait, the alarm started next keeps its own wait
        ServiceController<AlarmAudioService> early = Robolectric.buildService(AlarmAudioService.class).create();
        // The early alarm is destroyed at 2 s and a new one started. Its timer would fire 3 s
        // later, yet nothing stops at 4 s; the new alarm stops at 5 s, its own full wait.
        idleFor(2000);
        early.destroy();
        Robolectric.buildService(AlarmAudioService.class).create();
        idleFor(4000);
        assertNull(host.getNextStoppedService());
        idleFor(1000);
        assertEquals(AlarmAudioService.class.getName(), host.getNextStoppedService().getComponent().getClassName());

        Preferences.saveBoolean(Constants.STTNGS_BUTTON, true);
        Robolectric.buildService(AlarmAudioService.class).create();
        // In button mode the alarm has no timed stop: even after 60 s nothing has stopped.
        idleFor(60000);
        assertNull(host.getNextStoppedService());
    }

    @Test
    public void theFlashBlinksUntilTheWait() {
        Preferences.saveInt(Constants.STTNGS_WAIT, 5);
        running(FlashBlinkService.class);

        Robolectric.buildService(FlashBlinkService.class).create();
        // cam is a private static field, read by reflection. It holds the torch-mode camera while
        // the light is on.
        Camera camera = ReflectionHelpers.getStaticField(FlashBlinkService.class, "cam");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        idleFor(500);
        // 500 ms later the field is cleared, which is the off half of a blink. The remaining 4500
        // ms complete the 5 s wait, after which the service stops.
        assertNull(ReflectionHelpers.getStaticField(FlashBlinkService.class, "cam"));
        idleFor(4500);
        assertEquals(FlashBlinkService.class.getName(), host.getNextStoppedService().getComponent().getClassName());

        // stopped by hand before its wait, the flash started next keeps its own wait
        ServiceController<FlashBlinkService> early = Robolectric.buildService(FlashBlinkService.class).create();
        idleFor(2000);
        early.destroy();
        Robolectric.buildService(FlashBlinkService.class).create();
        idleFor(4000);
        assertNull(host.getNextStoppedService());
    }

    @Test
    public void aShakeStopsSoundLightAndSpeechOnlyWithTheMovesSetting() {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered before the push, so the listener started by the alert
        // can find it.
        shadowOf(sensors).addSensor(accelerometer);
        Preferences.saveBoolean(Constants.STTNGS_NOT, true);
        push(alertJson(505, ""));
        running(AlarmAudioService.class, FlashBlinkService.class, TTSService.class);

        float[] still = {0f, 0f, SensorManager.GRAVITY_EARTH};
        float[] shaken = {30f, 0f, SensorManager.GRAVITY_EARTH};
        // Without the moves setting, a 30 m/s² jolt on x stops nothing.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, shaken).build());
        assertNull(host.getNextStoppedService());

        Preferences.saveBoolean(Constants.STTNGS_MOVES, true);
        // A still reading, gravity only, stops nothing even with the moves setting on.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, still).build());
        assertNull(host.getNextStoppedService());
        // Clears mShakeTimestamp on the first registered listener, so the next jolt is measured
        // against zero rather than against the earlier shake.
        ReflectionHelpers.setField(shadowOf(sensors).getListeners().get(0), "mShakeTimestamp", 0L);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, shaken).build());
        // The shake stops the alarm, then the flash, then speech, in that order.
        assertEquals(AlarmAudioService.class.getName(), host.getNextStoppedService().getComponent().getClassName());
        assertEquals(FlashBlinkService.class.getName(), host.getNextStoppedService().getComponent().getClassName());
        assertEquals(TTSService.class.getName(), host.getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Otto subscriber that counts every AlertModel posted on the bus. It is public so the bus can
     * call onAlert, and the count is read directly by the test.
     */
    public static class AlertCounter {
        int alerts;

        @Subscribe
        public void onAlert(AlertModel alert) {
            alerts++;
        }
    }

    @Test
    public void theTestingServicePostsAnAlertAtOnceAndEverySixMinutesUntilItStops() {
        AlertCounter counter = new AlertCounter();
        app().bus.provideBus().register(counter);

        ServiceController<TestingService> testing = Robolectric.buildService(TestingService.class).create();
        // idle() lets the first alert, posted at once on create, reach the subscriber. That alert
        // is stored with event id 0.
        idle();
        assertEquals(1, counter.alerts);
        assertTrue(app().repository.checkIfExists(0));
        // Six minutes bring exactly one more alert. After destroy, another six minutes add none.
        idleFor(6 * 60 * 1000);
        assertEquals(2, counter.alerts);
        testing.destroy();
        idleFor(6 * 60 * 1000);
        assertEquals(2, counter.alerts);
    }
}
