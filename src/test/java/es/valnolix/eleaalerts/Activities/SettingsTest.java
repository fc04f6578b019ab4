/*
 * Robolectric tests that drive the Settings and AddServer screens through their views and then
 * read back what was written to Preferences. Each test builds a fresh activity with setup(), acts
 * on widgets the way a user would, and checks stored values, widget state, dialogs or the
 * repository. The idle and idleFor helpers from TestSupport advance the main looper, so work the
 * screen posts or delays runs before the assertions.
 */
package es.valnolix.eleaalerts.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.R;
import es.valnolix.eleaalerts.TestSupport;
import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static es.valnolix.eleaalerts.TestSupport.addTone;
import static es.valnolix.eleaalerts.TestSupport.app;
import static es.valnolix.eleaalerts.TestSupport.idle;
import static es.valnolix.eleaalerts.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings and the server path. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {

    /**
     * Casts whatever view carries the id to Switch, so an id bound to another widget type fails
     * with a ClassCastException rather than a failed assertion.
     */
    private static Switch toggle(Settings settings, int id) {
        return (Switch) settings.findViewById(id);
    }

    @Test
    public void eachSwitchIsStoredWithItsInterlocks() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();

        // The steps build on each other: flash, then speech, then button mode, then notifications
        // off. Each assertion depends on the switch state the earlier steps left behind.
        toggle(settings, R.id.settingsFlash).setChecked(true);
        assertTrue(Preferences.loadBoolean(Constants.STTNGS_FLASH));
        assertTrue("any feature turns notifications on", Preferences.loadBoolean(Constants.STTNGS_NOT));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.alert_duration_container).getVisibility());

        // Turning speech on is expected to also turn on the moves setting, check its switch and
        // store the speech default as the wait.
        toggle(settings, R.id.settingsTts).setChecked(true);
        assertTrue(Preferences.loadBoolean(Constants.STTNGS_TTS));
        assertTrue(Preferences.loadBoolean(Constants.STTNGS_MOVES));
        assertEquals(Constants.TIME_TO_WAIT_TTS_DEFAULT, Preferences.loadInt(Constants.STTNGS_WAIT));
        assertTrue(toggle(settings, R.id.settingsMove).isChecked());

        // Button mode is expected to switch speech off in both the stored value and its switch,
        // and to hide the duration container that flash had shown.
        toggle(settings, R.id.settingsButton).setChecked(true);
        assertTrue(Preferences.loadBoolean(Constants.STTNGS_BUTTON));
        assertFalse("button mode and speech exclude each other", Preferences.loadBoolean(Constants.STTNGS_TTS));
        assertFalse(toggle(settings, R.id.settingsTts).isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.alert_duration_container).getVisibility());

        toggle(settings, R.id.settingsNotification).setChecked(false);
        // Each key is passed as the assertion message, so a failure names the feature that stayed
        // on after notifications were switched off.
        for (String feature : new String[]{Constants.STTNGS_NOT, Constants.STTNGS_FLASH, Constants.STTNGS_MOVES, Constants.STTNGS_BUTTON}) {
            assertFalse(feature, Preferences.loadBoolean(feature));
        }
        assertFalse(toggle(settings, R.id.settingsFlash).isChecked());
    }

    @Test
    public void theToneIsStoredAndPreviewed() {
        // The tone must be added before the activity is built, because the spinner's entries are
        // counted right after setup.
        addTone(R.raw.tono_3);
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        Spinner tones = (Spinner) settings.findViewById(R.id.audio_spinner);
        assertEquals(3, tones.getCount());

        // Position 2 is the last of the three entries. idle() lets the posted selection callback
        // store the index and start the preview.
        tones.setSelection(2);
        idle();
        assertEquals(2, Preferences.loadInt(Constants.STTNGS_TONO));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(settings.player).getState());
        // The spinner stays disabled while the preview plays and is enabled again once
        // TEST_SOUND_TIME has passed and the player has reached END.
        assertFalse(tones.isEnabled());
        idleFor(Constants.TEST_SOUND_TIME);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(settings.player).getState());
        assertTrue(tones.isEnabled());
    }

    @Test
    public void theWaitIsStoredOnStopWithTheDefaultForTextOrZero() {
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
        EditText seconds = (EditText) controller.get().findViewById(R.id.seconds_to_wait);
        assertEquals(String.valueOf(Constants.TIME_TO_WAIT_DEFAULT), seconds.getText().toString());

        String[] typed = {"15", "0", "abc"};
        // Worked cases: "15" is stored as 15, while "0" and the non-numeric "abc" both fall back
        // to TIME_TO_WAIT_DEFAULT.
        int[] stored = {15, Constants.TIME_TO_WAIT_DEFAULT, Constants.TIME_TO_WAIT_DEFAULT};
        for (int i = 0; i < typed.length; i++) {
            seconds.setText(typed[i]);
            // The value is written only when the activity stops. restart().resume() brings the
            // same activity back, so the next round types into the same field.
            controller.pause().stop();
            // The typed text is the assertion message, so a failure shows which input was stored
            // wrongly.
            assertEquals(typed[i], stored[i], Preferences.loadInt(Constants.STTNGS_WAIT));
            controller.restart().resume();
        }
    }

    @Test
    public void removeAsksAndThenEmptiesTheList() {
        AlertModel alert = new AlertModel();
        alert.setEvent_id(801);
        app().repository.saveAlert(alert);
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();

        settings.findViewById(R.id.remove_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checked after the click but before confirming: the remove button only asks, and the
        // alert is still stored.
        assertTrue(app().repository.checkIfExists(801));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() lets the removal that the positive button started finish before the list is
        // counted.
        idle();
        assertEquals(0, app().repository.getAllAlerts().size());
    }

    @Test
    public void aTypedServerPathIsStoredAndAnEmptyOneShowsTheError() {
        AddServer screen = Robolectric.buildActivity(AddServer.class).setup().get();
        EditText path = (EditText) screen.findViewById(R.id.addserverpath);

        // With the path field empty, the click is expected to show a dialog and leave PATH_SERVER
        // unset.
        screen.findViewById(R.id.addserverbutton).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Preferences.loadString(Constants.PATH_SERVER));

        path.setText("mqtt.valnolix.es");
        screen.findViewById(R.id.addserverbutton).performClick();
        assertEquals("mqtt.valnolix.es", Preferences.loadString(Constants.PATH_SERVER));
    }
}
