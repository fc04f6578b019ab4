/*
 * Columns and rows live in plain in-memory lists, and Row reads the same rows list to find its own
 * index. Removing a row therefore shifts every later row's index. New rows and new columns are
 * filled with per-type defaults.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm 0.8x (no JVM build of Realm exists): a table of typed columns and rows, kept
 * in memory and written to its file by ImplicitTransaction.commit.
 */
public class Table {

    public static final long NO_MATCH = -1;

    private static class Column {
        final String name;
        final ColumnType type;
        boolean nullable;
        boolean indexed;

        Column(String name, ColumnType type, boolean nullable) {
            this.name = name;
            this.type = type;
            this.nullable = nullable;
        }
    }

    private final String name;
    private final List<Column> columns = new ArrayList<Column>();
    final List<Row> rows = new ArrayList<Row>();
    private long primaryKey = NO_MATCH;

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String name) {
        return addColumn(type, name, false);
    }

    /**
     * Existing rows get the column's default: 0, false, "" or, for a nullable string, null.
     */
    public long addColumn(ColumnType type, String name, boolean isNullable) {
        columns.add(new Column(name, type, isNullable));
        for (Row row : rows) {
            row.values.add(defaultValue(columns.size() - 1));
        }
        return columns.size() - 1;
    }

    private Object defaultValue(long columnIndex) {
        Column column = columns.get((int) columnIndex);
        switch (column.type) {
            case INTEGER:
                return 0L;
            case BOOLEAN:
                return false;
            default:
                return column.nullable ? null : "";
        }
    }

    public long getColumnCount() {
        return columns.size();
    }

    public String getColumnName(long columnIndex) {
        return columns.get((int) columnIndex).name;
    }

    public ColumnType getColumnType(long columnIndex) {
        return columns.get((int) columnIndex).type;
    }

    public long getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).name.equals(columnName)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public boolean isColumnNullable(long columnIndex) {
        return columns.get((int) columnIndex).nullable;
    }

    public void convertColumnToNullable(long columnIndex) {
        columns.get((int) columnIndex).nullable = true;
    }

    /**
     * The index is only a flag in this stub; findFirstLong still scans every row in order.
     */
    public void addSearchIndex(long columnIndex) {
        columns.get((int) columnIndex).indexed = true;
    }

    public boolean hasSearchIndex(long columnIndex) {
        return columns.get((int) columnIndex).indexed;
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public long size() {
        return rows.size();
    }

    public long addEmptyRow() {
        Row row = new Row(this);
        for (int i = 0; i < columns.size(); i++) {
            row.values.add(defaultValue(i));
        }
        rows.add(row);
        return rows.size() - 1;
    }

    public Row getUncheckedRow(long rowIndex) {
        return rows.get((int) rowIndex);
    }

    public long findFirstLong(long columnIndex, long value) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getLong(columnIndex) == value) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public void remove(long rowIndex) {
        rows.remove((int) rowIndex);
    }

    public void clear() {
        rows.clear();
    }
}
