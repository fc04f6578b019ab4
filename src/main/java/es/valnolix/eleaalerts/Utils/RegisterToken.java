package es.valnolix.eleaalerts.Utils;

import android.content.Context;
import android.os.AsyncTask;

import es.valnolix.eleaalerts.Interfaces.TaskDelegate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers the device: sends the register name, user, password and push token stored by Token to
 * the typed server, and hands the outcome to the delegate.
 */
public class RegisterToken extends AsyncTask<Void, Void, Boolean> {

    private TaskDelegate delegate;

    public RegisterToken(Context context, TaskDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("name", Preferences.loadString(Constants.TOKEN_REGISTER_NAME));
        fields.put("user", Preferences.loadString(Constants.TOKEN_USER_NAME));
        fields.put("password", Preferences.loadString(Constants.TOKEN_USER_PASS));
        fields.put("token", Preferences.loadString("gcm_token"));
        return Utils.sendPost(Preferences.loadString(Constants.REGISTER_SERVER_NAME), fields);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        delegate.taskCompletionResult(result);
    }
}
