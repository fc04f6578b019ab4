/*
 * Holds permission name strings in a nested permission class. AlarmDetail passes SEND_SMS to
 * Dexter's permission check.
 */
package es.valnolix.eleaalerts;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "es.valnolix.eleaalerts.permission.C2D_MESSAGE";
        public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
        public static final String SEND_SMS = "es.valnolix.eleaalerts.permission.SEND_SMS";
    }
}
