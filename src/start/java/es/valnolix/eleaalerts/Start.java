package es.valnolix.eleaalerts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.valnolix.eleaalerts.Services.Notification.EleaGcmListenerService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, as Android does: the application, then the
 * activity that the manifest's launcher intent resolves to; prints what Home lists, one line a
 * card. Each alert JSON file in -Dalerts (comma-separated) arrives as a push, GCM's way: the
 * listener service started with the push's extras, "message" = the file's text; the list is
 * printed after each. Run: mvn -q test -Dtest=Start -Dalerts=examples/alert1.json,examples/alert2.json
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        print(home, "Start");
        String alerts = System.getProperty("alerts", "");
        for (String file : alerts.isEmpty() ? new String[0] : alerts.split(",")) {
            Intent push = new Intent(app, EleaGcmListenerService.class)
                    .putExtra("from", "start")
                    .putExtra("message", new String(Files.readAllBytes(new File(file.trim()).toPath()), "UTF-8"));
            Robolectric.buildService(EleaGcmListenerService.class, push).create().startCommand(0, 1);
            shadowOf(home.getMainLooper()).idle();
            print(home, "Push " + file.trim());
        }
    }

    private static void print(Activity home, String title) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.alert_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        System.out.println("== " + title + ": " + adapter.getItemCount() + " alerts");
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            System.out.println(texts(holder.itemView, new StringBuilder()));
        }
    }

    private static StringBuilder texts(View view, StringBuilder line) {
        if (view instanceof TextView) {
            line.append(line.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
        return line;
    }
}
