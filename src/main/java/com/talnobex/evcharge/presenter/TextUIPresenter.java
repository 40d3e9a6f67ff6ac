/*
 * Presenter for a MarkerView that only stores the injected TtApi and defines no methods of its
 * own.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.MarkerView;

import javax.inject.Inject;

public class TextUIPresenter extends BasePresenter<MarkerView> implements ViewMarker2 {
    @Inject
    public TextUIPresenter(TtApi ttApi) {
    	this.ttApi = ttApi;
    }
}
