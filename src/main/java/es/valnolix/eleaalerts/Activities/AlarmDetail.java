package es.valnolix.eleaalerts.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;

import es.valnolix.eleaalerts.Data.DataRepository;
import es.valnolix.eleaalerts.Interfaces.TaskDelegate;
import es.valnolix.eleaalerts.Managers.SMSManager;
import es.valnolix.eleaalerts.Manifest;
import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.R;
import es.valnolix.eleaalerts.Services.AlarmAudioService;
import es.valnolix.eleaalerts.Services.FlashBlinkService;
import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.OpenConfirm;
import es.valnolix.eleaalerts.Utils.Preferences;
import es.valnolix.eleaalerts.Utils.Utils;

/**
 *  Activity to control the alert Detail view, populate the data with the granted alert and
 *  perform the actions like open the door or call the resident
 */
public class AlarmDetail extends AppCompatActivity implements TaskDelegate {

    //****************************************************************************************//
    //                              ATTRIBUTES & VIEWS                                        //
    //****************************************************************************************//
    private static String TAG = AlarmDetail.class.getSimpleName();

    @Bind(R.id.alarm_date)          TextView alertDate;
    @Bind(R.id.alarm_type)          TextView alertType;
    @Bind(R.id.alarm_name)          TextView alertName;
    @Bind(R.id.alarm_who)           TextView alertWho;
    @Bind(R.id.alarm_address)       TextView alertAddress;
    @Bind(R.id.prioritycircle)      View circle;
    @Bind(R.id.alertIconState)      ImageView alertIcon;
    @Bind(R.id.alarmimage)          ImageView alarmimage;
    @Bind(R.id.doneButton)          Button doneButton;
    @Bind(R.id.callButton)          Button callButton;

    private AlertModel alert;
    /**
     * 0 is the value used when the intent carries no alert id.
     */
    private int eventId = 0;

    //****************************************************************************************//
    //                                  ACTIVITY METHODS                                      //
    //****************************************************************************************//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_detail);
        // This has to follow setContentView. Until then every @Bind field is null.
        ButterKnife.bind(this); // We just do the bind here

        getSupportActionBar().hide();

        // Dexter for the permissions
        Dexter.initialize(this);

        // With the button setting off, sound and flash stop as soon as the detail opens. With it
        // on, they keep running until Done is pressed.
        if(!Preferences.loadBoolean(Constants.STTNGS_BUTTON)) {
            stopAlarmservice();
        }

        // We check if we can get the data from the extras bundle or not
        if(getIntent().hasExtra(Constants.ALERT_ID)){
            // If the id is missing or the repository has no matching alert, alert stays null. The
            // views then keep their layout defaults, and both buttons do nothing.
            eventId = getIntent().getIntExtra(Constants.ALERT_ID, 0);
            alert = DataRepository.getInstance(this).getAlertByEventId(eventId);
            if (alert != null){
                setAlertData(alert);
            }
        }

