/*
 * Tests for getting a push token and registering the device. A refresh in InstanceIDService starts
 * a registration intent. RegistrationIntentService then stores the token under the "gcm_token"
 * preference key, and the Token screen reads that key to show it, mail it or send it. The
 * registration test posts to a local HTTP server started by AlertsServer and polls with waitFor,
 * because the request completes off the main thread.
 */
package es.valnolix.eleaalerts.Activities;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnelin.client.InstanceIDService;
import com.jalnelin.client.RegistrationIntentService;
import com.sun.net.httpserver.HttpServer;

import alertsserver.AlertsServer;

import es.valnolix.eleaalerts.R;
import es.valnolix.eleaalerts.TestSupport;
import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import static es.valnolix.eleaalerts.TestSupport.app;
import static es.valnolix.eleaalerts.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push token and the device registration. */
@RunWith(RobolectricTestRunner.class)
public class TokenTest extends TestSupport {

    /**
     * Shadow of the test application; it records every service the app starts, and the tests read
     * these back with getNextStartedService.
     */
    private final ShadowApplication host = shadowOf(app());

    /**
     * Puts text into the EditText with the given id on the Token screen.
     */
    private static void type(Token token, int id, String text) {
        ((EditText) token.findViewById(id)).setText(text);
    }

    @Test
    public void aTokenRefreshStoresANewTokenThatTokenShows() {
        // startCommand(0, 1) passes no flags and start id 1. The service is expected to start
        // exactly one service, whose intent is then replayed into RegistrationIntentService.
        Robolectric.buildService(InstanceIDService.class).create().startCommand(0, 1);
        Intent registration = host.getNextStartedService();
        assertEquals("com.jalnelin.client.REGISTER", registration.getAction());
        // handleIntent runs the intent service's work on the test thread, so the token is stored
        // before the next line reads it.
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();

        String stored = Preferences.loadString("gcm_token");
        // The token's value is not fixed, so only a minimum length of 16 is checked.
        assertTrue(stored.length() >= 16);
        Token token = Robolectric.buildActivity(Token.class).setup().get();
        assertEquals(stored, ((TextView) token.findViewById(R.id.token_text)).getText().toString());
    }

    @Test
    public void withoutATokenNothingIsMailedNorSent() {
        Token token = Robolectric.buildActivity(Token.class).setup().get();
        assertEquals("Todavía no hay token", ((TextView) token.findViewById(R.id.token_text)).getText().toString());

        token.findViewById(R.id.send_email_button).performClick();
        type(token, R.id.register_name, "Residencia");
        type(token, R.id.user_name, "cuidador");
        type(token, R.id.user_pass, "secreto");
        token.findViewById(R.id.register_button).performClick();
        // With no stored token, the mail button starts no activity and the register button stays
        // enabled, meaning no request was sent. The user name is also left unset.
        assertNull(shadowOf(token).getNextStartedActivity());
        assertTrue(token.findViewById(R.id.register_button).isEnabled());
        assertNull(Preferences.loadString(Constants.TOKEN_USER_NAME));
    }

    @Test
    public void theTokenIsMailedThroughAChooser() {
        // The token is saved before the activity is built, so the screen finds it at setup.
        Preferences.saveString("gcm_token", "token-123");
        Token token = Robolectric.buildActivity(Token.class).setup().get();

        token.findViewById(R.id.send_email_button).performClick();
        Intent chooser = shadowOf(token).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent as its EXTRA_INTENT, and that inner
        // intent carries the token as its text.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("token-123", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void registerSendsTheDeviceToTheServerAndStoresItsAnswer() throws Exception {
        // Port 0 lets the server pick a free port. The real port is read back from getAddress() to
        // build the base URL.
        HttpServer server = AlertsServer.start(0);
        try {
            Preferences.saveString("gcm_token", "token-123");
            final Token token = Robolectric.buildActivity(Token.class).setup().get();
            final Button register = (Button) token.findViewById(R.id.register_button);
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            type(token, R.id.register_name, "Residencia");
            type(token, R.id.user_name, "cuidador");
            type(token, R.id.user_pass, "");
            register.performClick();
            // An empty password is expected to block sending, so the button never goes disabled.
            assertTrue("an empty field sends nothing", register.isEnabled());

            type(token, R.id.user_pass, "secreto");
            type(token, R.id.server_register, url + "/nowhere");
            register.performClick();
            // The button is disabled while a request is in flight. waitFor polls until it is
            // enabled again after the failed "/nowhere" request.
            assertFalse(register.isEnabled());
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return register.isEnabled();
                }
            });
            assertEquals("Algo raro ha pasado y no se ha podido registrar el token. Inténtalo de nuevo. ¡Gracias!", ShadowToast.getTextOfLatestToast());
            // The failure toast is shown and SENT_TOKEN_TO_SERVER stays false.
            assertFalse(Preferences.loadBoolean(Constants.SENT_TOKEN_TO_SERVER));

            type(token, R.id.server_register, url + "/register");
            register.performClick();
            // On "/register" the test waits for the stored flag rather than the button, because
            // the flag is what a successful answer sets.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Preferences.loadBoolean(Constants.SENT_TOKEN_TO_SERVER);
                }
            });
            assertEquals("¡Perfecto! Device registrado. ¡Gracias!", ShadowToast.getTextOfLatestToast());
            assertEquals("cuidador", Preferences.loadString(Constants.TOKEN_USER_NAME));
        } finally {
            // The server is stopped with no delay in finally, so its port is released even when an
            // assertion fails.
            server.stop(0);
        }
    }
}
