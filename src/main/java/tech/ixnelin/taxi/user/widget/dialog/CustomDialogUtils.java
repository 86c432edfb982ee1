/*
 * Shows a caller-supplied view in a Dialog with the bottom_list_dialog style, then sizes the
 * dialog window in dp, as a fraction of the screen, or as wrap_content. The dialog lives in one
 * static field, so hideDialog can only close the most recently shown one. setWindow reads that
 * field, so it must run after the field is assigned.
 */
package tech.ixnelin.taxi.user.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dejingit.depaotui.user.R;

import tech.ixnelin.taxi.user.utils.DensityUtils;
import tech.ixnelin.taxi.user.utils.ScreenUtils;

/**
 * 自定义dialog的工具类
 *
 */

public class CustomDialogUtils
{
    public static final int TYPE_DP = 1;
    public static final int TYPE_PERCENT = 2;
    
    /**
     * Shared by every call: each show overwrites it, and hideDialog acts on whatever it held last.
     */
    private static Dialog mDialog;
    
    /**
     * 使用自定义的布局来显示dialog
     * @param layoutWidthMode type类型
     * @param layoutWidth 宽度属性
     * @param layoutHeightMode height类型
     * @param layoutHeight 高度属性
     */
    public static void showCustomViewDialog(Context context, View contentView, int layoutWidthMode,
            float layoutWidth, int layoutHeightMode, float layoutHeight, boolean canceledOnTouchOutside)
    {
        mDialog = new Dialog(context, R.style.bottom_list_dialog);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.setContentView(contentView);
        // One flag drives both back-key cancel and outside-touch cancel.
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.show();
        setWindow(context, layoutWidthMode, layoutWidth, layoutHeightMode,
                layoutHeight);
    }
    
    public static void showCustomViewDialog(Context context, View contentView, boolean canceledOnTouchOutside)
    {
        // Width uses TYPE_PERCENT at 0.8, so a 1080px-wide screen gives an 864px-wide dialog. The
        // height mode -1 matches neither type, so height falls through to WRAP_CONTENT.
        showCustomViewDialog(context, contentView, TYPE_PERCENT, 0.8f, -1, -1, canceledOnTouchOutside);
    }
    
    /**
     * 设置window属性
     * @param windowWidthMode 宽度模式 1 是dp 2 是百分比（屏幕宽度 * windowWidth）
     * @param windowWidth 宽度属性
     * @param windowHeightMode 高度模式
     * @param windowHeight 高度属性
     */
    private static void setWindow(Context context, int windowWidthMode,
            float windowWidth, int windowHeightMode, float windowHeight)
    {
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 获得屏幕的宽度和高度
        int scrrenWidth = ScreenUtils.getScreenWidth(context);
        int scrrenHeight = ScreenUtils.getScreenHeight(context);
        // Any mode other than TYPE_DP or TYPE_PERCENT ignores the value and leaves that dimension
        // to WRAP_CONTENT.
        if (windowWidthMode == TYPE_DP)
        {
            lp.width = DensityUtils.dp2px(context, windowWidth);
        }
        else if (windowWidthMode == TYPE_PERCENT)
        {
            // The product is truncated toward zero: 0.75 × 1079 = 809.25 becomes 809.
            lp.width = (int) (scrrenWidth * windowWidth);
        }
        else
        {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        
        if (windowHeightMode == TYPE_DP)
        {
            // A dp value is converted to pixels for the current density, so the same number gives
            // a larger window on denser screens.
            lp.height = DensityUtils.dp2px(context, windowHeight);
        }
        else if (windowHeightMode == TYPE_PERCENT)
        {
            lp.height = (int) (scrrenHeight * windowHeight);
        }
        else
        {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        
        dialogWindow.setAttributes(lp);
    }

	public static void hideDialog() {
		// Does nothing if no dialog has been created yet or the last one is no longer showing.
		if(mDialog!=null&&mDialog.isShowing())
		{
			mDialog.dismiss();
		}
	}
}
