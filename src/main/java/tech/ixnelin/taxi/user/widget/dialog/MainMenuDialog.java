/*
 * Drop-down menu popup whose optional rows depend on type: 1 shows the add-tips row and hides
 * cancel-order, 2 does the reverse, and any other value keeps the layout's defaults. Each row
 * click starts one action and then dismisses the menu. The actions are opening ComplainActivity
 * with the order id, posting an AddTipsEvent, showing the cancel-order dialog, or passing a fixed
 * phone number to DialogUtils.takePhone. The horizontal offset is worked out once in the
 * constructor and reused by show.
 */
package tech.ixnelin.taxi.user.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dejingit.depaotui.user.R;

import org.greenrobot.eventbus.EventBus;

import tech.ixnelin.taxi.user.bean.support.AddTipsEvent;
import tech.ixnelin.taxi.user.ui.activity.ComplainActivity;
import tech.ixnelin.taxi.user.utils.DialogUtils;

public class MainMenuDialog extends PopupWindow
{
    /**
     * Horizontal offset handed to showAsDropDown; set once in the constructor.
     */
    private int xpos = 0;
    
    public MainMenuDialog(final Activity activity, int type, final String order_id)
    {
        View v = LayoutInflater.from(activity).inflate(
                R.layout.popwindow_menu, null);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(v);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // getWidth() is only the WRAP_CONTENT constant here: the content's measured width centres it.
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Half the display width minus half the menu width: a 1080px display and a 400px menu give
        // 540 - 200 = 340. showAsDropDown applies this relative to the anchor's left edge. The
        // measure runs before the switch hides a row, so the width counts both optional rows.
        xpos = windowManager.getDefaultDisplay().getWidth() / 2 - v.getMeasuredWidth() / 2;
        setAnimationStyle(R.style.popupAnimation);
        
        // Types other than 1 and 2 change no visibility.
        switch (type)
        {
            case 1:
                v.findViewById(R.id.rl_add).setVisibility(View.VISIBLE);
                v.findViewById(R.id.rl_cancel_order).setVisibility(View.GONE);
                break;
            case 2:
                v.findViewById(R.id.rl_cancel_order).setVisibility(View.VISIBLE);
                v.findViewById(R.id.rl_add).setVisibility(View.GONE);
                break;
        }
        v.findViewById(R.id.rl_complain).setOnClickListener(new View.OnClickListener()
        {
            
            public void onClick(View view)
            {
                // The order id from the constructor is passed on unchanged.
                ComplainActivity.startActivity(activity,order_id);
                dismiss();
            }
        });
        
        v.findViewById(R.id.rl_add).setOnClickListener(new View.OnClickListener()
        {
            
            public void onClick(View view)
            {
                // Second argument 1, where AddTipsDialog's confirm posts 0 along with a chosen
                // amount.
                AddTipsEvent addTipsEvent = new AddTipsEvent("", 1);
                EventBus.getDefault().post(addTipsEvent);
                dismiss();
            }
        });
        
        v.findViewById(R.id.rl_cancel_order).setOnClickListener(new View.OnClickListener()
        {
            
            public void onClick(View view)
            {
                // Dismissal follows immediately; the cancel-order dialog is opened on the
                // activity, not inside this popup.
                DialogUtils.showCancelOrderDialog(activity);
                dismiss();
            }
        });
        
        v.findViewById(R.id.rl_service).setOnClickListener(new View.OnClickListener()
        {
            
            public void onClick(View view)
            {
                DialogUtils.takePhone(activity, "4000000000");
                dismiss();
            }
        });
    }
    
    public void show(View v)
    {
        // Shifts the menu by xpos and lifts it 10px so it overlaps the anchor's bottom edge.
        showAsDropDown(v, xpos, -10);
    }
}
