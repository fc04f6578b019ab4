/*
 * Keeps the alerts in a local Realm database through one configuration, built in the constructor
 * with the schema version and Migration. The write methods (save, mark done, remove, clear) each
 * run in their own transaction, and the commit is in finally. saveAlert first asks checkIfExists,
 * so an event_id already stored is never added twice. getAllAlerts reuses one lazily opened
 * instance, so the results it hands to the adapter stay readable. getInstance offers one shared
 * object, but the constructor is public and callers may also build their own.
 */
package es.valnolix.eleaalerts.Data;

import android.content.Context;
import android.util.Log;

import es.valnolix.eleaalerts.EleaAlertsApp;
import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.Utils.Constants;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Reads and writes AlertModel rows. Apart from getAllAlerts, each method opens a Realm instance
 * from configElea; those that return no alert close it again.
 */
public class DataRepository {


    private String TAG = DataRepository.class.getSimpleName();

    /**
     * Opened on the first getAllAlerts call and not closed in this class. The RealmResults it
     * returns depend on it staying open.
     */
    Realm alertListInstance;
    private static DataRepository instance = null;
    private ArrayList<String> topics = new ArrayList<String>();
    private Context context;

    // Las realm configurations
    RealmConfiguration configElea;

    private EleaAlertsApp eleaApplication;



    /**
     * buildConfiguration must run here because every method reads configElea.
     */
    public DataRepository(Context context) {

        this.context = context;

        buildConfiguration(this.context);

    }
    /**
     * Saves twelve sample alerts. setEvent_id gives each one an id equal to its number, 1 to 12,
     * so a second call adds nothing through saveAlert's duplicate check.
     */
    private void addTestingData() {
        AlertModel alert = new AlertModel("{\"dev_id\": 347, \"dev_info\": \"Pulsador10\", \"event_type\": " +10+ ", \"level\": 1, \"site_id\": 190, \"site\": {\"info\": \"Info\", \"resident\": \"Residente\", \"image\": \"http://images.example/image/upload/sample.jpg\", \"phone\": \"600000000\", \"call\": \"\", \"address\": \"Direccion\"}, \"type\": \"alarm\"," +
                "\"event_name\": \"Aviso asistencia\", \"icon\":"+10+", \"time\":146763900373" + 10 + " , \"event_id\": 2665510" + 10 + ", \"door_key\": \"99999\", \"ID_ref\": \"01234567A\"," +
                "\"url\": \"http://203.0.113.10/auth_opening\"}", context);
        alert.setEvent_id(10);
        this.saveAlert(alert);

        // i == 10 is skipped because event 10 was already saved above, so ids 1 to 12 each appear
        // once.
        for (int i = 1; i<13; i++) {
                if (i != 10) {
                    AlertModel alertAux = new AlertModel("{\"dev_id\": 347, \"dev_info\": \"Pulsador" + i + "\", \"event_type\": " + i + ", \"level\": 1, \"site_id\": 190, \"site\": {\"info\": \"Info\", \"resident\": \"Residente\", \"image\": \"http://images.example/image/upload/sample.jpg\", \"phone\": \"600000000\", \"call\": \"\", \"address\": \"Direccion\"}, \"type\": \"alarm\"," +
                            "\"event_name\": \"Aviso asistencia\", \"icon\":" + i + ", \"time\":146763900373" + i + " , \"event_id\": 26655" + i + ", \"door_key\": \"asdas\" }", context);
                    alertAux.setEvent_id(i);
                    this.saveAlert(alertAux);
                }

            }
    }
    /**
     * The schema version comes from Constants. Opening a file at an older version runs Migration
     * to bring it up to this version.
     */
    private void buildConfiguration(Context context) {
        configElea = new RealmConfiguration.Builder(context)
                .name("default.realm")
                .schemaVersion(Constants.REALM_DDBB_VERSION)
                .migration(new Migration())
                .build();
    }

    /**
     * Ignores its argument and returns the configuration built in the constructor.
     */
    private RealmConfiguration getCurrentConfiguration(Context context) {
        return configElea;
    }

