/*
 * Bottom popup with a two-entry wheel for choosing sex, built and closed like the other wheel
 * popups. Confirm turns the wheel's current index back into the displayed string and passes it to
 * onChooseSexListener. That listener must therefore be set before the user can press confirm.
 * Cancel and a release below the content panel dismiss without calling it.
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

public class SelectSexDialog extends PopupWindow
{
    private LinearLayout ll_popup;
    private Activity activity;
    /**
     * Public and also set through setOnChooseSexListener; confirm calls it directly.
     */
    public OnChooseSexListener onChooseSexListener;
    public SelectSexDialog(Activity activity)
    {
        this.activity = activity;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.popwindow_sex, null);
        final WheelVerticalView sexWheel = (WheelVerticalView) view.findViewById(R.id.wheel);
        final ArrayList<String> sexList = new ArrayList<String>();
        // Order matters: index 0 is sex_man and index 1 is sex_woman, and confirm maps the wheel
        // index back through this list.
        sexList.add(activity.getResources().getString(R.string.sex_man));
        sexList.add(activity.getResources().getString(R.string.sex_woman));
        NumberAdapter sexAdapter = new NumberAdapter(this.activity, sexList);
        sexWheel.setViewAdapter(sexAdapter);
        
        // Content panel; its height decides which releases count as outside taps.
        ll_popup = (LinearLayout) view.findViewById(R.id._popup);
        setAnimationStyle(R.style.AnimBottom);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Paired with setOutsideTouchable so that outside touches can close the window.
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
                // Only ACTION_UP below the panel dismisses: with a 260px panel, y=300 closes and
                // y=40 does not. All events are consumed by parent.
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
                // Index 1 yields the sex_woman text in the current locale.
                String sex = sexList.get(sexWheel.getCurrentItem());
                // Callers get the localized resource text, not a code, so any comparison must use
                // the same string resources.
                onChooseSexListener.chooseSex(sex);
                dismiss();
                ll_popup.clearAnimation();
            }
        });
    }
    
    /**
     * Called once per confirm, before the popup dismisses.
     */
    public interface OnChooseSexListener
    {
        public void chooseSex(String sex);
    }
    
    public void setOnChooseSexListener(OnChooseSexListener onChooseSexListener)
    {
        this.onChooseSexListener = onChooseSexListener;
    }
}
