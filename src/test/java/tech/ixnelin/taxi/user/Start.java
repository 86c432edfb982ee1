/*
 * Runs the rider app's complaint flow and its WeChat pay callback screen inside Robolectric
 * against a local BackendServer, and prints what each screen shows instead of asserting it. The
 * backend listens on the port taken from the api_host string resource. User 1 is stored in the
 * user preferences before any request, so the app calls the backend as that rider. The complaint
 * screen is reached the way a rider reaches it, through the order menu's complain entry.
 */
package tech.ixnelin.taxi.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.dejingit.depaotui.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import tech.ixnelin.taxi.user.api.MyApi;
import tech.ixnelin.taxi.user.ui.activity.ComplainActivity;
import tech.ixnelin.taxi.user.widget.dialog.MainMenuDialog;
import tech.ixnelin.taxi.user.wxapi.WXPayEntryActivity;

/**
 * The start: the app's hosted parts in Robolectric, run by JUnitCore outside the tests (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BackendServer server = BackendServer.start(Uri.parse(host.getString(R.string.api_host)).getPort());
        host.getSharedPreferences(MyApi.PREFS_USER, Activity.MODE_PRIVATE).edit().putString("user_id", "1").commit();
        try {
            MainMenuDialog menu = new MainMenuDialog(host, 1, "1001");
            menu.show(host.getWindow().getDecorView());
            menu.getContentView().findViewById(R.id.rl_complain).performClick();
            Intent complain = shadowOf(host).getNextStartedActivity();
            // The Intent the menu started carries the order id given to the menu, so the complaint
            // screen is built from it rather than from a hand-made Intent.
            ComplainActivity screen = Robolectric.buildActivity(ComplainActivity.class, complain).setup().get();
            ((EditText) screen.findViewById(R.id.et_content)).setText("司机绕路");
            ((EditText) screen.findViewById(R.id.et_remark)).setText("多走了三公里");
            screen.findViewById(R.id.btn_submit).performClick();
            // Polls for up to five seconds and idles the main looper every 20 ms, so the reply
            // posted back to the main thread is handled; the loop ends as soon as the screen
            // finishes.
            for (long end = System.currentTimeMillis() + 5000; !screen.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("complaint screen shows: " + ShadowToast.getTextOfLatestToast() + (screen.isFinishing() ? " (closed)" : " (open)"));
        } finally {
            // Runs even when a step above throws, so the port is freed; the pay callback screen
            // below is therefore built with the backend already stopped.
            server.stop();
        }
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(host, WXPayEntryActivity.class)).setup();
        System.out.println("WeChat pay callback shows: " + ShadowToast.getTextOfLatestToast());
    }
}
