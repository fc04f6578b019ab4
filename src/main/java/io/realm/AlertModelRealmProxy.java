/*
 * Maps an alert record onto one row of the "class_AlertModel" table in a Realm database. Each
 * overridden getter or setter reads or writes one column of the bound row, using column indices
 * held in AlertModelColumnInfo. The static methods do four jobs: initTable creates the 23-column
 * table with event_id as its indexed primary key, and validateTable checks an existing file
 * against that same layout and returns the resolved indices. The remaining static methods build or
 * overwrite rows from a JSONObject, a JsonReader stream or another AlertModel instance. A proxy
 * works only after its realm and row have been assigned, and equality and hashing follow the row's
 * location rather than its field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import es.valnolix.eleaalerts.Models.AlertModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of AlertModel whose accessors are overridden to go through the bound row instead of
 * Java fields. The realm and row it uses are declared on AlertModel or a supertype and are
 * assigned by whoever creates the proxy. The column indices are passed in at construction.
 */
public class AlertModelRealmProxy extends AlertModel
    implements RealmObjectProxy {

    /**
     * Caches the table column index of every persisted field so accessors never look a column up
     * by name. validateTable builds one for a checked table, and every index is final, so a
     * different table layout needs a new instance.
     */
    static final class AlertModelColumnInfo extends ColumnInfo
    {
        /**
         * Index of the integer dev_id column. Like every index field here, it holds whatever
         * getValidColumnIndex reported for that column name when the instance was built.
         */
        public final long dev_idIndex;
        public final long dev_infoIndex;
        public final long event_typeIndex;
        public final long event_nameIndex;
        public final long event_iconIndex;
        public final long levelIndex;
        /**
         * Index of event_id, the column initTable makes both primary key and search index;
         * validateTable checks both properties against this index.
         */
        public final long event_idIndex;
        public final long site_idIndex;
        /**
         * Index of time, the only integer column whose accessors use the full long value instead
         * of casting to int.
         */
        public final long timeIndex;
        public final long typeIndex;
        /**
         * Index of done, the only BOOLEAN column in the table.
         */
        public final long doneIndex;
        public final long siteInfoIndex;
        public final long siteResidentIndex;
        public final long siteImageIndex;
        public final long sitePhoneIndex;
        public final long siteCallIndex;
        public final long siteAddressIndex;
        public final long jsonIndex;
        public final long prioridadIndex;
        public final long alarmImageIndex;
        public final long door_keyIndex;
        public final long ID_refIndex;
        public final long urlIndex;

        /**
         * Resolves each of the 23 columns by name, in field order. Each result is stored both in
         * its final field and in a name-to-index map, and the map is then handed to setIndicesMap
         * so the base ColumnInfo can also answer by field name.
         */
        AlertModelColumnInfo(String path, Table table)
        {
            // The initial capacity of 23 equals the number of entries put below. A new field needs
            // its own put here and matching changes to the column count and per-field checks in
            // validateTable.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(23);
            this.dev_idIndex = getValidColumnIndex(path, table, "AlertModel", "dev_id");
            indicesMap.put("dev_id", this.dev_idIndex);
            this.dev_infoIndex = getValidColumnIndex(path, table, "AlertModel", "dev_info");
            indicesMap.put("dev_info", this.dev_infoIndex);
            this.event_typeIndex = getValidColumnIndex(path, table, "AlertModel", "event_type");
            indicesMap.put("event_type", this.event_typeIndex);
            this.event_nameIndex = getValidColumnIndex(path, table, "AlertModel", "event_name");
            indicesMap.put("event_name", this.event_nameIndex);
            this.event_iconIndex = getValidColumnIndex(path, table, "AlertModel", "event_icon");
            indicesMap.put("event_icon", this.event_iconIndex);
            this.levelIndex = getValidColumnIndex(path, table, "AlertModel", "level");
            indicesMap.put("level", this.levelIndex);
            this.event_idIndex = getValidColumnIndex(path, table, "AlertModel", "event_id");
            indicesMap.put("event_id", this.event_idIndex);
            this.site_idIndex = getValidColumnIndex(path, table, "AlertModel", "site_id");
            indicesMap.put("site_id", this.site_idIndex);
            this.timeIndex = getValidColumnIndex(path, table, "AlertModel", "time");
            indicesMap.put("time", this.timeIndex);
            this.typeIndex = getValidColumnIndex(path, table, "AlertModel", "type");
            indicesMap.put("type", this.typeIndex);
            this.doneIndex = getValidColumnIndex(path, table, "AlertModel", "done");
            indicesMap.put("done", this.doneIndex);
            this.siteInfoIndex = getValidColumnIndex(path, table, "AlertModel", "siteInfo");
            indicesMap.put("siteInfo", this.siteInfoIndex);
            this.siteResidentIndex = getValidColumnIndex(path, table, "AlertModel", "siteResident");
            indicesMap.put("siteResident", this.siteResidentIndex);
            this.siteImageIndex = getValidColumnIndex(path, table, "AlertModel", "siteImage");
            indicesMap.put("siteImage", this.siteImageIndex);
            this.sitePhoneIndex = getValidColumnIndex(path, table, "AlertModel", "sitePhone");
            indicesMap.put("sitePhone", this.sitePhoneIndex);
            this.siteCallIndex = getValidColumnIndex(path, table, "AlertModel", "siteCall");
            indicesMap.put("siteCall", this.siteCallIndex);
            this.siteAddressIndex = getValidColumnIndex(path, table, "AlertModel", "siteAddress");
            indicesMap.put("siteAddress", this.siteAddressIndex);
            this.jsonIndex = getValidColumnIndex(path, table, "AlertModel", "json");
            indicesMap.put("json", this.jsonIndex);
            this.prioridadIndex = getValidColumnIndex(path, table, "AlertModel", "prioridad");
            indicesMap.put("prioridad", this.prioridadIndex);
            this.alarmImageIndex = getValidColumnIndex(path, table, "AlertModel", "alarmImage");
            indicesMap.put("alarmImage", this.alarmImageIndex);
            this.door_keyIndex = getValidColumnIndex(path, table, "AlertModel", "door_key");
            indicesMap.put("door_key", this.door_keyIndex);
            this.ID_refIndex = getValidColumnIndex(path, table, "AlertModel", "ID_ref");
            indicesMap.put("ID_ref", this.ID_refIndex);
            this.urlIndex = getValidColumnIndex(path, table, "AlertModel", "url");
            indicesMap.put("url", this.urlIndex);

            // Called only after every index has been assigned, since the map is complete only at
            // this point.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices for the table holding this proxy's row. Set once by the constructor and read
     * by every getter and setter.
     */
    private final AlertModelColumnInfo columnInfo;

    /**
     * Field names in the same order as the columns initTable adds and as the fields of
     * AlertModelColumnInfo; getFieldNames returns this list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("dev_id");
        fieldNames.add("dev_info");
        fieldNames.add("event_type");
        fieldNames.add("event_name");
        fieldNames.add("event_icon");
        fieldNames.add("level");
        fieldNames.add("event_id");
        fieldNames.add("site_id");
        fieldNames.add("time");
        fieldNames.add("type");
        fieldNames.add("done");
        fieldNames.add("siteInfo");
        fieldNames.add("siteResident");
        fieldNames.add("siteImage");
        fieldNames.add("sitePhone");
        fieldNames.add("siteCall");
        fieldNames.add("siteAddress");
        fieldNames.add("json");
        fieldNames.add("prioridad");
        fieldNames.add("alarmImage");
        fieldNames.add("door_key");
        fieldNames.add("ID_ref");
        fieldNames.add("url");
        // Wrapped unmodifiable so callers of getFieldNames cannot add or remove names from the
        // shared static list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private constructor. The cast throws ClassCastException unless the argument is an
     * AlertModelColumnInfo. The new proxy has no realm or row yet, and every accessor dereferences
     * both. createOrUpdateUsingJsonObject and copyOrUpdate therefore assign them immediately after
     * construction.
     */
    AlertModelRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (AlertModelColumnInfo) columnInfo;
    }

    /**
     * Integer columns hold 64-bit values and the (int) cast keeps only the low 32 bits. A value
     * outside int range written by other code reads back wrapped, e.g. 4294967297 reads as 1.
     * Values written through setDev_id always fit.
     */
    @Override
    public int getDev_id() {
        // Every accessor asks the owning Realm to check itself before touching the row, so no
        // column is read or written once that check fails.
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.dev_idIndex);
    }

    /**
     * The int is widened to long for the 64-bit column, so any int value round-trips unchanged
     * through getDev_id.
     */
    @Override
    public void setDev_id(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.dev_idIndex, value);
    }

    /**
     * May return null, because initTable creates dev_info as a nullable column and setDev_info
     * stores null as a null cell.
     */
    @Override
    public String getDev_info() {
        realm.checkIfValid();
        return row.getString(columnInfo.dev_infoIndex);
    }

    /**
     * A null argument is written with setNull and returns early, so setString is only ever reached
     * with a non-null string. Every String setter in this class follows the same pattern.
     */
    @Override
    public void setDev_info(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.dev_infoIndex);
            return;
        }
        row.setString(columnInfo.dev_infoIndex, value);
    }

    /**
     * event_type is an int over a non-nullable INTEGER column, read with the same low-32-bit cast
     * as getDev_id.
     */
    @Override
    public int getEvent_type() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.event_typeIndex);
    }

    @Override
    public void setEvent_type(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.event_typeIndex, value);
    }

    @Override
    public String getEvent_name() {
        realm.checkIfValid();
        return row.getString(columnInfo.event_nameIndex);
    }

    @Override
    public void setEvent_name(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.event_nameIndex);
            return;
        }
        row.setString(columnInfo.event_nameIndex, value);
    }

    /**
     * event_icon is stored as an int in an INTEGER column, not as text.
     */
    @Override
    public int getEvent_icon() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.event_iconIndex);
    }

    @Override
    public void setEvent_icon(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.event_iconIndex, value);
    }

    /**
     * level is read with the same int cast as the other integer fields, so only values within int
     * range are exact.
     */
    @Override
    public int getLevel() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.levelIndex);
    }

    @Override
    public void setLevel(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.levelIndex, value);
    }

    /**
     * Reads the primary key value. copyOrUpdate and copy read event_id the same way from their
     * source object to find or create the matching row.
     */
    @Override
    public int getEvent_id() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.event_idIndex);
    }

    /**
     * Writes the primary key column. createOrUpdateUsingJsonObject and copyOrUpdate find existing
     * rows by this value, so changing it on a stored row changes which later input matches that
     * row.
     */
    @Override
    public void setEvent_id(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.event_idIndex, value);
    }

    /**
     * site_id is a plain int column with no index or key role, unlike event_id.
     */
    @Override
    public int getSite_id() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.site_idIndex);
    }

    @Override
    public void setSite_id(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.site_idIndex, value);
    }

    /**
     * Returned as the full 64-bit value with no cast, unlike the int fields.
     */
    @Override
    public long getTime() {
        realm.checkIfValid();
        return row.getLong(columnInfo.timeIndex);
    }

    /**
     * The long is stored as is; there is no widening or truncation in either direction.
     */
    @Override
    public void setTime(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.timeIndex, value);
    }

    /**
     * type is a nullable String column, separate from the integer event_type.
     */
    @Override
    public String getType() {
        realm.checkIfValid();
        return row.getString(columnInfo.typeIndex);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeIndex);
            return;
        }
        row.setString(columnInfo.typeIndex, value);
    }

    /**
     * done reads the BOOLEAN column. initTable makes that column non-nullable, so there is no null
     * case to handle.
     */
    @Override
    public boolean isDone() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.doneIndex);
    }

    /**
     * Booleans go straight to setBoolean; unlike the String setters, there is no null branch.
     */
    @Override
    public void setDone(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.doneIndex, value);
    }

    /**
     * The site text fields from here to getSiteAddress are all nullable String columns read and
     * written the same way.
     */
    @Override
    public String getSiteInfo() {
        realm.checkIfValid();
        return row.getString(columnInfo.siteInfoIndex);
    }

    @Override
    public void setSiteInfo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.siteInfoIndex);
            return;
        }
        row.setString(columnInfo.siteInfoIndex, value);
    }

    @Override
    public String getSiteResident() {
        realm.checkIfValid();
        return row.getString(columnInfo.siteResidentIndex);
    }

    @Override
    public void setSiteResident(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.siteResidentIndex);
            return;
        }
        row.setString(columnInfo.siteResidentIndex, value);
    }

    @Override
    public String getSiteImage() {
        realm.checkIfValid();
        return row.getString(columnInfo.siteImageIndex);
    }

    @Override
    public void setSiteImage(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.siteImageIndex);
            return;
        }
        row.setString(columnInfo.siteImageIndex, value);
    }

    @Override
    public String getSitePhone() {
        realm.checkIfValid();
        return row.getString(columnInfo.sitePhoneIndex);
    }

    @Override
    public void setSitePhone(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.sitePhoneIndex);
            return;
        }
        row.setString(columnInfo.sitePhoneIndex, value);
    }

    @Override
    public String getSiteCall() {
        realm.checkIfValid();
        return row.getString(columnInfo.siteCallIndex);
    }

    @Override
    public void setSiteCall(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.siteCallIndex);
            return;
        }
        row.setString(columnInfo.siteCallIndex, value);
    }

    @Override
    public String getSiteAddress() {
        realm.checkIfValid();
        return row.getString(columnInfo.siteAddressIndex);
    }

    @Override
    public void setSiteAddress(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.siteAddressIndex);
            return;
        }
        row.setString(columnInfo.siteAddressIndex, value);
    }

    /**
     * Returns the json column's text exactly as stored; nothing here parses it.
     */
    @Override
    public String getJson() {
        realm.checkIfValid();
        return row.getString(columnInfo.jsonIndex);
    }

    @Override
    public void setJson(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.jsonIndex);
            return;
        }
        row.setString(columnInfo.jsonIndex, value);
    }

    /**
     * prioridad is held as text in a nullable String column, not as a number.
     */
    @Override
    public String getPrioridad() {
        realm.checkIfValid();
        return row.getString(columnInfo.prioridadIndex);
    }

    @Override
    public void setPrioridad(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.prioridadIndex);
            return;
        }
        row.setString(columnInfo.prioridadIndex, value);
    }

    @Override
    public String getAlarmImage() {
        realm.checkIfValid();
        return row.getString(columnInfo.alarmImageIndex);
    }

    @Override
    public void setAlarmImage(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.alarmImageIndex);
            return;
        }
        row.setString(columnInfo.alarmImageIndex, value);
    }

    @Override
    public String getDoor_key() {
        realm.checkIfValid();
        return row.getString(columnInfo.door_keyIndex);
    }

    @Override
    public void setDoor_key(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.door_keyIndex);
            return;
        }
        row.setString(columnInfo.door_keyIndex, value);
    }

    /**
     * ID_ref is a plain nullable String column and takes no part in the primary key, which is
     * event_id.
     */
    @Override
    public String getID_ref() {
        realm.checkIfValid();
        return row.getString(columnInfo.ID_refIndex);
    }

    @Override
    public void setID_ref(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ID_refIndex);
            return;
        }
        row.setString(columnInfo.ID_refIndex, value);
    }

    /**
     * url is the last of the 23 columns in initTable's order.
     */
    @Override
    public String getUrl() {
        realm.checkIfValid();
        return row.getString(columnInfo.urlIndex);
    }

    @Override
    public void setUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.urlIndex);
            return;
        }
        row.setString(columnInfo.urlIndex, value);
    }

    /**
     * Creates class_AlertModel with its 23 columns only when the transaction has no table by that
     * name. If the table exists, it is returned without any checks; checking is left to
     * validateTable. Columns are added in FIELD_NAMES order. Columns backing primitives get
     * nullable false and String columns get nullable true, the same flags validateTable later
     * demands.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_AlertModel")) {
            // Fetching the name that hasTable just reported absent yields a new, empty table for
            // the columns below.
            Table table = transaction.getTable("class_AlertModel");
            // The third argument is the nullable flag; it is false here because dev_id is a
            // primitive int.
            table.addColumn(ColumnType.INTEGER, "dev_id", false);
            table.addColumn(ColumnType.STRING, "dev_info", true);
            table.addColumn(ColumnType.INTEGER, "event_type", false);
            table.addColumn(ColumnType.STRING, "event_name", true);
            table.addColumn(ColumnType.INTEGER, "event_icon", false);
            table.addColumn(ColumnType.INTEGER, "level", false);
            table.addColumn(ColumnType.INTEGER, "event_id", false);
            table.addColumn(ColumnType.INTEGER, "site_id", false);
            // time uses INTEGER like the int fields. The column type does not distinguish int from
            // long; only the accessors do.
            table.addColumn(ColumnType.INTEGER, "time", false);
            table.addColumn(ColumnType.STRING, "type", true);
            // done is the only BOOLEAN column and, being a primitive, is not nullable.
            table.addColumn(ColumnType.BOOLEAN, "done", false);
            table.addColumn(ColumnType.STRING, "siteInfo", true);
            table.addColumn(ColumnType.STRING, "siteResident", true);
            table.addColumn(ColumnType.STRING, "siteImage", true);
            table.addColumn(ColumnType.STRING, "sitePhone", true);
            table.addColumn(ColumnType.STRING, "siteCall", true);
            table.addColumn(ColumnType.STRING, "siteAddress", true);
            table.addColumn(ColumnType.STRING, "json", true);
            table.addColumn(ColumnType.STRING, "prioridad", true);
            table.addColumn(ColumnType.STRING, "alarmImage", true);
            table.addColumn(ColumnType.STRING, "door_key", true);
            table.addColumn(ColumnType.STRING, "ID_ref", true);
            table.addColumn(ColumnType.STRING, "url", true);
            // The search index on event_id is added before event_id becomes the primary key;
            // validateTable rejects a file missing either.
            table.addSearchIndex(table.getColumnIndex("event_id"));
            // Makes event_id the primary key. This is the column that table.getPrimaryKey()
            // returns for the findFirstLong lookups in createOrUpdateUsingJsonObject and
            // copyOrUpdate.
            table.setPrimaryKey("event_id");
            return table;
        }
        // An existing table is returned unchanged, even if its columns differ from those above.
        return transaction.getTable("class_AlertModel");
    }

    /**
     * Confirms that an existing class_AlertModel table matches the layout initTable creates, and
     * returns the resolved column indices. The order of checks is: table present, column count,
     * then for each field its presence, type and nullability, plus key and index for event_id. The
     * first mismatch is thrown as a RealmMigrationNeededException carrying the file path.
     */
    public static AlertModelColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_AlertModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The AlertModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_AlertModel");
        // The count must be exact, so an extra column fails as surely as a missing one; 24 columns
        // gives "expected 23 but was 24".
        if (table.getColumnCount() != 23) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 23 but was " + table.getColumnCount());
        }
        final Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Columns 0 to 22 exist because the count was just checked. The map lets each later check
        // find a field's type by name whatever its column position.
        for (long i = 0; i < 23; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below take their column
        // indices from it.
        final AlertModelColumnInfo columnInfo = new AlertModelColumnInfo(transaction.getPath(), table);

        // Each field gets three checks in this order: present by name, stored as the expected
        // ColumnType, and nullable or not as its Java type requires.
        if (!columnTypes.containsKey("dev_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dev_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dev_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'dev_id' in existing Realm file.");
        }
        // An int field cannot hold null, so a nullable dev_id column is rejected. The same test
        // guards every int, long and boolean field.
        if (table.isColumnNullable(columnInfo.dev_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dev_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'dev_id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("dev_info")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dev_info' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dev_info") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'dev_info' in existing Realm file.");
        }
        // String fields are the reverse: the column must be nullable, matching initTable, which
        // creates every String column with nullable true.
        if (!table.isColumnNullable(columnInfo.dev_infoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dev_info' is required. Either set @Required to field 'dev_info' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // event_type is checked exactly as dev_id was: name, INTEGER type, then not nullable.
        if (!columnTypes.containsKey("event_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'event_type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("event_type") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'event_type' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.event_typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'event_type' does support null values in the existing Realm file. Use corresponding boxed type for field 'event_type' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("event_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'event_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("event_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'event_name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.event_nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'event_name' is required. Either set @Required to field 'event_name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("event_icon")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'event_icon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("event_icon") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'event_icon' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.event_iconIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'event_icon' does support null values in the existing Realm file. Use corresponding boxed type for field 'event_icon' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("level") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'level' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.levelIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'level' does support null values in the existing Realm file. Use corresponding boxed type for field 'level' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // event_id gets the same three checks as the other int fields and then two more, primary
        // key and search index, which no other field has.
        if (!columnTypes.containsKey("event_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'event_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("event_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'event_id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.event_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'event_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'event_id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, compared here with event_id's own index, so a
        // table keyed on any other column fails.
        if (table.getPrimaryKey() != table.getColumnIndex("event_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'event_id' in existing Realm file. Add @PrimaryKey.");
        }
        // Runs after the primary-key test. The key lookups by findFirstLong are made on this
        // indexed column.
        if (!table.hasSearchIndex(table.getColumnIndex("event_id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'event_id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Fields are checked in FIELD_NAMES order, so when several fields mismatch, the one
        // reported is the earliest in that order.
        if (!columnTypes.containsKey("site_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'site_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("site_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'site_id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.site_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'site_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'site_id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("time")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // time is a long field yet still expects INTEGER, the same column type as the int fields.
        if (columnTypes.get("time") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'time' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.timeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'time' does support null values in the existing Realm file. Use corresponding boxed type for field 'time' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // done must exist, be BOOLEAN and be non-nullable, because its Java type is a primitive
        // boolean.
        if (!columnTypes.containsKey("done")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'done' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("done") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'done' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.doneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'done' does support null values in the existing Realm file. Use corresponding boxed type for field 'done' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("siteInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'siteInfo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("siteInfo") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'siteInfo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.siteInfoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'siteInfo' is required. Either set @Required to field 'siteInfo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("siteResident")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'siteResident' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("siteResident") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'siteResident' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.siteResidentIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'siteResident' is required. Either set @Required to field 'siteResident' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("siteImage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'siteImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("siteImage") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'siteImage' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.siteImageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'siteImage' is required. Either set @Required to field 'siteImage' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("sitePhone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sitePhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sitePhone") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sitePhone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sitePhoneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sitePhone' is required. Either set @Required to field 'sitePhone' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("siteCall")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'siteCall' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("siteCall") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'siteCall' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.siteCallIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'siteCall' is required. Either set @Required to field 'siteCall' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("siteAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'siteAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("siteAddress") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'siteAddress' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.siteAddressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'siteAddress' is required. Either set @Required to field 'siteAddress' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("json")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'json' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("json") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'json' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.jsonIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'json' is required. Either set @Required to field 'json' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("prioridad")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'prioridad' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("prioridad") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'prioridad' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.prioridadIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'prioridad' is required. Either set @Required to field 'prioridad' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("alarmImage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'alarmImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("alarmImage") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'alarmImage' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.alarmImageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'alarmImage' is required. Either set @Required to field 'alarmImage' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("door_key")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'door_key' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("door_key") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'door_key' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.door_keyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'door_key' is required. Either set @Required to field 'door_key' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("ID_ref")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ID_ref' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ID_ref") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ID_ref' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ID_refIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ID_ref' is required. Either set @Required to field 'ID_ref' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // url is the last field checked; getting past its three checks means all 23 columns
        // matched.
        if (!columnTypes.containsKey("url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("url") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'url' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.urlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'url' is required. Either set @Required to field 'url' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Returned only when every check above has passed.
        return columnInfo;
    }

    /**
     * The "class_" prefixed name, identical to the literal in initTable and validateTable. All
     * three must change together, or they would address different tables.
     */
    public static String getTableName() {
        return "class_AlertModel";
    }

    /**
     * Returns the shared unmodifiable list, ordered like the columns.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills an AlertModel row from a JSONObject. With update true and a non-null event_id that
     * matches a stored row, that row is reused; otherwise a new row is created. Only keys present
     * in json are written, so absent keys keep the row's current or default values. It needs a
     * write transaction. An explicit null for an int, long or boolean field throws
     * IllegalArgumentException after the earlier fields have already been written.
     */
    public static AlertModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        AlertModel obj = null;
        if (update) {
            // pkColumnIndex is the event_id column whenever the table passed validateTable.
            Table table = realm.getTable(AlertModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row with this primary key was found
            long rowIndex = -1L;
            // org.json isNull is true both for a missing key and for an explicit null. Either case
            // skips the lookup and falls through to creating a new row.
            if (!json.isNull("event_id")) {
                // Example: json {"event_id": 42} with row 7 holding 42 gives rowIndex 7, and the
                // proxy below is bound to row 7. No match leaves -1.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("event_id"));
            }
            if (rowIndex != -1L) {
                // The constructor sets only the column indices, so realm and row are assigned
                // straight after, before any setter runs.
                obj = new AlertModelRealmProxy(realm.getColumnInfo(AlertModel.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // Reached when update is false, when event_id is missing or null, or when no row
            // matched.
            obj = realm.createObject(AlertModel.class);
        }

        // has is false when the key is absent, and the field is then left alone. has true with a
        // null value is the explicit-null case, refused because dev_id is an int.
        if (json.has("dev_id")) {
            if (json.isNull("dev_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field dev_id to null.");
            } else {
                // org.json getInt also accepts numbers written as strings and drops fractions, so
                // "5" and 5.9 both give 5. A value it cannot convert throws JSONException.
                obj.setDev_id(json.getInt("dev_id"));
            }
        }
        if (json.has("dev_info")) {
            if (json.isNull("dev_info")) {
                // The null is passed on, and setDev_info turns it into a null cell rather than an
                // empty string.
                obj.setDev_info(null);
            } else {
                obj.setDev_info(json.getString("dev_info"));
            }
        }
        if (json.has("event_type")) {
            if (json.isNull("event_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field event_type to null.");
            } else {
                obj.setEvent_type(json.getInt("event_type"));
            }
        }
        if (json.has("event_name")) {
            if (json.isNull("event_name")) {
                obj.setEvent_name(null);
            } else {
                obj.setEvent_name(json.getString("event_name"));
            }
        }
        if (json.has("event_icon")) {
            if (json.isNull("event_icon")) {
                throw new IllegalArgumentException("Trying to set non-nullable field event_icon to null.");
            } else {
                obj.setEvent_icon(json.getInt("event_icon"));
            }
        }
        if (json.has("level")) {
            if (json.isNull("level")) {
                throw new IllegalArgumentException("Trying to set non-nullable field level to null.");
            } else {
                obj.setLevel(json.getInt("level"));
            }
        }
        if (json.has("event_id")) {
            if (json.isNull("event_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field event_id to null.");
            } else {
                // On the update path this rewrites the key the row was found by, with the same
                // value. On the create path it gives the new row its key.
                obj.setEvent_id(json.getInt("event_id"));
            }
        }
        if (json.has("site_id")) {
            if (json.isNull("site_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field site_id to null.");
            } else {
                obj.setSite_id(json.getInt("site_id"));
            }
        }
        if (json.has("time")) {
            if (json.isNull("time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field time to null.");
            } else {
                // getLong keeps the full 64-bit range for time, where the int fields use getInt.
                obj.setTime(json.getLong("time"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType(null);
            } else {
                obj.setType(json.getString("type"));
            }
        }
        if (json.has("done")) {
            if (json.isNull("done")) {
                throw new IllegalArgumentException("Trying to set non-nullable field done to null.");
            } else {
                // getBoolean accepts a JSON boolean or the strings "true" and "false" in any case;
                // anything else throws JSONException.
                obj.setDone(json.getBoolean("done"));
            }
        }
        if (json.has("siteInfo")) {
            if (json.isNull("siteInfo")) {
                obj.setSiteInfo(null);
            } else {
                // getString coerces non-string values to text, so {"siteInfo": 12} stores "12".
                obj.setSiteInfo(json.getString("siteInfo"));
            }
        }
        if (json.has("siteResident")) {
            if (json.isNull("siteResident")) {
                obj.setSiteResident(null);
            } else {
                obj.setSiteResident(json.getString("siteResident"));
            }
        }
        if (json.has("siteImage")) {
            if (json.isNull("siteImage")) {
                obj.setSiteImage(null);
            } else {
                obj.setSiteImage(json.getString("siteImage"));
            }
        }
        if (json.has("sitePhone")) {
            if (json.isNull("sitePhone")) {
                obj.setSitePhone(null);
            } else {
                obj.setSitePhone(json.getString("sitePhone"));
            }
        }
        if (json.has("siteCall")) {
            if (json.isNull("siteCall")) {
                obj.setSiteCall(null);
            } else {
                obj.setSiteCall(json.getString("siteCall"));
            }
        }
        if (json.has("siteAddress")) {
            if (json.isNull("siteAddress")) {
                obj.setSiteAddress(null);
            } else {
                obj.setSiteAddress(json.getString("siteAddress"));
            }
        }
        // The json field takes whatever sits under the "json" key. A nested object is stored as
        // its string form, not kept as structure.
        if (json.has("json")) {
            if (json.isNull("json")) {
                obj.setJson(null);
            } else {
                obj.setJson(json.getString("json"));
            }
        }
        if (json.has("prioridad")) {
            if (json.isNull("prioridad")) {
                obj.setPrioridad(null);
            } else {
                obj.setPrioridad(json.getString("prioridad"));
            }
        }
        if (json.has("alarmImage")) {
            if (json.isNull("alarmImage")) {
                obj.setAlarmImage(null);
            } else {
                obj.setAlarmImage(json.getString("alarmImage"));
            }
        }
        if (json.has("door_key")) {
            if (json.isNull("door_key")) {
                obj.setDoor_key(null);
            } else {
                obj.setDoor_key(json.getString("door_key"));
            }
        }
        if (json.has("ID_ref")) {
            if (json.isNull("ID_ref")) {
                obj.setID_ref(null);
            } else {
                obj.setID_ref(json.getString("ID_ref"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                obj.setUrl(null);
            } else {
                obj.setUrl(json.getString("url"));
            }
        }
        // The returned object is always a managed proxy, either the reused row or the newly
        // created one.
        return obj;
    }

    /**
     * Reads one JSON object from reader into a newly created row. Unlike
     * createOrUpdateUsingJsonObject, it never looks up an existing row by event_id. Fields are
     * applied in stream order, so a repeated key ends with its last value, and unknown keys are
     * skipped. The reader must be positioned at the start of an object, and the call needs a write
     * transaction.
     */
    public static AlertModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row exists before any field is read, so a failure part-way leaves it holding the
        // fields read so far.
        AlertModel obj = realm.createObject(AlertModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("dev_id")) {
                // peek inspects the next token without consuming it, so a null can be told apart
                // before choosing which next call to make.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, leaving the reader positioned
                    // after this value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field dev_id to null.");
                } else {
                    // JsonReader.nextInt also parses numeric strings, but throws
                    // NumberFormatException for values that are not exact ints, e.g. 1.5 or
                    // 3000000000.
                    obj.setDev_id(reader.nextInt());
                }
            } else if (name.equals("dev_info")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed with skipValue and then stored as a null cell;
                    // each nullable String field is read this way.
                    reader.skipValue();
                    obj.setDev_info(null);
                } else {
                    obj.setDev_info(reader.nextString());
                }
            } else if (name.equals("event_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field event_type to null.");
                } else {
                    obj.setEvent_type(reader.nextInt());
                }
            } else if (name.equals("event_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEvent_name(null);
                } else {
                    obj.setEvent_name(reader.nextString());
                }
            } else if (name.equals("event_icon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field event_icon to null.");
                } else {
                    obj.setEvent_icon(reader.nextInt());
                }
            } else if (name.equals("level")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field level to null.");
                } else {
                    obj.setLevel(reader.nextInt());
                }
            } else if (name.equals("event_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field event_id to null.");
                } else {
                    obj.setEvent_id(reader.nextInt());
                }
            } else if (name.equals("site_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field site_id to null.");
                } else {
                    obj.setSite_id(reader.nextInt());
                }
            } else if (name.equals("time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field time to null.");
                } else {
                    // nextLong keeps the 64-bit range for time, where the int fields use nextInt.
                    obj.setTime(reader.nextLong());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setType(null);
                } else {
                    obj.setType(reader.nextString());
                }
            } else if (name.equals("done")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field done to null.");
                } else {
                    // nextBoolean needs a JSON true or false token here; unlike org.json, a quoted
                    // "true" is not converted.
                    obj.setDone(reader.nextBoolean());
                }
            } else if (name.equals("siteInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSiteInfo(null);
                } else {
                    obj.setSiteInfo(reader.nextString());
                }
            } else if (name.equals("siteResident")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSiteResident(null);
                } else {
                    obj.setSiteResident(reader.nextString());
                }
            } else if (name.equals("siteImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSiteImage(null);
                } else {
                    obj.setSiteImage(reader.nextString());
                }
            } else if (name.equals("sitePhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSitePhone(null);
                } else {
                    obj.setSitePhone(reader.nextString());
                }
            } else if (name.equals("siteCall")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSiteCall(null);
                } else {
                    obj.setSiteCall(reader.nextString());
                }
            } else if (name.equals("siteAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSiteAddress(null);
                } else {
                    obj.setSiteAddress(reader.nextString());
                }
            } else if (name.equals("json")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setJson(null);
                } else {
                    obj.setJson(reader.nextString());
                }
            } else if (name.equals("prioridad")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPrioridad(null);
                } else {
                    obj.setPrioridad(reader.nextString());
                }
            } else if (name.equals("alarmImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAlarmImage(null);
                } else {
                    obj.setAlarmImage(reader.nextString());
                }
            } else if (name.equals("door_key")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDoor_key(null);
                } else {
                    obj.setDoor_key(reader.nextString());
                }
            } else if (name.equals("ID_ref")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setID_ref(null);
                } else {
                    obj.setID_ref(reader.nextString());
                }
            } else if (name.equals("url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUrl(null);
                } else {
                    obj.setUrl(reader.nextString());
                }
            } else {
                // Skips an unknown name's whole value, nested objects and arrays included, so
                // extra keys in the input do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed AlertModel for object in this Realm. An object already managed by a Realm
     * with the same path is returned unchanged. With update true, a stored row whose event_id
     * matches is overwritten through update; otherwise, or when nothing matches, copy creates a
     * new row. cache maps each source object to the managed object made for it.
     */
    public static AlertModel copyOrUpdate(Realm realm, AlertModel object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Unmanaged objects have a null realm. A managed object from a Realm at another path is
        // copied just like an unmanaged one.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        AlertModel realmObject = null;
        // canUpdate starts as update and drops to false when no row matches, while update itself
        // is passed on to copy unchanged.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AlertModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Example: object.getEvent_id() is 42 and row 3 holds 42, so rowIndex is 3, the proxy
            // is bound to row 3, and update rewrites it.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getEvent_id());
            if (rowIndex != -1L) {
                realmObject = new AlertModelRealmProxy(realm.getColumnInfo(AlertModel.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Cached before update runs, just as copy caches before its setters.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by newObject's event_id, passed boxed to createObject as the primary key
     * value, then copies every field across. The cache entry is made before any setter runs.
     */
    public static AlertModel copy(Realm realm, AlertModel newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        AlertModel realmObject = realm.createObject(AlertModel.class, Integer.valueOf(newObject.getEvent_id()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setDev_id(newObject.getDev_id());
        realmObject.setDev_info(newObject.getDev_info());
        realmObject.setEvent_type(newObject.getEvent_type());
        realmObject.setEvent_name(newObject.getEvent_name());
        realmObject.setEvent_icon(newObject.getEvent_icon());
        realmObject.setLevel(newObject.getLevel());
        // Sets the key column to the value createObject was already given.
        realmObject.setEvent_id(newObject.getEvent_id());
        realmObject.setSite_id(newObject.getSite_id());
        realmObject.setTime(newObject.getTime());
        realmObject.setType(newObject.getType());
        realmObject.setDone(newObject.isDone());
        realmObject.setSiteInfo(newObject.getSiteInfo());
        realmObject.setSiteResident(newObject.getSiteResident());
        realmObject.setSiteImage(newObject.getSiteImage());
        realmObject.setSitePhone(newObject.getSitePhone());
        realmObject.setSiteCall(newObject.getSiteCall());
        realmObject.setSiteAddress(newObject.getSiteAddress());
        realmObject.setJson(newObject.getJson());
        realmObject.setPrioridad(newObject.getPrioridad());
        realmObject.setAlarmImage(newObject.getAlarmImage());
        realmObject.setDoor_key(newObject.getDoor_key());
        realmObject.setID_ref(newObject.getID_ref());
        realmObject.setUrl(newObject.getUrl());
        return realmObject;
    }

    /**
     * Overwrites every field of an already matched row from newObject except event_id, which stays
     * because the row was found by that value. Strings are copied including null, so a null in
     * newObject clears stored text. Values are written without comparing old and new.
     */
    static AlertModel update(Realm realm, AlertModel realmObject, AlertModel newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setDev_id(newObject.getDev_id());
        realmObject.setDev_info(newObject.getDev_info());
        realmObject.setEvent_type(newObject.getEvent_type());
        realmObject.setEvent_name(newObject.getEvent_name());
        realmObject.setEvent_icon(newObject.getEvent_icon());
        realmObject.setLevel(newObject.getLevel());
        realmObject.setSite_id(newObject.getSite_id());
        realmObject.setTime(newObject.getTime());
        realmObject.setType(newObject.getType());
        realmObject.setDone(newObject.isDone());
        realmObject.setSiteInfo(newObject.getSiteInfo());
        realmObject.setSiteResident(newObject.getSiteResident());
        realmObject.setSiteImage(newObject.getSiteImage());
        realmObject.setSitePhone(newObject.getSitePhone());
        realmObject.setSiteCall(newObject.getSiteCall());
        realmObject.setSiteAddress(newObject.getSiteAddress());
        realmObject.setJson(newObject.getJson());
        realmObject.setPrioridad(newObject.getPrioridad());
        realmObject.setAlarmImage(newObject.getAlarmImage());
        realmObject.setDoor_key(newObject.getDoor_key());
        realmObject.setID_ref(newObject.getID_ref());
        realmObject.setUrl(newObject.getUrl());
        return realmObject;
    }

    /**
     * Returns "Invalid object" without reading any column when the proxy no longer points at a
     * valid row. Otherwise it lists each field as {name:value}, comma-separated inside "AlertModel
     * = [" and "]", e.g. AlertModel = [{dev_id:3},{dev_info:null},...].
     */
    @Override
    public String toString() {
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("AlertModel = [");
        stringBuilder.append("{dev_id:");
        stringBuilder.append(getDev_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dev_info:");
        // A null string prints as the word null, so absent text is still visible in the output.
        stringBuilder.append(getDev_info() != null ? getDev_info() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_type:");
        stringBuilder.append(getEvent_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_name:");
        stringBuilder.append(getEvent_name() != null ? getEvent_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_icon:");
        stringBuilder.append(getEvent_icon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_id:");
        stringBuilder.append(getEvent_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{site_id:");
        stringBuilder.append(getSite_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(getTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{done:");
        stringBuilder.append(isDone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{siteInfo:");
        stringBuilder.append(getSiteInfo() != null ? getSiteInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{siteResident:");
        stringBuilder.append(getSiteResident() != null ? getSiteResident() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{siteImage:");
        stringBuilder.append(getSiteImage() != null ? getSiteImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sitePhone:");
        stringBuilder.append(getSitePhone() != null ? getSitePhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{siteCall:");
        stringBuilder.append(getSiteCall() != null ? getSiteCall() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{siteAddress:");
        stringBuilder.append(getSiteAddress() != null ? getSiteAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{json:");
        stringBuilder.append(getJson() != null ? getJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prioridad:");
        stringBuilder.append(getPrioridad() != null ? getPrioridad() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alarmImage:");
        stringBuilder.append(getAlarmImage() != null ? getAlarmImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{door_key:");
        stringBuilder.append(getDoor_key() != null ? getDoor_key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ID_ref:");
        stringBuilder.append(getID_ref() != null ? getID_ref() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        // Only the outer bracket closes here; the last field gets no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes where the row lives (Realm path, table name, row index), not the field values. This
     * keeps it consistent with equals, so two proxies on one row hash alike. Terms are combined
     * with the usual 17 seed and 31 multiplier.
     */
    @Override
    public int hashCode() {
        // Requires realm and row to be bound, as they are for every proxy returned by the static
        // methods above.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high half into its low half. Row
        // index 5 contributes 5, and 4294967301 (2^32 + 5) contributes 5 ^ 1 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row index of the
     * same-named table, in a Realm with the same path. Field values are not compared, so distinct
     * proxy instances for one row are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain unmanaged AlertModel never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        AlertModelRealmProxy aAlertModel = (AlertModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aAlertModel.realm.getPath();
        // Null-safe path comparison: two null paths count as equal, but one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aAlertModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, only after path and table name have matched.
        if (row.getIndex() != aAlertModel.row.getIndex()) return false;

        return true;
    }

}
