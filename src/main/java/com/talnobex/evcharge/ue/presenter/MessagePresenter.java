/*
 * Reads a user's messages from the local EvMessage store and pushes them to the view. readMessage
 * marks all of that user's messages read and posts a NewMessageEvent, whose handler reloads the
 * list for the current application user, so the view refreshes after the change.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.NewMessageEvent;
import com.talnobex.evcharge.ue.contract.IMessageContract;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagePresenter extends BasePresenter<IMessageContract> implements IMessagePresenter {

	private static final String TAG = MessagePresenter.class.getSimpleName();

	@Inject
	public MessagePresenter(TTApi ttApi) {
		this.ttApi = ttApi;
	}

	@Override
	public void getMessages(String userId) {
		List<EvMessage> evMessages = EvMessage.getUserMessages(userId);
		mView.refreshMessage(evMessages);
	}

	@Override
	public void readMessage(String userId) {
		EvMessage.setAllRead(userId);
		EventBusManager.getInstance().post(new NewMessageEvent());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NewMessageEvent event) {
		if (event != null) {
			// The reload uses the application's current user id; nothing is read from the event.
			String userId = TTApplication.getInstance().getUserId_2();
			getMessages(userId);
		}
	}

}
