/*
 * A screen that lets the user enter a server path and store it in preferences. When the button is
 * pressed, the text is checked for emptiness. A non-empty path is saved under
 * Constants.PATH_SERVER, and an empty one brings up an error dialog instead.
 */
package es.valnolix.eleaalerts.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import es.valnolix.eleaalerts.R;
import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;

public class AddServer extends AppCompatActivity {

    // Elements
    Button addServerButton;
    EditText addServerPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_server);

        // We initialize and bind all the views
        addServerButton = (Button)findViewById(R.id.addserverbutton);
        addServerPath = (EditText)findViewById(R.id.addserverpath);

        // Listeners are attached only after both views are bound, because the click handler reads
        // addServerPath.
        addActionListeners();
    }

    /**
     * Method to define all the actions to perform
     */
    private void addActionListeners(){

        addServerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(checkIfValidServerPath()){
                    // The raw text is stored as typed, with no trimming. The activity stays open
                    // after saving.
                    Preferences.saveString(Constants.PATH_SERVER, addServerPath.getText().toString());
                }else{
                    // On an empty path nothing is written, so any previously saved server path is
                    // kept.
                    showErrorDialog();
                }

            }
        });

    }

    /**
     * Method to check if the server path is valid or not
     */
    private boolean checkIfValidServerPath(){

        if(addServerPath != null) {

            String pathServer = addServerPath.getText().toString();

            // TextUtils.isEmpty is true only for null or zero-length text, so a path of spaces,
            // such as "  ", passes the check and is saved.
            if (TextUtils.isEmpty(pathServer)) {
                return false;
            } else {
                return true;
            }
        }else{
            return true;
        }

    }

    /**
     * Method to show the error dialog
     */
    private void showErrorDialog(){
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setTitle(R.string.add_server_error_dialog_title);
        dialog.show();
    }

}
