/*
 * Sets up its whole popup in createDialog, called from the constructor. The popup holds three
 * toggle labels, a GridView of requirement beans served by ButtonAdapter, a remark field, and
 * cancel and commit buttons. The toggle labels only change their own look and track their state in
 * the three boolean fields. Commit builds its id string only from the beans' isSelected flags, not
 * from those booleans, then calls onCommitListener if one is set and dismisses.
 */
package tech.ixnelin.taxi.user.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dejingit.depaotui.user.R;

import java.util.List;

import tech.ixnelin.taxi.user.bean.RequirementBean;
import tech.ixnelin.taxi.user.ui.easyadapter.ButtonAdapter;

/**
 * Bottom popup for choosing requirement items and entering a remark. Commit passes a comma-joined
 * id string and the remark to the listener set on this popup.
 */
public class GoOutRequireDialogUtil extends PopupWindow {

    /**
     * 第一个按钮是否点击
     */
    private boolean isFirstClick = false;
    /**
     * 第二个按钮是否点击
     */
    private boolean isSecondClick = false;
    /**
     * 第三个按钮是否点击
     */
    private boolean isThirdClick = false;

    /**
     * Kept so resetStatus can reach resources outside createDialog's closures.
     */
    private Context context;

    /**
     * Held as fields so resetStatus can restore their default look.
     */
    TextView tv_document;
    TextView tv_big_goods;
    TextView tv_vacuum;

    /**
     * listRequirement may be null; commit then treats it as an empty list and sends null labels.
     */
    public GoOutRequireDialogUtil(@NonNull Context context,List<RequirementBean.DataBean> listRequirement) {
        createDialog(context,listRequirement);
    }

    /**
     * May stay null; commit checks it before calling and dismisses either way.
     */
    public OnCommitListener onCommitListener;

    private void createDialog(final Context activity,final List<RequirementBean.DataBean> listRequirement) {
        context = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_go_out_required, null);
        final Button btn_go_out = (Button) v.findViewById(R.id.btn_go_out);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        tv_document = (TextView) v.findViewById(R.id.tv_document);
        tv_big_goods = (TextView) v.findViewById(R.id.tv_big_goods);
        tv_vacuum = (TextView) v.findViewById(R.id.tv_vacuum);

        tv_document.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 // Each tap flips the flag and picks the look from the new value: the first tap
                 // gives accent text with the dark red stroke, the second restores black text with
                 // the gray stroke.
                 isFirstClick = !isFirstClick;
                 if (isFirstClick) {
                     tv_document.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                     tv_document.setBackgroundResource(R.drawable.shape_stroke_dark_red);
                 } else {
                     tv_document.setTextColor(activity.getResources().getColor(R.color.black));
                     tv_document.setBackgroundResource(R.drawable.shape_stroke_gray);
                 }

             }
         });

        tv_big_goods.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Same toggle as tv_document, driven by this label's own flag.
                 isSecondClick = !isSecondClick;
                 if (isSecondClick) {
                     tv_big_goods.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                     tv_big_goods.setBackgroundResource(R.drawable.shape_stroke_dark_red);
                 } else {
                     tv_big_goods.setTextColor(activity.getResources().getColor(R.color.black));
                     tv_big_goods.setBackgroundResource(R.drawable.shape_stroke_gray);
                 }
             }
         });

        tv_vacuum.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Same toggle again, on isThirdClick.
                 isThirdClick = !isThirdClick;
                 if (isThirdClick) {
                     tv_vacuum.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                     tv_vacuum.setBackgroundResource(R.drawable.shape_stroke_dark_red);
                 } else {
                     tv_vacuum.setTextColor(activity.getResources().getColor(R.color.black));
                     tv_vacuum.setBackgroundResource(R.drawable.shape_stroke_gray);
                 }
             }
         });

        GridView gridView = (GridView) v.findViewById(R.id.gridView);
        final ButtonAdapter adapter = new ButtonAdapter(activity, listRequirement, null);
        // A press on any grid button changes the commit button's text to go_out_btn_add; nothing
        // in this class sets it back.
        adapter.setOnClickButtonListener(new ButtonAdapter.OnClickButtonListener() {
            @Override
            public void onclick() {
                btn_go_out.setText(activity.getResources().getText(R.string.go_out_btn_add));
            }
        });
        gridView.setAdapter(adapter);

        final EditText et_remark = (EditText) v.findViewById(R.id.et_remark);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 dismiss();
             }
         });

        btn_go_out.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // Left null until the first selected bean, so with no selection the listener
                 // receives null labels.
                 StringBuilder labels = null;

                 int realSize = 0;
                 if (listRequirement != null) {
                     realSize = listRequirement.size();
                 }

                 // Joins the getLineway_id values of selected beans in list order with commas and
                 // no trailing separator: with ids 3, 7 and 9 where 3 and 9 are selected, the
                 // result is "3,9".
                 for (int i = 0; i < realSize; i++) {
                     RequirementBean.DataBean bean = listRequirement.get(i);
                     if (bean.isSelected) {
                         if (labels == null) {
                             labels = new StringBuilder();
                             labels.append(bean.getLineway_id());
                         } else {
                             labels.append(",").append(bean.getLineway_id());
                         }
                     }

                 }

                 String labelsString = null;
                 if (labels != null) {
                     labelsString = labels.toString();
                 }
                 String str_remark = null;
                 // An empty field gives a null remark; otherwise the text is sent with leading and
                 // trailing whitespace trimmed.
                 if (et_remark.getText() != null && !et_remark.getText().toString().equalsIgnoreCase("")) {
                     str_remark = et_remark.getText().toString().trim();
                 }
                 if (onCommitListener != null) {
                     onCommitListener.onCommit(labelsString, str_remark);
                 }
                 // Dismisses whether or not a listener was registered.
                 dismiss();
             }
         });

        setAnimationStyle(R.style.AnimBottom);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable is needed for the EditText to receive keyboard input inside the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(v);
    }

    /**
     * 重置界面显示
     */
    private void resetStatus() {
        // Changes only the visuals: isFirstClick, isSecondClick and isThirdClick keep their
        // values, so the next tap on a label still flips from its previous state.
        int color = context.getResources().getColor(R.color.black);
        tv_document.setTextColor(color);
        tv_big_goods.setTextColor(color);
        tv_vacuum.setTextColor(color);
        tv_document.setBackgroundResource(R.drawable.shape_stroke_gray);
        tv_big_goods.setBackgroundResource(R.drawable.shape_stroke_gray);
        tv_vacuum.setBackgroundResource(R.drawable.shape_stroke_gray);
    }

    /**
     * labels is null when no bean is selected, and remark is null when the field was empty.
     */
    public interface OnCommitListener {
        void onCommit(String labels,String remark);
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }
}
