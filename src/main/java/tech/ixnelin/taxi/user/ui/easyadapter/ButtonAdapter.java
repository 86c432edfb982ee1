/*
 * Backs a list view of requirement buttons: getView builds or reuses a Button for each position
 * and styles it from the bean's isSelected. The selection lives in the beans of the shared list,
 * not in the buttons, so a recycled button is restyled from its new bean. Callers read the choices
 * by scanning that list, since the listener learns only that something changed.
 */
package tech.ixnelin.taxi.user.ui.easyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.dejingit.depaotui.user.R;

import java.util.List;

import tech.ixnelin.taxi.user.bean.RequirementBean;

/**
 * One button a requirement. A tap flips the requirement's isSelected, restyles its button and
 * tells the listener.
 */
public class ButtonAdapter extends BaseAdapter {
    private final Context context;
    private final List<RequirementBean.DataBean> list;
    private OnClickButtonListener onClickButtonListener;

    public ButtonAdapter(Context context, List<RequirementBean.DataBean> list, OnClickButtonListener onClickButtonListener) {
        this.context = context;
        this.list = list;
        this.onClickButtonListener = onClickButtonListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, though getItem and getView still need a real list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every view this adapter returns is a Button.
        final Button button = convertView == null ? new Button(context) : (Button) convertView;
        final RequirementBean.DataBean bean = list.get(position);
        button.setText(bean.name);
        setStyle(button, bean.isSelected);
        // Each bind sets a new listener, so a reused button toggles the bean at its current
        // position, not its earlier one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean flips before the callback, so the listener already sees the new
                // selection in the list.
                bean.isSelected = !bean.isSelected;
                setStyle(button, bean.isSelected);
                if (onClickButtonListener != null) {
                    onClickButtonListener.onclick();
                }
            }
        });
        return button;
    }

    private void setStyle(Button button, boolean selected) {
        button.setTextColor(context.getResources().getColor(selected ? R.color.colorAccent : R.color.black));
        button.setBackgroundResource(selected ? R.drawable.shape_stroke_dark_red : R.drawable.shape_stroke_gray);
    }

    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    public interface OnClickButtonListener {
        void onclick();
    }
}
