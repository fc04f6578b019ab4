/*
 * Wraps one Boolean result; the constructor argument, null included, replaces false.
 */
package es.valnolix.eleaalerts.Models;

public class RegisterEvent {

    public Boolean success = false;


    public RegisterEvent(Boolean result) {
        this.success = result;
    }
}
