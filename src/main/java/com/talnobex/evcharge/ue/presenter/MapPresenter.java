/*
 * Backs the map screen: it fetches a pile's strategy data through TTApi and forwards bus events
 * for location and city name to the view. The loc flag decides whether the next location event
 * shows the current position or starts route planning, after which it returns to 0.
 */
package com.talnobex.evcharge.ue.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.entity.CityName;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.ue.contract.IMapContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapPresenter extends BasePresenter<IMapContract> implements IMapPresenter {
	private static final String TAG = MapPresenter.class.getSimpleName();

	/**数值0代表当前地址 1代表规划路径**/
	private int loc  = 0;

	private final int TAG_GET_PILE_INFO = hashCode() + 1;

	@Inject
	public MapPresenter(TTApi ttApi) {
		this.ttApi = ttApi;
	}

	@Override
	public void getPileOsgy(String pileCode) {
		if (!TTApplication.isConnection()) {
			return;
		}
		TTApi.getApi().getPileOsgyV2(mView.getCompositeSubscription(), pileCode, TTApplication.getInstance().getUserId_2(),
				TAG_GET_PILE_INFO);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PileStrategyV2Resp response) {
		LoadingDialogManager.dismissProgressDialog();
		// The dialog is dismissed for every reply, even ones tagged for another presenter.
		if (response.getTag() == TAG_GET_PILE_INFO) {
			if (response.isSuccess()) {
				if (response.hasAdaptaData()) {
					mView.setPileStrategy(response);
				}
			} else {
				Util.showErrMessage(mContext, response.getMessage());
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LocationInfo info) {
		if (info != null) {
			AMapLocation location = TTApplication.getInstance().getCurMapLocation();

			// setLoc arms a one-shot switch: the next LocationInfo event calls planToNav and
			// resets loc, so later events go back to setLocationInfo. The location comes from the
			// application, not from the event.
			if (loc == 0) {
				mView.setLocationInfo(location);
			} else {
				mView.planToNav(location);
				//重置标志
				loc = 0;
			}

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CityName city) {
		mView.gotoCityName(city.getCityName());
	}


	@Override
	public void setLoc() {
		loc = 1;
	}
}
