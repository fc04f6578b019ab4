package io.realm;

import es.valnolix.eleaalerts.Models.AlertModel;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm 0.8x (no JVM build of Realm exists): a small store of tables, columns and rows
 * in the file that the configuration names. One instance per file holds its committed data, so
 * every caller sees the same rows; it counts its getInstance calls, and the close that matches the
 * last one drops it, so the next getInstance reads the file again. A write transaction holds the
 * file's lock and commit writes the file. The app's one model, AlertModel, is mapped by its
 * generated AlertModelRealmProxy: the table by initTable and validateTable, writes by
 * copyOrUpdate, reads as proxies on rows.
 */
public class Realm {

    private static final Map<String, Realm> instances = new HashMap<String, Realm>();

    private final String path;
    private final ImplicitTransaction transaction;
    private final ReentrantLock writeLock = new ReentrantLock();
    private ColumnInfo columnInfo;
    private int references;

    private Realm(String path, ImplicitTransaction transaction) {
        this.path = path;
        this.transaction = transaction;
    }

    /**
     * A new file gets the model's table at the configured version. An existing file of an older
     * version runs the configured migration and keeps the version it returns. Either way the table
     * is then validated; a RealmMigrationNeededException leaves the file as it was.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = instances.get(configuration.getPath());
        if (realm == null) {
            ImplicitTransaction transaction = new ImplicitTransaction(new File(configuration.getPath()));
            realm = new Realm(configuration.getPath(), transaction);
            if (transaction.getVersion() == ImplicitTransaction.UNVERSIONED) {
                AlertModelRealmProxy.initTable(transaction);
                transaction.setVersion(configuration.getSchemaVersion());
            } else if (transaction.getVersion() < configuration.getSchemaVersion()) {
                transaction.setVersion(configuration.getMigration().execute(realm, transaction.getVersion()));
            }
            realm.columnInfo = AlertModelRealmProxy.validateTable(transaction);
            transaction.commit();
            instances.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    public void close() {
        synchronized (Realm.class) {
            if (--references == 0) {
                instances.remove(path);
            }
        }
    }

    public String getPath() {
        return path;
    }

    public void checkIfValid() {
        if (references == 0) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    public void beginTransaction() {
        writeLock.lock();
    }

    public void commitTransaction() {
        try {
            transaction.commit();
        } finally {
            writeLock.unlock();
        }
    }

    public Table getTable(Class<? extends RealmObject> clazz) {
        return transaction.getTable("class_" + clazz.getSimpleName());
    }

    ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        return columnInfo;
    }

    /** The proxy that reads and writes this row. */
    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        AlertModelRealmProxy object = new AlertModelRealmProxy(columnInfo);
        object.realm = this;
        object.row = row;
        return clazz.cast(object);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        Table table = getTable(clazz);
        return get(clazz, table.getUncheckedRow(table.addEmptyRow()));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Table table = getTable(clazz);
        long value = ((Number) primaryKeyValue).longValue();
        if (table.findFirstLong(table.getPrimaryKey(), value) != Table.NO_MATCH) {
            throw new IllegalArgumentException("Primary key value already exists: " + value);
        }
        E object = createObject(clazz);
        object.row.setLong(table.getPrimaryKey(), value);
        return object;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return copyOrUpdate(object, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copyOrUpdate(object, true);
    }

    private <E extends RealmObject> E copyOrUpdate(E object, boolean update) {
        Map<RealmObject, RealmObjectProxy> cache = new HashMap<RealmObject, RealmObjectProxy>();
        @SuppressWarnings("unchecked")
        E copy = (E) AlertModelRealmProxy.copyOrUpdate(this, (AlertModel) object, update, cache);
        return copy;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return where(clazz).findAll();
    }

    public <E extends RealmObject> RealmResults<E> allObjectsSorted(Class<E> clazz, String fieldName, boolean sortAscending) {
        return where(clazz).findAllSorted(fieldName, sortAscending);
    }

    public void clear(Class<? extends RealmObject> clazz) {
        getTable(clazz).clear();
    }
}
