/*
 * Shows a bottom-sliding popup with three wheels for day, hour and minute, and reports the chosen
 * pickup time through OnChooseTimeListener. The constructor inflates the layout, then setAdapter
 * fills the three lists and binds them to the wheels. The confirm handler later reads each wheel's
 * current index back into those same lists, so a list and its wheel adapter must keep the same
 * order. Confirm builds a Date from the day offset and the picked hour and minute, and rejects it
 * unless it is at least 15 minutes ahead. Otherwise it sends a display string and a 10-digit
 * seconds timestamp to the listener and dismisses.
 */
package tech.ixnelin.taxi.user.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dejingit.depaotui.user.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import tech.ixnelin.taxi.user.utils.Date_U;
import tech.ixnelin.taxi.user.utils.StringUtil;
import tech.ixnelin.taxi.user.utils.TimeUtil;
import tech.ixnelin.taxi.user.utils.ToastUtils;
import tech.ixnelin.taxi.user.widget.wheel.AbstractWheel;
import tech.ixnelin.taxi.user.widget.wheel.NumberAdapter;

// 自定义的弹出框类
public class SelectTimeDialog extends PopupWindow {
    private View conentView;
    private AbstractWheel hourWheel;
    private AbstractWheel minWheel;
    private AbstractWheel dayWheel;
    public OnChooseTimeListener onChooseTimeListener;
    private ArrayList<String> hourList = new ArrayList<>();
    private ArrayList<String> minList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();
    private Activity activity;

    /**
     * Formats the fourth and fifth day entries as two-digit month and day joined by a dash.
     */
    SimpleDateFormat df = new SimpleDateFormat("MM-dd");