        // Listeners are added even when there is no alert, which is why each handler checks for
        // null.
        addListeners();
    }

    /**
     * Method to stop the audio and flash services
     */
    private void stopAlarmservice(){

        if (Utils.isServiceRunning(AlarmAudioService.class.getName(), getApplicationContext())) {
            Utils.stopAudioService(this);
        }

        if (Utils.isServiceRunning(FlashBlinkService.class.getName(), getApplicationContext())) {
            Utils.stopFlashService(this);
        }

    }

    /**
     * Method to populate the UI data
     *
     * @param data AlertModel Object with the data info to display
     */
    private void setAlertData(AlertModel data){
        alertDate.setText(Utils.getBeautifulDate(data.getTime()));
        // A non-empty event name wins; an empty one falls back to the name looked up from the
        // type. A null name would throw here.
        alertType.setText((data.getEvent_name().length() > 0) ? data.getEvent_name() : Utils.getEventTypeById(data.getEvent_type(), this));
        alertName.setText(data.getDev_info());
        alertWho.setText(data.getSiteResident());
        alertAddress.setText(data.getSiteAddress());

        // These helpers read the field alert rather than data, so they rely on alert already being
        // set, as it is in onCreate.
        setupPriorityCircle();
        setupIconAlert();
        setupImage(data);
    }

    /**
     * Method to setup the image
     *
     * @param data Alert holding the image URL
     */
    private void setupImage(AlertModel data) {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        // Available width in dp minus 20. For example, 1080 px at density 3 gives 360 dp, minus
        // 20, so 340 dp.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density - 20;

        // Calculate the proper height according to the screen
        double auxValue = (dpWidth * Constants.PERCENTAJE_VALUE) / Constants.IMAGE_ASPECT_RATIO;

        // Need to set height and width according to the calculations
        float scale = getResources().getDisplayMetrics().density;
        // dp values are converted back to pixels with the density. With 340 dp at density 3 the
        // width is 340 × PERCENTAJE_VALUE × 3 px.
        alarmimage.getLayoutParams().width = (int) (dpWidth * Constants.PERCENTAJE_VALUE * scale);
        alarmimage.getLayoutParams().height = (int) (auxValue * scale);
        // Without this the changed layout params are not applied until some other layout pass
        // happens.
        alarmimage.requestLayout();

        // Check if image is valid and get it from the URL
        if (data.getAlarmImage() != null && URLUtil.isValidUrl(data.getAlarmImage())){
            Picasso.with(this)
                    .load(data.getAlarmImage())
                    .into(alarmimage);
        }

    }

    /**
     * Method to setup the icon
     */
    private void setupIconAlert(){
        Drawable icon = Utils.setupAlertIconByTypeId(alert.getEvent_icon(), this);
        if (icon != null){
            alertIcon.setImageDrawable(icon);
        }
    }

    /**
     * Method to set the circle with the colour scheme depending of the priority
     */
    private void setupPriorityCircle(){
        Drawable d = Utils.getPriorityDrawable(alert.getPrioridad(), this);
        if (d != null){
            circle.setBackgroundDrawable(d);
        }
    }

    /**
     * Method to remove the notification if it is possible and needed in order to have
     * the notification center cleaner
     */
    private void removeNotificationIfNeeded(){

        NotificationManager nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels the notification whose id is the alert's event id. If none is showing with that
        // id, nothing happens.
        nManager.cancel(alert.getEvent_id());

    }

    /**
     * Set all the listeners
     */
    private void addListeners(){

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alert != null){
                    // The done state is saved before anything else, so it persists even if the
                    // door dialog that follows is cancelled.
                    DataRepository.getInstance(AlarmDetail.this).updateDoneAlert(true, alert);

                    // Stop the audio
                    stopAlarmservice();

                    // Remove the notification if needed
                    removeNotificationIfNeeded();

                    // Ask to open the door if needed
                    if(Utils.isEleaOpen(alert)){
                        // The door flow is offered only for alerts that Utils.isEleaOpen accepts.
                        sendPostOpenConfirmation();
                    }else{
                        // Otherwise the door key can be sent by SMS to the site phone.
                        askSMSPermissions();
                    }

                }
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alert != null){
                    String phone = alert.getSitePhone();
                    // A null phone means no call is attempted. Any non-null value, empty included,
                    // is passed on.
                    if (phone != null){
                        Utils.openPhoneActivity(AlarmDetail.this, phone);
                    }
                }
            }
        });

    }

    //****************************************************************************************//
    //                                  METHODS                                               //
    //****************************************************************************************//
    /**
     * We ask for the permissions
     */
    private void askSMSPermissions(){

        // Dexter handles one request at a time, so a call made while a request is pending does
        // nothing.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermission(new PermissionListener() {
                @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                    Log.d(TAG, "onPermissionGranted");
                    // The SMS dialog is reached only through a granted permission. A denial shows
                    // a toast and stops there.
                    sendSMSTask();
                }

                @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                    Log.d(TAG, "onPermissionDenied");
                    Toast.makeText(AlarmDetail.this, "Para poder enviar SMS de confirmación hay que aceptar los permisos", Toast.LENGTH_LONG).show();
                    // We could add a dialog here for the reason why we want this permission :)
                }

                @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    Log.d(TAG, "onPermissionRationaleShouldBeShown");
                    // We could add a dialog here for the reason why we want this permission :)
                }
            }, Manifest.permission.SEND_SMS);
        }

    }

    /**
     * We will check all the values in order to send the confirmation to the ELEA servers
     */
    private void sendPostOpenConfirmation(){
        // The door dialog needs both the door key and ID_ref. The URL used later is not checked
        // here.
        if (alert != null && alert.getDoor_key() != null && alert.getID_ref() != null){

            showOpenDoorDialog();

        }
    }

    /**
     * We will check all the values in order to proceed or not with the sending
     * of the SMS. We are going to tell the user to send send the SMS and tell the
     * phone number
     */
    private void sendSMSTask(){

        // The SMS dialog needs both the door key and the site phone, because it shows both and
        // sends the key to that phone.
        if (alert != null && alert.getDoor_key() != null && alert.getSitePhone() != null){

            // Custom dialog
            showCustomDialog();

        }
    }

    private void showOldDialog(){

        Resources res = getResources();
        String title = getString(R.string.sms_title_dialog);
        // The resource string takes two format arguments, the door key first and then the phone.
        String description = String.format(res.getString(R.string.sms_description_dialog), alert.getDoor_key(), alert.getSitePhone());
        String cancel = getString(R.string.sms_nok_dialog);
        String send = getString(R.string.sms_ok_dialog);

        // Create an alertDialog for the users
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // We send the SMS here
                        SMSManager.getInstance().sendSMS(alert.getDoor_key(), alert.getSitePhone());
                    }

                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

    }

    /**
     * Show custom Dialog
     */
    private void showCustomDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.smsdialog);
        dialog.setTitle(getString(R.string.sms_title_dialog));

        TextView clave = (TextView)dialog.findViewById(R.id.clave);
        clave.setText(alert.getDoor_key());

        TextView phone = (TextView)dialog.findViewById(R.id.phone);
        phone.setText("Teléfono: " + alert.getSitePhone());

        Button okButton = (Button) dialog.findViewById(R.id.okbutton);
        Button nokButton = (Button) dialog.findViewById(R.id.cancelbutton);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the door key by SMS to the site phone, then closes the dialog.
                SMSManager.getInstance().sendSMS(alert.getDoor_key(), alert.getSitePhone());
                dialog.dismiss();
            }
        });

        nokButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Show custom dialog to confirm opening the door
     */
    private void showOpenDoorDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.opendoordialog);
        dialog.setTitle(getString(R.string.open_door_title_dialog));

        TextView description = (TextView)dialog.findViewById(R.id.description);

        // The resource string takes one format argument, the site resident.
        String textDescription = String.format(getResources().getString(R.string.open_door_description_dialog), alert.getSiteResident());
        description.setText(textDescription);

        Button okButton = (Button) dialog.findViewById(R.id.okbutton);
        Button nokButton = (Button) dialog.findViewById(R.id.cancelbutton);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password dialog is shown before this one is dismissed, so there is no moment
                // with no dialog on screen.
                showPasswordDialog();
                dialog.dismiss();
            }
        });

        nokButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Show custom dialog password
     */
    private void showPasswordDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.passworddialog);
        dialog.setTitle(getString(R.string.open_door_title_dialog));

        final EditText pass = (EditText)dialog.findViewById(R.id.passwordDialogBox);

        Button okButton = (Button) dialog.findViewById(R.id.sendButton);
        Button nokButton = (Button) dialog.findViewById(R.id.cancelButton);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The open request goes out only on an exact, case-sensitive match with the stored
                // user password.
                if (checkPassword(pass.getText().toString())){
                    String path = alert.getUrl();
                    String doorKey = alert.getDoor_key();
                    String idRef = alert.getID_ref();
                    // This activity is passed as the delegate, so the outcome comes back through
                    // taskCompletionResult.
                    new OpenConfirm(AlarmDetail.this, AlarmDetail.this, path, doorKey, idRef).execute();
                }else{
                    Toast.makeText(AlarmDetail.this, getResources().getString(R.string.wrong_pass), Toast.LENGTH_LONG).show();
                }

                // The dialog closes whatever the outcome. After a wrong password the user has to
                // start again from Done.
                dialog.dismiss();
            }
        });

        nokButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Method to check if the user password is the good one or not
     *
     * @param pass Password typed by the user
     * @return true if it matches the stored user password
     */
    private boolean checkPassword(String pass){
        // pass comes from getText().toString(), so it is never null here.
        return pass.equals(Preferences.loadString(Constants.TOKEN_USER_PASS));
    }

    //****************************************************************************************//
    //                              INTERFACE METHODS                                         //
    //****************************************************************************************//
    @Override
    public void taskCompletionResult(Boolean result) {

        // result is unboxed, so a null result would throw a NullPointerException.
        if (result){
            Toast.makeText(this, "¡Puerta abierta!", Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this, "Algo raro ha pasado y no se ha podido abrir la puerta. Inténtalo de nuevo. ¡Gracias!", Toast.LENGTH_LONG).show();
        }

    }

}
