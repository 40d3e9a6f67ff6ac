/*
 * Fetches one invoice's detail by id and shows it. showAuditResult sends the request with
 * invoiceTag. The InvoiceDetailResp handler drops replies with other tags, closes the loading
 * dialog, and passes the response to the view or shows the server message.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.InvoiceDetailView;
import com.talnobex.evcharge.network.response.InvoiceDetailResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceDetailPresenter extends BasePresenter<InvoiceDetailView> implements StationAuditView
{

	/**
	 * Built from hashCode, so replies to this instance can be told apart from other presenters'
	 * invoice replies.
	 */
	private final int invoiceTag = hashCode() + 1;

	private final int secondTag = hashCode() + 2;
	
	@Inject
	public InvoiceDetailPresenter(TtApi ttApi)
	{
		this.ttApi = ttApi;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(InvoiceDetailResp result)
	{
		if (result == null) { return; }
		
		if (result.getTag() !=  invoiceTag)
		{
			return;
		}
		LoadingDialogManager.dismissProgressDialog();

		// When checkResponseError returns true, nothing more is shown; the dialog is already
		// closed.
		if (ViewUtils.checkResponseError(context, result))
		{
			return;
		}

		if (result.hasAdaptaData())
		{
			view.showInvoiceDetail(result);
		} else
		{
			ToastUtils.showToast(result.getMessage());
		}

	}

	/**
	 * 获取发票详情
	 * 
	 */
	@Override
	public void showAuditResult(String invoiceid)
	{
		// With no network this returns silently, with no dialog, request or toast.
		if ((!TTApplication.isNetworkConnected()))
		{
			return;
		}
		LoadingDialogManager.showProgressDialog(context, R.string.loading);

		ttApi.getInvoiceDetail(view.getCompositeSubscription(), invoiceid,invoiceTag);
	}
}
