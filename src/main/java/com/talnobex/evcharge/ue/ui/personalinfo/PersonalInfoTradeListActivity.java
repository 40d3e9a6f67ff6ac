/*
 * Shows the signed-in user's trading records as a pull-to-refresh list that loads one page per
 * request from the trading-records endpoint. onCreate builds the list and fetches page 1. Pulling
 * down resets to page 1 and clears the list, and pulling up asks for the next page. Each
 * successful response is appended to mItems, which the adapter shows. The pageNum counter is
 * shared by both pull directions and the response callbacks, and any failed request rolls it back
 * by one.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.GetTradingRecordsMainItem;
import com.talnobex.evcharge.network.response.GetTradingRecordsMainResp;
import com.talnobex.evcharge.ue.adapter.PersonalInfoTradeListAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.order.OrderFinishActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的   ---》交易记录页面
 */
public class PersonalInfoTradeListActivity extends BasicActivity {
	ListView mListView;
	PersonalInfoTradeListAdapter mAdapter;
	private ArrayList<GetTradingRecordsMainItem> mItems = new ArrayList<GetTradingRecordsMainItem>();
	/**下拉刷新的ListView  */
	PullToRefreshListView mPullToRefreshListView;
	/** 下拉刚新的页码数 */
	private int pageNum = 1;
	/**
	 * Size of mItems before the latest page was appended, used to scroll to the first new row.
	 */
	private int selectRecord = 0;
	/** 加载的第一个view的position, 初期即为0，调到页面最top端 */
	private boolean isFirst = true;

	private RequestQueue mQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalinfo_tradelist);
		mQueue = Volley.newRequestQueue(this);
		Util.initCommonTitle(this, "交易记录", R.drawable.btn_back);
		findViewById(R.id.left_view).setOnClickListener(this);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview_personalinfo_tradelist);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new PersonalInfoTradeListAdapter(this);
		mPullToRefreshListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		bindListener();
		// Loads page 1 on entry, before any pull gesture.
		requestData();
	}

	@Override
	public void onItemClickEffective(AdapterView<?> parent, View view,
			int position, long id) {
		PersonalInfoTradeListAdapter.ViewHolder holder = (PersonalInfoTradeListAdapter.ViewHolder) view.getTag();
		// 交易没成功，不跳到订单详情页面
		if(mItems.get(position - 1).getRechargeResult() == 1){
			Intent intent = new Intent(mContext, OrderFinishActivity.class); 
			intent.putExtra("serialNumber", holder.serialNumber);
			startActivity(intent);
		}

	}

	@Override
	public void onClickEffective(View view) {
		switch(view.getId()){
		case R.id.left_view:
			finish();
			break;
		default:
			break;
		}
	}

	private void bindListener() {
		mPullToRefreshListView
		.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				// 下拉刷新时, 从第一页再次获取
				pageNum = 1;
				// Clearing before the request keeps page 1 from being appended after the old rows.
				clearList();
				requestData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageNum += 1;
				requestData();
			}
		});
	}

	/**
	 * 清空列表
	 */
	private void clearList() {
		// Both mItems and the adapter's list are emptied. The adapter is notified only if one of
		// them actually held rows, so an empty list is not redrawn.
		boolean clearFlg = false;
		if (mItems != null && mItems.size() > 0) {
			mItems.clear();
			clearFlg = true;
		}
		if (mAdapter.getList() != null && mAdapter.getList().size() > 0 ){
			mAdapter.getList().clear();
			clearFlg = true;
		}
		if (clearFlg) {
			mAdapter.notifyDataSetChanged();
		}
	}

	private void requestData() {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				// The refresh indicator and the loading dialog are closed before parsing, so they
				// close on every response outcome.
				mPullToRefreshListView.onRefreshComplete();
				LoadingDialogManager.dismissProgressDialog();
				GetTradingRecordsMainResp tradResp = GsonHelper.toType(response.toString(), GetTradingRecordsMainResp.class);
				// A result of "0" marks success; a null chargeLog is treated like a failure,
				// rolling pageNum back so the next pull-up asks for the same page again.
				if("0".equals(tradResp.getResult())){
					ArrayList<GetTradingRecordsMainItem> list = tradResp.getChargeLog() ;
					if(null != list){
						selectRecord = mItems.size();
						mItems.addAll(list);
						mAdapter.setList(mItems);
						LoadingDialogManager.dismissProgressDialog();
						if (isFirst) {
							mListView.setSelection(0);
							isFirst = false;
						} else {
							// The +1 matches the one-row offset between list positions and mItems.
							// Example: 10 rows are shown, and page 2 adds 10 more. selectRecord is
							// 10, so the selection is 11, which lands on the first row of page 2.
							mListView.setSelection(selectRecord + 1);
						}
					}else{
						pageNum-=1;
						Toast.makeText(mContext, tradResp.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}else{
					pageNum-=1;
					Toast.makeText(mContext, tradResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mPullToRefreshListView.onRefreshComplete();
				// Undoes the page advance so a retry requests the same page.
				pageNum-=1;
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error,mContext), Toast.LENGTH_SHORT).show();
			}
		};
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		params.put("packageCurrent", String.valueOf(pageNum));
		// The user id and page number are encoded into the GET URL by Util.getRequestUrl. An empty
		// result skips the request entirely.
		String url = Util.getRequestUrl("http://app.evcharge.example:4380/titan1/api/User/getTradingRecordsMain", params);
		if(TextUtils.isEmpty(url)){
			Log.e("Util getRequestUrl", "error");
			return;
		}else{
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url ,null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			// Stops the queue's dispatchers so no request is sent after the activity is destroyed.
			mQueue.stop();
		}
		super.onDestroy();
	}
}
