/*
 * Tests the wheel pickers, each a PopupWindow shown at the bottom of a fresh activity. The wheels
 * are turned by index and confirmed as a rider would. The confirmed value goes to a listener or,
 * for tips, to the default EventBus, and the popup closes. The time picker refuses a moment
 * already past with a toast and stays open.
 */
package tech.ixnelin.taxi.user.widget.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.dejingit.depaotui.user.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tech.ixnelin.taxi.user.bean.support.AddTipsEvent;
import tech.ixnelin.taxi.user.widget.wheel.AbstractWheel;

/** The wheel pickers, shown at the bottom of a screen, turned and confirmed as a rider does. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {
    private Activity activity;
    /**
     * Values passed to the age, sex and time listeners, in order.
     */
    private final List<String> got = new ArrayList<>();
    private final List<AddTipsEvent> tips = new ArrayList<>();

    @Subscribe
    public void onTip(AddTipsEvent event) {
        tips.add(event);
    }

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private View show(PopupWindow popup) {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        assertTrue(popup.isShowing());
        // Looks up the wheels and the confirm button in the content view, so they must be found
        // after showing.
        return popup.getContentView();
    }

    private static AbstractWheel turn(View view, int wheelId, int item) {
        AbstractWheel wheel = view.findViewById(wheelId);
        // Sets the wheel directly by index instead of scrolling it.
        wheel.setCurrentItem(item);
        return wheel;
    }

    private static void confirm(View view) {
        // Every picker here shares the date_confirm id for its confirm button.
        view.findViewById(R.id.date_confirm).performClick();
    }

    @Test
    public void seatWheelHoldsOneToFiveSeatsAndConfirmCloses() {
        SelectSeatDialog popup = new SelectSeatDialog(activity);
        View view = show(popup);
        AbstractWheel wheel = turn(view, R.id.wheel, 2);
        // Index 2 is the third of the five displayed values, one to five seats; the seat picker
        // has no listener set in this test.
        assertArrayEquals(new String[] {"1座", "2座", "3座", "4座", "5座"}, wheel.getDisplayedValues());
        confirm(view);
        assertFalse(popup.isShowing());
    }

    @Test
    public void ageGivesTheChosenGroupAndCloses() {
        SelectAgeDialog popup = new SelectAgeDialog(activity);
        popup.setOnChooseAgeListener(got::add);
        View view = show(popup);
        turn(view, R.id.wheel, 2);
        confirm(view);
        // Index 2 on the age wheel gives the third age group.
        assertEquals(List.of("70后"), got);
        assertFalse(popup.isShowing());
    }

    @Test
    public void sexGivesTheChosenText() {
        SelectSexDialog popup = new SelectSexDialog(activity);
        popup.setOnChooseSexListener(got::add);
        View view = show(popup);
        turn(view, R.id.wheel, 1);
        confirm(view);
        // Index 1 on the sex wheel gives the second option.
        assertEquals(List.of("女"), got);
        assertFalse(popup.isShowing());
    }

    @Test
    public void tipPostsTheChosenAmountWithTypeZero() {
        AddTipsDialog popup = new AddTipsDialog(activity);
        View view = show(popup);
        turn(view, R.id.wheel, 3);
        // Registered only around confirm, so the bus catches just the event that confirming posts.
        EventBus.getDefault().register(this);
        try {
            confirm(view);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, tips.size());
        // Index 3 gives the fourth amount, 15元, and the picker's events carry type 0.
        assertEquals("15元", tips.get(0).price);
        assertEquals(0, tips.get(0).type);
        assertFalse(popup.isShowing());
    }

    @Test
    public void timeUnderFifteenMinutesAheadIsRefusedAndALaterOneIsGiven() {
        SelectTimeDialog popup = new SelectTimeDialog(activity);
        List<String> stamps = new ArrayList<>();
        popup.setOnChooseTimeListener(new SelectTimeDialog.OnChooseTimeListener() {
            @Override
            public void chooseTime(String time) {
                got.add(time);
            }

            @Override
            public void chooseAndShowTime(String time, String timeUnit) {
                got.add(time);
                stamps.add(timeUnit);
            }
        });
        View view = show(popup);
        // today, 00点 00分: already past
        turn(view, R.id.day_wheel, 0);
        turn(view, R.id.min_wheel, 0);
        turn(view, R.id.sec_wheel, 0);
        confirm(view);
        // The refusal shows the pick_time_text_1 string as a toast, leaves the popup open and
        // calls no listener.
        assertEquals(activity.getString(R.string.pick_time_text_1), ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertTrue(got.isEmpty());

        // tomorrow, 08点 20分
        turn(view, R.id.day_wheel, 1);
        // Day index 1 is tomorrow; min_wheel index 8 gives the hour 08 and sec_wheel index 2 the
        // minute 20.
        turn(view, R.id.min_wheel, 8);
        turn(view, R.id.sec_wheel, 2);
        confirm(view);
        // Confirming calls both listener methods with the same text, so the list holds it twice.
        assertEquals(List.of("明天\t\t08:20", "明天\t\t08:20"), got);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 20);
        tomorrow.set(Calendar.SECOND, 0);
        // the stamp keeps the seconds of the moment of confirming
        long late = Long.parseLong(stamps.get(0)) - tomorrow.getTimeInMillis() / 1000;
        assertTrue("seconds past 08:20: " + late, late >= 0 && late < 60);
        assertFalse(popup.isShowing());
    }
}
