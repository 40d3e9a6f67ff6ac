/*
 * Presenter with an empty view type whose injected constructor only stores the API client in
 * BasePresenter's field.
 */
package com.talnobex.evcharge.presenter;

import javax.inject.Inject;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.EmptyView;

public class ApiPresenter extends BasePresenter<EmptyView> implements PresenterMarker
{

	@Inject
	public ApiPresenter(TtApi ttApi)
	{
		this.ttApi = ttApi;
	}
	
}
