/*
 * Sends a user-profile update through TtApi and handles its reply, delivered as an EventBus
 * CommonResp on the main thread and matched by a per-instance tag. showApplyResult starts the
 * request behind a progress dialog. The reply handler dismisses it, reports the outcome, and on
 * every path past the tag check ends with view.showDelayCount(3), as does the offline path.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.PaymentDelayView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateUserInfoPresenter extends BasePresenter<PaymentDelayView>
		implements StationApplyView {
	private static final String TAG = UpdateUserInfoPresenter.class.getSimpleName();
	private final int updateInfoTag = hashCode() + 1;

	@Inject
	public UpdateUserInfoPresenter(TtApi ttApi) {
		this.ttApi = ttApi;
	}

	/**
	 * Offline, the toast and countdown take the place of the request, so no dialog is opened and
	 * no reply is expected.
	 */
	@Override
	public void showApplyResult(String userId, String userName,
			String nickName, int sex, String birthday, String headImgUrl) {
		if (!TTApplication.isNetworkConnected()) {
			ToastUtils.showToastRes(R.string.network_disconnect_text);
			view.showDelayCount(3);
			return;
		}
		LoadingDialogManager.showProgressDialog(context, R.string.loading);
		ttApi.updateUserInfo(view.getCompositeSubscription(), userId, userName,
				nickName, sex, birthday, headImgUrl, updateInfoTag);
	}

	/**
	 * Responses with other tags are ignored before the dialog is touched, so another requester's
	 * CommonResp cannot close this dialog. Present data counts as done; otherwise the server
	 * message is shown.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CommonResp commonResp) {
		if (commonResp == null)
			return;
		if (commonResp.getTag() != updateInfoTag) {
			return;
		}
		LoadingDialogManager.dismissProgressDialog();

		if (ViewUtils.handleRespError(context, commonResp)) {
			view.showDelayCount(3);
			return;
		}

		if (commonResp.hasAdaptaData()) {
			view.showDelayDone();

		} else {
			ToastUtils.showToast(commonResp.getMessage());
		}
		view.showDelayCount(3);
	}

}
