/*
 * Robolectric tests that drive Home and AlarmDetail through the same calls a user would make.
 * stored saves an alert with a chosen time in the app repository, and detailOf opens the detail
 * for an event id. serverUrl starts a local AlertsServer and keeps it so @After can stop it.
 * openDoor clicks through the done, door and password dialogs in order. toast gives waitFor a
 * condition to poll, because the door request finishes on a background task.
 */
package es.valnolix.eleaalerts.Activities;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnelin.client.RegistrationIntentService;
import com.karumi.dexter.DexterActivity;
import com.sun.net.httpserver.HttpServer;

import alertsserver.AlertsServer;

import es.valnolix.eleaalerts.Managers.NotificationManagerElea;
import es.valnolix.eleaalerts.Manifest;
import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.R;
import es.valnolix.eleaalerts.Services.AlarmAudioService;
import es.valnolix.eleaalerts.TestSupport;
import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;
import es.valnolix.eleaalerts.Utils.Utils;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static es.valnolix.eleaalerts.TestSupport.alertJson;
import static es.valnolix.eleaalerts.TestSupport.app;
import static es.valnolix.eleaalerts.TestSupport.idle;
import static es.valnolix.eleaalerts.TestSupport.running;
import static es.valnolix.eleaalerts.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, the alert's detail, done and the door, the SMS, the call. */
@RunWith(RobolectricTestRunner.class)
public class AlertScreensTest extends TestSupport {

    /**
     * The shadow records started and stopped services and activities; each getNext call takes the
     * oldest one not yet read.
     */
    private final ShadowApplication host = shadowOf(app());
    private HttpServer server;

    @After
    public void stopServer() {
        // server stays null in tests that never call serverUrl.
        if (server != null) {
            server.stop(0);
        }
    }

    private static AlertModel stored(int eventId, long time, String extra) {
        AlertModel alert = new AlertModel(alertJson(eventId, extra), app());
        // The time is set after parsing, so the test fixes both the list order (Constants.ORDER_BY
        // is "time") and the date text that getBeautifulDate builds from it.
        alert.setTime(time);
        app().repository.saveAlert(alert);
        return alert;
    }

