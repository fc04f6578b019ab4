/*
 * Keeps one process-wide MQTT client connection that turns incoming broker messages into stored
 * alerts. connectMQTTManager builds the broker address from saved preferences and connects
 * asynchronously. Only once that connection succeeds does it install mqttCallBack and subscribe
 * every topic in the shared topics list. Each arriving payload is parsed into an AlertModel and
 * handed to the application's repository. Subscribing, publishing, unsubscribing and disconnecting
 * all act on the clientMQTT field and do nothing until connectMQTTManager has created it, and
 * outcomes reach only the log, never the caller.
 */
package es.valnolix.eleaalerts.Managers;

import android.content.Context;
import android.util.Log;

import es.valnolix.eleaalerts.EleaAlertsApp;
import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;

import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTManager {

    private String TAG = MQTTManager.class.getSimpleName();
    private Context context;
    private static MQTTManager instance = null;
    private MqttAndroidClient clientMQTT = null;
    private ArrayList<String> topics = new ArrayList<>();
    private EleaAlertsApp application;

    /**
     * The application context must be an EleaAlertsApp or the cast throws ClassCastException;
     * messageArrived reaches the repository through it.
     */
    protected MQTTManager(Context context) {
        super();
        this.context = context;
        this.application = (EleaAlertsApp) this.context.getApplicationContext();
    }

    /**
     * Only the first call's context is kept; later context arguments are ignored.
     */
    public static MQTTManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQTTManager(context);
        }
        return instance;
    }

    public void connectMQTTManager(Context context, ArrayList<String> topicParams) {


        // Default host, replaced when preferences hold a server; the port below stays fixed
        // whichever host is used.
        String path = "m21.cloudmqtt.com";
        // The server stored by AddServer, when there is one
        if (Preferences.loadString(Constants.PATH_SERVER) != null) {
            path = Preferences.loadString(Constants.PATH_SERVER);
        }
        String port = "18090";
        // The broker's account comes from the settings; with none stored, none is sent
        String user = Preferences.loadString(Constants.MQTT_USER);
        String pass = Preferences.loadString(Constants.MQTT_PASS);

        // A null argument keeps the previous list, so a reconnect resubscribes topics recorded
        // earlier; a non-null list is stored by reference, not copied, so later additions also
        // appear in the caller's list.
        if(topicParams!=null) {
            topics = topicParams;
        }

        // A new id is generated per call, so each connect presents itself to the broker as a
        // different client.
        String clientId = MqttClient.generateClientId();
        // Built with this call's context argument, not the one kept from getInstance.
        this.clientMQTT = new MqttAndroidClient(context, "tcp://" + path + ":" + port, clientId);

        MqttConnectOptions options = new MqttConnectOptions();
        // Pins the protocol version to MQTT 3.1.
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
        try {
            // Credentials are sent only when both are stored; a user without a password sends
            // neither.
            if (user != null && pass != null) {
                options.setUserName(user);
                options.setPassword(pass.toCharArray());
            }
            // connect returns at once; the outcome arrives later on the listener attached to this
            // token.
            IMqttToken token = clientMQTT.connect(options);
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG,"***************Connection onSuccess***************");
                    // The message callback is registered only here, so a failed connection never
                    // installs it.
                    clientMQTT.setCallback(mqttCallBack);

                    // Each listed topic is subscribed at QoS 1; since they are already listed, the
                    // subscribe success handler does not add them twice.
                    if(topics.size()>0) {
                        for(int i=0; i<topics.size(); i++) {
                            suscribeToTopic(topics.get(i));
                        }
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d(TAG,"***************Connection onFailure***************"+" "+asyncActionToken.toString());
                    Log.d(TAG,"***************Connection onFailure***************"+" "+exception.getLocalizedMessage());
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            Log.d(TAG,"***************Connection Catch MqttException***************");
        }

    }

    private MqttCallback mqttCallBack = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            Log.d(TAG,"***************connectionLost***************");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            Log.d(TAG,"***************messageArrived***************");
            Log.d(TAG,"message:"+message.toString());

            // A payload that fails to parse still yields an AlertModel with default fields,
            // event_id 0 included, and it is saved like any other.
            AlertModel newAlert = new AlertModel(message.toString(), context);
            application.repository.saveAlert(newAlert);
            // After every arrival the whole stored set is read back and each dev_info logged, so
            // this loop grows with the number of saved alerts.
            RealmResults<AlertModel> alertsSaved = application.repository.getAllAlerts();

            for(int i=0; i<alertsSaved.size(); i++) {
                AlertModel savedAlert = alertsSaved.get(i);
                Log.d(TAG, savedAlert.getDev_info());
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Log.d(TAG,"***************deliveryComplete***************");
            Log.d(TAG,"token:"+token.toString());
        }
    };

    /**
     * Does nothing when no client was ever created; the field keeps its reference after
     * disconnecting.
     */
    public void disconnectMQTTManager() {
        try {
            if (clientMQTT != null) {
                IMqttToken disconToken = clientMQTT.disconnect();
                disconToken.setActionCallback(new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG,"***************Disconnection onSuccess***************");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Log.d(TAG,"***************Disconnection onFailure***************");
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes at QoS 1 and, on success, records the topic so a later connect with null topics
     * subscribes it again.
     */
    public void suscribeToTopic(final String topic) {

        int qos = 1;
        try {
            if(clientMQTT != null) {
                IMqttToken subToken = clientMQTT.subscribe(topic, qos);
                subToken.setActionCallback(new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG, "***************Suscribe to "+ topic+ "  onSuccess***************");
                        if (!hasSuscribedToTopic(topic)) {
                            topics.add(topic);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Log.d(TAG,"***************Suscribe to "+topic+"  onFailure***************");
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the text of a default AlertModel, UTF-8 encoded, to the fixed topic1; encoding or
     * client errors are only printed.
     */
    public void publishTestMessage() {

        if(clientMQTT != null) {
            String topic = "topic1";
            String payload = new AlertModel().toString();
            try {
                byte[] encodedPayload = payload.getBytes("UTF-8");
                MqttMessage message = new MqttMessage(encodedPayload);
                clientMQTT.publish(topic, message);

            } catch (UnsupportedEncodingException | MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unsubscribes and logs the result; the topics list is left unchanged.
     */
    public void unSuscribeFromTopic(final String topic) {

        try {
            if(clientMQTT != null) {
                IMqttToken unsubToken = clientMQTT.unsubscribe(topic);
                unsubToken.setActionCallback(new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG, "***************unSuscribe to "+ topic+ "  onSuccess***************");
                    }
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Log.d(TAG,"***************unSuscribe to "+topic+"  onFailure***************");
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Membership uses String.equals, so topic names must match exactly, case included.
     */
    private boolean hasSuscribedToTopic(String topic) {
        return topics.contains(topic);
    }

}
