/*
 * Fetches paged payment and invoice records for a pull-to-refresh list and routes each reply by
 * whether it was a refresh or a load-more. Every request method picks its page and tag the same
 * way. A refresh asks for page 1 with TAG_UPDATE; otherwise Util.getListiewCurPage computes the
 * page and TAG_LOOKMORE is used. Because all three request methods share these two tags, the
 * single InvoiceRecordResp handler tells their replies apart only by that mode.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * <p>
 * 我的 /全部的发票记录 逻辑处理类
 * </p>
 */
public class AllInvoiceRecordPresenter extends BasePresenter<IInvoiceRecordConteact> implements
		IAllInvoiceRecordPresenter {

	private static final String TAG = "AllInvoiceRecordPresenter";

	/**
	 * Holds the page last requested by getAllinvoice or getWaitReviewinvoice. getPayRecords uses
	 * its own local value instead.
	 */
	private int currPage = 0;

	// 下拉刷新的TAG
	private final int TAG_UPDATE = this.hashCode() + 1;
	// 加载更多的TAG
	private final int TAG_LOOKMORE = this.hashCode() + 2;

	@Inject
	public AllInvoiceRecordPresenter(TTApi ttApi){
		this.ttApi = ttApi;
	}

	@Override
	public void getPayRecords(boolean refresh, String memberId,int page) {
		// 有网络连接时请求数据，否则收起下拉刷新控件
		if (TTApplication.isConnection() && mView.getCompositeSubscription() != null
				&& TTApplication.isConnection()) {
			// For example, refresh=true sends page 1 tagged TAG_UPDATE whatever page is passed.
			// refresh=false sends Util.getListiewCurPage(page, 20) tagged TAG_LOOKMORE.
			int curPage = refresh ? 1 : Util.getListiewCurPage(page, 20);
			int TAG = refresh ? TAG_UPDATE : TAG_LOOKMORE;
			ttApi.getPayRecordsForInvoice(mView.getCompositeSubscription(), memberId, curPage, TAG);
			return;
		}
		mView.refreshListView();
	}
	
	@Override
	public void getAllinvoice(boolean refresh, String memberId,int page,int userInvoiceStatus) {
		// 有网络连接时请求数据，否则收起下拉刷新控件
		if (TTApplication.isConnection() && mView.getCompositeSubscription() != null
				&& TTApplication.isConnection()) {
			currPage = refresh ? 1 : Util.getListiewCurPage(page, 20);
			int TAG = refresh ? TAG_UPDATE : TAG_LOOKMORE;
			ttApi.getAllinvoice(mView.getCompositeSubscription(), memberId, currPage,userInvoiceStatus, TAG);
			return;
		}
		mView.refreshListView();
	}
	@Override
	public void getWaitReviewinvoice(boolean refresh, String memberId,int page,int userInvoiceStatus) {
			// Unlike the two methods above, this sends the request with no connectivity or
			// subscription check and never calls refreshListView. It uses the same getAllinvoice
			// endpoint with the given userInvoiceStatus.
			currPage = refresh ? 1 : Util.getListiewCurPage(page, 20);
			int TAG = refresh ? TAG_UPDATE : TAG_LOOKMORE;
			ttApi.getAllinvoice(mView.getCompositeSubscription(), memberId, currPage,userInvoiceStatus, TAG);
	
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(InvoiceRecordResp resp) {
		if (null == resp) {
			return;
		}
		if (resp.getTag() != TAG_UPDATE && resp.getTag() != TAG_LOOKMORE) {
			return;
		}
		// The refresh indicator is stopped for both tags before the list is updated. Replies with
		// other tags return earlier and leave it untouched.
		mView.onRefreshComplete();
			// 下拉刷新 状态下的 服务返回值处理

			if (resp.getTag() == TAG_UPDATE) {
				   mView.updateInvoiceRecords(resp);

			} 
			// 加载更多 状态下的 服务返回值处理
			else if (resp.getTag() == TAG_LOOKMORE) {
				   mView.addInvoiceRecords(resp);
			
		}
	}
}
