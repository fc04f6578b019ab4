/*
 * Starts a local mosquitto broker that accepts only one password account, stores that account and
 * the server address in the app's preferences, and then drives MQTTManager through connect,
 * receive, publish, unsubscribe and disconnect. A second plain Paho client on the same broker is
 * the other end. It leaves a retained alert on "alertas" before the manager connects, listens on
 * "topic1" for the manager's test message, and publishes a second alert after the manager
 * unsubscribes. Each asynchronous step is awaited by polling the repository, the captured message
 * or the "MQTTManager" log tag. The finally block always disconnects the helper client and stops
 * the broker.
 */
package es.valnolix.eleaalerts.Managers;

import android.content.ComponentName;
import android.content.Intent;

import es.valnolix.eleaalerts.TestSupport;
import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static es.valnolix.eleaalerts.TestSupport.alertJson;
import static es.valnolix.eleaalerts.TestSupport.app;
import static es.valnolix.eleaalerts.TestSupport.idleFor;
import static es.valnolix.eleaalerts.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MQTT alerts through a real broker, Debian's mosquitto, at the port MQTTManager names. */
@RunWith(RobolectricTestRunner.class)
public class MQTTManagerTest extends TestSupport {

    /**
     * True once any captured log entry under the "MQTTManager" tag contains the text. With
     * waitFor, it shows that one of the manager's asynchronous callbacks has run, which the test
     * has no other way to observe.
     */
    private static Callable<Boolean> logged(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MQTTManager")) {
                    if (item.msg.contains(text)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    @Test
    public void alertsArriveFromTheStoredServerAndTheClientPublishesUnsubscribesAndDisconnects() throws Exception {
        // The broker takes only its account, which the settings hold
        File passwords = new File("target/mosquitto.passwd").getAbsoluteFile();
        // -b takes the password from the command line and -c creates or overwrites the file. A
        // nonzero exit stops the test before a broker is started that would refuse every login.
        assertEquals(0, new ProcessBuilder("mosquitto_passwd", "-b", "-c", passwords.getPath(), "cuidador", "clave-1")
                .inheritIO().start().waitFor());
        File config = new File("target/mosquitto.conf");
        // The broker listens only on loopback port 18090 and refuses anonymous clients, so the
        // manager can connect only with the user and password stored just below.
        Files.write(config.toPath(), ("user root\nlistener 18090 127.0.0.1\nallow_anonymous false\npassword_file "
                + passwords.getPath() + "\n").getBytes("UTF-8"));
        Preferences.saveString(Constants.MQTT_USER, "cuidador");
        Preferences.saveString(Constants.MQTT_PASS, "clave-1");
        // The broker's output goes to target/mosquitto.log. Readiness is not awaited here but by
        // the socket poll that follows.
        Process broker = new ProcessBuilder("mosquitto", "-c", config.getPath()).redirectErrorStream(true)
                .redirectOutput(new File("target/mosquitto.log")).start();
        MqttClient other = null;
        try {
            // Polls until a TCP connect to the port succeeds, because mosquitto starts listening
            // some time after the process starts. waitFor fails the test after 15 seconds.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    try (Socket socket = new Socket("127.0.0.1", 18090)) {
                        return true;
                    } catch (Exception notYet) {
                        return false;
                    }
                }
            });
            // The host's part: Android binds MqttAndroidClient to the service declared in the manifest
            MqttService service = Robolectric.buildService(MqttService.class).create().get();
            // Robolectric hands this binder to any bindService for the MqttService component, so
            // the app's Android MQTT client runs against a real in-process service.
            shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MqttService.class),
                    service.onBind(new Intent(app(), MqttService.class)));
            // Uses its own client id and memory persistence, so it writes no files.
            other = new MqttClient("tcp://127.0.0.1:18090", "other", new MemoryPersistence());
            MqttConnectOptions account = new MqttConnectOptions();
            account.setUserName("cuidador");
            account.setPassword("clave-1".toCharArray());
            other.connect(account);
            final AtomicReference<String> published = new AtomicReference<String>();
            other.subscribe("topic1", new IMqttMessageListener() {
                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    published.set(message.toString());
                }
            });
            // Retained, so the broker keeps alert 901 and delivers it when the manager subscribes
            // later. Without setRetained it would go to no subscriber and be lost.
            other.publish("alertas", new MqttMessage(alertJson(901, "").getBytes("UTF-8")) {{ setRetained(true); }});

            // Stored before the manager is created and connected, since the test expects the
            // connection to use the stored server.
            Preferences.saveString(Constants.PATH_SERVER, "127.0.0.1");
            MQTTManager manager = MQTTManager.getInstance(app());
            manager.connectMQTTManager(app(), new ArrayList<String>(Arrays.asList("alertas")));
            // Passes once retained alert 901 has arrived, been parsed and been saved in the
            // repository.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return app().repository.checkIfExists(901);
                }
            });

            // The helper client's listener on topic1 fills published, so a non-null value shows
            // the manager's message went through the broker.
            manager.publishTestMessage();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return published.get() != null;
                }
            });

            manager.unSuscribeFromTopic("alertas");
            // Waits for the success callback so the broker has handled the unsubscribe before
            // alert 902 is sent. Otherwise 902 could still be delivered and the final check would
            // race.
            waitFor(logged("unSuscribe to alertas  onSuccess"));
            other.publish("alertas", new MqttMessage(alertJson(902, "").getBytes("UTF-8")));
            // Advances the main looper by 500 ms, so any delivery of 902 that did happen is
            // processed before the check.
            idleFor(500);
            manager.disconnectMQTTManager();
            waitFor(logged("Disconnection onSuccess"));
            // Alert 902 was published after the unsubscribe, so it must not be stored.
            assertFalse(app().repository.checkIfExists(902));
        } finally {
            if (other != null && other.isConnected()) {
                other.disconnect();
            }
            broker.destroy();
            // Passes if the destroyed broker exits within 10 seconds.
            assertTrue(broker.waitFor(10, java.util.concurrent.TimeUnit.SECONDS) || !broker.isAlive());
        }
    }
}
