package es.valnolix.eleaalerts;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import es.valnolix.eleaalerts.Activities.Home;
import es.valnolix.eleaalerts.Data.DataRepository;
import es.valnolix.eleaalerts.Managers.BusManager;
import es.valnolix.eleaalerts.Managers.NotificationManagerElea;
import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.Services.AlarmAudioService;
import es.valnolix.eleaalerts.Services.FlashBlinkService;
import es.valnolix.eleaalerts.Services.Shake.ShakeListenerService;
import es.valnolix.eleaalerts.Services.tts.TTSService;
import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;
import es.valnolix.eleaalerts.Utils.Utils;

import io.fabric.sdk.android.Fabric;

/**
 * Application class where we will put all our initial configurations in order to have the
 * app working properly
 */
public class EleaAlertsApp extends Application {

    //****************************************************************************************//
    //                                  ATTRIBUTES                                            //
    //****************************************************************************************//
    private static String TAG = EleaAlertsApp.class.getSimpleName();
    /**
     * Not read anywhere in this class.
     */
    private static Gson gson = new Gson();

    /**
     * A non-null manager means the shake listener is already registered; startShakeService relies
     * on this to register only once per process.
     */
    private SensorManager mSensorManager;
    private ShakeListenerService mSensorListener;

    public BusManager bus;
    public NotificationManagerElea notiManager;
    public DataRepository repository;
    /**
     * Set by activities as they show themselves. It is null when none is registered, and it is
     * used here only to refresh the Home list.
     */
    private Activity mCurrentActivity = null;

    //****************************************************************************************//
    //                                  CONSTRUCTORS                                          //
    //****************************************************************************************//
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // Registration with the bus comes last, so an event delivered straight away finds
        // preferences, notiManager and repository already set up.
        super.onCreate();

        // Fabric initialization
        Fabric.with(this, new Crashlytics());

        // Initialize the preferences
        Preferences.register(this);

        // Initialize EventBus
        bus = new BusManager();

        // Initialize NotiManager
        notiManager = new NotificationManagerElea();

        // Initialize the repository
        repository = DataRepository.getInstance(this);

