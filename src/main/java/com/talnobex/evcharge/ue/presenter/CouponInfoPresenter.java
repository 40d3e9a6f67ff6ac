/*
 * Requests coupon activity details for a coupon number and user, then passes the reply from the
 * event bus to the view. getCouponInfo checks connectivity, shows a loading dialog and starts the
 * request tagged with this instance's tag. onEventMainThread later keeps only replies that carry
 * that tag.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.ActivityInfoResp;
import com.talnobex.evcharge.ue.contract.ICouponInfoContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * project:com.talnobex.evcharge.ue.presenter
 * class: CouponInfoPresenter
 */
public class CouponInfoPresenter extends BasePresenter<ICouponInfoContract>
		implements ICouponInfoPresenter {
	private static final String TAG = "CouponInfoPresenter";
	/**
	 * The request carries this tag and the reply echoes it, so replies meant for other instances
	 * are ignored. A hash code of 100 gives 101, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE,
	 * which is harmless because the tag is only compared for equality.
	 */
	private final int TAG_INFO_TAG = this.hashCode() + 1;

	@Inject
	public CouponInfoPresenter(TTApi ttApi) {
		this.ttApi = ttApi;
	}

	@Override
	public void getCouponInfo(String couponNo, String userId) {
		if (!TTApplication.isConnection()) {
			ToastUtil.show(R.string.network_disconnect_text);
			return;
		}
		LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
		ttApi.getActivityInfo(mView.getCompositeSubscription(),couponNo,userId,TAG_INFO_TAG);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ActivityInfoResp resp){
		if (resp == null) {
			return;
		}
		if (resp.getTag() == TAG_INFO_TAG){
			if (Util.checkResultErr(mContext, resp)) {
				return;
			}

			if(resp.hasAdaptaData()){
				mView.refreshCouponInfo(resp.getData().getActivityInfoDate());
			}else{
				// When the reply has no data and no error was flagged, the server's message is
				// shown instead.
				Util.showErrMessage(mContext,resp.getMessage());
			}
		}
	}
}