    /**
     * Only the context of the first call is kept; later contexts are ignored.
     */
    public static DataRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DataRepository(context);
        }
        return instance;
    }


    /**
     * The commit is in finally, so the transaction is committed even if clear throws. The instance
     * is closed afterwards.
     */
    public void removeAllAlerts() {
        Realm ra = Realm.getInstance(getCurrentConfiguration(context));
        try {
            ra.beginTransaction();
            ra.clear(AlertModel.class);
        } catch (Exception e) {
            Log.e(TAG, "removeAllAlerts error" + e);
        } finally {
            ra.commitTransaction();
            ra.close();
        }
    }

    /**
     * Deletes the given object inside a write transaction on a newly opened instance, then commits
     * and closes the instance.
     */
    public void removeAlert(boolean done, AlertModel alert) {
        Realm ra = Realm.getInstance(getCurrentConfiguration(context));
        try {
            ra.beginTransaction();
            alert.removeFromRealm();
        } catch (Exception e) {
            Log.e(TAG, "removeAlert error" + e);
        } finally {
            ra.commitTransaction();
            ra.close();
        }
    }
    /**
     * The flag is set inside the transaction because a Realm-managed object can only be changed
     * during a write transaction. copyToRealmOrUpdate then writes the object back.
     */
    public void updateDoneAlert(boolean done, AlertModel alert) {
        Realm ra = Realm.getInstance(getCurrentConfiguration(context));
        try {
            ra.beginTransaction();
            alert.setDone(done);
            ra.copyToRealmOrUpdate(alert);

        } catch (Exception e) {
            Log.e(TAG, "updateDoneAlert error" + e);
        } finally {
            ra.commitTransaction();
            ra.close();
        }
    }
    public void saveAlert(AlertModel alert) {

        // The existence check opens and closes its own instance before the write. An alert whose
        // event_id is already stored is dropped without any log.
        if (!checkIfExists(alert.getEvent_id())) {

        Realm ra = Realm.getInstance(getCurrentConfiguration(context));
        try {
            ra.beginTransaction();
            ra.copyToRealm(alert);

        } catch (Exception e) {
            Log.e(TAG, "saveAlert error" + e);
        } finally {
            ra.commitTransaction();
            ra.close();
        }
        }
    }

    /**
     * Returns every alert sorted on Constants.ORDER_BY, where false asks for descending order.
     */
    public RealmResults<AlertModel> getAllAlerts() {
        if (alertListInstance == null) {
            alertListInstance = Realm.getInstance(getCurrentConfiguration(context));
        }
        alertListInstance.beginTransaction();
        RealmResults<AlertModel> results = alertListInstance.allObjectsSorted(AlertModel.class,Constants.ORDER_BY,false);
        alertListInstance.commitTransaction();
        return results;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric id. findFirst gives the
     * first match or null, and the instance is left open because the returned object is read
     * through it.
     */
    public AlertModel getAlertById(String alertId)
    {
        Realm ra = Realm.getInstance(getCurrentConfiguration(context));
        RealmQuery<AlertModel> query;
        ra.beginTransaction();
        query = ra.where(AlertModel.class).equalTo("event_id", Integer.parseInt(alertId));

        ra.commitTransaction();
        return query.findFirst();
    }

    /**
     * Counts the rows with this event_id. Any count above zero, including duplicates, returns
     * true.
     */
    public boolean checkIfExists(int id)
    {
        Realm ra = Realm.getInstance(getCurrentConfiguration(context));
        RealmQuery<AlertModel> query;
        ra.beginTransaction();
        query = ra.where(AlertModel.class).equalTo("event_id",id);
        long count = query.count();
        ra.commitTransaction();
        ra.close();
        return !(count == 0);
    }

    /**
     * Same lookup as getAlertById but takes the id as an int, and the instance is again left open
     * for the returned object.
     */
    public AlertModel getAlertByEventId(int eventId)
    {
        Realm ra = Realm.getInstance(getCurrentConfiguration(context));
        RealmQuery<AlertModel> query;
        ra.beginTransaction();
        query = ra.where(AlertModel.class).equalTo("event_id",eventId);
        AlertModel aux = query.findFirst();
        ra.commitTransaction();
        return aux;

    }

    /**
     * Writes one alert per line, or "<empty>" when the table has no rows.
     */
    private String realmString(final Realm realm) {
        StringBuilder stringBuilder = new StringBuilder();
        for (AlertModel alert : realm.allObjects(AlertModel.class)) {
            stringBuilder.append(alert.toString()).append("\n");
        }
        return stringBuilder.length() == 0 ? "<empty>" : stringBuilder.toString();
    }
}
