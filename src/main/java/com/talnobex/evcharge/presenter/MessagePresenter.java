/*
 * Shows a user's messages, read through EvMessage, and keeps the list current with
 * NewMessageEvent. Marking messages read updates the store and posts that event. The main-thread
 * handler then reloads the list for the session's user, taken from getUserId_2, not for the id
 * passed in.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.mvp.view.MessageListView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.NewMessageEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagePresenter extends BasePresenter<MessageListView> implements PlateCallback {

    private final static String TAG = MessagePresenter.class.getSimpleName();

    @Inject
    public MessagePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void loadUserMessages(String userId) {
        List<EvMessage> userMessages = EvMessage.getUserMessages(userId);
        view.showMessages(userMessages);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessageEvent event) {
        if (null == event) {
            return;
        }
        // A non-null event triggers a reload of the whole list; the event's contents are not read.
        String userId = TTApplication.getSession().getUserId_2();
        loadUserMessages(userId);
    }

    @Override
    public void markMessagesRead(String userId) {
        EvMessage.setAllRead(userId);
        // Posting after setAllRead lets every registered subscriber, this presenter's handler
        // included, reload from the updated store.
        EventBusManager.getInstance().post(new NewMessageEvent());

    }


}
