/*
 * Lets the user edit alert settings kept in Preferences: six switches, a wait time in seconds, a
 * tone chosen from a spinner, and a button that deletes every stored alert after confirmation.
 * Switch states and the wait time are loaded on resume, and onCheckedChanged saves each switch
 * change at once while keeping the switches consistent. Any option forces notifications on,
 * turning notifications off clears the options, and text-to-speech and button mode exclude each
 * other. The typed wait time is written back in onStop, while the tone index is saved on every
 * selection and briefly previewed.
 */
package es.valnolix.eleaalerts.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import es.valnolix.eleaalerts.EleaAlertsApp;
import es.valnolix.eleaalerts.R;
import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;
import es.valnolix.eleaalerts.Utils.Utils;


public class Settings extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    @Bind(R.id.settingsNotification)
    Switch notifications;
    @Bind(R.id.settingsTts)
    Switch tts;
    @Bind(R.id.settingsFlash)
    Switch flashSwitch;
    @Bind(R.id.settingsVib)
    Switch vibration;
    @Bind(R.id.settingsMove)
    Switch moves;
    @Bind(R.id.settingsButton)
    Switch button;

    @Bind(R.id.alert_duration_container)
    LinearLayout durationContainer;

    @Bind(R.id.seconds_to_wait)
    EditText secondsToWait;

    @Bind(R.id.audio_spinner)
    Spinner audioSpinner;

    @Bind(R.id.remove_button)
    Button removeButton;

    /**
     * Holds the latest tone preview; each new selection replaces it, and the preview's end releases
     * it.
     */
    MediaPlayer player;
    boolean initialised = false;


    /**
     * Binding has to come before any use of the annotated fields. The spinner is set up once here,
     * while the switches are refilled on every resume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        getSupportActionBar().hide();


        secondsToWait.clearFocus();
        setupAudioSpinner();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Values are applied before the listeners are attached, so the first load does not run
        // onCheckedChanged and write the same values back. On later resumes the listeners are
        // already attached, and a switch whose stored value differs fires its branch.
        initSwitchesValues();
        addListeners();
        initialised = true;
    }

    /**
     * Pushes the stored switch values and the wait time into the UI and attaches the delete
     * handler. onCheckedChanged also calls it to redisplay values it has just saved.
     */
    private void initSwitchesValues() {
        notifications.setChecked(Preferences.loadBoolean(Constants.STTNGS_NOT));
        tts.setChecked(Preferences.loadBoolean(Constants.STTNGS_TTS));
        vibration.setChecked(Preferences.loadBoolean(Constants.STTNGS_VIB));
        flashSwitch.setChecked(Preferences.loadBoolean(Constants.STTNGS_FLASH));
        moves.setChecked(Preferences.loadBoolean(Constants.STTNGS_MOVES));
        button.setChecked(Preferences.loadBoolean(Constants.STTNGS_BUTTON));
        // Runs after the notifications switch is set, because setupDurationContainer reads its
        // checked state.
        setupDurationContainer(Preferences.loadBoolean(Constants.STTNGS_BUTTON));


        int timeToWait = Preferences.loadInt(Constants.STTNGS_WAIT);
        // A stored 0 is shown as TIME_TO_WAIT_DEFAULT instead.
        if (timeToWait == 0) {
            timeToWait = Constants.TIME_TO_WAIT_DEFAULT;
        }
        secondsToWait.setText("" + timeToWait);


        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(Settings.this)
                        .setTitle(getString(R.string.settings_remove_description))
                        .setMessage(getString(R.string.settings_remove_sure))
                        .setPositiveButton(getString(R.string.settings_remove_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button deletes, through the application's
                                // repository; the negative button just closes the dialog.
                                EleaAlertsApp app = (EleaAlertsApp) getApplication();
                                app.repository.removeAllAlerts();
                            }

                        })
                        .setNegativeButton(getString(R.string.settings_remove_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

    }


    private void setupAudioSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.audios_array, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        audioSpinner.setAdapter(adapter);
        // The tag keeps the last previewed index. Seeding it with the saved index makes the
        // selection callback for the restored position match the tag, so that callback plays
        // nothing.
        audioSpinner.setSelection(Preferences.loadInt(Constants.STTNGS_TONO));
        audioSpinner.setTag(Preferences.loadInt(Constants.STTNGS_TONO));
        audioSpinner.setOnItemSelectedListener(this);
    }

    private void addListeners() {
        notifications.setOnCheckedChangeListener(this);
        tts.setOnCheckedChangeListener(this);
        vibration.setOnCheckedChangeListener(this);
        flashSwitch.setOnCheckedChangeListener(this);
        moves.setOnCheckedChangeListener(this);
        button.setOnCheckedChangeListener(this);

    }

    /**
     * The buttonView checks are separate ifs, but only one can match per call. Several branches
     * call setChecked on other switches, and each switch whose state actually changes re-enters
     * this method for its own branch before the outer call continues.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == notifications) {
            Preferences.saveBoolean(Constants.STTNGS_NOT, buttonView.isChecked());
            // Each option that was checked re-enters this method and saves false itself; the
            // explicit saves below also cover options that were already off.
            if (!buttonView.isChecked()) {
                tts.setChecked(false);
                flashSwitch.setChecked(false);
                vibration.setChecked(false);
                moves.setChecked(false);
                button.setChecked(false);
                Preferences.saveBoolean(Constants.STTNGS_TTS, false);
                Preferences.saveBoolean(Constants.STTNGS_FLASH, false);
                Preferences.saveBoolean(Constants.STTNGS_VIB, false);
                Preferences.saveBoolean(Constants.STTNGS_MOVES, false);
                Preferences.saveBoolean(Constants.STTNGS_BUTTON, false);
            }
            // With notifications off this hides the container. With notifications on, the
            // container shows unless button mode is on.
            setupDurationContainer(button.isChecked());
        }
        if (buttonView == tts) {
            Preferences.saveBoolean(Constants.STTNGS_TTS, buttonView.isChecked());
            // Enabling text-to-speech starts the engine data check (request code 0, answered in
            // onActivityResult). It also chooses moves over button mode and stores
            // TIME_TO_WAIT_TTS_DEFAULT as the wait.
            if (buttonView.isChecked()) {

                Intent intent = new Intent();
                intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                startActivityForResult(intent, 0);

                Preferences.saveBoolean(Constants.STTNGS_BUTTON, false);
                Preferences.saveBoolean(Constants.STTNGS_MOVES, true);

                Preferences.saveInt(Constants.STTNGS_WAIT, Constants.TIME_TO_WAIT_TTS_DEFAULT);

                checkNotification((Switch) buttonView);
                button.setChecked(false);
                Preferences.saveBoolean(Constants.STTNGS_BUTTON, false);
            } else {
                Preferences.saveInt(Constants.STTNGS_WAIT, Constants.TIME_TO_WAIT_DEFAULT);
            }

            // Reloading redisplays what this branch saved. The moves switch turns on from the
            // stored true, re-entering the moves branch, and the wait field replaces any typed
            // text with the new default.
            initSwitchesValues();

        }
        if (buttonView == flashSwitch) {
            Preferences.saveBoolean(Constants.STTNGS_FLASH, buttonView.isChecked());
            checkNotification((Switch) buttonView);

        }
        if (buttonView == vibration) {
            Preferences.saveBoolean(Constants.STTNGS_VIB, buttonView.isChecked());
            checkNotification((Switch) buttonView);

        }

        if (buttonView == moves) {
            Preferences.saveBoolean(Constants.STTNGS_MOVES, buttonView.isChecked());
            checkNotification((Switch) buttonView);

        }

        if (buttonView == button) {
            Preferences.saveBoolean(Constants.STTNGS_BUTTON, buttonView.isChecked());
            setupDurationContainer(buttonView.isChecked());
            checkNotification((Switch) buttonView);

            // Unchecking text-to-speech re-enters the tts branch with false. That branch stores
            // TIME_TO_WAIT_DEFAULT and reloads every switch.
            if (buttonView.isChecked()) {
                tts.setChecked(false);
                Preferences.saveBoolean(Constants.STTNGS_TTS, false);
            }
        }
    }

    /**
     * If notifications was off, setChecked(true) re-enters onCheckedChanged, which saves it and
     * updates the duration container. Switching an option off leaves notifications unchanged.
     */
    private void checkNotification(Switch switchButton) {
        if (switchButton.isChecked()) {
            notifications.setChecked(true);
            Preferences.saveBoolean(Constants.STTNGS_NOT, true);
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Empty or non-numeric text throws and falls back to TIME_TO_WAIT_DEFAULT, and 0 is
            // replaced by the same default. For example, "15" saves 15, while "0" and "" save the
            // default.
            int timeToSave = Integer.parseInt(secondsToWait.getText().toString());
            if (timeToSave == 0) {
                timeToSave = Constants.TIME_TO_WAIT_DEFAULT;
            }
            Preferences.saveInt(Constants.STTNGS_WAIT, timeToSave);
        } catch (Exception e) {
            Preferences.saveInt(Constants.STTNGS_WAIT, Constants.TIME_TO_WAIT_DEFAULT);
        }


    }

    /**
     * The container is shown only when notifications are on and the button mode is off.
     */
    private void setupDurationContainer(boolean buttonMode) {
        if (!buttonMode && notifications.isChecked()) {
            durationContainer.setVisibility(View.VISIBLE);
        } else {
            durationContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Saves the index on every call but previews only when it differs from the tag, so selecting
     * the same tone again stays silent.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Preferences.saveInt(Constants.STTNGS_TONO, pos);

        if ((Integer) audioSpinner.getTag() != pos) {
            audioSpinner.setTag(pos);

            // Utils.getAudioIdByIndex maps the spinner position to the sound that is played on the
            // music stream.
            player = MediaPlayer.create(getApplicationContext(), Utils.getAudioIdByIndex(pos));
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Runs for TEST_SOUND_TIME milliseconds with a one-second interval. Ticks keep the
            // spinner disabled so no other preview can start meanwhile, and onFinish stops and
            // releases the player and enables the spinner again.
            CountDownTimer previewTimer = new CountDownTimer(Constants.TEST_SOUND_TIME, 1000) {
                public void onTick(long millisUntilFinished) {
                    player.start();
                    audioSpinner.setEnabled(false);
                }

                public void onFinish() {
                    player.stop();
                    player.release();
                    audioSpinner.setEnabled(true);
                }
            };
            previewTimer.start();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the data check started when text-to-speech is switched on. Any result
        // other than CHECK_VOICE_DATA_PASS opens the system screen for installing voice data and
        // shows a toast.
        if (requestCode == 0) {
            if (resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
                Toast.makeText(getApplicationContext(), "Necesario instalar el Text To Speach", Toast.LENGTH_LONG).show();
            }
        }

    }
}
