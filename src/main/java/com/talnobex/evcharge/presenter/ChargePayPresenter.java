/*
 * Requests an activity detail and a payment order through TtApi, then handles the replies that
 * arrive as EventBus events on the main thread. Each request carries a tag built from this
 * instance's hashCode, and each handler drops events whose tag differs, so replies meant for other
 * presenters are ignored. The payment reply's JSON is read for its charge object, which goes to
 * the view. The detail reply goes to showActivityDetail. A loading dialog is shown before each
 * request and dismissed when its matching reply arrives.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ActivityDetailView;
import com.talnobex.evcharge.network.response.MriDetailResp;
import com.talnobex.evcharge.network.response.StringResp;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargePayPresenter extends BasePresenter<ActivityDetailView> implements PayResultView
{
	private static final String TAG = ChargePayPresenter.class.getSimpleName();

	/**
	 * Tag for payOrder replies. It is offset from mriTag, so with hashCode 1000 the tags are 1001
	 * and 1002.
	 */
	public final int payTag;

	public final int mriTag;

	@Inject
	public ChargePayPresenter(TtApi ttApi)
	{
		this.ttApi = ttApi;

		// Both tags are set in the constructor and never change, so every request from this
		// instance can be matched to its reply.
		payTag = hashCode() + 1;
		mriTag = hashCode() + 2;
	}

	/**
	 * 获取活动详情
	 */
	@Override
	public void showPaymentInfo(String id, String osType, String sizeType)
	{
		// With no network this returns with no dialog, request or message, so the view gets no
		// reply.
		if ((!TTApplication.isNetworkConnected()))
		{
			return;
		}

		LoadingDialogManager.showProgressDialog(context, R.string.loading);
		ttApi.getMriDetail(view.getCompositeSubscription(), id, osType, sizeType, mriTag);
	}

	/**
	 * 支付
	 * 
	 */
	@Override
	public void showLocationInfo(double payMoney, String type, String userId, int applicationType)
	{
		// Unlike showPaymentInfo, this path does not check the network before showing the dialog
		// and sending.
		LoadingDialogManager.showProgressDialog(context, R.string.loading);
		// the amount in yuan, as the recharge screen sends it (payOrder converts where a channel needs fen)
		String p = String.valueOf(payMoney);

		ttApi.payOrder(view.getCompositeSubscription(), userId, p, type, ViewUtils.getIpAddress(), "cny", "1", applicationType, 0, payTag,
				false, "null");
	}


	/**
	 * 支付请求返回 charge 数据
	 * 
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(StringResp resp)
	{
		if (resp == null) { return; }

		// StringResp events from other requests carry other tags; only this instance's payTag is
		// handled.
		if (resp.getTag() != payTag)
		{
			return;
		}

		// The dialog is dismissed before parsing, so it closes on the success, error and exception
		// paths alike.
		LoadingDialogManager.dismissProgressDialog();

		if (resp.isSuccess())
		{

			JSONObject jsonObject;
			try
			{
				jsonObject = new JSONObject(resp.getContent());
				int result = jsonObject.getInt("result");
				// A result of 0 passes the charge object to the view as a JSON string; any other
				// value shows the server's message.
				if (result == 0)
				{
					JSONObject dataItem = jsonObject.getJSONObject("data");
					String chargeJ = dataItem.getJSONObject("charge").toString();// charge

					DebugLog.logInfo(TAG, "charge:::" + chargeJ);
					view.showDetailMessage(chargeJ);

				} else
				{
					ToastUtils.showToast(jsonObject.getString("message"));
				}

			} catch (JSONException e)
			{
				// A malformed body or a missing key only prints the stack trace; the user sees no
				// message.
				e.printStackTrace();
			}
		} else
		{
			ToastUtils.showToast(R.string.pay_fail_text);
		}

	}

	/**
	 * 活动详情
	 * 
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MriDetailResp result)
	{
		if (result == null) { return; }

		// Only replies to this instance's getMriDetail call are handled.
		if (result.getTag() != mriTag)
		{
			return;
		}

		LoadingDialogManager.dismissProgressDialog();

		// When checkResponseError returns true, the handler stops here after the dialog has been
		// dismissed.
		if (ViewUtils.checkResponseError(context, result))
		{
			return;
		}

		// Without usable data, the server message is shown and the view's detail loading state is
		// hidden.
		if (result.hasAdaptaData())
		{
			view.showActivityDetail(result.getData().getMriInfo(),result.getData().getActivityList());
		} else
		{
			ToastUtils.showToast(result.getMessage());
			view.hideDetailLoading();
		}

	}

}
