/*
 * Runs under Robolectric. It starts BackendServer on the port of the api_host setting and drives
 * AboutPresenter through a real MyApi client until the view's complete() fires or five seconds
 * pass, then stops the server. Next it opens the age picker at the bottom of the activity, turns
 * its wheel to index 2 and taps confirm, printing what each callback receives.
 */
package tech.ixnelin.taxi.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;

import com.dejingit.depaotui.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import tech.ixnelin.taxi.user.api.MyApi;
import tech.ixnelin.taxi.user.bean.AboutUsBean;
import tech.ixnelin.taxi.user.bean.AppUpDataEntity;
import tech.ixnelin.taxi.user.ui.contract.AboutContract;
import tech.ixnelin.taxi.user.ui.presenter.AboutPresenter;
import tech.ixnelin.taxi.user.widget.dialog.SelectAgeDialog;
import tech.ixnelin.taxi.user.widget.wheel.WheelVerticalView;

/**
 * An example of what the app's other screens do: a view attached to a presenter, and a picker.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Set by the view's complete(), and polled by the wait loop.
     */
    private boolean done;

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The server must listen on the port that api_host names, because MyApi.create builds its
        // base URL from that same setting.
        BackendServer server = BackendServer.start(Uri.parse(screen.getString(R.string.api_host)).getPort());
        AboutPresenter presenter = new AboutPresenter(MyApi.create(screen));
        presenter.attachView(new AboutContract.View() {
            public void showAbout(AboutUsBean bean) {
                System.out.println("about: " + bean.content);
            }

            public void showUpdate(AppUpDataEntity bean) {
            }

            public void showError() {
            }

            public void complete() {
                done = true;
            }
        });
        presenter.getAbout();
        // Each pass idles the main looper so any work queued there runs. The loop ends on
        // complete() or after five seconds, whichever comes first.
        for (long end = System.currentTimeMillis() + 5000; !done && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();

        SelectAgeDialog picker = new SelectAgeDialog(screen);
        picker.setOnChooseAgeListener(new SelectAgeDialog.OnChooseAgeListener() {
            public void chooseAge(String age) {
                System.out.println("age group: " + age);
            }
        });
        picker.showAtLocation(screen.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        ((WheelVerticalView) picker.getContentView().findViewById(R.id.wheel)).setCurrentItem(2);
        picker.getContentView().findViewById(R.id.date_confirm).performClick();
    }
}
