/*
 * The screen is started through startActivity with the order id as an extra. It builds a
 * ComplainPresenter on a fresh API client and attaches itself as that presenter's view. Each
 * submit tap reads both fields and the id and hands them to the presenter, which answers through
 * showComplainResult; the screen closes only when the reply's code is 200. onDestroy detaches the
 * view from the presenter.
 */
package tech.ixnelin.taxi.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dejingit.depaotui.user.R;

import tech.ixnelin.taxi.user.api.MyApi;
import tech.ixnelin.taxi.user.bean.base.BaseBean;
import tech.ixnelin.taxi.user.ui.contract.ComplainContract;
import tech.ixnelin.taxi.user.ui.presenter.ComplainPresenter;
import tech.ixnelin.taxi.user.utils.ToastUtils;

/**
 * The complaint about one order: its content and a remark, sent on submit.
 */
public class ComplainActivity extends Activity implements ComplainContract.View {
    private static final String ORDER_ID = "order_id";
    private ComplainPresenter mPresenter;

    public static void startActivity(Activity activity, String order_id) {
        activity.startActivity(new Intent(activity, ComplainActivity.class).putExtra(ORDER_ID, order_id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        mPresenter = new ComplainPresenter(MyApi.create(this));
        mPresenter.attachView(this);
        final EditText content = (EditText) findViewById(R.id.et_content);
        final EditText remark = (EditText) findViewById(R.id.et_remark);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The texts and the id are read at tap time, so each tap sends what the fields
                // hold then, and every tap calls complain again.
                mPresenter.complain(getIntent().getStringExtra(ORDER_ID), content.getText().toString(), remark.getText().toString());
            }
        });
    }

    @Override
    public void showComplainResult(BaseBean bean) {
        // The server's message is shown whatever the code, so on failure the rider sees it while
        // the screen stays open.
        ToastUtils.showSingleToast(bean.msg);
        if (bean.code == 200) {
            finish();
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        // Detaching before super lets the presenter stop referring to this activity.
        mPresenter.detachView();
        super.onDestroy();
    }
}
