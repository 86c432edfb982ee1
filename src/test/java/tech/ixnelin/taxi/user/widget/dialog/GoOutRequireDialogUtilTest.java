/*
 * Tests the trip-requirements popup. It is built from three requirement items and shown at the
 * bottom of the screen. The grid children are tapped by position, a remark is typed and go-out is
 * pressed. The popup must then close and pass the chosen ids and the remark to its commit
 * listener.
 */
package tech.ixnelin.taxi.user.widget.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.dejingit.depaotui.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tech.ixnelin.taxi.user.bean.RequirementBean.DataBean;

/** The trip-requirements popup: grid buttons and a remark, committed with go-out. */
@RunWith(RobolectricTestRunner.class)
public class GoOutRequireDialogUtilTest {
    private final List<String> commits = new ArrayList<>();

    private View open(Activity activity, String remark, int... taps) {
        List<DataBean> items = Arrays.asList(
                new DataBean("3", "宠物"), new DataBean("5", "空调"), new DataBean("7", "儿童座椅"));
        GoOutRequireDialogUtil popup = new GoOutRequireDialogUtil(activity, items);
        // Records each commit as labels|text, so a null argument shows up as the word null.
        popup.setOnCommitListener((labels, text) -> commits.add(labels + "|" + text));
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Idling lets the grid lay out its three children before they are counted and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        View view = popup.getContentView();
        GridView grid = view.findViewById(R.id.gridView);
        assertEquals(3, grid.getChildCount());
        // Positions follow the item list, so position 0 is the item with id 3 and position 2 the
        // one with id 7.
        for (int tap : taps) {
            grid.getChildAt(tap).performClick();
        }
        ((EditText) view.findViewById(R.id.et_remark)).setText(remark);
        view.findViewById(R.id.btn_go_out).performClick();
        assertFalse(popup.isShowing());
        return view;
    }

    @Test
    public void chosenIdsAndRemarkReachTheListenerNothingChosenGivesNulls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Taps positions 0 and 2, so the listener is expected to get "3,7" and the remark without
        // its surrounding spaces.
        View view = open(activity, " 带伞 ", 0, 2);
        // After two items were chosen, the button shows the go_out_btn_add string.
        assertEquals(activity.getString(R.string.go_out_btn_add),
                ((Button) view.findViewById(R.id.btn_go_out)).getText().toString());
        // With nothing tapped and an empty remark, both listener arguments are expected to be null
        // rather than empty strings.
        open(activity, "");
        assertEquals(Arrays.asList("3,7|带伞", "null|null"), commits);
    }
}
