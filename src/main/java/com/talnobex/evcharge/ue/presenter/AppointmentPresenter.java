/*
 * Submits a charging appointment and checks for unpaid charge orders, reacting to both replies on
 * the EventBus main thread. Each request carries a tag offset from this instance's hashCode, and
 * each handler ignores replies with other tags. The unpaid-order reply records its outcome in
 * shared preferences and can prompt the user. A successful appointment reply opens the order
 * screen, posts FinishAppoInfo and closes the current screen.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UnpaidChargeLogResp;
import com.talnobex.evcharge.network.response.entity.FinishAppoInfo;
import com.talnobex.evcharge.ue.contract.IAppointmentContract;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SharePreferencesUtil;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * <p>
 * 预约页面的逻辑处理类
 * </p>
 */
public class AppointmentPresenter extends BasePresenter<IAppointmentContract> implements IAppointmentPresenter {

	private static final String TAG = "AppointmentPresenter";

	/**
	 * TAG_SUBMIT and TAG_CHARGELOG are hashCode plus 1 and plus 2, for example 301 and 302 for a
	 * hashCode of 300. TAG_CHARGELOG is public and not final.
	 */
	private final int TAG_SUBMIT = this.hashCode() + 1;

	// 获取未支付订单的tag
	public int TAG_CHARGELOG = this.hashCode() + 2;

	@Inject
	public AppointmentPresenter(TTApi ttApi) {
		this.ttApi = ttApi;
	}

	@Override
	public void getUnpaidChargeLog(String memberId) {
		if (!TTApplication.isConnection()) {
			return;
		}
		ttApi.getUnpaidChargeLog(mView.getCompositeSubscription(), memberId, TAG_CHARGELOG);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UnpaidChargeLogResp resp) {
		if (null == resp) {
			return;
		}
		if (resp.getTag() != TAG_CHARGELOG) {
			return;
		}
		// Result "0" stores "0" under the key getUnpaidChargeLog in the welcomeSharePreferences
		// file. Result "1" stores the serial number there and passes it to showDialog. Any other
		// result changes nothing.
		if (resp.getResult().equals("0")) { // 没有未支付订单也不显示对话框
			SharePreferencesUtil.saveSharedPrefData(mContext, "welcomeSharePreferences",
					"getUnpaidChargeLog", "0");
			return;
		} else if (resp.getResult().equals("1")) { // 有未支付订单
			SharePreferencesUtil.saveSharedPrefData(mContext, "welcomeSharePreferences",
					"getUnpaidChargeLog", resp.getData().getSerialNumber());
			mView.showDialog(resp.getData().getSerialNumber());
		}
	}

	/**
	 * 提交预约数据给服务器
	 * 
	 * @param memberId
	 * @param stationId
	 * @param equipId
	 * @param socketNo
	 * @param appointTimeMin
	 * @param licensePlateNo
	 */
	@Override
	public void submitAppointment(String memberId, String stationId, String equipId, String socketNo,
			String appointTimeMin, String licensePlateNo, String address, boolean isForecast) {
		// Unlike getUnpaidChargeLog, an offline submit tells the user with a toast before
		// returning.
		if (!TTApplication.isConnection()) {
			ToastUtil.show(R.string.network_disconnect_text);
			return;
		}

		// 用户已登录时才提交预约
		if (UiHelper.isUserLogin(mContext)) {
			LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
			ttApi.submitAppointment(mView.getCompositeSubscription(), memberId, stationId, equipId, socketNo,
					appointTimeMin, licensePlateNo, address, isForecast, TAG_SUBMIT);
		}
	}

	/**
	 * 预约成功之后的提示信息
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CommonResp resp) {
		if (null == resp) {
			return;
		}
		if (resp.getTag() != TAG_SUBMIT) {
			return;
		}
		// If Util.checkResultErr returns true, handling stops before isSuccess is looked at.
		if (Util.checkResultErr(mContext, resp))
			return;
		// 根据服务返回的状态，进行页面跳转
		if (resp.isSuccess()) {
			if (resp.hasAdaptaData()) {

				// 预约成功，弹出 成功提示消息
				ToastUtil.show(resp.getMessage());
				// The order screen is started and FinishAppoInfo is posted on the bus before the
				// view closes itself.
				UiHelper.gotoOrderActivity(mContext, null);

				// 发送预约成功后的订单完成 通知消息
				EventBusManager.getInstance().post(new FinishAppoInfo());
				// 关闭当前预约界面
				mView.closeActivity();

			} else {
				// A successful reply without data and a failed reply both show the server message
				// through Util.showErrMessage.
				Util.showErrMessage(mContext, resp.getMessage());
			}

		} else {
			Util.showErrMessage(mContext, resp.getMessage());
		}
	}

}
