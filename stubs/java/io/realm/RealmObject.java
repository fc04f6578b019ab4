package io.realm;

import io.realm.internal.Row;

/**
 * Stand-in for Realm 0.8x (no JVM build of Realm exists): base of the model classes. A plain
 * object has no realm and no row; its generated proxy reads and writes a row.
 */
public abstract class RealmObject {

    protected Realm realm;
    protected Row row;

    public void removeFromRealm() {
        realm.checkIfValid();
        row.getTable().remove(row.getIndex());
    }

    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
