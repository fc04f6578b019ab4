package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm 0.8x (no JVM build of Realm exists): the rows of a model's table that match
 * every condition, found anew each time it is asked.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<long[]> equalLongs = new ArrayList<long[]>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        equalLongs.add(new long[]{table.getColumnIndex(fieldName), value});
        return this;
    }

    public long count() {
        return find(null, true).size();
    }

    public E findFirst() {
        List<Row> rows = find(null, true);
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    RealmResults<E> findAll() {
        return new RealmResults<E>(realm, this, clazz, null, true);
    }

    RealmResults<E> findAllSorted(String fieldName, boolean sortAscending) {
        return new RealmResults<E>(realm, this, clazz, fieldName, sortAscending);
    }

    /**
     * The matching rows in table order, or sorted by that field (a null value first); descending is
     * the ascending order reversed, so of equal values the row added last comes first.
     */
    List<Row> find(String sortField, boolean sortAscending) {
        List<Row> rows = new ArrayList<Row>();
        for (long r = 0; r < table.size(); r++) {
            Row row = table.getUncheckedRow(r);
            boolean matches = true;
            for (long[] condition : equalLongs) {
                matches &= row.getLong(condition[0]) == condition[1];
            }
            if (matches) {
                rows.add(row);
            }
        }
        if (sortField != null) {
            final long column = table.getColumnIndex(sortField);
            Collections.sort(rows, new Comparator<Row>() {
                @SuppressWarnings("unchecked")
                @Override
                public int compare(Row a, Row b) {
                    Comparable<Object> x = (Comparable<Object>) a.getValue(column);
                    Object y = b.getValue(column);
                    return (x == null) ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                }
            });
            if (!sortAscending) {
                Collections.reverse(rows);
            }
        }
        return rows;
    }
}
