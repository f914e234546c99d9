package galnerel.sdknew;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.diamondioridev.mowzies.mobs.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher would, under Robolectric, against stubs/server.py on
 * localhost:8080, and prints what the screen shows as it changes. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private final Map<String, String> shown = new HashMap<>();

    @Test
    public void run() throws Exception {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "8080");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        print("started " + activity.getClass().getName());
        for (int step = 0; step < 150; step++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            show("toast", ShadowToast.getTextOfLatestToast());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null) {
                show("dialog", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle))
                        + " - " + text(dialog.findViewById(android.R.id.message)));
            }
            WebView web = activity.findViewById(R.id.viewlogs);
            show("web view", shadowOf(web).getLastLoadedUrl());
            show("progress bar", (activity.findViewById(R.id.progressBar).getVisibility()
                    == View.VISIBLE ? "shown" : "hidden"));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                print("started " + (next.getComponent() != null
                        ? next.getComponent().getClassName() : next.getAction() + " " + next.getData()));
            }
        }
    }

    private static String text(View view) {
        return view == null ? "" : String.valueOf(((TextView) view).getText());
    }

    private void show(String what, Object value) {
        String now = String.valueOf(value);
        if (value != null && !now.equals(shown.put(what, now))) print(what + ": " + now);
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
