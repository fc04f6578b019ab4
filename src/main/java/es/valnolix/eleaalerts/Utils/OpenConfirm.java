package es.valnolix.eleaalerts.Utils;

import android.content.Context;
import android.os.AsyncTask;

import es.valnolix.eleaalerts.Interfaces.TaskDelegate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the alert's server to open the door: sends the door key and ID_ref to the alert's url, and
 * hands the outcome to the delegate.
 */
public class OpenConfirm extends AsyncTask<Void, Void, Boolean> {

    private TaskDelegate delegate;
    private String url;
    private String doorKey;
    private String idRef;

    public OpenConfirm(Context context, TaskDelegate delegate, String url, String doorKey, String idRef) {
        this.delegate = delegate;
        this.url = url;
        this.doorKey = doorKey;
        this.idRef = idRef;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("door_key", doorKey);
        fields.put("ID_ref", idRef);
        return Utils.sendPost(url, fields);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        delegate.taskCompletionResult(result);
    }
}
