/*
 * Tests how the custom-view dialog turns its size types into window pixels. The screen is 720 x
 * 1280 px at density 2, set by the qualifiers. It also checks that the given view becomes the
 * dialog's content and that hideDialog closes the latest dialog.
 */
package tech.ixnelin.taxi.user.widget.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The custom-view dialog on a 720 x 1280 px screen of density 2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomDialogUtilsTest {
    @Test
    public void dpPercentAndWrapSizesReachTheWindowAndHideDialogHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(activity);
        CustomDialogUtils.showCustomViewDialog(activity, content,
                CustomDialogUtils.TYPE_DP, 300, CustomDialogUtils.TYPE_PERCENT, 0.5f, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The content view's root is the dialog's decor view, so the view was placed inside this
        // dialog's window.
        assertSame(dialog.getWindow().getDecorView(), content.getRootView());
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 300 dp at density 2 gives 600 px.
        assertEquals(600, lp.width);
        // Half of the 1280 px screen height gives 640 px.
        assertEquals(640, lp.height);

        // the short form: 80 % of the width, the content's height
        CustomDialogUtils.showCustomViewDialog(activity, new TextView(activity), false);
        Dialog second = ShadowDialog.getLatestDialog();
        lp = second.getWindow().getAttributes();
        // 80 % of the 720 px width gives 576 px.
        assertEquals(576, lp.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, lp.height);

        // hideDialog takes no dialog, yet closes the second one, the one shown last.
        CustomDialogUtils.hideDialog();
        assertFalse(second.isShowing());
    }
}
