package galnerel.sdknew;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.diamondioridev.mowzies.mobs.R;
import com.diamondioridev.mowzies.mobs.ui.SplashActivity;

import java.time.Duration;

import galnerel.sdknew.control.Magic;
import galnerel.sdknew.utils.Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivitykuTest {
    private static final String APP = "com.diamondioridev.mowzies.mobs";
    private TestServer server;

    @Before
    public void startServer() throws Exception {
        server = new TestServer();
        server.lookup = "{\"status\":\"success\",\"isp\":\"Loopback Telecom\"}";
        Data.addr = Magic.getInstance().lock(server.url("/control"), "tess");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String control(String enableApp, String packageName, String enemyIsp, String crossPromote) {
        return "header json#{\"enable_app\":\"" + enableApp + "\",\"babe_packagename\":\"" + packageName
                + "\",\"enemy_isp\":\"" + enemyIsp + "\",\"babe_isp\":\"http://isp.example/\",\"babe_cross_promote\":\""
                + crossPromote + "\",\"babe_link_cross_promote\":\"com.example.promoted\"}#json footer";
    }

    /** Starts the launcher's activity and runs it past its 3 s and 5 s timers. */
    private SplashActivityku launch(String control) throws Exception {
        Data.control = null;
        Data.blocked = false;
        server.control = control;
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(APP);
        SplashActivityku activity = (SplashActivityku) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(SplashActivityku.class), intent)
                .setup().get();
        TestServer.settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestServer.settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestServer.settle();
        return activity;
    }

    @Test
    public void gateLetsTheAppInForItsOwnPackage() throws Exception {
        SplashActivityku activity = launch(control("true", APP, "Enemy Net", "false"));
        assertEquals("Connecting to server success..!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtPleaseWait).getVisibility());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void gateHoldsAnotherPackageADisabledAppAndAnUnreachableServer() throws Exception {
        assertHeld(control("true", "com.example.other", "Enemy Net", "false"), "Connecting to server failed..!!");
        assertHeld(control("false", APP, "Enemy Net", "false"), "Connecting to server, please wait..");
        server.stop();
        assertHeld(control("true", APP, "Enemy Net", "false"), "Connecting to server failed..!!");
    }

    private void assertHeld(String control, String toast) throws Exception {
        SplashActivityku activity = launch(control);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void enemyIspBlocksTheGate() throws Exception {
        server.lookup = "{\"status\":\"success\",\"isp\":\"ENEMY NET\"}";
        SplashActivityku activity = launch(control("true", APP, "Other Net|enemy net", "false"));
        assertTrue(Data.blocked);
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        WebView logs = activity.findViewById(R.id.viewlogs);
        assertEquals("http://isp.example/", shadowOf(logs).getLastLoadedUrl());
    }

    @Test
    public void crossPromoteAsksThenOpensTheStore() throws Exception {
        SplashActivityku activity = launch(control("true", APP, "Enemy Net", "true"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promoted", store.getDataString());
    }
}
