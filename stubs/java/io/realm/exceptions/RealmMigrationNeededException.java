package io.realm.exceptions;

/**
 * Stand-in for Realm 0.8x (no JVM build of Realm exists): the file's schema does not match the
 * model classes and a migration is needed.
 */
public class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
