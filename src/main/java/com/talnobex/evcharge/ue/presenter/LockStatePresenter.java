/*
 * Manages the charging-gun lock screen over a websocket and a REST call. getLockState sends a JSON
 * request through the inherited websocket worker, and WSResp replies come back on the main thread,
 * matched by a per-instance tag. Lock states 1 and 2 update the view and, two seconds later, post
 * a LockEvent that opens the charging view or closes the screen. Connection events keep the shared
 * isConnect flag and the worker in step, and the reply to lockOperation resets the lock button.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.LockEvent;
import com.talnobex.evcharge.network.request.ws.WSForm;
import com.talnobex.evcharge.network.response.LockResp;
import com.talnobex.evcharge.network.response.WSResp;
import com.talnobex.evcharge.network.response.entity.LockState;
import com.talnobex.evcharge.network.response.entity.NetworkInfo;
import com.talnobex.evcharge.network.response.entity.OrderState;
import com.talnobex.evcharge.network.response.entity.PileInfo;
import com.talnobex.evcharge.network.response.entity.WebSocketCon;
import com.talnobex.evcharge.ue.contract.ILockStateContract;
import com.talnobex.evcharge.ue.ui.order.OrderActivity;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LogUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockStatePresenter extends BasePresenter<ILockStateContract> implements ILockStatePresenter {
	private static final String TAG = LockStatePresenter.class.getSimpleName();

	/**
	 * Tags come from this instance's hash code so the handlers skip replies meant for other
	 * presenters; with a hash code of 500, lock-state replies must carry 501 and lock operation
	 * replies 502.
	 */
	public final int TAG_LOCK_STATE = hashCode() + 1;
	private final int TAG_LOCK_DOWN = hashCode() + 2;

	@Inject
	public LockStatePresenter(TTApi ttApi) {
		this.ttApi = ttApi;
	}

	@Override
	public void getLockState(String gunStr, String orderNo) {
		LogUtils.i(TAG, "getLockState******");
		// With no worker or no open connection the request is dropped silently.
		if (webSocketWorker == null) {
			return;
		}
		if (!isConnect) {
			return;
		}

		WSForm wsFrom = new WSForm();
		wsFrom.setUserId(TTApplication.getInstance().getUserId_2());
		wsFrom.setToken(TTApplication.getInstance().getToken());
		wsFrom.setPushType(1);
		// A non-empty order number also asks for order state, which the reply handler needs in
		// order to spot an overdue order.
		if (orderNo != null && !orderNo.equals("")) {
			wsFrom.setDataType("lockStateInfo|orderInfoState");
		} else {
			wsFrom.setDataType("lockStateInfo");
		}

		PileInfo pileInfo = new PileInfo();
		pileInfo.setGunStr(gunStr);
		pileInfo.setOrderNo(orderNo);
		wsFrom.setParam(pileInfo);

		String request = GsonHelper.getGson().toJson(wsFrom);
		LogUtils.i(TAG, "request******" + request);
		webSocketWorker.setTag(TAG_LOCK_STATE);
		webSocketWorker.send(request);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(WebSocketCon con) {
		if (con != null) {
			if (con.isOpen()) {
				// Only an open event with the heartbeat tag counts; a close nulls the worker, so
				// getLockState stays silent until a new socket is made.
				if (con.getTag() == TAG_HEART_BEAT) {
					isConnect = true;
					sendPing();
					mView.webSocketConnectSuccess();
				}
			} else {
				isConnect = false;
				webSocketWorker = null;
				mView.webSocketConnectFail();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NetworkInfo info) {
		if (info != null) {
			if (info.isConnection()) {
				// The socket is rebuilt only while OrderActivity is on top.
				if (Util.isTopActivity(mContext, OrderActivity.class.getSimpleName())) {
					createPileWebSocket();
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(WSResp response) {
		if (response == null) {
			return;
		}
		if (response.getTag() != TAG_LOCK_STATE) {
			return;
		}
		if (Util.checkResultErr(mContext, response, false)) {
			LoadingDialogManager.dismissProgressDialog();
			return;
		}
		// Any result other than "1" is a failure, shown with the server message or a stock text.
		if (!response.getResult().equals("1")) {
			LoadingDialogManager.dismissProgressDialog();
			if (!Util.isEmpty(response.getMessage())) {
				ToastUtil.show(response.getMessage());
			} else {
				ToastUtil.show(R.string.order_server_err_text);
			}
			return;
		}
		if (response.getDataType().equalsIgnoreCase("lockStateInfo")) {
			LockState lockState = GsonHelper.getGson().fromJson(response.getData(), LockState.class);
			if (lockState != null) {
				mView.setLockState(lockState.getLockState());

				final int state = lockState.getLockState();
				// Other states only update the view; 1 and 2 schedule a LockEvent after 2 * 1000 =
				// 2000 ms, which the LockEvent handler below receives on the main thread.
				if (state == 1 || state == 2) {
					startOverTimerTask(new TimerTask() {
						@Override
						public void run() {
							LockEvent event = new LockEvent(state);
							EventBusManager.getInstance().post(event);
						}
					}, 2 * 1000);
				}
			}
		}

		if (response.getDataType().equalsIgnoreCase("orderInfoState")) {
			OrderState orderState = GsonHelper.getGson().fromJson(response.getData(), OrderState.class);
			if (orderState != null && orderState.getUserState() == -1) {
				ToastUtil.show(R.string.order_overdue_text);
				mView.closeActivity();
			}
		}
	}

	@Override
	public void lockOperation(String gunCode, String operatioCode) {
		// Offline, no request is sent and the button gets the same setLockBtn(3) that both reply
		// outcomes end with.
		if (!TTApplication.isConnection()) {
			ToastUtil.show(R.string.network_disconnect_text);
			mView.setLockBtn(3);
			return;
		}

		ttApi.lockOperation(mView.getCompositeSubscription(), gunCode, operatioCode, TAG_LOCK_DOWN);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LockResp response) {
		if (response == null) {
			return;
		}
		if (response.getTag() != TAG_LOCK_DOWN) {
			return;
		}

		if (Util.checkResultErr(mContext, response)) {
			mView.setLockBtn(3);
			return;
		}
		// Missing data skips only the unlock info; the toast and the button reset still run.
		if (response.hasAdaptaData()) {
			mView.setUnLockInfo();
		}
		ToastUtil.show(response.getMessage());
		mView.setLockBtn(3);
	}

	/**
	 * States other than 1 and 2 are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LockEvent event) {
		if (event != null) {
			if (event.getState() == 1) {
				// lock down
				mView.gotoChargingView();
			} else if (event.getState() == 2) {
				// lock up
				mView.closeActivity();
			}
		}
	}

}
