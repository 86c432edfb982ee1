/*
 * Bottom popup with a wheel of five age-bracket labels, assembled the same way as AddTipsDialog.
 * Cancel, confirm and a release below the content panel all close it and clear the panel's
 * animation. Confirm maps the wheel's current index back to its label and hands that label, suffix
 * included, to onChooseAgeListener. That listener must therefore be registered through
 * setOnChooseAgeListener before the user can press confirm.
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

public class SelectAgeDialog extends PopupWindow
{
    private LinearLayout ll_popup;
    private Activity activity;
    /**
     * Public and also set through setOnChooseAgeListener; confirm calls it directly.
     */
    public OnChooseAgeListener onChooseAgeListener;
    public SelectAgeDialog(Activity activity)
    {
        this.activity = activity;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.popwindow_age, null);
        final WheelVerticalView ageWheel = (WheelVerticalView) view.findViewById(R.id.wheel);
        final ArrayList<String> ageList = new ArrayList<String>();
        // i takes 50, 60, 70, 80 and 90, so the wheel has five labels, each ending in common_hou,
        // and index 2 maps to the 70 label.
        for(int i = 50; i <= 90; i+=10)
        {
            ageList.add(i + activity.getResources().getString(R.string.common_hou));
        }
        NumberAdapter ageAdapter = new NumberAdapter(this.activity, ageList);
        ageWheel.setViewAdapter(ageAdapter);
        
        // The panel whose height separates a release on the popup from one below it.
        ll_popup = (LinearLayout) view.findViewById(R.id._popup);
        setAnimationStyle(R.style.AnimBottom);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Paired with setOutsideTouchable so that touches outside the window can dismiss it.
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
                // Dismisses only on ACTION_UP with y, relative to parent, greater than the panel
                // height: with a 250px panel, a release at y=400 closes and one at y=100 does not.
                // Every event is consumed.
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
                // Index and label both come from ageList, so the label matches what the wheel
                // shows.
                String age = ageList.get(ageWheel.getCurrentItem());
                // The listener receives the label text, such as the 80 label with its suffix, not
                // a bare number.
                onChooseAgeListener.chooseAge(age);
                dismiss();
                ll_popup.clearAnimation();
            }
        });
    }
    
    /**
     * Implemented by the caller; called once per confirm, just before the popup dismisses.
     */
    public interface OnChooseAgeListener
    {
        public void chooseAge(String age);
    }
    
    public void setOnChooseAgeListener(OnChooseAgeListener onChooseAgeListener)
    {
        this.onChooseAgeListener = onChooseAgeListener;
    }
}
