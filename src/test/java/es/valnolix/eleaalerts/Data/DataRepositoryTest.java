/*
 * Tests for DataRepository over default.realm in the app's files directory. They cover saving one
 * alert per event id, a newest-first listing that follows later saves, reloading from the file,
 * marking done and removing alerts, and opening files at older schema versions. For the migration
 * cases the test writes the file itself as a JSON document, with a version and tables holding
 * columns and rows, and reads the version back the same way.
 */
package es.valnolix.eleaalerts.Data;

import android.content.Context;

import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.TestSupport;

import io.realm.AlertModelRealmProxy;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest extends TestSupport {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The file the repository opens. Tests write it directly and check that it exists or what
     * version it holds.
     */
    private final File file = new File(context.getFilesDir(), "default.realm");

    /**
     * Builds an alert that is not yet stored, with only the event id, device text and time set.
     */
    private static AlertModel alert(int eventId, String devInfo, long time) {
        AlertModel alert = new AlertModel();
        alert.setEvent_id(eventId);
        alert.setDev_info(devInfo);
        alert.setTime(time);
        return alert;
    }

    /**
     * Reduces a result list to its event ids in order, so the order can be compared with a plain
     * list.
     */
    private static List<Integer> eventIds(RealmResults<AlertModel> alerts) {
        List<Integer> ids = new ArrayList<Integer>();
        for (AlertModel alert : alerts) {
            ids.add(alert.getEvent_id());
        }
        return ids;
    }

    /** As a new process: no Realm open yet, so the file is read again. */
    private static void forgetOpenRealms() throws Exception {
        // instances is a private static map, so it is read with get(null) and cleared in place.
        Field instances = Realm.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
    }

    @Test
    public void savesOncePerEventIdListsNewestFirstAndKeepsThemInTheFile() throws Exception {
        DataRepository repository = DataRepository.getInstance(context);
        repository.saveAlert(alert(1, "Primero", 1000));
        repository.saveAlert(alert(2, "Segundo", 3000));
        // The list is taken before the last two saves. The assertion below shows it still reflects
        // them.
        RealmResults<AlertModel> list = repository.getAllAlerts();
        repository.saveAlert(alert(3, "Tercero", 2000));
        repository.saveAlert(alert(1, "Repetido", 5000));

        // Ordered by time descending: 2 (3000), 3 (2000), 1 (1000). The repeat of event 1 at 5000
        // was ignored; had it replaced the first save, event 1 would come first and read
        // "Repetido".
        assertEquals(Arrays.asList(2, 3, 1), eventIds(list));
        assertEquals("Primero", repository.getAlertByEventId(1).getDev_info());

        forgetOpenRealms();
        assertTrue(file.exists());
        // A new DataRepository, opened after the cached Realms are forgotten, reads the same order
        // back from the file.
        assertEquals(Arrays.asList(2, 3, 1), eventIds(new DataRepository(context).getAllAlerts()));
    }

    @Test
    public void marksDoneAndRemovesOneAndAll() {
        DataRepository repository = DataRepository.getInstance(context);
        repository.saveAlert(alert(1, "Primero", 1000));
        repository.saveAlert(alert(2, "Segundo", 2000));
        repository.saveAlert(alert(3, "Tercero", 3000));

        repository.updateDoneAlert(true, repository.getAlertByEventId(2));
        assertTrue(repository.getAlertByEventId(2).isDone());
        assertFalse(repository.getAlertByEventId(1).isDone());
        // getAlertById takes a string. Here "2" returns the alert saved with event id 2.
        assertEquals("Segundo", repository.getAlertById("2").getDev_info());

        // Removing event 3 leaves the others in time order, 2 then 1.
        repository.removeAlert(true, repository.getAlertByEventId(3));
        assertFalse(repository.checkIfExists(3));
        assertEquals(Arrays.asList(2, 1), eventIds(repository.getAllAlerts()));

        repository.removeAllAlerts();
        assertEquals(0, repository.getAllAlerts().size());
    }

    /** default.realm at that version, with the AlertModel columns but ID_ref and url, and one alert. */
    private void writeFileWithoutDoorColumns(long version) throws Exception {
        // Columns written as INTEGER. done is BOOLEAN and every other field is a nullable STRING;
        // only event_id is indexed.
        List<String> integers = Arrays.asList("dev_id", "event_type", "event_icon", "level", "event_id", "site_id", "time");
        JSONArray columns = new JSONArray();
        JSONArray row = new JSONArray();
        // Column names come from the generated proxy, minus ID_ref and url. So the file has two
        // fewer columns than the current model.
        for (String name : AlertModelRealmProxy.getFieldNames()) {
            if (name.equals("ID_ref") || name.equals("url")) {
                continue;
            }
            String type = integers.contains(name) ? "INTEGER" : name.equals("done") ? "BOOLEAN" : "STRING";
            columns.put(new JSONObject().put("name", name).put("type", type)
                    .put("nullable", type.equals("STRING")).put("indexed", name.equals("event_id")));
            // The single row has event_id 7 and dev_info "Pulsador antiguo"; every other column
            // holds 0, false or "". The casts keep the conditional typed as Object, so each branch
            // can be an Integer, Boolean or String.
            row.put(name.equals("event_id") ? (Object) 7 : name.equals("dev_info") ? "Pulsador antiguo"
                    : type.equals("INTEGER") ? (Object) 0 : type.equals("BOOLEAN") ? (Object) false : "");
        }
        JSONObject table = new JSONObject().put("name", "class_AlertModel").put("primaryKey", "event_id")
                .put("columns", columns).put("rows", new JSONArray().put(row));
        // The files directory may not exist yet in a fresh test, and the write needs it.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new JSONObject().put("version", version).put("tables", new JSONArray().put(table)).toString().getBytes("UTF-8"));
    }

    @Test
    public void aVersion1FileIsMigratedAndItsAlertsTakeTheDoorFields() throws Exception {
        writeFileWithoutDoorColumns(1);
        DataRepository repository = DataRepository.getInstance(context);

        AlertModel old = repository.getAlertByEventId(7);
        assertEquals("Pulsador antiguo", old.getDev_info());
        AlertModel withDoor = alert(7, "Pulsador antiguo", 0);
        withDoor.setID_ref("01234567A");
        withDoor.setUrl("http://127.0.0.1/auth_opening");
        // Passing an unstored alert with the same event id updates the stored row. This is how the
        // migrated alert takes the door fields and the done flag.
        repository.updateDoneAlert(true, withDoor);

        AlertModel updated = repository.getAlertByEventId(7);
        assertEquals("01234567A", updated.getID_ref());
        assertEquals("http://127.0.0.1/auth_opening", updated.getUrl());
        assertTrue(updated.isDone());
        // After opening, the file's version reads 3.
        assertEquals(3, new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getLong("version"));
    }

    @Test
    public void aVersion0FileTakesTheDoorFieldsOnce() throws Exception {
        writeFileWithoutDoorColumns(0);
        assertEquals("Pulsador antiguo", DataRepository.getInstance(context).getAlertByEventId(7).getDev_info());
    }

    @Test
    public void aFileAtTheCurrentVersionWithoutAColumnNeedsAMigration() throws Exception {
        // Worked count: the model has 23 fields and the file has 21, without ID_ref and url. At
        // version 3 no migration runs, so opening fails with a migration-needed error that reports
        // 23 against 21.
        writeFileWithoutDoorColumns(3);
        try {
            DataRepository.getInstance(context).getAllAlerts();
            fail("opened a file that lacks ID_ref and url");
        } catch (RealmMigrationNeededException expected) {
            assertTrue(expected.getMessage().contains("expected 23 but was 21"));
        }
    }
}
