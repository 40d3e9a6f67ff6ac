/*
 * Fetches a customer's charging discounts and shows them or a no-data tip. getCustomerDiscounts
 * skips null ids, shows a toast when offline and requests with this instance's tag, without a
 * loading dialog. onEventMainThread drops replies with other tags and gives the view either the
 * list or the tip.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CustomerDiscountsResp;
import com.talnobex.evcharge.ue.contract.ICustomerDiscountContract;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取客户充电折扣Pre
 */
public class CustomerDiscountPresenter extends BasePresenter<ICustomerDiscountContract>
		implements ICustomerDiscountPresenter {

	private static final String TAG = "CustomerDiscountPresenter";
	private final int TAG_GETDATA = this.hashCode()+1;


	@Inject
	public CustomerDiscountPresenter(TTApi ttApi) {
		this.ttApi = ttApi;
	}

	@Override
	public void getCustomerDiscounts(String customerId) {
		// A null id returns with no toast and no request, so the view stays unchanged.
		if (customerId == null){
			return;
		}
		if (!TTApplication.isConnection()) {
			ToastUtil.show(R.string.network_disconnect_text);
			return;
		}
		TTApi.getApi().getCustomerDiscounts(mView.getCompositeSubscription(),customerId,TAG_GETDATA);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CustomerDiscountsResp resp) {
		if (resp == null) {
			return;
		}

		if (resp.getTag() != TAG_GETDATA){
			return;
		}

		if (Util.checkResultErr(mContext, resp)) {
			mView.showNoDataTip();
			return;
		}

		// A null or empty list counts as no data, so the view only receives a list that has at
		// least one entry.
		if (resp.hasAdaptaData() && resp.getData().getList() != null && resp.getData().getList().size() > 0) {
			mView.setCustomerDiscount(resp.getData().getList());
		}else{
			mView.showNoDataTip();
		}
	}

}
