/*
 * Builds a bottom popup with a wheel of tip amounts, each labelled with a number followed by the
 * common_yuan string. Confirm maps the wheel's current index back into the same list and posts
 * that label text on the default EventBus as an AddTipsEvent with second argument 0. Cancel,
 * confirm and a release below the content panel all dismiss the popup and clear the panel's
 * animation.
 */
package tech.ixnelin.taxi.user.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dejingit.depaotui.user.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import tech.ixnelin.taxi.user.bean.support.AddTipsEvent;
import tech.ixnelin.taxi.user.widget.wheel.NumberAdapter;
import tech.ixnelin.taxi.user.widget.wheel.WheelVerticalView;

public class AddTipsDialog extends PopupWindow
{
    private LinearLayout ll_popup;
    private Activity activity;
    public AddTipsDialog(Activity activity)
    {
        this.activity = activity;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.popwindow_add_tips, null);
        
        final WheelVerticalView tipWheel = (WheelVerticalView) view.findViewById(R.id.wheel);
        final ArrayList<String> tipList = new ArrayList<String>();
        // Twenty entries: i runs 0 to 19, so the labels read 0, 5, 10 … 95 with the currency
        // string appended, and wheel index 3 maps to the 15 label.
        for(int i = 0; i < 20; i++)
        {
            tipList.add(i * 5 + activity.getResources().getString(R.string.common_yuan));
        }
        NumberAdapter tipAdapter = new NumberAdapter(this.activity, tipList);
        tipWheel.setViewAdapter(tipAdapter);
        
        // ll_popup is the content panel; its height is the line the touch handler uses to tell a
        // release on the panel from one below it.
        ll_popup = (LinearLayout) view.findViewById(R.id._popup);
        setAnimationStyle(R.style.AnimBottom);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // A background drawable is set alongside setOutsideTouchable so that touches outside the
        // window can dismiss it; this BitmapDrawable has no bitmap and draws nothing.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel = (TextView) view.findViewById(R.id.date_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.date_confirm);
        parent.setOnTouchListener(new OnTouchListener()
        {
            
            // Only an ACTION_UP whose y, relative to parent, lies below ll_popup's bottom edge
            // dismisses: with a 300px panel, a release at y=420 closes the popup and one at y=120
            // does not. Returning true for every event consumes the whole gesture in parent.
            public boolean onTouch(View v, MotionEvent event)
            {
                int height = ll_popup.getHeight();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y > height)
                    {
                        dismiss();
                        ll_popup.clearAnimation();
                    }
                }
                return true;
            }
        });
        
        cancel.setOnClickListener(new OnClickListener()
        {
            
            public void onClick(View v)
            {
                dismiss();
                ll_popup.clearAnimation();
            }
        });
        
        confirm.setOnClickListener(new OnClickListener()
        {
            
            public void onClick(View v)
            {
                // getCurrentItem indexes tipList directly, which holds only because the adapter
                // was built from this same list in this order.
                String price = tipList.get(tipWheel.getCurrentItem());
                // The label is sent with its currency suffix rather than as a number;
                // MainMenuDialog posts this event type with 1 as the second argument instead of 0.
                AddTipsEvent addTipsEvent = new AddTipsEvent(price, 0);
                EventBus.getDefault().post(addTipsEvent);
                dismiss();
                ll_popup.clearAnimation();
            }
        });
    }
    
}
