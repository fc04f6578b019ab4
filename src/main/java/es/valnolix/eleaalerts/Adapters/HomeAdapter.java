/*
 * Shows the stored alerts as cards in a RecyclerView. The adapter starts with no list, so it
 * reports zero items until updateAlertlist fetches every alert from its DataRepository on the UI
 * thread and asks the view to rebind. For each visible position, onBindViewHolder fills the cached
 * views of a ViewHolder with the date, title, device, resident, done state, icon and priority, and
 * sizes the icon from the screen width. getAlertDetail gives callers the same row object that a
 * position shows.
 */
package es.valnolix.eleaalerts.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import es.valnolix.eleaalerts.Data.DataRepository;
import es.valnolix.eleaalerts.Models.AlertModel;
import es.valnolix.eleaalerts.R;
import es.valnolix.eleaalerts.Utils.Utils;

import io.realm.RealmResults;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    private String TAG = HomeAdapter.class.getSimpleName();

    /**
     * Null until updateAlertlist first runs. Rows are read by position straight from the query
     * result.
     */
    private RealmResults<AlertModel> alertList;
    /**
     * Created by this adapter with new rather than taken from DataRepository.getInstance.
     */
    private DataRepository dataRepository;
    private Context context;
    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.alert_cell, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Only builds the repository; the list stays empty until updateAlertlist is called.
     */
    public HomeAdapter(Context context) {
        this.dataRepository = new DataRepository(context);
        this.context = context;
    }


    /**
     * Looks up each child view once per cell, so rebinding a recycled cell does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView
            .ViewHolder implements View.OnClickListener {
        public CardView cardView;
        public TextView alarmDate, alarmType, alarmName, alarmWho, alarmAddress, alarmDone;
        public ImageView alertIcon;
        /**
         * alarmPriority is a plain View, and its background drawable shows the priority.
         */
        public View v,alarmPriority;
        public ViewHolder(View v) {
            super(v);
            this.v = v;
            this.cardView = (CardView) v.findViewById(R.id.card_view);
            this.alarmDate = (TextView) v.findViewById(R.id.alarm_date);
            this.alarmType = (TextView) v.findViewById(R.id.alarm_type);
            this.alarmName = (TextView) v.findViewById(R.id.alarm_name);
            this.alarmWho = (TextView) v.findViewById(R.id.alarm_who);
            this.alarmDone = (TextView) v.findViewById(R.id.alarm_done);
            alarmPriority = v.findViewById(R.id.prioritycircle);
            this.alertIcon = (ImageView) v.findViewById(R.id.alertIconState);
        }

        @Override
        public void onClick(View view) {

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // When the position is past the end of the list, nothing is bound and the holder keeps
        // what it showed before.
        if(alertList.size() > position) {

            holder.alarmDate.setText(Utils.getBeautifulDate(alertList.get(position).getTime()));
            // Prefer the event name; fall back to the name of the event type
            holder.alarmType.setText(
                    alertList.get(position).getEvent_name().length() > 0 ? alertList.get(position).getEvent_name() :
                            Utils.getEventTypeById(alertList.get(position).getEvent_type(), context));
            holder.alarmName.setText(alertList.get(position).getDev_info());
            holder.alarmWho.setText(alertList.get(position).getSiteResident());
            // Each branch sets both the text and the typeface because holders are recycled;
            // setting only one would carry the other over from an earlier row.
            if (alertList.get(position).isDone()) {
                holder.alarmDone.setText(context.getString(R.string.yes_done));
                holder.alarmDone.setTypeface(Typeface.DEFAULT);
            } else {
                holder.alarmDone.setText(context.getString(R.string.no_done));
                holder.alarmDone.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // The icon is replaced only when a drawable comes back, so a null result leaves the
            // recycled holder's previous icon in place.
            Drawable d = Utils.setupAlertIconByTypeId(alertList.get(position).getEvent_icon(),context);
            if (d != null) {
                holder.alertIcon.setImageDrawable(d);
            }

            // Same rule as the icon: a null drawable leaves the old background.
            d = Utils.getPriorityDrawable(alertList.get(position).getPrioridad(), context);
            if (d != null) {
                holder.alarmPriority.setBackgroundDrawable(d);
            }

            // Icon size is 20% of the screen width, in pixels as the layout params take it
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Integer math: 1080 px becomes 1080 * 20 / 100 = 216.
            holder.alertIcon.getLayoutParams().height = displayMetrics.widthPixels*20/100;
            holder.alertIcon.getLayoutParams().width = displayMetrics.widthPixels*20/100;

        }
    }

    @Override
    public int getItemCount() {
        // Falls back to currentSize, which returns 0 while no list has been loaded.
        return currentSize();
    }

    private int currentSize() {
        return (alertList != null) ? alertList.size() : 0;
    }

    /**
     * May be called from any thread. It casts context to Activity to post the work to the UI
     * thread, so the adapter needs an Activity context.
     */
    public void updateAlertlist() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is swapped and notifyDataSetChanged is called in the same Runnable, so
                // every visible row rebinds against the new results.
                HomeAdapter.this.alertList = dataRepository.getAllAlerts();
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Requires updateAlertlist to have run and the position to be inside the loaded list.
     */
    public AlertModel getAlertDetail(int position) {

        return this.alertList.get(position);
    }

}
