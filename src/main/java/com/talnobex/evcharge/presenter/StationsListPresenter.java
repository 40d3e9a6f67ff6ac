/*
 * Drives a station list screen through a filtered search, a nearby address lookup, a paged station
 * list, and city and search events. Requests carry hashCode-based tags, and replies are routed to
 * the view by tag. responseCount counts stationsTag and searchTag replies together and dismisses
 * the loading dialog once two have arrived. clearStations sets locationPending, so the next
 * LocationInfo event passes the application's location to the view.
 */
package com.talnobex.evcharge.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.CityView;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.SearchActivityEvent;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.AddressResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充电站列表Presenter
 * 
 *
 */
public class StationsListPresenter extends BasePresenter<CityView> implements StationsContract
{
	private final int stationsTag = hashCode() + 1;

	private final int addressTag = hashCode() + 2;
	
	private final int searchTag = hashCode() + 3;

	private int locationPending = 0;

	/**
	 * Counts stationsTag and searchTag replies together. A stations reply followed by a search
	 * reply brings it to 2, which closes the dialog and resets it to 0; two search replies do the
	 * same.
	 */
	private int responseCount = 0;

	@Inject
	public StationsListPresenter(TtApi ttApi)
	{
		this.ttApi = ttApi;
	}

	@Override
	public void requestStations(StationsForm stationsForm)
	{
		// The search key is cleared on the caller's form object before it is sent.
		stationsForm.setSearchKey("");	
		ttApi.queryStationsByFilter(view.getCompositeSubscription(), searchTag, stationsForm);
	}

	@Override
	public void requestNearbyStations(StationsForm stationsForm)
	{
		// The dialog cannot be cancelled by touching outside it; the address reply handler does
		// not dismiss it.
		LoadingDialogManager.showProgressDialogNoOutsideCancel(context, R.string.loading);
		ttApi.getAddress(view.getCompositeSubscription(), addressTag, stationsForm);
	}
	
	@Override
	public void requestStationsList(StationsListForm stationsForm)
	{
		// The two trailing arguments are fixed at 1 and 10 rather than taken from the form.
		ttApi.queryStationsPageV2(view.getCompositeSubscription(), stationsTag, stationsForm,1,10);

	}

	@Override
	public void clearStations()
	{
		// Only sets the location flag; no list data is changed here.
		locationPending = 1;

	}

	/*
	 * 请求充电站
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(StationsRes content)
	{
		if (content.getTag() == stationsTag)
		{
			if (content.hasAdaptaData())
			{
				view.appendStations(content);
			} else
			{
				// A stations reply without data still counts toward the two replies that close the
				// dialog.
				view.onCityChanged();
			}
			responseCount++;
		}
		
		if (content.getTag() == searchTag)
		{
			// A search reply closes the dialog at once, whatever the count.
			LoadingDialogManager.dismissProgressDialog();			
			if (content.hasAdaptaData())
			{
				view.showStations(content);
			} else
			{
				view.onLocationFailed();
			}
			responseCount++;
		}
		
		if (responseCount == 2)
		{
			LoadingDialogManager.dismissProgressDialog();
			responseCount = 0;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AddressResp resp)
	{

		// Without data, the view's hideLoading runs; this handler never dismisses the dialog
		// itself.
		if (resp.getTag() == addressTag)
		{
			if (resp.hasAdaptaData())
			{
				view.showAddress(resp);
			} else
			{
				view.hideLoading();

			}
		}
	}

	/*
	 * 获取定位信息
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LocationInfo resp)
	{
		if (resp != null)
		{
			if (locationPending == 1)
			{
				AMapLocation location = TTApplication.getInstance().getLocation();
				view.onLocated(location);

				// Cleared after one use, so later location events are ignored until clearStations
				// runs again.
				locationPending = 0;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CityListEvent event)
	{
		if (event != null)
		{
			// City list events are forwarded without a tag check.
			view.onCityListEvent(event);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SearchActivityEvent event)
	{
		if (event != null)
		{
			// Only the search key of the event reaches the view, shown as the city name.
			view.showCityName(event.getSearchKey());
		}
	}

}
