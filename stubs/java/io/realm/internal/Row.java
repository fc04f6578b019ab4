package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm 0.8x (no JVM build of Realm exists): one row of a table. It stays valid
 * while it is in its table, whatever rows are added or removed around it.
 */
public class Row {

    private final Table table;
    final List<Object> values = new ArrayList<Object>();

    Row(Table table) {
        this.table = table;
    }

    public Table getTable() {
        return table;
    }

    /** The row's position in its table, or -1 once it has been removed. */
    public long getIndex() {
        return table.rows.indexOf(this);
    }

    public boolean isAttached() {
        return getIndex() != -1;
    }

    public Object getValue(long columnIndex) {
        return values.get((int) columnIndex);
    }

    public long getLong(long columnIndex) {
        return (Long) getValue(columnIndex);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) getValue(columnIndex);
    }

    public String getString(long columnIndex) {
        return (String) getValue(columnIndex);
    }

    public void setLong(long columnIndex, long value) {
        values.set((int) columnIndex, value);
    }

    public void setBoolean(long columnIndex, boolean value) {
        values.set((int) columnIndex, value);
    }

    public void setString(long columnIndex, String value) {
        values.set((int) columnIndex, value);
    }

    public void setNull(long columnIndex) {
        values.set((int) columnIndex, null);
    }
}
