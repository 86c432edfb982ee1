/*
 * Tests the complaint path from end to end. The order menu's complain entry starts the complaint
 * screen, which sends content and remark to the local backend and reacts to its reply. Each test
 * gets a fresh host activity, user 1 in the user preferences and a backend on the api_host port;
 * the backend is stopped after the test.
 */
package tech.ixnelin.taxi.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.dejingit.depaotui.user.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import tech.ixnelin.taxi.user.api.MyApi;
import tech.ixnelin.taxi.user.widget.dialog.MainMenuDialog;

/** The order menu's complain entry, through the complaint screen, to the backend. */
@RunWith(RobolectricTestRunner.class)
public class ComplainActivityTest {
    private Activity order;
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        order = Robolectric.buildActivity(Activity.class).setup().get();
        // The stored user id is what the app sends as the rider, so it must be in place before the
        // screen submits anything.
        order.getSharedPreferences(MyApi.PREFS_USER, Activity.MODE_PRIVATE).edit().putString("user_id", "1").commit();
        backend = BackendServer.start(Uri.parse(order.getString(R.string.api_host)).getPort());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Opens the screen from the menu, fills it in and submits; whether the screen closed. */
    private boolean complain(String content) throws InterruptedException {
        // The order id 1001 given to the menu is the one the complaint is filed under, as the
        // stored order_id in the first test shows.
        MainMenuDialog menu = new MainMenuDialog(order, 1, "1001");
        menu.show(order.getWindow().getDecorView());
        menu.getContentView().findViewById(R.id.rl_complain).performClick();
        ComplainActivity screen = Robolectric.buildActivity(ComplainActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText(content);
        ((EditText) screen.findViewById(R.id.et_remark)).setText("夜里");
        screen.findViewById(R.id.btn_submit).performClick();
        // Waits up to five seconds for the first toast and idles the main looper so the server's
        // reply is handled. The toast marks that the reply arrived, whether or not the screen then
        // closed, so the same helper serves both the success and the error case.
        for (long end = System.currentTimeMillis() + 5000; ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen.isFinishing();
    }

    @Test
    public void complaintReachesTheBackendAndClosesTheScreen() throws Exception {
        assertTrue(complain("司机绕路"));
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        // Reads back what the backend kept, to prove the three fields crossed the network
        // unchanged, not just that the screen closed.
        JsonObject stored = backend.stored("complaints").get(0).getAsJsonObject();
        assertEquals("1001", stored.get("order_id").getAsString());
        assertEquals("司机绕路", stored.get("content").getAsString());
        assertEquals("夜里", stored.get("remark").getAsString());
    }

    @Test
    public void emptyComplaintShowsTheServersErrorAndStays() throws Exception {
        // Empty content is still sent. The error text in the toast comes from the server, and the
        // screen stays open with nothing stored.
        assertFalse(complain(""));
        assertEquals("unknown order or empty content", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.stored("complaints").size());
    }
}
