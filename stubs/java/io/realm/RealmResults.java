package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm 0.8x (no JVM build of Realm exists): a live result. Its query runs again on
 * every read, so it shows writes made after it was returned.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final Class<E> clazz;
    private final String sortField;
    private final boolean sortAscending;

    RealmResults(Realm realm, RealmQuery<E> query, Class<E> clazz, String sortField, boolean sortAscending) {
        this.realm = realm;
        this.query = query;
        this.clazz = clazz;
        this.sortField = sortField;
        this.sortAscending = sortAscending;
    }

    private List<Row> rows() {
        return query.find(sortField, sortAscending);
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, rows().get(location));
    }

    @Override
    public int size() {
        return rows().size();
    }
}
