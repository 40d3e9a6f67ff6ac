/*
 * Turns a scanned pile QR code into a gun choice for a profile view, and also loads the user's
 * profile. showPileName joins the code with gunNo when that inherited field is set; otherwise
 * showPileAddress fetches the pile's guns under the inherited connectTag. The PileGunResp handler
 * shows a picker for several guns, builds a code_gun string for a single one, and closes the
 * screen for none. showPileStatus fetches the profile under one of two tags, and the UserResp
 * handler sends it to showBalance or showProfileSaved to match.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ProfileView;
import com.talnobex.evcharge.network.event.CloseScanActivityEvent;
import com.talnobex.evcharge.network.event.ScanEvent;
import com.talnobex.evcharge.network.response.PileGunResp;
import com.talnobex.evcharge.network.response.UserResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码获取电枪信息
 */
public class ScanPresenter<T extends ProfileView> extends ChargeOrderPresenter<T> implements PileOperationView
{
	private static final String TAG = ScanPresenter.class.getSimpleName();
	
	public String scannedQrCode;

	/**
	 * The two offsets keep these tags apart: with hashCode 1000 they are 1099 and 1055.
	 */
	private final int bindTag = hashCode() + 99;
	private final int unbindTag = hashCode() + 55;

	@Inject
	public ScanPresenter(TtApi ttApi)
	{
		super(ttApi);
	}
	
	@Override
	public void showPileName(String qrCode)
	{
		// A non-empty gunNo skips the network entirely. For example, code "A1" with gunNo "2"
		// gives "A1_2".
		if (gunNo != null && !gunNo.equals(""))
		{
			view.showProfileError(qrCode+ "_" + gunNo);
		} else
		{
			showPileAddress(qrCode);
		}
	}

	@Override
	public void showPileAddress(String qrCode)
	{
		// No network shows a toast and sends nothing, so no PileGunResp follows.
		if ((!TTApplication.isNetworkConnected()))
		{
			ToastUtils.showToast(R.string.network_disconnect_text);
			return;
		}

		LoadingDialogManager.showProgressDialog(context, R.string.loading);
		// 获取绑定电枪列表
		ttApi.getPileGun(view.getCompositeSubscription(), qrCode, connectTag);
		
	}
	
	@Override
	public void showPileStatus(String userID, int number)
	{
		if ((!TTApplication.isNetworkConnected())) { return; }

		if (userID == null) { return; }
		
		// number 0 sends the reply to showBalance and any other value to showProfileSaved. A
		// null userID or no network sends nothing and shows nothing.
		if (number ==0)
		{
			ttApi.getUserProfile(view.getCompositeSubscription(), userID, bindTag);
		}else
		{
			ttApi.getUserProfile(view.getCompositeSubscription(), userID, unbindTag);
		}
		
	}

	public String getQrCode()
	{
		return scannedQrCode;
	}

	public void setQrCode(String qrCode)
	{
		this.scannedQrCode = qrCode;
	}
	
	// 响应用户个人信息
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UserResp resp)
	{
		
		// The two tags differ, so at most one of these blocks runs; replies with other tags are
		// ignored.
		if(resp.getTag() == bindTag)
		{
			if(resp.isSuccess())
			{
				if (resp.hasAdaptaData())
				{
					// Only this handler checks the view for null before using it.
					if (view != null)
					{
						view.showBalance(resp);
					}
				}
			}else
			{
				// A failed reply shows its message through showErrorToast; a successful reply
				// without data shows nothing.
				ViewUtils.showErrorToast(context, resp.getMessage());
			}
		}
		
		if(resp.getTag() == unbindTag)
		{
			if(resp.isSuccess())
			{
				if (resp.hasAdaptaData())
				{
					if (view != null)
					{
						view.showProfileSaved(resp);
					}
				}
			}else
			{
				ViewUtils.showErrorToast(context, resp.getMessage());
			}
		}
	}
	  
	// 响应电枪列表Response
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PileGunResp resp)
	{
		if (resp == null) { return; }

		if (resp.getTag() != connectTag)
		{
			return;
		}
		LoadingDialogManager.dismissProgressDialog();

		// An error reply also cancels the appointment on the view after the dialog has closed.
		if (ViewUtils.checkResponseError(context, resp))
		{
			view.onAppointmentCancel();
			return;
		}

		if (resp.hasAdaptaData())
		{
			if (resp.getData() != null && resp.getData().getGuns() != null && resp.getData().getGuns().size()>0)
			{
				// Several guns let the user choose. Exactly one gun is joined to scannedQrCode, the
				// value set through setQrCode, not the qrCode passed to showPileAddress.
				if(resp.getData().getGuns().size()>1)
				{
					view.showPileGuns(resp.getData().getGuns());
				}else
				{
                    view.showProfileError(scannedQrCode+ "_" + resp.getData().getGuns().get(0).getGunNum());
				}

			} else
			{
				// A null or empty gun list shows a toast and closes the scan screen.
				ToastUtils.showToast(R.string.no_pile_gun);
				view.showProfileLoading();
			}
		} else
		{
			// Without usable data, the appointment is cancelled and the server message is shown.
			view.onAppointmentCancel();
			ToastUtils.showToast(resp.getMessage());
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CloseScanActivityEvent event)
	{

		if (event != null)
		{
			// Closing the screen uses the same view call as the empty gun list case.
			view.showProfileLoading();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ScanEvent event)
	{
		if (event != null)
		{
			// Any ScanEvent dismisses the balance dialog; no tag is checked.
			view.dismissBalanceDialog();
		}
	}

}
