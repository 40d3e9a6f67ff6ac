/*
 * Loads the current user's coupon list and hands the result to the view. getCouponList resets the
 * view's empty text, shows a loading dialog and requests with the user id taken from the
 * application. onEventMainThread accepts only replies tagged with this instance's tag.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.ActivityUserResp;
import com.talnobex.evcharge.ue.contract.ICouponListContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明	：优惠券列表
 */
public class CouponListPresenter extends BasePresenter<ICouponListContract>
		implements ICouponListPresenter {
	private static final String TAG = "CouponListPresenter";
	private final int TAG_GET_COUPONS = this.hashCode()+1;


	@Inject
	public CouponListPresenter(TTApi ttApi) {
		this.ttApi = ttApi;
	}

	@Override
	public void getCouponList(String type) {
		if (!TTApplication.isConnection()) {
			// When offline it returns silently, with no toast and no loading dialog, unlike the
			// coupon detail request.
			return;
		}
		mView.setEmptyText();
		LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
		String userId = TTApplication.getInstance().getUserId_2();
		ttApi.getActivityUserList(mView.getCompositeSubscription(), userId, TAG_GET_COUPONS);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ActivityUserResp resp){
		if (resp == null) {
			return;
		}
		if (resp.getTag() == TAG_GET_COUPONS){
			if (Util.checkResultErr(mContext, resp)) {
				return;
			}

			if(resp.hasAdaptaData()){
				mView.refreshCouponList(resp.getData().getActivityUsers());
			}else{
				// A reply without data and without an error shows the no-coupon state rather than
				// a message.
				mView.refreshNoCouponData();
			}
		}
	}
}
