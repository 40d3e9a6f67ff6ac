/*
 * Presenter for a gun lock screen on a PileStatusView, using a TtApi lock request and an inherited
 * WebSocket that carries JSON lock-state and order-state queries. WebSocketCon events set the
 * shared connected flag and start the heartbeat, and queries are sent only while that flag is true
 * and the socket exists. Replies arrive as main-thread EventBus events filtered by this instance's
 * tags. A lock state of 1 or 2 schedules a delayed LockEvent, which this presenter then handles
 * itself.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.PileStatusView;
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
import com.talnobex.evcharge.ue.ui.order.LockStateActivity;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockStatePresenter extends BasePresenter<PileStatusView> implements LoginCallback {
    private static final String TAG = LockStatePresenter.class.getSimpleName();
    /**
     * This tag is public, unlike the other. It is set on the socket before each lock-state query,
     * and the WSResp handler accepts only replies that carry it.
     */
    public final int lockStateTag = hashCode() + 1;
    private final int lockRespTag = hashCode() + 2;

    @Inject
    public LockStatePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showLoginError(final String gunNum, final String serialNumber) {
        DebugLog.logInfo(TAG, "getLockState******");
        // If there is no socket or no open connection, the query is dropped without feedback.
        // connected is set true only by an open WebSocketCon carrying socketTag.
        if (webSocket == null || !connected) {
            return;
        }
        WSForm formBean = new WSForm();
        formBean.setUserId(TTApplication.getInstance().getUserId_2());
        formBean.setToken(TTApplication.getInstance().getToken());
        formBean.setPushType(1);
        // A non-empty order number asks for both lock and order state in one request; a null or
        // empty one asks for lock state only.
        if (serialNumber != null && !serialNumber.equals("")) {
            formBean.setDataType("lockStateInfo|orderInfoState");
        } else {
            formBean.setDataType("lockStateInfo");
        }
        PileInfo pileInfo = new PileInfo();
        pileInfo.setGunStr(gunNum);
        pileInfo.setOrderNo(serialNumber);
        formBean.setParam(pileInfo);
        String json = GsonHelper.getGson().toJson(formBean);
        DebugLog.logInfo(TAG, "request******" + json);
        webSocket.setTag(lockStateTag);
        webSocket.send(json);
    }

    @Override
    public void onLoginSuccess(String userId, String gunNum) {
        // When offline, the user is told and the view still gets showPileCount(3), the same call
        // that every lock reply path ends with.
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            view.showPileCount(3);
            return;
        }
        ttApi.lockGun(view.getCompositeSubscription(),
                userId,
                gunNum,
                lockRespTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebSocketCon response) {
        if (response == null) return;
        if (response.isOpen()) {
            // An open event counts only when it carries this presenter's socketTag, but a close
            // event with any tag clears the socket and the flag.
            if (response.getTag() == socketTag) {
                connected = true;
                startHeartbeat();
                view.showPileDone();
            }
        } else {
            connected = false;
            webSocket = null;
            view.showPileEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkInfo formNetwork) {
        if (formNetwork != null) {
            // Reconnection happens only while LockStateActivity is on top.
            if (formNetwork.isConnection() && ViewUtils.isActivityTop(context, LockStateActivity.class.getSimpleName())) {
                connectWebSocket();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WSResp response) {
        if (response == null) return;
        if (response.getTag() != lockStateTag) return;
        // If handleWsResponseError returns true, the dialog is closed and nothing else runs.
        if (ViewUtils.handleWsResponseError(context, response, false)){
            LoadingDialogManager.dismissProgressDialog();
            return;
        }
        if (response.getResult().equals("1")) {
            // Each branch needs the exact single type name (case is ignored), so one reply feeds
            // at most one branch.
            if (response.getDataType().equalsIgnoreCase("lockStateInfo")) {
                final LockState state = GsonHelper.getGson().fromJson(response.getData(), LockState.class);
                if (state == null) return;
                view.showPileStatus(state.getLockState());
                final int lockState = state.getLockState();
                // States 1 and 2 are acted on only after the 2000 delay given here. The task posts
                // a LockEvent, which ThreadMode.MAIN delivers to the handler below on the main
                // thread, whichever thread runs the task.
                if (lockState == 1 || lockState == 2) {
                    startOverTimerTask(new TimerTask() {
                        @Override
                        public void run() {
                            EventBusManager.getInstance().post(new LockEvent(lockState));
                        }
                    }, 2000);
                }
            }
            if (response.getDataType().equalsIgnoreCase("orderInfoState")) {
                final OrderState state = GsonHelper.getGson().fromJson(response.getData(), OrderState.class);
                if (state == null) return;
                // A user state of -1 shows the overdue toast and hides the loading state; other
                // values are ignored.
                if (state.getUserState() == -1) {
                    ToastUtils.showToast(R.string.order_overdue_text);
                    view.hidePileLoading();
                }
            }
        } else {
            LoadingDialogManager.dismissProgressDialog();
            // A blank server message is replaced by a generic server-error string.
            if (ViewUtils.isBlankMessage(response.getMessage())) {
                ToastUtils.showToast(R.string.order_server_err_text);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LockResp response) {
        if (response == null) return;
        if (response.getTag() != lockRespTag) return;
        // Every path through this handler, error or not, ends with showPileCount(3); data only
        // adds showPileLoading before the toast.
        if (ViewUtils.handleResponseError(context, response)){
            view.showPileCount(3);
            return;
        }
        if (response.hasAdaptaData()) {
            view.showPileLoading();
        }
        ToastUtils.showToast(response.getMessage());
        view.showPileCount(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LockEvent response) {
        if (response != null) {
            // State 1 shows the error view and state 2 hides loading; any other state does
            // nothing. The timer task above posts only 1 or 2.
            if (response.getState() == 1) {
                view.showPileError();
            } else if (response.getState() == 2) {
                view.hidePileLoading();
            }
        }
    }

}
