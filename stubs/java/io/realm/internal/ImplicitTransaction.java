/*
 * Keeps the tables in memory and persists them as a whole JSON text file, unlike Realm, whose
 * transactions work on its own native file format.
 */
package io.realm.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Realm 0.8x (no JVM build of Realm exists): the tables of one Realm file and its
 * schema version. The file is read when this is made and written whole by commit, as JSON:
 * {"version": n, "tables": [{"name", "primaryKey", "columns": [{"name", "type", "nullable",
 * "indexed"}], "rows": [[value per column]]}]}.
 */
public class ImplicitTransaction {

    /** The version of a file that does not exist yet. */
    public static final long UNVERSIONED = -1;

    private final File file;
    private long version = UNVERSIONED;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    /** The file's text as last read or written; a commit that changed nothing writes nothing. */
    private String written;

    public ImplicitTransaction(File file) {
        this.file = file;
        if (file.exists()) {
            try {
                written = new String(Files.readAllBytes(file.toPath()), "UTF-8");
                read(new JSONObject(written));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** The table of that name, made empty when there is none yet. */
    public Table getTable(String name) {
        if (!tables.containsKey(name)) {
            tables.put(name, new Table(name));
        }
        return tables.get(name);
    }

    private void read(JSONObject json) throws JSONException {
        version = json.getLong("version");
        JSONArray tablesJson = json.getJSONArray("tables");
        for (int t = 0; t < tablesJson.length(); t++) {
            JSONObject tableJson = tablesJson.getJSONObject(t);
            Table table = getTable(tableJson.getString("name"));
            JSONArray columns = tableJson.getJSONArray("columns");
            for (int c = 0; c < columns.length(); c++) {
                JSONObject column = columns.getJSONObject(c);
                table.addColumn(ColumnType.valueOf(column.getString("type")), column.getString("name"), column.getBoolean("nullable"));
                if (column.getBoolean("indexed")) {
                    table.addSearchIndex(c);
                }
            }
            table.setPrimaryKey(tableJson.optString("primaryKey"));
            JSONArray rows = tableJson.getJSONArray("rows");
            for (int r = 0; r < rows.length(); r++) {
                JSONArray values = rows.getJSONArray(r);
                Row row = table.getUncheckedRow(table.addEmptyRow());
                for (int c = 0; c < columns.length(); c++) {
                    if (values.isNull(c)) {
                        row.setNull(c);
                    } else if (table.getColumnType(c) == ColumnType.INTEGER) {
                        row.setLong(c, values.getLong(c));
                    } else if (table.getColumnType(c) == ColumnType.BOOLEAN) {
                        row.setBoolean(c, values.getBoolean(c));
                    } else {
                        row.setString(c, values.getString(c));
                    }
                }
            }
        }
    }

    /** Writes the tables and the version to the file, replacing it whole, when they changed. */
    public void commit() {
        try {
            JSONArray tablesJson = new JSONArray();
            for (Table table : tables.values()) {
                JSONArray columns = new JSONArray();
                for (int c = 0; c < table.getColumnCount(); c++) {
                    columns.put(new JSONObject()
                            .put("name", table.getColumnName(c))
                            .put("type", table.getColumnType(c).name())
                            .put("nullable", table.isColumnNullable(c))
                            .put("indexed", table.hasSearchIndex(c)));
                }
                JSONArray rows = new JSONArray();
                for (Row row : table.rows) {
                    JSONArray values = new JSONArray();
                    for (Object value : row.values) {
                        values.put(value == null ? JSONObject.NULL : value);
                    }
                    rows.put(values);
                }
                JSONObject tableJson = new JSONObject().put("name", table.getName()).put("columns", columns).put("rows", rows);
                if (table.getPrimaryKey() != Table.NO_MATCH) {
                    tableJson.put("primaryKey", table.getColumnName(table.getPrimaryKey()));
                }
                tablesJson.put(tableJson);
            }
            String text = new JSONObject().put("version", version).put("tables", tablesJson).toString();
            if (text.equals(written)) {
                return;
            }
            File temporary = new File(file.getPath() + ".tmp");
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(temporary);
            out.write(text.getBytes("UTF-8"));
            out.close();
            if (!temporary.renameTo(file)) {
                throw new IOException("Cannot replace " + file);
            }
            written = text;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
