package io.realm.internal;

/**
 * Stand-in for Realm 0.8x (no JVM build of Realm exists): marks the generated proxies that back a
 * model object with a row.
 */
public interface RealmObjectProxy {
}
