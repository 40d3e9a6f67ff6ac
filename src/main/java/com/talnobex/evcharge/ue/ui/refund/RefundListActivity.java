/*
 * Shows the user's refunds. onCreate sets the layout, attaches itself to the injected
 * RefundListPresenter, sets up the toolbar and then asks the presenter for the list using the
 * current user id. The list comes back through showActivityRefunds, which picks between the list
 * and an empty-state text and installs a fresh adapter. onDestroy passes null for the view and
 * context before the base teardown.
 */
package com.talnobex.evcharge.ue.ui.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.ActivityRefundView;
import com.talnobex.evcharge.presenter.RefundListPresenter;
import com.talnobex.evcharge.network.response.ActivityRefundListResp;
import com.talnobex.evcharge.ue.adapter.RefundListAdapter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

//退款列表
public class RefundListActivity extends BaseIIActivity<RefundListPresenter>
        implements ActivityRefundView {

    private RefundListAdapter adapter;
    /**
     * Looked up in showActivityRefunds rather than onCreate, so this and emptyText stay null until
     * the first response arrives.
     */
    private ListView listView;
    private TextView emptyText;

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //头部
        TTToolbar tTToolbar = (TTToolbar) findViewById(R.id.toolbar);
        tTToolbar.setTitle(R.string.my_balance_text10);
        tTToolbar.setSupportBack(this);

    }

    @Override
    public void showActivityRefunds(ActivityRefundListResp resp) {
        //退款列表
        listView = findViewById(R.id.refund_list);
        emptyText = findViewById(R.id.refund_list_text);

        // When the response's map has no entries, the empty-state text replaces the list;
        // otherwise the list is shown and the text hidden.
        if (resp.getData().getMap().isEmpty() && resp.getData().getMap().size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }

        // A new adapter is built for every response, even an empty one, so each call replaces what
        // the list showed before.
        adapter = new RefundListAdapter(mContext, resp.getData());
        listView.setAdapter(adapter);


    }


    /**
     * Only the toolbar back arrow is handled here, because setSupportBack received this activity
     * as its listener.
     */
    @Override
    public void onClickEffective(View v) {
        if (v.getId() == R.id.leftActionView) {
            finish();
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectRefundListActivity(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_list);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // The toolbar is set up first; the request that follows calls mPresenter without a null
        // check, so injection must already have set it.
        initView();
        // 请求获取退款列表接口
        mPresenter.notifyUserId(TTApplication.getInstance().getUserId_2());
    }


    @Override
    protected void onDestroy() {
        // Passes null for the view and context given in onCreate, before the base class tears
        // down.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }


}
