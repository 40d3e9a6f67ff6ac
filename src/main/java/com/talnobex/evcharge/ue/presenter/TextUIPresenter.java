/*
 * Presenter for the ITextUIContract view. It holds only the injected TTApi and adds no behaviour
 * of its own.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.ue.contract.ITextUIContract;

import javax.inject.Inject;

public class TextUIPresenter extends BasePresenter<ITextUIContract> implements ITextUIPresenter {


    @Inject
    public TextUIPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }
}
