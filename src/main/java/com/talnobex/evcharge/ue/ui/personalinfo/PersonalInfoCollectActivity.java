/*
 * Lists the user's favourite charging stations in a swipe list. A row can be deleted through its
 * revealed right-side button, and a normal tap opens the station page. onCreate creates the Volley
 * queue, builds the SwipeAdapter, registers the item and delete listeners, then requests the list.
 * mList is the shared state: the load response replaces it and hands it to the adapter, the delete
 * path removes an entry by position after the server confirms, and item clicks read station fields
 * from it. The queue is stopped in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.entity.UserInfoCollectionInfoItem;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UserInfoCollectionInfoResp;
import com.talnobex.evcharge.ue.adapter.SwipeAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileStationActivity;
import com.talnobex.evcharge.ue.ui.view.SwipeListView;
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

public class PersonalInfoCollectActivity extends BasicActivity {
	private SwipeListView mSwipeListView;
	private SwipeAdapter mSwipeAdapter;
	/**
	 * Starts empty and is replaced by the server list on a successful load; adapter positions
	 * index into it.
	 */
	private ArrayList<UserInfoCollectionInfoItem> mList = new ArrayList<UserInfoCollectionInfoItem>();

	private RequestQueue mQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalinfo_collect_old);

		mQueue = Volley.newRequestQueue(this);
		mSwipeListView = (SwipeListView) findViewById(R.id.listview);

		Util.initCommonTitle(this, "我的收藏", R.drawable.btn_back);
		findViewById(R.id.left_view).setOnClickListener(this);
		// initAdapter must run before bindListener, which registers the delete callback on
		// mSwipeAdapter.
		initAdapter();
		bindListener();
		// The request goes last so the adapter and listeners exist when the response arrives.
		requestData();
	}

	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Get收藏列表数据
	 */
	private void requestData() {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				UserInfoCollectionInfoResp collectionInfoResp = GsonHelper.toType(response.toString(),
						UserInfoCollectionInfoResp.class);
				// Result "0" is success; otherwise the server message is shown and the list is
				// left as it was.
				if ("0".equals(collectionInfoResp.getResult())) {
					mList = collectionInfoResp.getCollectionInfos();
					// A null or empty list shows a toast only, and the adapter is not updated.
					if (mList == null || mList.size() == 0) {
						Toast.makeText(PersonalInfoCollectActivity.this, "您暂无收藏", Toast.LENGTH_SHORT).show();
					} else {
						mSwipeAdapter.setList(mList);
					}
				} else {
					Toast.makeText(PersonalInfoCollectActivity.this, collectionInfoResp.getMessage(),
							Toast.LENGTH_SHORT).show();
				}

			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(PersonalInfoCollectActivity.this, VolleyErrorHelper.getMessage(error, getApplicationContext()),
						Toast.LENGTH_SHORT).show();
			}
		};

		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);

		String url = Util.getRequestUrl("http://app.charge-platform.example:4380/titan1/api/ChargeStick/getMyCollections", params);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, listener,
					errorListener);
			request.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(request);
		}
	}

	/**
	 * Delete收藏条目
	 */
	private void requestDeleteData(final int position) {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				CommonResp deleteInfoResp = GsonHelper.toType(response.toString(), CommonResp.class);
				if ("0".equals(deleteInfoResp.getResult())) {
					// The entry is removed locally only after the server returns "0", so the list
					// matches the server; the adapter is then notified.
					mList.remove(position);
					mSwipeAdapter.notifyDataSetChanged();
					// getChildAt indexes visible children only, so the adapter position is offset
					// by the first visible one, e.g. position 7 with first visible 5 gives child
					// 2.
					mSwipeListView.hiddenRightMine(mSwipeListView.getChildAt(position - mSwipeListView.getFirstVisiblePosition()));
				} else {
					Toast.makeText(PersonalInfoCollectActivity.this, deleteInfoResp.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}

			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(PersonalInfoCollectActivity.this, VolleyErrorHelper.getMessage(error, getApplicationContext()),
						Toast.LENGTH_SHORT).show();
			}
		};

		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		// The group id is read from mList at the position passed by the adapter's delete callback.
		params.put("groupId", mList.get(position).getGroupId());

		String url = Util.getRequestUrl("http://app.charge-platform.example:4380/titan1/api/ChargeStick/deleteMyCollection", params);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, listener,
					errorListener);
			request.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(request);
		}
	}

	private void initAdapter() {
		mSwipeAdapter = new SwipeAdapter(this, mSwipeListView.getRightViewWidth());
		mSwipeListView.setAdapter(mSwipeAdapter);
	}

	private void bindListener() {
		mSwipeListView.setOnItemClickListener(this);

		mSwipeAdapter.setOnRighDeleteItemClickListener(new SwipeAdapter.onRightDeleteItemClickListener() {

			@Override
			public void onRightDeleteItemClick(View v, int position) {
				// The row position given by the adapter is passed straight to the delete request.
				requestDeleteData(position);
			}
		});
	}

	@Override
	public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {
		// 正常情况下才对按钮点击事件进行跳转
		if (!mSwipeListView.mIsShownMine) {
			Intent intent = new Intent(PersonalInfoCollectActivity.this, ElectricPileStationActivity.class);
			ChargingGroupItem chargingGroupItem = new ChargingGroupItem();
			// The list carries groupId as a string, so it is converted with Integer.parseInt for
			// ChargingGroupItem.
			chargingGroupItem.setGroupId(Integer.parseInt(mList.get(position).getGroupId()));
			chargingGroupItem.setGroupName(mList.get(position).getGroupName());
			chargingGroupItem.setAddress(Util.esapeNull(mList.get(position).getAddress()));
			chargingGroupItem.setLatitude(Util.nullToDouble(mList.get(position).getLatitude()));
			chargingGroupItem.setLongitude(Util.nullToDouble(mList.get(position).getLongitude()));
			// The item travels as the "groupInfo" extra, which putExtra accepts only for
			// Serializable or Parcelable types.
			intent.putExtra("groupInfo", chargingGroupItem);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue ends request dispatch for this screen before the activity is torn
		// down.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
