/*
 * Shows the current user's stored EvMessage records in a plain list. When the view is created the
 * fragment attaches itself and its context to the presenter, builds an adapter over the messages
 * list, then asks the presenter for messages by user id. The presenter's answer arrives through
 * refreshMessage, which refills that list and notifies the adapter. Each onStop calls readMessage
 * for the same user, and onDestroy detaches view and context from the presenter.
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
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.ue.adapter.BaseViewHolder;
import com.talnobex.evcharge.ue.adapter.CommonAdapter;
import com.talnobex.evcharge.ue.contract.IMessageContract;
import com.talnobex.evcharge.ue.presenter.MessagePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseIIFragment<MessagePresenter> implements IMessageContract {
    private ListView listView;
    private CommonAdapter<EvMessage> adapter;
    /**
     * The adapter is built on this same list object, so the list is refilled in place and never
     * reassigned.
     */
    private List<EvMessage> messages = new ArrayList<EvMessage>();
    private NoDataTipsView noDataTipsView;

    public MessageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.message_fragment, null);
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

        setupViews(view);
    }

    private void setupViews(View view) {
        setupListView();
        // The adapter is set up before the request, so a reply delivered to refreshMessage finds
        // it ready.
        mPresenter.getMessages(TTApplication.getInstance().getUserId_2());
    }

    private void setupListView() {
        listView = (ListView) viewHelper.getView(R.id.listview);
        adapter = new CommonAdapter<EvMessage>(getContext(), messages, R.layout.item_message) {
            @Override
            public void convert(BaseViewHolder holder, EvMessage message, int position) {
                // Each row shows the receive time formatted by Util.formatSimple1Time, then the
                // title and the content.
                holder.setText(R.id.time, Util.formatSimple1Time(message.getReceiveTime()));
                holder.setText(R.id.title, message.getTitle());
                holder.setText(R.id.content, message.getContent());
            }
        };
        listView.setAdapter(adapter);
        noDataTipsView = UiHelper.setupListViewNoData(listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent component) {
        DaggerPersonalComponent.builder()
                .appComponent(component)
                .build()
                .inject(this);
    }

    @Override
    public void refreshMessage(List<EvMessage> messages) {
        // Clearing first makes this a replace, not an append. A null argument makes addAll throw
        // after the list is already empty, and passing this same list would leave it empty.
        this.messages.clear();

        this.messages.addAll(messages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs every time the fragment stops, so readMessage can be sent several times over the
        // fragment's life.
        mPresenter.readMessage(TTApplication.getInstance().getUserId_2());
    }

    @Override
    public void onDestroy() {
        // Drops the presenter's references to this fragment and its context before teardown,
        // undoing the attach in onViewCreated.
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
