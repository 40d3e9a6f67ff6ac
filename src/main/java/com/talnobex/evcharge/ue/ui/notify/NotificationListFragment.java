/*
 * Paged message list in a pull-to-refresh ListView. Once the view exists, the fragment attaches
 * itself to the presenter and builds the adapter, list and no-data tip. For a logged-in user it
 * then starts a refresh. Pull-down asks the presenter with true and pull-up with false, both
 * passing the user id and the current row count. showMessageText replaces the rows and
 * appendMessageText adds to them, while showMessageEmpty and hideMessageLoading stop the refresh
 * spinner. Tapping a row opens its detail screen.
 */
package com.talnobex.evcharge.ue.ui.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.mvp.view.MessageTextView;
import com.talnobex.evcharge.presenter.MessageTextPresenter;
import com.talnobex.evcharge.network.response.MessageTextResp;
import com.talnobex.evcharge.network.response.entity.MessageText;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;

import java.util.ArrayList;

/**
 * 消息
 */
public class NotificationListFragment extends BaseFragment<MessageTextPresenter> implements
        MessageTextView {

    private BaseListAdapter<MessageText> adapter;
    private NoDataTipsView noDataTipsView;
    /**
     * Backing list handed to the adapter in initAdapter; it starts empty.
     */
    private ArrayList<MessageText> messages = new ArrayList<>();
    private PullToRefreshListView listView;
    private int pageIndex = 0;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs only for a logged-in user. The 200 ms delay lets layout finish before setRefreshing is
     * called, and the runnable relies on listView having been set by initView.
     */
    private void scheduleAutoRefresh(View view) {
        if (TTApplication.isLoggedIn()) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setRefreshing();
                }
            }, 200);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view and context are attached before initView, because the refresh listeners set up
        // there call the presenter.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }
        initView(view);
        // Must follow initView, since the posted runnable dereferences listView.
        scheduleAutoRefresh(view);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectNotifyDialog(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.msg_fragment, null);
    }

    @Override
    public void onDestroy() {
        // The presenter's references are cleared before super.onDestroy so it no longer holds this
        // fragment or its context.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    /**
     * Replaces the adapter's rows with the response's notice list. An empty response shows the tip
     * and returns early; a response without usable data, or with an empty list, shows the tip and
     * marks the adapter empty.
     */
    @Override
    public void showMessageText(MessageTextResp data) {
        if (ViewUtils.isEmpty(context, data)) {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            // setupPushMode(listView, 20) runs on every exit path of this method, the early return
            // included.
            ActivityNavigator.setupPushMode(listView, 20);
            return;
        }
        // When hasAdaptaData is false the list is cleared to the empty state, as it is for an
        // empty notice list.
        if (data.hasAdaptaData()) {
            if (!data.getData().getAppNoticeList().isEmpty()) {
                if (data.getData().getAppNoticeList().size() > 0) {
                    adapter.setItems(data.getData().getAppNoticeList(), true);
                }
            } else {
                if (noDataTipsView != null) {
                    noDataTipsView.setText(true);
                }
                adapter.setEmpty(true);
            }
        } else {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            adapter.setEmpty(true);
        }
        ActivityNavigator.setupPushMode(listView, 20);
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onViewClicked(View v) {

    }

    /**
     * Same checks as showMessageText, but the page's items are appended, and an empty or invalid
     * page only shows the tip; adapter.setEmpty is not called, so rows already shown stay.
     */
    @Override
    public void appendMessageText(MessageTextResp data) {
        if (ViewUtils.isEmpty(context, data)) {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            ActivityNavigator.setupPushMode(listView, 20);
            return;
        }
        if (data.hasAdaptaData()) {
            if (!data.getData().getAppNoticeList().isEmpty()) {
                if (data.getData().getAppNoticeList().size() > 0) {
                    adapter.appendItems(data.getData().getAppNoticeList(), true);
                }
            } else {
                if (noDataTipsView != null) {
                    noDataTipsView.setText(true);
                }
            }
        } else {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
        }
        ActivityNavigator.setupPushMode(listView, 20);
    }

    @Override
    public void hideMessageLoading() {
        // listView is used without a null check, so this may only be called after initView.
        listView.onRefreshComplete();
    }

    @Override
    public void showMessageEmpty() {
        // The 200 ms delay before ending the refresh and showing the tip keeps the spinner visible
        // briefly. Nothing happens if the view has not been built yet.
        if (listView != null) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                    if (noDataTipsView != null) {
                        noDataTipsView.setText(true);
                    }
                }
            }, 200);
        }
    }

    /**
     * 初始化列表的适配器。
     */
    private void initAdapter() {
        // The adapter takes the messages list and the item_msg row layout, and binds each row
        // through bindMessageItem.
        adapter = new BaseListAdapter<MessageText>(getContext(), messages, R.layout.item_msg) {

            @Override
            public void convert(CommonViewHolder helper, MessageText item, int position) {
                bindMessageItem(helper, item, position);
            }
        };
    }

    /**
     * 绑定消息列表项的标题、内容与时间。
     */
    private void bindMessageItem(final CommonViewHolder helper, final MessageText item, int position) {
        // String.valueOf turns a null field into the text "null", so a row with a null title shows
        // "null" rather than throwing.
        helper.setText2(R.id.title, String.valueOf(item.getTitle()));
        helper.setText2(R.id.content, String.valueOf(item.getContent()));
        helper.setText2(R.id.time, String.valueOf(item.getStartTime()));
    }

    /**
     * 初始化界面组建
     */
    private void initView(View emptyView) {
        initAdapter();
        // The argument is the fragment's root view from onViewCreated; the list is looked up by
        // its id.
        listView = (PullToRefreshListView) emptyView.findViewById(R.id.plistview);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (noDataTipsView != null) {
                    // Hides the no-data tip before a fresh pull-down request.
                    noDataTipsView.setText(false);
                }
                // The first argument is true for pull-down and false for pull-up; the third is the
                // number of rows the adapter holds at the time of the request.
                presenter.onPayResult(true, TTApplication.getUserManager().getUserId_2(), adapter.getCount());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.onPayResult(false, TTApplication.getUserManager().getUserId_2(), adapter.getCount());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 扣除列表头部视图的数量后取对应数据
                int headerCount = listView.getRefreshableView()
                        .getHeaderViewsCount();
                // Example: with one header view, a tap at position 1 maps to adapter item 0.
                final MessageText item = adapter.getItem(position
                        - headerCount);
                ActivityNavigator.openMessageDetail(getContext(), item);
            }

        });
        // Assigned last, so before initView returns noDataTipsView is null; this is why the other
        // methods check it for null.
        noDataTipsView = ActivityNavigator.attachNoDataView(listView.getRefreshableView());
    }
}
