/*
 * Loads a customer's account info and passes it to the view along with a count from the reply.
 * getCustomerAccountInfo records whether loading feedback is wanted, then requests with this
 * instance's tag. onEventMainThread reads that flag when the reply has no info.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.ue.contract.ICustomerContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：获取客户账户信息
 */
public class CustomerPresenter extends BasePresenter<ICustomerContract>
		implements ICustomerPresenter {

	private static final String TAG = "CustomerPresenter";
	/**
	 * Shared between the request and its reply. The most recent call decides whether a
	 * missing-data message is shown as a toast, so overlapping calls with different flags both use
	 * the later one.
	 */
	private boolean isShowDialog = true; //判断是否显示进度条和提示效果
	private final int TAG_GETDATA = this.hashCode()+1;


	@Inject
	public CustomerPresenter(TTApi ttApi) {
		this.ttApi = ttApi;
	}

	@Override
	public void getCustomerAccountInfo(String customerId, boolean showLoading) {
		// Stored before the connectivity check, so even a call made while offline updates the
		// flag.
		isShowDialog = showLoading;
		if (!TTApplication.isConnection()) {
			ToastUtil.show(R.string.network_disconnect_text);
			return;
		}

		if (showLoading){
			LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
		}
		ttApi.getCustomerAccountInfo(mView.getCompositeSubscription(),customerId,TAG_GETDATA);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CustomerResp resp) {
		if (resp == null) {
			return;
		}

		if (resp.getTag() != TAG_GETDATA){
			return;
		}

		if (Util.checkResultErr(mContext, resp)) {
			return;
		}

		if (resp.hasAdaptaData() && resp.getData().getInfo() != null) {
			mView.refreshCustomer(resp.getData().getInfo(),resp.getData().getYhzdCount());
		}else{
			if(isShowDialog)
				ToastUtil.show(resp.getMessage());
		}
	}

}
