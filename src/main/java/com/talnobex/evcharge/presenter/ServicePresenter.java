/*
 * Runs two request flows for a service screen, sending calls through TtApi and taking replies as
 * EventBus events on the main thread, each matched to this instance by a tag. Promotions are
 * fetched and passed to the view. Joining first checks the user's auth info and, only for status
 * 3, fetches pile-join info to open a join or agreement screen; one progress dialog spans both
 * requests.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ActivityPromotionsView;
import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.network.response.PileJoinInfoResp;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServicePresenter extends BasePresenter<ActivityPromotionsView> implements
		InvoiceOperationView {
	private static final String TAG = ServicePresenter.class.getSimpleName();
	// tags identifying the responses to this presenter's requests
	private final int pileJoinTag = hashCode() + 1;
	private final int authUserTag = hashCode() + 2;
	private final int promotionListTag = hashCode() + 3;

	private int requestCount = 0;

	/**
	 * With offsets 1 to 5, the five tags of one instance always differ from each other, even if
	 * the int addition wraps.
	 */
	private final int refreshPromotionsTag = hashCode() + 4;
	private final int loadPromotionsTag = hashCode() + 5;

	@Inject
	public ServicePresenter(TtApi ttApi) {
		this.ttApi = ttApi;
	}

	/**
	 * Offline or without a login, nothing is sent; otherwise the dialog shown here is left for a
	 * reply handler to dismiss.
	 */
	@Override
	public void checkAuthUser(String authUserId) {

		if (!TTApplication.isNetworkConnected()) {
			ToastUtils.showToastRes(R.string.network_disconnect_text);
			return;
		}

		// 验证登陆
		if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
			LoadingDialogManager.showProgressDialog(context, R.string.loading);
			ttApi.getAuthUserInfo(view.getCompositeSubscription(), authUserId,
					authUserTag);
		}

	}

	/**
	 * The offline branch dismisses the dialog because, when called from the auth handler, no reply
	 * will come to close it.
	 */
	@Override
	public void loadPileJoinInfo(String authUserId) {
		if (!TTApplication.isNetworkConnected()) {
			LoadingDialogManager.dismissProgressDialog();
			return;
		}
		ttApi.getPileJoinInfo(view.getCompositeSubscription(), authUserId,
				pileJoinTag);
	}

	/**
	 * hideActivityLoading runs for both accepted tags; a retry request's reply is appended, while
	 * a first load's reply goes to showActivityPromotions.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ActivityPromotionsResp promotionsResp) {
		if (promotionsResp == null)
			return;

		if (promotionsResp.getTag() != refreshPromotionsTag
				&& promotionsResp.getTag() != loadPromotionsTag) {
			return;
		}
		view.hideActivityLoading();

		if (promotionsResp.getTag() == refreshPromotionsTag) {
			view.appendActivityPromotions(promotionsResp);
		} else if (promotionsResp.getTag() == loadPromotionsTag) {
			view.showActivityPromotions(promotionsResp);
		}

		if (promotionsResp.getTag() != promotionListTag)
			return;

		if (ViewUtils.handleRespError(context, promotionsResp)) {
			return;
		}

		if (!promotionsResp.hasAdaptaData()
				|| promotionsResp.getData().getActivityPromotions() == null
				|| promotionsResp.getData().getActivityPromotions().size() <= 0) {
			ToastUtils.showToast(promotionsResp.getMessage());
		} else {
			view.showActivityList(promotionsResp.getData()
					.getActivityPromotions());
		}
	}

	/**
	 * Offline, the view shows its empty state and no request is sent; retry only picks the tag the
	 * reply will carry.
	 */
	@Override
	public void loadActivityPromotions(boolean retry) {
		if (!TTApplication.isNetworkConnected()) {
			view.showActivityEmpty();
			return;
		}
		int tag = retry ? refreshPromotionsTag : loadPromotionsTag;
		ttApi.getActivityPromotions(view.getCompositeSubscription(), 2, "2",
				"205", tag);
	}

	/**
	 * Dismissal comes before the tag check, so a reply tagged for another requester also closes
	 * the dialog. On success, present data opens the pile-join screen with its alliance info, and
	 * absent data opens the join agreement.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PileJoinInfoResp pileJoinInfoResp) {
		LoadingDialogManager.dismissProgressDialog();
		if (pileJoinInfoResp.getTag() != pileJoinTag) {
			return;
		}

		if (pileJoinInfoResp.isSuccess()) {
			if (pileJoinInfoResp.hasAdaptaData()) {
				ActivityNavigator.openPileJoin(context, pileJoinInfoResp
						.getData().getAllianceInfo());
			} else {
				ActivityNavigator.openJoinAgreement(context);
			}

		} else {
			ViewUtils.showMessage(context, pileJoinInfoResp.getMessage());
		}
	}

	/**
	 * Every branch dismisses the dialog except status 3, which keeps it up for the pile-join
	 * request; with no data, result "1" shows the unauthorised-user tip instead of the server
	 * message.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AuthUserInfoResp authUserInfoResp) {
		if (authUserInfoResp == null)
			return;
		if (authUserInfoResp.getTag() != authUserTag) {
			return;
		}
		if (ViewUtils.handleRespErrorWithOption(context, authUserInfoResp, false)) {
			LoadingDialogManager.dismissProgressDialog();
			return;
		}

		if (authUserInfoResp.hasAdaptaData()) {
			if (authUserInfoResp.getData() != null
					&& authUserInfoResp.getData().getAuthUserInfo() != null
					&& authUserInfoResp.getData().getAuthUserInfo().getStatus() == 3) {
				// Passes the logged-in user's id, not the authUserId given to checkAuthUser.
				loadPileJoinInfo(TTApplication.getInstance().getUserId_2());
			} else {
				LoadingDialogManager.dismissProgressDialog();
				ToastUtils.showToastRes(R.string.tips_unauthuser_cannot_join);
			}

		} else {
			LoadingDialogManager.dismissProgressDialog();
			if (authUserInfoResp.getResult().equals("1")) {
				ToastUtils.showToastRes(R.string.tips_unauthuser_cannot_join);
			} else {
				ToastUtils.showToast(authUserInfoResp.getMessage());
			}
		}
	}

}
