/*
 * Upgrades the alert table in place, starting from the schema version stored on disk, and returns
 * the version it reaches. Each step adds or changes columns and then increments version, so a
 * later step can match the new value in the same call. The first two steps add the ID_ref and url
 * string columns, and the last step makes both columns nullable.
 */
package es.valnolix.eleaalerts.Data;

import android.util.Log;

import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.Utils.Constants;

import io.realm.Realm;
import io.realm.RealmMigration;
import io.realm.internal.ColumnType;
import io.realm.internal.Table;

public class Migration implements RealmMigration {
    @Override
    public long execute(Realm realm, long version) {
        Log.d("MIGRATION","" + version);

        // These are separate ifs rather than else-ifs, so after one block increments version the
        // next block can match the new value and run too.
        if(version == Constants.REALM_DDBB_VERSION_0){
            Table alertsTable = realm.getTable(AlertModel.class);
            alertsTable.addColumn(ColumnType.STRING,"ID_ref");
            alertsTable.addColumn(ColumnType.STRING,"url");
            version++;
        }
        if(version == Constants.REALM_DDBB_VERSION_1){
            Table alertsTable = realm.getTable(AlertModel.class);
            // A database that came from version 0 has them already
            if(alertsTable.getColumnIndex("ID_ref") == Table.NO_MATCH) {
                alertsTable.addColumn(ColumnType.STRING,"ID_ref");
                alertsTable.addColumn(ColumnType.STRING,"url");
            }
            version++;
        }

        if(version == Constants.REALM_DDBB_VERSION_2){
            Log.d("MIGRATION",""+version);
            Log.d("MIGRATION","Migrando a nullable el field ID_ref y url");
            Table alertsTable = realm.getTable(AlertModel.class);
            // Both columns are expected to exist by now, because the earlier steps add them; the
            // indexes go straight into the conversion.
            long IdRefIndex = alertsTable.getColumnIndex("ID_ref");
            long urlIndex = alertsTable.getColumnIndex("url");
            alertsTable.convertColumnToNullable(IdRefIndex);
            alertsTable.convertColumnToNullable(urlIndex);
            version++;
        }

        // Returns the version reached after every step that matched.
        return version;
    }
}
