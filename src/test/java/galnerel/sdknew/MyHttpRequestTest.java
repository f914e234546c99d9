package galnerel.sdknew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.brixzen.request.Param;
import com.diamondioridev.mowzies.mobs.R;
import com.diamondioridev.mowzies.mobs.ui.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import galnerel.sdknew.customeview.MyLoadingDialog;
import galnerel.sdknew.http.MyHttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyHttpRequestTest {
    private final List<String> results = new ArrayList<>();
    private final MyHttpRequest.OnGetResultInterface callback =
            result -> results.add((Looper.myLooper() == Looper.getMainLooper() ? "main: " : "other: ") + result);
    private TestServer server;

    @Before
    public void startServer() throws Exception {
        server = new TestServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void postSendsItsParamsWhileTheLoadingDialogShows() throws Exception {
        Activity activity = Robolectric.setupActivity(SplashActivity.class);
        ArrayList<Param> params = new ArrayList<>(List.of(new Param("name", "a b"), new Param("id", "7")));
        new MyHttpRequest(activity, params, server.url("/post"), "Loading...", callback);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof MyLoadingDialog && loading.isShowing());
        assertEquals("Loading...", ((TextView) loading.findViewById(R.id.txtLoadingMessage)).getText().toString());
        TestServer.settle();
        assertFalse(loading.isShowing());
        assertEquals("name=a+b&id=7", server.posted);
        assertEquals(List.of("main: thanks name=a+b&id=7"), results);
    }

    @Test
    public void getThatCannotConnectHandsNoErrorOnAsData() throws Exception {
        String url = server.url("/control");
        server.stop();
        new MyHttpRequest(RuntimeEnvironment.getApplication(), url, callback);
        TestServer.settle();
        assertEquals(List.of(), results);
    }
}
