package es.valnolix.eleaalerts;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.karumi.dexter.Dexter;

import es.valnolix.eleaalerts.Data.DataRepository;
import es.valnolix.eleaalerts.Managers.BusManager;
import es.valnolix.eleaalerts.Managers.MQTTManager;
import es.valnolix.eleaalerts.Services.Notification.EleaGcmListenerService;
import es.valnolix.eleaalerts.Services.tts.TtsProviderFactory;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the host's part (a push, the running-services list, the main looper) and
 * alert JSON as the alerts server sends it. Robolectric keeps static fields from one test to the
 * next, so after each test the process-wide singletons are cleared, as a new process has them.
 */
public abstract class TestSupport {

    @After
    public void clearSingletons() throws Exception {
        clear(DataRepository.class, "instance");
        clear(BusManager.class, "bus");
        clear(MQTTManager.class, "instance");
        clear(TtsProviderFactory.class, "sInstance");
        clear(Dexter.class, "instance");
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static EleaAlertsApp app() {
        return (EleaAlertsApp) RuntimeEnvironment.getApplication();
    }

    /** An alert push's message; extra fields ("\"url\": ...") go at its end. */
    public static String alertJson(int eventId, String extra) {
        return "{\"dev_id\": 347, \"dev_info\": \"Pulsador salón\", \"event_type\": 1, \"level\": 1, \"site_id\": 190, "
                + "\"site\": {\"info\": \"Planta 1\", \"resident\": \"Carmen López\", \"image\": \"\", \"phone\": \"600000001\", "
                + "\"call\": \"\", \"address\": \"Calle Mayor 1\"}, \"type\": \"alarm\", \"event_name\": \"Aviso asistencia\", "
                + "\"icon\": 2, \"time\": 1467639003731, \"event_id\": " + eventId + ", \"prioridad\": \"alarma\""
                + (extra.isEmpty() ? "" : ", " + extra) + "}";
    }

    /** A push as GCM delivers it: the listener service started with the push's extras. */
    public static void push(String message) {
        Intent intent = new Intent(app(), EleaGcmListenerService.class).putExtra("from", "test").putExtra("message", message);
        Robolectric.buildService(EleaGcmListenerService.class, intent).create().startCommand(0, 1);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds: background tasks and network answers. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** The services that ActivityManager reports as running. */
    public static void running(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<ActivityManager.RunningServiceInfo>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app(), service);
            infos.add(info);
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    /** Lets MediaPlayer.create open this raw tone, as a device would. */
    public static void addTone(int rawId) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + rawId),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }
}
