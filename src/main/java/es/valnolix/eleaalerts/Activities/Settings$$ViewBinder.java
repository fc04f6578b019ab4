/*
 * Copies each of Settings' ten bound views out of the given source into the target's fields,
 * looking each one up by its layout id and casting it to the field's declared type. unbind sets
 * the same ten fields back to null. bind has to run before Settings reads any of these fields.
 */
package es.valnolix.eleaalerts.Activities;

import android.view.View;

import butterknife.ButterKnife;

import es.valnolix.eleaalerts.R;


public class Settings$$ViewBinder<T extends es.valnolix.eleaalerts.Activities.Settings> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required, so ButterKnife's finder throws when an id is absent from the source,
     * and the quoted description names the field in that error. castView then turns the plain View
     * into the field's type; for example, the view behind settingsNotification goes into the
     * notifications Switch.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.settingsNotification, "field 'notifications'");
        target.notifications = finder.castView(view, R.id.settingsNotification, "field 'notifications'");
        view = finder.findRequiredView(source, R.id.settingsTts, "field 'tts'");
        target.tts = finder.castView(view, R.id.settingsTts, "field 'tts'");
        view = finder.findRequiredView(source, R.id.settingsFlash, "field 'flashSwitch'");
        target.flashSwitch = finder.castView(view, R.id.settingsFlash, "field 'flashSwitch'");
        view = finder.findRequiredView(source, R.id.settingsVib, "field 'vibration'");
        target.vibration = finder.castView(view, R.id.settingsVib, "field 'vibration'");
        view = finder.findRequiredView(source, R.id.settingsMove, "field 'moves'");
        target.moves = finder.castView(view, R.id.settingsMove, "field 'moves'");
        view = finder.findRequiredView(source, R.id.settingsButton, "field 'button'");
        target.button = finder.castView(view, R.id.settingsButton, "field 'button'");
        view = finder.findRequiredView(source, R.id.alert_duration_container, "field 'durationContainer'");
        target.durationContainer = finder.castView(view, R.id.alert_duration_container, "field 'durationContainer'");
        view = finder.findRequiredView(source, R.id.seconds_to_wait, "field 'secondsToWait'");
        target.secondsToWait = finder.castView(view, R.id.seconds_to_wait, "field 'secondsToWait'");
        view = finder.findRequiredView(source, R.id.audio_spinner, "field 'audioSpinner'");
        target.audioSpinner = finder.castView(view, R.id.audio_spinner, "field 'audioSpinner'");
        view = finder.findRequiredView(source, R.id.remove_button, "field 'removeButton'");
        target.removeButton = finder.castView(view, R.id.remove_button, "field 'removeButton'");
    }

    /**
     * Drops every reference that bind set, one for one, so the target no longer holds the views
     * until bind runs again.
     */
    @Override public void unbind(T target) {
        target.notifications = null;
        target.tts = null;
        target.flashSwitch = null;
        target.vibration = null;
        target.moves = null;
        target.button = null;
        target.durationContainer = null;
        target.secondsToWait = null;
        target.audioSpinner = null;
        target.removeButton = null;
    }
}
