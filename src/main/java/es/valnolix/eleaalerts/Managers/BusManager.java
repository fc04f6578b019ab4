/*
 * Lazily builds one static Otto Bus, shared by every instance, accepting posts on any thread.
 */
package es.valnolix.eleaalerts.Managers;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class BusManager {

    private static Bus bus;

    public Bus  provideBus() {
        if (bus == null) {
            bus = new Bus(ThreadEnforcer.ANY);
        }
        return bus;
    }

}
