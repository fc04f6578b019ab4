/*
 * One-method callback taking a boxed Boolean result, which may be null.
 */
package es.valnolix.eleaalerts.Interfaces;

public interface TaskDelegate {
    void taskCompletionResult(Boolean result);
}
