/*
 * Tracks the user's current charging status for the scan screen. The status is either taken from
 * the starting Intent or fetched. Three entry methods call requestUserStatus, each with a
 * different inherited tag, and the single UserCurrentStatusResp handler branches on that tag.
 * currentStatus keeps the last status whose userStatus is 1 and serves as the reference serial
 * number; a reply with another serial number is treated as an overdue order. showUnlocked sets
 * locationRequested, so that the next LocationInfo event shows a route from the device to the
 * appointment's coordinates.
 */
package com.talnobex.evcharge.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ScanView;
import com.talnobex.evcharge.network.response.ScanData;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电枪状态判断类
 */
public class ChargeStatusPresenter extends ChargeOrderPresenter<ScanView> implements PayInfoContract
{
	private static final String TAG = ChargeStatusPresenter.class.getSimpleName();

	/**
	 * Set by showUnlocked and cleared by every LocationInfo event, even a null one, so only the
	 * first location event after showUnlocked is used.
	 */
	private boolean locationRequested = false;

	//获取用户当前状态响应Response
	public UserCurrentStatusResp currentStatus;

	@Inject
	public ChargeStatusPresenter(TtApi ttApi)
	{
		super(ttApi);
	}

	@Override
	public void showMessage(String orderNo)
	{
		// The argument is sent as the user id under cancelTag; the reply then shows a no-stop
		// toast or calls showOrderTip.
		requestUserStatus(orderNo,cancelTag);
	}

	@Override
	public void showUnlocked()
	{
		locationRequested = true;

		// onScanStart runs only when a status is already known; the location flag is set either
		// way.
		if (currentStatus != null)
		{
			view.onScanStart();
		}
	}

	@Override
	public void showOrderNo(String userID)
	{
		requestUserStatus(userID,waitTag);
	}

	@Override
	public void startIntent(Intent intent)
	{
		Bundle bundle = intent.getExtras();
		// Reset first, so a status from an earlier Intent is never reused.
		currentStatus = null;

		if (bundle != null && bundle.containsKey("currentStatusResp"))
		{
			currentStatus = (UserCurrentStatusResp) intent.getSerializableExtra("currentStatusResp");
		}

		// With no status in the Intent, no network shows a toast and requests nothing; otherwise
		// the status is fetched under waitTag.
		if (currentStatus == null)
		{
			if (!TTApplication.isNetworkConnected())
			{
				ToastUtils.showToast(R.string.network_disconnect_text);
				return;
			}

			showOrderNo(TTApplication.getInstance().getUserId_2());

		} else
		{
			// gunNum and orderNo are copied only when the status holds user state info; otherwise
			// they keep their earlier values.
			if(currentStatus.getData()!=null && currentStatus.getData().getUserStateInfo()!=null)
			{
				gunNum=currentStatus.getData().getUserStateInfo().getGunNum();
				orderNo=currentStatus.getData().getUserStateInfo().getSerialNumber();
			}
			showOrderChange(TTApplication.getInstance().getUserId_2(), true);
		}
	}