    @SuppressLint("InflateParams")
    public SelectTimeDialog(final Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.popwindow_select_time, null);
        conentView = view.findViewById(R.id._popup);
        setAnimationStyle(R.style.AnimBottom);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with focusable and outside-touchable, a
        // touch outside the popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // setAdapter must run here, before confirm can be pressed, because it assigns the three
        // wheel fields that the confirm handler reads.
        setAdapter(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel = (TextView) view.findViewById(R.id.date_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.date_confirm);
        // Lifting a finger below the bottom of the content view (y greater than its height,
        // measured from the top of parent) dismisses the popup. Every touch returns true, so
        // parent consumes all its events.
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                int height = conentView.getHeight();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                        conentView.clearAnimation();
                    }
                }
                return true;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                conentView.clearAnimation();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Wheel indexes map one-to-one onto the lists built in setAdapter; for example,
                // day index 1 is the tomorrow entry.
                int dayid = dayWheel.getCurrentItem();
                int hourid = hourWheel.getCurrentItem();
                int minid = minWheel.getCurrentItem();
                String dayString = dayList.get(dayid);
                String hourString = hourList.get(hourid);
                String minuteString = minList.get(minid);

                // Stripping the hour and minute suffix strings gives an HH:MM:00 string; for
                // example, the default picks 12 and 30 become 12:30:00, which is then joined to
                // today's date for Date_U.getTime2.
                String time = hourString.replace(activity.getResources().getString(R.string.main_dian), "") + ":" + minuteString.replace(activity.getResources().getString(R.string.main_fen), "") + ":00";
                String date = Date_U.getTodayDate();
                String dataTime = date + "," + time;
                String departure_time = Date_U.getTime2(dataTime);
                if (dayid == 1) {
                    int departure_time_int = Integer.parseInt(departure_time) + 86400;
                    String d = Integer.toString(departure_time_int);
                } else if (dayid == 2) {
                    int departure_time_int = Integer.parseInt(departure_time) + 172800;
                    String d = Integer.toString(departure_time_int);
                }

                Calendar calendar=Calendar.getInstance();
                // Shifts the current time by dayid whole days, then replaces only the hour and
                // minute, so the current seconds and milliseconds are kept. At dayid 4 the offset
                // is 345,600,000 ms, which still fits in int.
                Date d=new Date(calendar.getTime().getTime()+24*60*60*1000*dayid);
                d.setHours(Integer.valueOf(StringUtil.getNumber(hourString)));
                d.setMinutes(Integer.valueOf(StringUtil.getNumber(minuteString)));
                // 所选时间须晚于当前时间15分钟
                String timeUnit=(""+d.getTime()).substring(0, 10);
                // timeUnit keeps the first 10 digits of the millisecond value, which is whole
                // seconds while the value has 13 digits: 1700000000123 becomes 1700000000. The
                // threshold is now plus 900000 ms, divided by 1000 and zero-padded to 10 digits.
                // When TimeUtil.TimeStampCompare returns false, a toast is shown and the popup
                // stays open.
                if (!TimeUtil.TimeStampCompare(Long.parseLong(timeUnit),Long.parseLong(String.format("%010d", (System.currentTimeMillis() + 900000L) / 1000)))){
                    ToastUtils.showSingleToast(activity.getResources().getString(R.string.pick_time_text_1));
                } else {
                    // The display text is the day label, two tabs, then HH:MM without the
                    // suffixes. Both callbacks fire only when a listener is set, but a time that
                    // passes the check always closes the popup.
                    String content = (dayString + "\t\t" + hourString.replace(activity.getResources().getString(R.string.main_dian), "") + ":" + minuteString.replace(activity.getResources().getString(R.string.main_fen), ""));
                    if (onChooseTimeListener != null) {
                        onChooseTimeListener.chooseTime(content);
                        onChooseTimeListener.chooseAndShowTime(content,timeUnit);
                    }
                    dismiss();
                    conentView.clearAnimation();
                }
            }

        });
    }

    // 设置选择器
    private void setAdapter(View view) {
        // Hours 0 to 23 are zero-padded to two digits, so index 12 holds 12 followed by the
        // main_dian suffix.
        for (int i = 0; i < 24; i++) {
            String h = "" + i;
            if (h.length() == 1) {
                h = "0" + i;
            }
            hourList.add(h + activity.getResources().getString(R.string.main_dian));
        }
        // Minutes come in ten-minute steps, six entries at indexes 0 to 5.
        minList.add("00" + activity.getResources().getString(R.string.main_fen));
        minList.add("10" + activity.getResources().getString(R.string.main_fen));
        minList.add("20" + activity.getResources().getString(R.string.main_fen));
        minList.add("30" + activity.getResources().getString(R.string.main_fen));
        minList.add("40" + activity.getResources().getString(R.string.main_fen));
        minList.add("50" + activity.getResources().getString(R.string.main_fen));
        // The three fixed labels come first; their order defines what dayid means as a day offset
        // in the confirm handler.
        dayList.add(activity.getResources().getString(R.string.main_today));
        dayList.add(activity.getResources().getString(R.string.main_tomorrow));
        dayList.add(activity.getResources().getString(R.string.main_hou));

        // 三天后与四天后的日期
        Calendar calendar=Calendar.getInstance();
        // Moves the calendar three days ahead (259,200,000 ms). The next step adds one more day to
        // that already-moved calendar, which gives four days ahead.
        calendar.setTime(new Date(calendar.getTime().getTime()+24*60*60*1000*3));
        String date3=df.format(calendar.getTime());

        calendar.setTime(new Date(calendar.getTime().getTime()+24*60*60*1000));
        String date4=df.format(calendar.getTime());

        dayList.add(date3);
        dayList.add(date4);

        dayWheel = (AbstractWheel) view.findViewById(R.id.day_wheel);
        hourWheel = (AbstractWheel) view.findViewById(R.id.min_wheel);
        minWheel = (AbstractWheel) view.findViewById(R.id.sec_wheel);
        NumberAdapter dayAdapter = new NumberAdapter(activity, dayList);
        NumberAdapter hourAdapter = new NumberAdapter(activity, hourList);
        NumberAdapter minAdapter = new NumberAdapter(activity, minList);
        dayWheel.setViewAdapter(dayAdapter);
        hourWheel.setViewAdapter(hourAdapter);
        minWheel.setViewAdapter(minAdapter);
        dayWheel.setCurrentItem(0);
        // The wheels start on their middle entries: hour index 12 and minute index 3, which show
        // 12 and 30.
        hourWheel.setCurrentItem(hourList.size() / 2);
        minWheel.setCurrentItem(minList.size() / 2);
    }

    /**
     * 设置回调
     */
    public void setOnChooseTimeListener(OnChooseTimeListener onChooseTimeListener) {
        // A replacement listener only affects later confirms. With null, a valid pick still
        // dismisses the popup without notifying anyone.
        this.onChooseTimeListener = onChooseTimeListener;
    }

    /**
     * 回调
     */
    public interface OnChooseTimeListener {
        /**
         * Confirm calls chooseTime with the display string only, then chooseAndShowTime with the
         * same string plus the 10-digit seconds timestamp.
         */
        public void chooseTime(String time);
        public void chooseAndShowTime(String time,String timeUnit);
    }
}
