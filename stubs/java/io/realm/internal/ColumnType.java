package io.realm.internal;

/**
 * Stand-in for Realm 0.8x (no JVM build of Realm exists): the column types the app's schema uses.
 */
public enum ColumnType {
    INTEGER, BOOLEAN, STRING
}
