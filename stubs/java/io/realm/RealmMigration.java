package io.realm;

/**
 * Stand-in for Realm 0.8x (no JVM build of Realm exists): upgrades a file of an older schema
 * version and returns the version it reached.
 */
public interface RealmMigration {
    long execute(Realm realm, long version);
}
