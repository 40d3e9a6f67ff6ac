/*
 * Shows a paged, pull-to-refresh list of MessageText notices for the current user and opens a
 * detail screen on tap. After the view is created, the presenter receives this fragment and its
 * context, and the adapter and list listeners are installed. Only when TTApplication reports a
 * connection is the list put into its refreshing state 200 ms later. Pulling down or up asks the
 * presenter for notices with the current item count. Replies come back through
 * updateMessageSwitch, which replaces the rows, or addMessageSwitch, which appends them, and
 * refreshListView or onRefreshComplete end the refresh indicator.
 */
package com.talnobex.evcharge.ue.ui.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerPersonalComponent;
import com.talnobex.evcharge.network.response.MessageTextResp;
import com.talnobex.evcharge.network.response.entity.MessageText;
import com.talnobex.evcharge.ue.adapter.BaseViewHolder;
import com.talnobex.evcharge.ue.adapter.CommonAdapter;
import com.talnobex.evcharge.ue.contract.IMessageSwitchConteact;
import com.talnobex.evcharge.ue.presenter.MessageSwitchPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;

/**
 * 应用消息列表
 */
public class MessageSwitchFragment extends BaseIIFragment<MessageSwitchPresenter> implements IMessageSwitchConteact {

    private CommonAdapter<MessageText> adapter;
    private PullToRefreshListView pListView;
    private NoDataTipsView noDataTipsView;
    /**
     * Backing list handed to the adapter when it is created; rows change through the adapter's
     * update, append and clear calls.
     */
    private ArrayList<MessageText> records = new ArrayList<>();
    private int currPage = 0;

    public MessageSwitchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.msg_fragment, null);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(getContext());
        }
        setupView(view);
        // Must follow setupView, since the delayed task uses pListView.
        initData(view);
    }

    @Override
    protected void setupActivityComponent(AppComponent component) {
        DaggerPersonalComponent.builder()
                .appComponent(component)
                .build()
                .inject(this);
    }

    private void initData(View view) {
        // Without a connection nothing loads until the user pulls the list.
        if (TTApplication.isConnection())
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pListView.setRefreshing();
                }
            }, 200);
    }

    private void setupView(View view) {
        setupAdapter();
        pListView = (PullToRefreshListView) view.findViewById(R.id.plistview);
        pListView.setAdapter(adapter);
        pListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (noDataTipsView != null) {
                    // Resets the no-data tip with false before a reload; the result handlers set
                    // it back to true.
                    noDataTipsView.setText(false);
                }
                // Both directions pass adapter.getCount() and differ only in the boolean. With 20
                // rows shown, a pull-down sends (true, userId, 20) and a pull-up sends (false,
                // userId, 20).
                mPresenter.getAppNoticeList(true, TTApplication.getInstance().getUserId_2(), adapter.getCount());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.getAppNoticeList(false, TTApplication.getInstance().getUserId_2(), adapter.getCount());
            }
        });

        pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so these are subtracted to get the
                // adapter index. With one header, tapping the first row gives position 1 and index
                // 0.
                int headerViewsCount = pListView.getRefreshableView().getHeaderViewsCount();
                MessageText messageText = adapter.getItem(position - headerViewsCount);
                UiHelper.gotoMessageDetailActivity(getContext(), messageText);
            }
        });

        // The no-data tip is attached to the inner ListView, not to the pull-to-refresh wrapper.
        noDataTipsView = UiHelper.setupListViewNoData(pListView.getRefreshableView());

    }

    private void setupAdapter() {
        adapter = new CommonAdapter<MessageText>(getContext(), records, R.layout.item_msg) {
            @Override
            public void convert(BaseViewHolder holder, MessageText data, int position) {
                setupListItem(holder, data, position);
            }
        };
    }

    private void setupListItem(BaseViewHolder holder, MessageText data, int position) {
        // String.valueOf keeps a missing object value from failing; such a value is shown as the
        // text null instead.
        holder.setText(R.id.title, String.valueOf(data.getTitle()));
        holder.setText(R.id.content, String.valueOf(data.getContent()));
        holder.setText(R.id.time, String.valueOf(data.getStartTime()));
    }

    @Override
    public void refreshListView() {
        // The 200 ms delay lets the list settle before the indicator is stopped and the no-data
        // tip is set to true. Nothing happens if the list is not yet built.
        if (pListView != null)
            pListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pListView.onRefreshComplete();
                    if (noDataTipsView != null) {
                        noDataTipsView.setText(true);
                    }
                }
            }, 200);

    }

    @Override
    public void onRefreshComplete() {
        pListView.onRefreshComplete();
    }

    @Override
    public void updateMessageSwitch(MessageTextResp resp) {
        // When Util.checkResultErr flags the response, the current rows are kept, the tip is set,
        // and the pull mode is still updated before returning.
        if (Util.checkResultErr(mContext, resp)) {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            UiHelper.setupListViewPushMode(pListView, 20);
            return;
        }

        // A usable, non-empty notice list replaces every row. Otherwise the tip is set and all
        // rows are cleared.
        if (resp.hasAdaptaData() && !resp.getData().getAppNoticeList().isEmpty()) {
            if (resp.getData().getAppNoticeList().size() > 0) {
                adapter.updateAll(resp.getData().getAppNoticeList(), true);

            }
        } else {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            adapter.clear(true);
        }
        // Every path ends by calling setupListViewPushMode with the list and 20.
        UiHelper.setupListViewPushMode(pListView, 20);
    }

    @Override
    public void addMessageSwitch(MessageTextResp resp) {
        if (Util.checkResultErr(mContext, resp)) {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            UiHelper.setupListViewPushMode(pListView, 20);
            return;
        }
        // Unlike updateMessageSwitch, an empty page only sets the tip and leaves the rows already
        // loaded.
        if (resp.hasAdaptaData() && !resp.getData().getAppNoticeList().isEmpty()) {
            if (resp.getData().getAppNoticeList().size() > 0) {
                adapter.addEndItems(resp.getData().getAppNoticeList(), true);
            }
        } else {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
        }

        UiHelper.setupListViewPushMode(pListView, 20);

    }

    @Override
    public void onDestroy() {
        // Detaches this fragment and its context from the presenter before teardown.
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClickEffective(View v) {

    }

    @Override
    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {

    }
}
