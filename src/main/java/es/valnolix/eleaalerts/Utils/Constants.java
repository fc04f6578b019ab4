package es.valnolix.eleaalerts.Utils;

/**
 * Keys of the stored settings and values shared by the screens, services and the repository.
 */
public class Constants {

    // Settings (Preferences keys)
    public static final String STTNGS_NOT = "settings_notifications";
    public static final String STTNGS_TTS = "settings_tts";
    public static final String STTNGS_FLASH = "settings_flash";
    public static final String STTNGS_VIB = "settings_vibration";
    public static final String STTNGS_MOVES = "settings_moves";
    public static final String STTNGS_BUTTON = "settings_button";
    public static final String STTNGS_WAIT = "settings_wait";
    public static final String STTNGS_TONO = "settings_tono";

    // Seconds the alarm, the flash and the speech last when the button mode is off
    public static final int TIME_TO_WAIT_DEFAULT = 30;
    public static final int TIME_TO_WAIT_TTS_DEFAULT = 15;
    // Milliseconds a tone plays when it is picked in the settings
    public static final int TEST_SOUND_TIME = 3000;

    // Device registration
    public static final String TOKEN_REGISTER_NAME = "token_register_name";
    public static final String TOKEN_USER_NAME = "token_user_name";
    public static final String TOKEN_USER_PASS = "token_user_pass";
    public static final String REGISTER_SERVER_NAME = "register_server_name";
    public static final String SENT_TOKEN_TO_SERVER = "sent_token_to_server";
    public static final String PATH_SERVER = "path_server";
    // The MQTT broker's account
    public static final String MQTT_USER = "mqtt_user";
    public static final String MQTT_PASS = "mqtt_pass";

    // Extra with the event id of the alert that AlarmDetail shows
    public static final String ALERT_ID = "alert_id";
    // Field the alert list is sorted by
    public static final String ORDER_BY = "time";

    // Alert image: share of the screen width and width / height ratio
    public static final float PERCENTAJE_VALUE = 0.9f;
    public static final float IMAGE_ASPECT_RATIO = 1.5f;

    // Realm schema versions, one per Migration step
    public static final long REALM_DDBB_VERSION_0 = 0;
    public static final long REALM_DDBB_VERSION_1 = 1;
    public static final long REALM_DDBB_VERSION_2 = 2;
    public static final long REALM_DDBB_VERSION = 3;
}
