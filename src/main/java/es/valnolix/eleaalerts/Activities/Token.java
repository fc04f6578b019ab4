/*
 * Shows the device token stored under the "gcm_token" preference, lets the user email it, and
 * registers it with a server using a name, user, password and server address typed into the form.
 * onResume reloads the token and the form from Preferences, attaches the click handlers, and sets
 * the register button from the SENT_TOKEN_TO_SERVER flag. A register click saves the form,
 * disables the button and starts RegisterToken. That task reports back through
 * taskCompletionResult, which sets the flag on success and reruns onResume to refresh the screen.
 */
package es.valnolix.eleaalerts.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import es.valnolix.eleaalerts.Interfaces.TaskDelegate;
import es.valnolix.eleaalerts.R;
import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;
import es.valnolix.eleaalerts.Utils.RegisterToken;


public class Token extends AppCompatActivity implements TaskDelegate {
    @Bind(R.id.token_text)
    TextView tokenText;
    @Bind(R.id.send_email_button)
    Button email;

    @Bind(R.id.user_name)
    EditText userName;
    @Bind(R.id.user_pass)
    EditText userPass;
    @Bind(R.id.register_name)
    EditText registerName;
    @Bind(R.id.server_register)
    EditText registerServer;

    @Bind(R.id.register_button)
    Button registerButton;
    @Bind(R.id.no_registered_title)
    TextView registeredTitle;

    /**
     * Read in onResume; when it is null, both click handlers do nothing.
     */
    String currentToken;
    private static String TAG = Token.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token);
        ButterKnife.bind(this);

        getSupportActionBar().hide();
    }

    /**
     * Writes fixed sample values into the keys that getAndSetTokenData and setupRegisterToken
     * read.
     */
    private void initTest() {
        Preferences.saveString(Constants.TOKEN_REGISTER_NAME, "TEST");
        Preferences.saveString(Constants.TOKEN_USER_NAME, "test_user");
        Preferences.saveString(Constants.TOKEN_USER_PASS, "test_password");
        Preferences.saveString("gcm_token", "123456");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAndSetTokenData();
        setupRegisterToken();
        addClickListenerToEmail();
        setRegisterState();
    }

    private void getAndSetTokenData() {
        currentToken = Preferences.loadString("gcm_token");

        if (currentToken != null) {
            tokenText.setText(currentToken);
        } else {
            tokenText.setText(getString(R.string.token_empty_text));
        }


    }

    private void setupRegisterToken() {
        // Each field shows its stored value, or an empty string when the key holds null.
        registerName.setText(Preferences.loadString(Constants.TOKEN_REGISTER_NAME) != null ? Preferences.loadString(Constants.TOKEN_REGISTER_NAME) : "");
        userName.setText(Preferences.loadString(Constants.TOKEN_USER_NAME) != null ? Preferences.loadString(Constants.TOKEN_USER_NAME) : "");
        userPass.setText(Preferences.loadString(Constants.TOKEN_USER_PASS) != null ? Preferences.loadString(Constants.TOKEN_USER_PASS) : "");
        registerServer.setText(Preferences.loadString(Constants.REGISTER_SERVER_NAME) != null ? Preferences.loadString(Constants.REGISTER_SERVER_NAME) : "");
    }

    /**
     * Only a true flag disables the button and switches the labels to the registered texts. When
     * the flag is false the button is enabled, but the labels keep whatever text they already had.
     */
    private void setRegisterState() {
        boolean sentToken = Preferences.loadBoolean(Constants.SENT_TOKEN_TO_SERVER);
        if (sentToken) {
            registerButton.setEnabled(false);
            registerButton.setText(getString(R.string.register_done));
            registeredTitle.setText(getString(R.string.yes_registered_device));
        } else {
            registerButton.setEnabled(true);
        }
    }

    private void addClickListenerToEmail() {
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentToken != null) {
                    // Sends the token as the message text to any app that accepts ACTION_SEND,
                    // through a chooser, under a fixed subject.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/html");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Token Elea Alerts");
                    i.putExtra(Intent.EXTRA_TEXT, currentToken);
                    startActivity(Intent.createChooser(i, "Send Email"));
                }
            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration needs a token and a non-empty name, user and password. The server
                // field may be empty and is saved as typed.
                if (currentToken != null && userName.getText().length() != 0 && userPass.getText().length() != 0 && registerName.getText().length() != 0) {
                    String nameString = registerName.getText().toString();
                    String userNameString = userName.getText().toString();
                    String userPassString = userPass.getText().toString();
                    String registerServerString = registerServer.getText().toString();

                    Preferences.saveString(Constants.TOKEN_REGISTER_NAME, nameString);
                    Preferences.saveString(Constants.TOKEN_USER_NAME, userNameString);
                    Preferences.saveString(Constants.TOKEN_USER_PASS, userPassString);

                    Preferences.saveString(Constants.REGISTER_SERVER_NAME, registerServerString);

                    // The button stays disabled while the task runs, so repeated taps cannot start
                    // a second registration until taskCompletionResult enables it again.
                    registerButton.setEnabled(false);
                    // RegisterToken is given this activity for both constructor arguments, and its
                    // result arrives in taskCompletionResult.
                    new RegisterToken(Token.this, Token.this).execute();

                }

            }
        });
    }


    @Override
    public void taskCompletionResult(Boolean result) {

        // Only success sets SENT_TOKEN_TO_SERVER. The button is re-enabled, so a failed attempt can
        // be retried; after a success, onResume shows the registered state.
        if (result) {
            Preferences.saveBoolean(Constants.SENT_TOKEN_TO_SERVER, true);
            Toast.makeText(this, "¡Perfecto! Device registrado. ¡Gracias!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Algo raro ha pasado y no se ha podido registrar el token. Inténtalo de nuevo. ¡Gracias!", Toast.LENGTH_LONG).show();
        }
        registerButton.setEnabled(true);
        // Reruns the whole resume sequence, which reloads the form from the values saved at click
        // time and replaces both click listeners.
        onResume();
    }
}
