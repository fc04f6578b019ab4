/*
 * Realm-persisted record of one alert, created either empty with defaults or from a JSON message
 * text. The parsing constructor copies each recognised key that is present and leaves every absent
 * field at its default. It also flattens a nested site through SiteModel into the site fields and
 * alarmImage. event_id is the primary key, so it identifies the stored record, and the accessors
 * expose each field unchanged to storage and notifications.
 */
package es.valnolix.eleaalerts.Models;

import android.content.Context;
import android.widget.Toast;

import es.valnolix.eleaalerts.Utils.Utils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertModel extends RealmObject {

    private int dev_id = 0;
    private String dev_info = "";
    private int event_type = 0;
    private String event_name = "";
    /**
     * Filled from the JSON key "icon", not "event_icon"; 1 remains when the key is absent.
     */
    private int event_icon = 1;
    private int level = 0;
    /**
     * An alert without event_id keeps 0, so all such alerts share one key.
     */
    @PrimaryKey
    private int event_id = 0;
    private int site_id = 0;
    private long time = 0;
    private String type = "Type: ";
    /**
     * Never read from JSON; only setDone changes it.
     */
    private boolean done = false;
    private String siteInfo = "";
    private String siteResident = "";
    private String siteImage = "";
    private String sitePhone = "";
    private String siteCall = "";
    private String siteAddress = "";
    private String prioridad = "alarma";
    private String alarmImage = "";
    private String door_key = "";
    private String ID_ref = "";
    private String url = "";

    /**
     * Raw message text as received, before convertStandardJSONString; stays null for the
     * no-argument constructor.
     */
    private String json;

    /**
     * Realm needs a public no-argument constructor to create managed instances; publishTestMessage
     * also builds one this way.
     */
    public AlertModel() {
        super();
    }

    /**
     * Keys are read in a fixed order, and a value of the wrong type throws midway:
     * {"dev_id":5,"level":"x","event_id":9} sets dev_id 5, fails at level, and leaves event_id 0
     * and all later fields at their defaults.
     */
    public AlertModel(String alertData, Context context) {
        try {
            JSONObject mainObject = new JSONObject(Utils.convertStandardJSONString(alertData));

            // Assigned only after the converted text parsed, so json stays null whenever the
            // JSONObject cannot be built.
            this.json = alertData;


            if(mainObject.has("dev_id")) {
                this.dev_id = mainObject.getInt("dev_id");
            }
            if(mainObject.has("dev_info")) {
                this.dev_info = mainObject.getString("dev_info");
            }
            if(mainObject.has("event_type")) {
                this.event_type = mainObject.getInt("event_type");
            }
            if(mainObject.has("level")) {
                this.level = mainObject.getInt("level");
            }
            if(mainObject.has("event_id")) {
                this.event_id = mainObject.getInt("event_id");
            }
            if(mainObject.has("site_id")) {
                this.site_id = mainObject.getInt("site_id");
            }
            if(mainObject.has("time")) {
                // Only the key's presence counts: the message's value is ignored and the device
                // clock's current milliseconds are stored.
                this.time = new Date().getTime();
            }
            if(mainObject.has("type")) {
                this.type = mainObject.getString("type");
            }
            if(mainObject.has("event_name")) {
                this.event_name = mainObject.getString("event_name");
            }
            if(mainObject.has("icon")) {
                this.event_icon = mainObject.getInt("icon");
            }
            if(mainObject.has("door_key")) {
                this.door_key = mainObject.getString("door_key");
            }
            if(mainObject.has("prioridad")) {
                this.prioridad = mainObject.getString("prioridad");
            }
            if(mainObject.has("ID_ref")) {
                this.ID_ref = mainObject.getString("ID_ref");
            }
            if(mainObject.has("url")) {
                this.url = mainObject.getString("url");
            }

            // getString yields the value's JSON text even when site is a nested object, which
            // SiteModel then parses.
            if(mainObject.has("site")) {
                SiteModel site = new SiteModel(mainObject.getString("site"));
                this.siteInfo = site.getInfo();
                this.siteResident = site.getResident();
                this.siteImage = site.getImage();
                this.sitePhone = site.getPhone();
                this.siteCall = site.getCall();
                this.siteAddress = site.getAddress();
                // alarmImage starts equal to siteImage and can differ only through setAlarmImage.
                this.alarmImage = site.getImage();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Shows the raw payload to the user; the object is still created with whatever fields
            // were set before the error.
            Toast.makeText(context, "Notificación mal formada: "+alertData, Toast.LENGTH_LONG).show();
        }
    }

    public int getDev_id() {
        return dev_id;
    }

    public void setDev_id(int dev_id) {
        this.dev_id = dev_id;
    }

    public String getDev_info() {
        return dev_info;
    }

    public void setDev_info(String dev_info) {
        this.dev_info = dev_info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSite_id() {
        return site_id;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public int getEvent_id() {
        return event_id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getEvent_type() {
        return event_type;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getSiteInfo() {
        return siteInfo;
    }

    public void setSiteInfo(String siteInfo) {
        this.siteInfo = siteInfo;
    }

    public String getSiteResident() {
        return siteResident;
    }

    public void setSiteResident(String siteResident) {
        this.siteResident = siteResident;
    }

    public String getSiteImage() {
        return siteImage;
    }

    public void setSiteImage(String siteImage) {
        this.siteImage = siteImage;
    }

    public String getSitePhone() {
        return sitePhone;
    }

    public void setSitePhone(String sitePhone) {
        this.sitePhone = sitePhone;
    }

    public String getSiteCall() {
        return siteCall;
    }

    public void setSiteCall(String siteCall) {
        this.siteCall = siteCall;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    public String getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(String prioridad) {
        this.prioridad = prioridad;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public int getEvent_icon() {
        return event_icon;
    }

    public void setEvent_icon(int event_icon) {
        this.event_icon = event_icon;
    }

    public void setDoor_key(String door_key_value) {
        this.door_key = door_key_value;
    }

    public String getDoor_key() {
        return door_key;
    }

    public void setAlarmImage(String imageValue) {
        this.alarmImage = imageValue;
    }

    public String getAlarmImage() {
        return alarmImage;
    }

    public void setID_ref(String ID_ref) {
        this.ID_ref = ID_ref;
    }

    public String getID_ref() {
        return ID_ref;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
