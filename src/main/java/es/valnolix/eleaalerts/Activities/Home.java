/*
 * Lists the stored alerts and routes the user onward from them. onCreate wires the list and
 * requests the push token from RegistrationIntentService. onResume makes this activity the
 * application's current activity and reloads the list; onPause hands that slot back. Cards get
 * click listeners as they attach to the window, and a click resolves the card's adapter position
 * at that moment and opens AlarmDetail for that alert. The options menu maps each item id to one
 * screen.
 */
package es.valnolix.eleaalerts.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalnelin.client.RegistrationIntentService;

import es.valnolix.eleaalerts.Adapters.HomeAdapter;
import es.valnolix.eleaalerts.EleaAlertsApp;
import es.valnolix.eleaalerts.R;
import es.valnolix.eleaalerts.Utils.Constants;

/**
 * Launcher screen: the stored alerts as cards, newest first. A tap on a card opens its detail; the
 * menu leads to the settings, the token and the server screens.
 */
public class Home extends AppCompatActivity {

    private RecyclerView alertList;
    private HomeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        alertList = (RecyclerView) findViewById(R.id.alert_list);
        alertList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeAdapter(this);
        alertList.setAdapter(adapter);
        // Listeners are set per attached card, not in the adapter, so the position is read when
        // the click happens and stays right after the list is reloaded.
        alertList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View card) {
                        openAlertDetail(alertList.getChildAdapterPosition(card));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A recycled card gets a new listener when it is attached again; clearing it here
                // leaves detached cards with none.
                view.setOnClickListener(null);
            }
        });

        // Push token registration
        Intent intent = new Intent(this, RegistrationIntentService.class);
        // This runs on every onCreate, so recreating the activity requests the token again and
        // overwrites gcm_token.
        intent.setAction("com.jalnelin.client.REGISTER");
        startService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((EleaAlertsApp) getApplication()).setCurrentActivity(this);
        // Reloading on each resume shows alerts stored while another screen was in front; the
        // method is public, so code holding this activity as the current one can refresh it too.
        updateHomeList();
    }

    @Override
    protected void onPause() {
        EleaAlertsApp app = (EleaAlertsApp) getApplication();
        // The slot is cleared only while it still points here, so an activity that has already set
        // itself as current is left in place.
        if (app.getCurrentActivity() == this) {
            app.setCurrentActivity(null);
        }
        super.onPause();
    }

    public void updateHomeList() {
        adapter.updateAlertlist();
    }

    private void openAlertDetail(int position) {
        // getChildAdapterPosition returns NO_POSITION for a card whose position is unknown, for
        // example one being removed; such a click does nothing.
        if (position != RecyclerView.NO_POSITION) {
            Intent intent = new Intent(this, AlarmDetail.class);
            // The extra carries the alert's event id, not its list position.
            intent.putExtra(Constants.ALERT_ID, adapter.getAlertDetail(position).getEvent_id());
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                return true;
            case R.id.action_token:
                startActivity(new Intent(this, Token.class));
                return true;
            case R.id.action_server:
                startActivity(new Intent(this, AddServer.class));
                return true;
            default:
                // Items not in the switch go to the superclass, and its result is returned.
                return super.onOptionsItemSelected(item);
        }
    }
}
