/*
 * Bottom popup with a wheel of seat-count labels 1 to 5, each followed by the common_zuo string.
 * It is built and closed in the same way as the other wheel popups: cancel, confirm and a release
 * below the content panel all dismiss it and clear the panel's animation. Confirm reads the label
 * at the wheel's current index and then closes.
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

import tech.ixnelin.taxi.user.widget.wheel.NumberAdapter;
import tech.ixnelin.taxi.user.widget.wheel.WheelVerticalView;

public class SelectSeatDialog extends PopupWindow
{
    private LinearLayout ll_popup;
    private Activity activity;
    public SelectSeatDialog(Activity activity)
    {
        this.activity = activity;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.popwindow_seat, null);
        final WheelVerticalView seatWheel = (WheelVerticalView) view.findViewById(R.id.wheel);
        final ArrayList<String> seatList = new ArrayList<String>();
        // Five labels for 1 through 5, so wheel index 0 is the 1 label and index 4 is the 5 label.
        for(int i = 1; i <= 5; i++)
        {
            seatList.add(i + activity.getResources().getString(R.string.common_zuo));
        }
        NumberAdapter seatAdapter = new NumberAdapter(this.activity, seatList);
        seatWheel.setViewAdapter(seatAdapter);
        
        // The panel's height is the boundary the touch handler checks.
        ll_popup = (LinearLayout) view.findViewById(R.id._popup);
        setAnimationStyle(R.style.AnimBottom);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Needed with setOutsideTouchable for outside touches to dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel = (TextView) view.findViewById(R.id.date_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.date_confirm);
        parent.setOnTouchListener(new OnTouchListener()
        {
            
            public boolean onTouch(View v, MotionEvent event)
            {
                // A release below the panel (y greater than its height) closes the popup: with a
                // 280px panel, y=350 closes and y=200 does not. Returning true keeps every touch
                // inside parent.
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
                // The wheel index maps into seatList, which holds only because the adapter was
                // built from this same list.
                String number = seatList.get(seatWheel.getCurrentItem());
                dismiss();
                ll_popup.clearAnimation();
            }
        });
    }
    
}
