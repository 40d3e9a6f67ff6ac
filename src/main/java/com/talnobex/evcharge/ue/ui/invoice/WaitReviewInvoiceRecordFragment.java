/*
 * Lists the current user's invoice records in a pull-to-refresh list and opens an invoice's detail
 * screen when a row is tapped. onViewCreated first gives the injected presenter this view and
 * context, then builds the adapter and list, and, when a connection exists, puts the list into its
 * refreshing state 200 ms later. Pulling down or up asks the presenter through getAllinvoice.
 * Results come back through updateInvoiceRecords, which replaces the rows, or addInvoiceRecords,
 * which appends them, and both update the no-data tip. onDestroy hands null back to the presenter
 * for view and context.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerPersonalComponent;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.network.response.entity.InvoiceRecord;
import com.talnobex.evcharge.ue.adapter.BaseViewHolder;
import com.talnobex.evcharge.ue.adapter.CommonAdapter;
import com.talnobex.evcharge.ue.presenter.IWaitReviewInvoiceRecordConteact;
import com.talnobex.evcharge.ue.presenter.WaitReviewInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class WaitReviewInvoiceRecordFragment extends BaseIIFragment<WaitReviewInvoiceRecordPresenter> implements
		IWaitReviewInvoiceRecordConteact{

	private PullToRefreshListView pListView;
	private NoDataTipsView noDataTipsView;
	private CommonAdapter<InvoiceRecord> adapter;
	/**
	 * Backing list handed to the adapter when it is built in setupAdapter.
	 */
	private ArrayList<InvoiceRecord> records = new ArrayList<InvoiceRecord>();

	private int currPage = 0;

	public WaitReviewInvoiceRecordFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_invoice, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The presenter is wired before setupView and initData because the list's refresh
		// listeners call into it.
		if (mPresenter != null) {
			mPresenter.setmView(this);
			mPresenter.setmContext(getContext());
		}
		setupView(view);

		initData(view);
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		DaggerPersonalComponent.builder()
				.appComponent(appComponent)
				.build()
				.inject(this);
	}

	@Override
	protected boolean supportEventBus() {
		return true;
	}

	private void initData(View root) {
		// Without a connection no automatic load starts, and the list stays empty until the user
		// pulls.
		if (TTApplication.isConnection()) {

			// The call is deferred 200 ms through the root view's message queue.
			root.postDelayed(new Runnable() {
				@Override
				public void run() {
					WaitReviewInvoiceRecordFragment.this.pListView.setRefreshing();
				}
			}, 200);
		}

	}

	private void setupView(View root) {
		// 初始化 adapter
		setupAdapter();

		pListView = (PullToRefreshListView) root.findViewById(R.id.plistview);
		pListView.setAdapter(adapter);
		pListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Resets the empty-list tip with false before reloading; the response
						// handlers set it to true again.
						if (noDataTipsView != null) {
							noDataTipsView.setText(false);
						}

						// Pull-down passes true and pull-up passes false; both send the user id,
						// the adapter's current row count and 1.
						mPresenter.getAllinvoice(true, TTApplication.getInstance().getUserId_2(), adapter.getCount(), 1);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mPresenter.getAllinvoice(false, TTApplication.getInstance().getUserId_2(), adapter.getCount(), 1);
					}

				});
		pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView positions count header rows, so they are shifted back before indexing
				// the adapter; with one header, a tap at position 1 reads item 0.
				int headerCount = pListView.getRefreshableView().getHeaderViewsCount();
				int finalPosition = position - headerCount;

				InvoiceRecord infos = adapter.getItem(finalPosition);
				UiHelper.gotoInvoiceDetailActivity(getContext(), infos.getInvoiceId());
			}
		});
		noDataTipsView = UiHelper.setupListViewNoData(pListView
				.getRefreshableView());
	}

	private void setupAdapter() {
		adapter = new CommonAdapter<InvoiceRecord>(getContext(), records, R.layout.list_invoice_item) {
			@Override
			public void convert(BaseViewHolder viewHolder, final
			InvoiceRecord item, int position) {
				setupListItem(viewHolder, item, position);
			}
		};
	}

	private void setupListItem(BaseViewHolder view, final InvoiceRecord item, int position) {
		// Amount is shown with two decimals, e.g. 5 becomes 5.00 and 0.5 becomes 0.50.
		double max = Util.nullToDouble(item.getInvoiceAmount());
		DecimalFormat mFormat = new DecimalFormat("##0.00");

		int sta = item.getInvoiceStatus();

		int statusId = R.string.invoice_type_text1;
		int statColor =  R.color.viewbgRedC8;

		// Status codes 1 to 4 choose text and colour: code 2 uses invoice_type_text3 in blue and 3
		// uses invoice_type_text2 in green. Any other code keeps the defaults set above, red with
		// invoice_type_text1.
		switch (sta){
			case 1:
				statColor =  R.color.viewbgRedC8;
				statusId = R.string.invoice_type_text1;
				break;
			case 2:
				statColor =  R.color.viewbgBlueC6;
				statusId = R.string.invoice_type_text3;
				break;
			case 3:
				statColor =  R.color.viewbgGreen;
				statusId = R.string.invoice_type_text2;
				break;
			case 4:
				statColor =  R.color.viewbgRedC8;
				statusId = R.string.invoice_type_text4;
				break;
		}


		int orderType = item.getInvoiceType();

		int typeId = R.string.electronic_general_invoice;

		// Invoice types 1 to 3 pick the label; any other value keeps the electronic general
		// invoice label.
		switch (orderType){
			case 1:
				typeId = R.string.electronic_general_invoice;
				break;
			case 2:
				typeId = R.string.paper_general_invoice;
				break;
			case 3:
				typeId = R.string.paper_special_invoice;
				break;
		}

		view.setText(R.id.status_tv, statusId);
		view.setText(R.id.name_tv, typeId);
		view.setText(R.id.account_name_tv, item.getApplyTime());
		view.setText(R.id.start_time2_tv, mFormat.format(max));
		view.setTextColor(R.id.status_tv, ContextCompat.getColor(mContext, statColor));
	}

	@Override
	public void updateInvoiceRecords(InvoiceRecordResp resp) {
		// On an error result the tip is shown and the list mode is set, but the rows already
		// loaded stay as they were.
		if (Util.checkResultErr(mContext, resp)) {
			if (noDataTipsView != null)
				noDataTipsView.setText(true);
			UiHelper.setupListViewPushMode(pListView, 20);
			return;
		}
		// A response with no usable data empties the adapter, so an empty reload clears rows from
		// an earlier load.
		if (!resp.hasAdaptaData() ||  resp.getData().getInvoiceList().isEmpty()) {
			if (noDataTipsView != null)
				noDataTipsView.setText(true);
			adapter.clear(true);
		} else {
			if(resp.getData().getInvoiceList().size()>0){
				adapter.updateAll(resp.getData().getInvoiceList(), true);
			}
		}
		// Applied on every non-error path too, with the same value as the error branch.
		UiHelper.setupListViewPushMode(pListView,
				20);
	}

	@Override
	public void refreshListView() {
		// The guard skips the call before the list exists; after 200 ms the refresh indicator
		// stops and the empty-list tip is shown.
		if (pListView != null)
			pListView.postDelayed(new Runnable() {

				@Override
				public void run() {
					pListView.onRefreshComplete();
					if (noDataTipsView != null)
						noDataTipsView.setText(true);
				}
			}, 200);
	}

	/**
	 * 下拉更新 成功后，调用
	 */
	@Override
	public void onRefreshComplete() {
		pListView.onRefreshComplete();
	}

	/**
	 * 重新获取第一页的发票，参数未被使用
	 */
	private void getAllinvoice(boolean b, int statu) {
		mPresenter.getAllinvoice(true, TTApplication.getInstance().getUserId_2(), 1, 1);
	}

	/**
	 * The status argument goes to getAllinvoice, which ignores it, so every call sends the same
	 * first-page request.
	 */
	public void setInvoiceFragmentStatus(int status){
		getAllinvoice(false,status);
	}

	@Override
	public void onClickEffective(View v) {
	}

	@Override
	public void onItemClickEffective(AdapterView<?> parent, View view,
									 int position, long id) {

	}

	@Override
	public void addInvoiceRecords(InvoiceRecordResp resp) {
		if (Util.checkResultErr(mContext, resp)) {
			if (noDataTipsView != null)
				noDataTipsView.setText(true);
			UiHelper.setupListViewPushMode(pListView, 20);
			return;
		}
		// Unlike updateInvoiceRecords, an empty result here keeps the rows already loaded and only
		// shows the tip.
		if (!resp.hasAdaptaData() ||  resp.getData().getInvoiceList().isEmpty()) {
			if (noDataTipsView != null)
				noDataTipsView.setText(true);
		} else {
			if(resp.getData().getInvoiceList().size()>0){
				adapter.addEndItems(resp.getData().getInvoiceList(), true);
			}
		}
		UiHelper.setupListViewPushMode(pListView,
				20);
	}

	@Override
	public void onDestroy() {
		// Undoes the wiring from onViewCreated before the base class tears down.
		if (mPresenter != null){
			mPresenter.setmView(null);
			mPresenter.setmContext(null);
		}
		super.onDestroy();
	}


}
