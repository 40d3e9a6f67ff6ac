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
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.MessageListView;
import com.talnobex.evcharge.presenter.MessagePresenter;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's messages. They are marked read whenever the fragment stops, and tapping an item
 * opens a screen chosen by its title.
 */
public class MessageListFragment extends BaseFragment<MessagePresenter> implements MessageListView {
    private ListView listView;
    /**
     * The adapter is built on this same list instance, so showMessages refills it in place rather
     * than replacing it.
     */
    private List<EvMessage> messages = new ArrayList<EvMessage>();
    private BaseListAdapter<EvMessage> adapter;
    private NoDataTipsView noDataTipsView;


    private void setupListView() {
        listView = (ListView) viewHelper.findView(R.id.listview);
        adapter = new BaseListAdapter<EvMessage>(getContext(), messages, R.layout.item_message) {
            @Override
            public void convert(CommonViewHolder helper, EvMessage message, int position) {
                helper.setText2(R.id.time, ViewUtils.formatTime(message.getReceiveTime()));
                helper.setText2(R.id.title, message.getTitle());
                helper.setText2(R.id.content, message.getContent());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        noDataTipsView = ActivityNavigator.attachNoDataView(listView);
    }

    private void loadMessages(View rootView) {
        // The adapter must exist before loading, because showMessages calls notifyDataSetChanged
        // on it.
        setupListView();
        presenter.loadUserMessages(TTApplication.getInstance().getUserId_2());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Attached before loadMessages, so loaded results have a view to reach.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }

        loadMessages(rootView);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectNotifyFragment(this);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied to the root.
        View view = inflater.inflate(R.layout.message_fragment, null);
        return view;
    }



    @Override
    public void showMessages(List<EvMessage> messages) {
        // Clear then add keeps the list shared with the adapter. A null argument throws from
        // addAll.
        this.messages.clear();
        this.messages.addAll(messages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, not only on leaving, so shown messages are marked read each time.
        presenter.markMessagesRead(TTApplication.getInstance().getUserId_2());
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // A message with a null title throws on the checks below.
        EvMessage message = (EvMessage) parent.getItemAtPosition(position);
        message.getTitle().equals("充电结束");

        // The checks are independent, so a title containing both texts opens both screens.
        if (message.getTitle().contains("余额支付")) {
            ActivityNavigator.openMyRecord(getActivity(), 0, false);
        }

        if (message.getTitle().contains("先充后付")) {
            ViewUtils.openChargeFirstPayLater(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Detaching clears the presenter's references to this fragment and its context.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onViewClicked(View v) {

    }
}
