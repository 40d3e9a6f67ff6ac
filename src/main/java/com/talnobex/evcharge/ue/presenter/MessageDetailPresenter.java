/*
 * Holds the injected TTApi for the message detail screen and defines a per-instance tag; it makes
 * no requests and handles no events.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.ue.contract.IMessageDetailContract;

import javax.inject.Inject;

public class MessageDetailPresenter extends BasePresenter<IMessageDetailContract> implements IMessageDetailPresenter {

	private int TAG_INVOICE_CREATE = hashCode() + 1;

	@Inject
	public MessageDetailPresenter(TTApi ttApi) {
		this.ttApi = ttApi;
	}


}