    private static AlarmDetail detailOf(int eventId) {
        Intent intent = new Intent(app(), AlarmDetail.class).putExtra(Constants.ALERT_ID, eventId);
        // setup runs create, start and resume, so the screen is filled before it is returned.
        return Robolectric.buildActivity(AlarmDetail.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String serverUrl(String path) throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back from getAddress.
        server = AlertsServer.start(0);
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Done, then yes to the door dialog, then the password typed and sent. */
    private static void openDoor(AlarmDetail detail, String password) {
        detail.findViewById(R.id.doneButton).performClick();
        // Each dialog is the latest one only right after the click that opens it, so these steps
        // must keep this order.
        ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
        Dialog passwordDialog = ShadowDialog.getLatestDialog();
        ((EditText) passwordDialog.findViewById(R.id.passwordDialogBox)).setText(password);
        passwordDialog.findViewById(R.id.sendButton).performClick();
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The latest toast is compared on each poll until it matches or waitFor gives up.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    @Test
    public void homeListsTheStoredAlertsNewestFirstAndATapOpensTheDetail() {
        stored(601, 1000, "");
        // Alert 602 has the later time (2000 > 1000), so it is expected as the first card; its
        // extra JSON sets event type 3 and the "aviso" priority, and leaves event_name empty.
        stored(602, 2000, "\"event_name\": \"\", \"event_type\": 3, \"prioridad\": \"aviso\"");
        Home home = Robolectric.buildActivity(Home.class).setup().get();

        assertSame(home, app().getCurrentActivity());
        // The first started service is the token request made by Home.onCreate.
        Intent registration = host.getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        assertEquals("com.jalnelin.client.REGISTER", registration.getAction());

        RecyclerView list = (RecyclerView) home.findViewById(R.id.alert_list);
        // Robolectric does not lay the list out on its own. Measuring and laying it out creates
        // the child cards, which makes getChildAt work and attaches them, so Home's click
        // listeners are installed before performClick.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        View newest = list.getChildAt(0);
        assertEquals(Utils.getBeautifulDate(2000), text(newest, R.id.alarm_date));
        assertEquals("Puerta", text(newest, R.id.alarm_type));
        assertEquals("Pulsador salón", text(newest, R.id.alarm_name));
        assertEquals("Carmen López", text(newest, R.id.alarm_who));
        assertEquals("Sin atender", text(newest, R.id.alarm_done));
        assertNotNull(((ImageView) newest.findViewById(R.id.alertIconState)).getDrawable());
        assertNotNull(newest.findViewById(R.id.prioritycircle).getBackground());

        newest.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(AlarmDetail.class.getName(), detail.getComponent().getClassName());
        // The extra is the event id 602, not the card's position 0.
        assertEquals(602, detail.getIntExtra(Constants.ALERT_ID, 0));

        // A RoboMenuItem carrying only the id is enough to reach Home's switch.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDetailShowsTheAlertAndCallDialsTheSitePhone() {
        stored(611, 3000, "");
        AlarmDetail detail = detailOf(611);

        View screen = detail.getWindow().getDecorView();
        assertEquals(Utils.getBeautifulDate(3000), text(screen, R.id.alarm_date));
        assertEquals("Aviso asistencia", text(screen, R.id.alarm_type));
        assertEquals("Pulsador salón", text(screen, R.id.alarm_name));
        assertEquals("Carmen López", text(screen, R.id.alarm_who));
        assertEquals("Calle Mayor 1", text(screen, R.id.alarm_address));
        assertNotNull(((ImageView) detail.findViewById(R.id.alertIconState)).getDrawable());
        assertNotNull(detail.findViewById(R.id.prioritycircle).getBackground());

        detail.findViewById(R.id.callButton).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:600000001", call.getDataString());
    }

    @Test
    public void doneStoresItStopsTheAlarmClearsTheNotificationAndOpensTheDoor() throws Exception {
        // A valid http url and a non-empty ID_ref make Utils.isEleaOpen true; for that case the
        // test expects the door dialog instead of the SMS route.
        AlertModel alert = stored(621, 1000, "\"door_key\": \"1234\", \"ID_ref\": \"01234567A\", \"url\": \"" + serverUrl("/auth_opening") + "\"");
        // The password dialog is checked against this stored value.
        Preferences.saveString(Constants.TOKEN_USER_PASS, "secreto");
        Preferences.saveBoolean(Constants.STTNGS_BUTTON, true);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManagerElea.getInstance().createNotification(alert, app());
        running(AlarmAudioService.class);
        AlarmDetail detail = detailOf(621);
        // Opening the detail alone must stop nothing; the stop checked below has to come from
        // done.
        assertNull(host.getNextStoppedService());

        detail.findViewById(R.id.doneButton).performClick();
        assertTrue(app().repository.getAlertByEventId(621).isDone());
        assertEquals(AlarmAudioService.class.getName(), host.getNextStoppedService().getComponent().getClassName());
        // The notification is looked up by the event id, 621.
        assertNull(shadowOf(notifications).getNotification(621));
        Dialog door = ShadowDialog.getLatestDialog();
        assertEquals("¿Abrir la puerta de Carmen López?", text(door.getWindow().getDecorView(), R.id.description));
        // The dialog is dismissed so that openDoor can start again from the done button.
        door.dismiss();

        openDoor(detail, "secreto");
        // OpenConfirm posts to the local server on a background thread, so the toast is polled
        // for.
        waitFor(toast("¡Puerta abierta!"));
    }

    @Test
    public void aWrongPasswordOpensNothingAndAnErrorAnswerIsToldToo() throws Exception {
        // The test expects the server to answer this path with an error, so sendPost returns
        // false.
        stored(631, 1000, "\"door_key\": \"1234\", \"ID_ref\": \"01234567A\", \"url\": \"" + serverUrl("/nowhere") + "\"");
        Preferences.saveString(Constants.TOKEN_USER_PASS, "secreto");
        AlarmDetail detail = detailOf(631);

        openDoor(detail, "otra");
        // A wrong password is rejected without a request, so the toast is there at once and no
        // wait is needed.
        assertEquals("Contraseña incorrecta", ShadowToast.getTextOfLatestToast());

        openDoor(detail, "secreto");
        waitFor(toast("Algo raro ha pasado y no se ha podido abrir la puerta. Inténtalo de nuevo. ¡Gracias!"));
    }

    /** Done on a door alert that has no server to open it: Dexter asks for the SMS permission. */
    private DexterActivity doneAsksForTheSmsPermission(int eventId) {
        // The alert has only a door key and no url, so isEleaOpen is false.
        stored(eventId, 1000, "\"door_key\": \"1234\"");
        AlarmDetail detail = detailOf(eventId);
        detail.findViewById(R.id.doneButton).performClick();
        Intent permission = host.getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), permission.getComponent().getClassName());
        // Robolectric records started activities but does not run them, so the Dexter activity is
        // built from the recorded intent; idle then runs its posted work.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, permission).setup().get();
        idle();
        return dexter;
    }

    @Test
    public void withTheSmsPermissionTheDoorKeyIsSentToTheSitePhone() {
        // With the permission granted beforehand, Dexter reports it as granted.
        host.grantPermissions(Manifest.permission.SEND_SMS);
        doneAsksForTheSmsPermission(641);

        Dialog sms = ShadowDialog.getLatestDialog();
        View content = sms.getWindow().getDecorView();
        assertEquals("1234", text(content, R.id.clave));
        assertEquals("Teléfono: 600000001", text(content, R.id.phone));
        content.findViewById(R.id.okbutton).performClick();
        // The SMS goes to the site phone, with the door key as its text.
        assertEquals("600000001", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("1234", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertFalse(sms.isShowing());
    }

    @Test
    public void withoutTheSmsPermissionOnlyTheToastIsShown() {
        // Clearing first means the null check below passes only if nothing is sent in this test.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        DexterActivity dexter = doneAsksForTheSmsPermission(651);
        // A denial is simulated by passing PERMISSION_DENIED to the result callback directly.
        dexter.onRequestPermissionsResult(0, new String[]{Manifest.permission.SEND_SMS}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        assertEquals("Para poder enviar SMS de confirmación hay que aceptar los permisos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }
}