        registerEvents();
    }

    //****************************************************************************************//
    //                                  GETTERS & SETTERS                                     //
    //****************************************************************************************//
    public Activity getCurrentActivity(){
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity){
        this.mCurrentActivity = mCurrentActivity;
    }

    //****************************************************************************************//
    //                                  METHODS                                               //
    //****************************************************************************************//
    /**
     * Method to register this class on the bus to receive its events
     */
    private void registerEvents(){
        bus.provideBus().register(this);
    }

    /**
     * Method to setup the alert to the list if it is valid and create notifications
     * if the app is on background
     *
     * @param alert Alert received from the bus
     */
    @Subscribe
    public void getAlertFromEvent(AlertModel alert){
        // Null alerts and alerts whose event id is already stored are ignored completely: they are
        // not saved, the list is not refreshed, and nothing is announced again.
        if (alert != null && !this.repository.checkIfExists(alert.getEvent_id())) {
            repository.saveAlert(alert);
            // The list is refreshed even when notifications are off. Only the sound, shake, speech
            // and flash steps below depend on the setting.
            notifyListUpdate();

            // Only in case of notification is activated
            if(Preferences.loadBoolean(Constants.STTNGS_NOT)) {
                // Each start step checks its own setting. Audio is skipped when TTS is enabled,
                // and TTS runs only when it is enabled, so at most one of the two starts for a
                // given alert.
                createNotification(alert);
                startAudioService();
                startShakeService();
                startTTS(alert);
                startBlinkService();
            }
        }
    }

    /**
     * Start flashlight service that will blink while is turned on
     */
    private void startBlinkService(){

        // All three must hold: the flash setting is on, the device has a usable flash, and the
        // service is not already blinking. A second alert does not restart the blink.
        if(Preferences.loadBoolean(Constants.STTNGS_FLASH) && Utils.isFlashEnabled(getApplicationContext()) &&
                !Utils.isServiceRunning(FlashBlinkService.class.getName(), getApplicationContext())){
            Intent serviceIntent = new Intent(this, FlashBlinkService.class);
            startService(serviceIntent);
        }

    }

    /**
     * Method to start the TTS Service
     */
    private void startTTS(AlertModel alertModel){

        // We will start the service only if it is not running and the TTS settings is enabled
        if(Preferences.loadBoolean(Constants.STTNGS_TTS) &&
                !Utils.isServiceRunning(TTSService.class.getName(), getApplicationContext())){

            // If the service is already speaking, this alert's text is not queued and is never
            // spoken.
            Intent serviceIntent = new Intent(this, TTSService.class);
            // The "textToSay" key must match the extra that TTSService reads.
            serviceIntent.putExtra("textToSay", Utils.getTextToSpeech(alertModel));
            startService(serviceIntent);

        }

    }

    /**
     * Method to start the shake service
     */
    private void startShakeService(){

        try{

            // The listener is registered on the application context and nothing in this class
            // unregisters it, so shake handling outlives every activity.
            if (mSensorManager == null) {

                mSensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
                mSensorListener = new ShakeListenerService();
                mSensorManager.registerListener(mSensorListener, mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
                mSensorListener.setOnShakeListener(new ShakeListenerService.OnShakeListener() {
                    @Override
                    public void onShake() {

                        // The moves setting is read on every shake, so changing it takes effect
                        // without registering the listener again.
                        if(Preferences.loadBoolean(Constants.STTNGS_MOVES)) {
                            if (Utils.isServiceRunning(AlarmAudioService.class.getName(), getApplicationContext())) {
                                Utils.stopAudioService(getApplicationContext());
                            }

                            if (Utils.isServiceRunning(FlashBlinkService.class.getName(), getApplicationContext())) {
                                Utils.stopFlashService(getApplicationContext());
                            }

                            if (Utils.isServiceRunning(TTSService.class.getName(), getApplicationContext())) {
                                Utils.stopTTSService(getApplicationContext());
                            }
                        }

                    }
                });

            }

        }catch (Exception e){
            // Any failure is logged and swallowed, so the other alert steps still run.
            Log.e(TAG, "Error: startShakeService" + e.getMessage());
        }

    }

    /**
     *  Method to create a notification in case the app is not in screen and the notifications
     *  are enabled
     *
     * @param alert Alert to notify the user
     */
    private void createNotification(AlertModel alert){
        // If the app is not open make a notification
        if(Utils.isAppIsInBackground(getApplicationContext()) &&
                Preferences.loadBoolean(Constants.STTNGS_NOT)){
            // A notification is posted only while the app is in the background. In the foreground
            // the refreshed list is the only sign of the alert.
            notiManager.getInstance().createNotification(alert, getApplicationContext());
        }
    }

    /**
     * Method to notify the view that we must update the current list of values
     */
    public void notifyListUpdate(){
        //Here we just leave a code designed to update our current list
        if(mCurrentActivity != null){
            // Only Home has a list to refresh. Any other current activity is left untouched.
            if(mCurrentActivity instanceof Home){
                ((Home)mCurrentActivity).updateHomeList();
            }
        }
    }

    /**
     *  Method to start the audio service in case it is not running and TTS is disabled
     *
     */
    public void startAudioService(){

        // Skipped while TTS is enabled, so that speech plays instead of the alarm sound. It is
        // also skipped if the sound is already playing.
        if (!Utils.isServiceRunning(AlarmAudioService.class.getName(), getApplicationContext()) &&
                !Preferences.loadBoolean(Constants.STTNGS_TTS)){

            Intent serviceIntent = new Intent(this, AlarmAudioService.class);
            startService(serviceIntent);
        }

    }


}
