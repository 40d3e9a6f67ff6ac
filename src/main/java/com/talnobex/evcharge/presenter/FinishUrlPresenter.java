/*
 * Tells its refresh view that the refresh is done whenever a non-null FinishUrl event arrives on
 * the main thread. No tag is checked, so every such event posted anywhere reaches this view.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.RefreshView;
import com.talnobex.evcharge.network.response.entity.FinishUrl;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishUrlPresenter extends BasePresenter<RefreshView> implements PresenterMarker3
{

 	private static final String TAG = FinishUrlPresenter.class.getSimpleName();
	
	@Inject
	public FinishUrlPresenter(TtApi ttApi)
	{
		this.ttApi = ttApi;
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(FinishUrl result)
	{
		if (result == null) { return; }
		
		view.onRefreshDone();
	}

}
