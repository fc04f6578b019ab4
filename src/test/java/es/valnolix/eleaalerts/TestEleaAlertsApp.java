package es.valnolix.eleaalerts;

import com.karumi.dexter.Dexter;

import es.valnolix.eleaalerts.Data.DataRepository;
import es.valnolix.eleaalerts.Managers.BusManager;
import es.valnolix.eleaalerts.Managers.MQTTManager;
import es.valnolix.eleaalerts.Services.tts.TtsProviderFactory;

import java.lang.reflect.Field;

/**
 * The app as each test starts it (robolectric.properties). Robolectric keeps static fields from
 * one test to the next, so the process-wide singletons of the test before are cleared first, as a
 * new process would have them.
 */
public class TestEleaAlertsApp extends EleaAlertsApp {

    @Override
    public void onCreate() {
        clear(DataRepository.class, "instance");
        clear(BusManager.class, "bus");
        clear(MQTTManager.class, "instance");
        clear(TtsProviderFactory.class, "sInstance");
        clear(Dexter.class, "instance");
        super.onCreate();
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
