/*
 * Loads a city list for a city-list view and passes on located positions and toast events only
 * when they have been asked for. hideLoading shows the dialog and sends getCarBrands with
 * cityListTag. The CityListResp carrying that tag dismisses the dialog and shows the list or the
 * server message. showLoading and enableToast each set a one-event flag that the matching
 * LocationInfo or ActivityToastEvent handler consumes.
 */
package com.talnobex.evcharge.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.CityListView;
import com.talnobex.evcharge.network.event.ActivityToastEvent;
import com.talnobex.evcharge.network.response.CityListResp;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityPickerPresenter extends BasePresenter<CityListView> implements BaseListView
{

	/**
	 * Built from hashCode, so replies to this instance's request can be told apart from others of
	 * the same type.
	 */
	private final int cityListTag = hashCode() + 1;

	/**
	 * Each flag is 0 or 1. It is set by showLoading or enableToast, and the next matching event
	 * (or disableToast) clears it, so each call handles at most one event.
	 */
	private int locationPending = 0;
	private int toastPending = 0;


	@Inject
	public CityPickerPresenter(TtApi ttApi)
	{
		this.ttApi = ttApi;
	}


	public void enableToast()
	{
		toastPending = 1;
	}

	public void disableToast()
	{
		toastPending = 0;
	}

	@Override
	public void showLoading()
	{
		locationPending = 1;
	}

	@Override
	public void hideLoading()
	{
		LoadingDialogManager.showProgressDialog(context, R.string.loading);

		ttApi.getCarBrands(view.getCompositeSubscription(), cityListTag);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CityListResp resp)
	{
		// CityListResp events with any other tag are ignored without touching the dialog.
		if (resp.getTag() == cityListTag)
		{
			LoadingDialogManager.dismissProgressDialog();
			if (resp.hasAdaptaData())
			{
				view.showCityList(resp);
			} else
			{
				ToastUtils.showToast(resp.getMessage());
			}
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LocationInfo resp)
	{
		if (resp != null)
		{
			if (locationPending == 1)
			{
				// The location is read from the application, not from the event, and is passed to
				// the view as it is.
				AMapLocation location = TTApplication.getInstance().getLocation();
				view.onLocated(location);

				locationPending = 0;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ActivityToastEvent event)
	{
		if (event != null && toastPending == 1)
		{
			// A message id of 0 means the text in getStr is shown; any other value is passed to
			// showToast as an id.
			if (event.getMsg() == 0)
			{
				ToastUtils.showToast(event.getStr());
			} else
			{
				ToastUtils.showToast(event.getMsg());
			}
			toastPending = 0;
		}
	}

}
