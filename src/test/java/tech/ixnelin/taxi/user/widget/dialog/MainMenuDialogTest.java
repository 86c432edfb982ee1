/*
 * Tests the order menu shown under an anchor view, built with a type and order id 42. Type 1 shows
 * the add-tip entry and type 2 the cancel-order entry. Tapping an entry closes the menu and then
 * posts an event on the default EventBus, starts the complaint screen, or starts a dial screen.
 * Cancelling first asks in an alert dialog.
 */
package tech.ixnelin.taxi.user.widget.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dejingit.depaotui.user.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import tech.ixnelin.taxi.user.bean.support.AddTipsEvent;
import tech.ixnelin.taxi.user.bean.support.CancelOrderEvent;
import tech.ixnelin.taxi.user.ui.activity.ComplainActivity;

/** The order menu, opened under an anchor; each entry tapped as a rider does. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuDialogTest {
    /**
     * Events caught by the two subscriber methods below, in posting order.
     */
    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onTip(AddTipsEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onCancel(CancelOrderEvent event) {
        posted.add(event);
    }

    private Activity activity;

    private MainMenuDialog menu(int type) {
        // The type picks which of the add and cancel entries is visible; 42 is the order id the
        // complaint Intent carries.
        MainMenuDialog menu = new MainMenuDialog(activity, type, "42");
        menu.show(activity.getWindow().getDecorView());
        assertTrue(menu.isShowing());
        return menu;
    }

    private void tap(int type, int entry) {
        MainMenuDialog menu = menu(type);
        menu.getContentView().findViewById(entry).performClick();
        // Each entry tested here closes the menu when tapped.
        assertFalse(menu.isShowing());
    }

    @Test
    public void entriesComplainAddCancelAndCallAndTypesChooseAddOrCancel() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        View add = menu(1).getContentView();
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_add).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.rl_cancel_order).getVisibility());
        View cancel = menu(2).getContentView();
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.rl_cancel_order).getVisibility());
        assertEquals(View.GONE, cancel.findViewById(R.id.rl_add).getVisibility());

        // Registered only around the tip and cancel steps and unregistered in finally, so the
        // default bus never holds this test object afterwards.
        EventBus.getDefault().register(this);
        try {
            tap(1, R.id.rl_add);
            assertEquals(1, posted.size());
            // The menu's add entry posts a tip event with an empty price and type 1, while the tip
            // picker's events carry an amount and type 0.
            assertEquals("", ((AddTipsEvent) posted.get(0)).price);
            assertEquals(1, ((AddTipsEvent) posted.get(0)).type);

            tap(2, R.id.rl_cancel_order);
            AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            // No cancel event yet: the menu only asks in an alert dialog at this point.
            assertEquals(1, posted.size());
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling runs anything the positive button queued on the main looper before the count
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, posted.size());
            assertTrue(posted.get(1) instanceof CancelOrderEvent);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        tap(1, R.id.rl_complain);
        Intent complain = shadowOf(activity).getNextStartedActivity();
        // The complain entry starts the complaint screen with the menu's order id as the order_id
        // extra.
        assertEquals(ComplainActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("42", complain.getStringExtra("order_id"));

        tap(2, R.id.rl_service);
        Intent call = shadowOf(activity).getNextStartedActivity();
        // The service entry opens a dial screen with the number filled in rather than placing a
        // call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