	/*
	* 获取用户当前状态
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UserCurrentStatusResp result)
	{
		if (result == null) { return; }

		// Replies tagged for any other request are dropped.
		if (result.getTag() != waitTag && result.getTag() != reserveTag && result.getTag() != cancelTag)
		{
			return;
		}

		// waitTag and cancelTag replies use checkErrorSilently with false and dismiss the dialog
		// on error. reserveTag replies use checkResponseError and return without dismissing here.
		if (result.getTag() == waitTag || result.getTag() == cancelTag)
		{
			if (ViewUtils.checkErrorSilently(context, result, false))
			{
				LoadingDialogManager.dismissProgressDialog();
				return;
			}
		}else
		{
			if (ViewUtils.checkResponseError(context, result))
			{
				return;
			}
		}

		// Without data, the server message is shown and handling stops.
		if (!result.hasAdaptaData())
		{
			ToastUtils.showToast(result.getMessage());
			return;
		}

		// 检查订单号
		if (currentStatus != null
				&& !ViewUtils.isSameSerialNumber(result.getData().getUserStateInfo().getSerialNumber(), currentStatus.getData()
						.getUserStateInfo().getSerialNumber()))
		{
			// A serial number that differs from the kept status means the order changed, so the
			// appointment is hidden after the overdue toast; for waitTag replies the dialog is
			// left open.
			if (result.getTag() != waitTag)
			{
				LoadingDialogManager.dismissProgressDialog();
			}
			ToastUtils.showToast(R.string.order_overdue_text);

			view.hideAppointment();
			return;
		}

		// A userStatus of 2, 4 or 5 sends the gun number with 99 to showScanResult. A status of 1
		// updates the kept status and continues by tag. Any other value is treated as overdue.
		if (result.getData().getUserStateInfo().getUserStatus() == 2
				|| result.getData().getUserStateInfo().getUserStatus() == 4
				|| result.getData().getUserStateInfo().getUserStatus() == 5)
		{
			if (result.getTag() != waitTag)
			{
				LoadingDialogManager.dismissProgressDialog();
			}

			if (result.getTag() == cancelTag)
			{
				ToastUtils.showToast(R.string.charge_no_stop_text);
			}
			// orderNo here is the field's current value, not the serial number in this reply.
			view.showScanResult(result.getData().getUserStateInfo().getGunNum(),orderNo, 99);

		} else if (result.getData().getUserStateInfo().getUserStatus() == 1)
		{
			// Only status 1 replaces currentStatus, so later replies are compared against this
			// serial number.
			currentStatus = result;
			
			if(result.getData()!=null && result.getData().getUserStateInfo()!=null)
			{
				gunNum=result.getData().getUserStateInfo().getGunNum();
				orderNo=result.getData().getUserStateInfo().getSerialNumber();
			}

			if (result.getTag() == waitTag)
			{
				showOrderChange(TTApplication.getInstance().getUserId_2(), false);
				view.showScanFrequency(0);

			} else if (result.getTag() == cancelTag)
			{
				showOrderTip(TTApplication.getInstance().getUserId_2());

			} else if (result.getTag() == reserveTag)
			{
				// gunNo is a separate inherited field from the gunNum set just above.
				view.showScanError(gunNo);
			}

		} else
		{
			ToastUtils.showToast(R.string.order_overdue_text);

			view.hideAppointment();
		}
	}

	@Override
	public void requestUserStatus(String userId,int tag)
	{
		// Shared by the three entry methods; the tag alone decides which branch of the reply
		// handler runs.
		LoadingDialogManager.showProgressDialog(context, R.string.loading);
		ttApi.getUserCurrentStatus(view.getCompositeSubscription(), userId, tag);
	}

	//获取用户当前的状态 userId
	@Override
	public void showBalance(String userID)
	{
		requestUserStatus(userID,reserveTag);
	}

	/*
	 * 获取定位信息
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LocationInfo resp)
	{
		if (resp != null)
		{
			if (locationRequested)
			{
				AMapLocation location = TTApplication.getInstance().getLocation();
				// A route needs both a device location from the application and appointmentInfo;
				// without either, the dialog closes and a navigation failure toast is shown.
				if (location != null && appointmentInfo != null)
				{
					view.showScanLocation(location.getLatitude(), location.getLongitude(), location.getAddress(),
							ViewUtils.formatCoordinate(appointmentInfo.getLatitude()),
							ViewUtils.formatCoordinate(appointmentInfo.getLongitude()), appointmentInfo.getAddress());
				} else
				{
					LoadingDialogManager.dismissProgressDialog();
					ToastUtils.showToast(R.string.nav_fail_text);
				}
			}
		}
		locationRequested = false;
	}

	/*
	 * scan data
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ScanData event)
	{
		if (event != null)
		{
			// No tag is checked, so every ScanData posted on the bus reaches the view.
			view.showScanData(event);
		}
	}

}
