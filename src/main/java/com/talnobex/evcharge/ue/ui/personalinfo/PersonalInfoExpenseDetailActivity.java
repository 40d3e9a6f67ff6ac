/*
 * Lists the signed-in user's income and expense records. onCreate attaches an adapter to the list
 * and immediately requests the records with a Volley GET keyed by the app-wide user id, showing a
 * loading dialog meanwhile. A non-empty successful response is appended to mItems and handed to
 * the adapter. An empty list, any non-zero result or a network error closes the dialog and shows a
 * toast.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ExpenseDetailItem;
import com.talnobex.evcharge.network.response.ExpenseDetailRecordResp;
import com.talnobex.evcharge.ue.adapter.PersonalInfoExpenseDetailAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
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

public class PersonalInfoExpenseDetailActivity extends BasicActivity {
	private RequestQueue mQueue;
	ListView mListView;
	PersonalInfoExpenseDetailAdapter mAdapter;
	/**
	 * Accumulates records across responses; since the fetch runs once per onCreate, the list is
	 * filled a single time.
	 */
	private ArrayList<ExpenseDetailItem> mItems = new ArrayList<ExpenseDetailItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_expense_detail);
		mQueue = Volley.newRequestQueue(this);
		Util.initCommonTitle(this, "收支明细", R.drawable.btn_back);
		findViewById(R.id.left_view).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.listview_expense_detail);
		mAdapter = new PersonalInfoExpenseDetailAdapter(this);
		mListView.setAdapter(mAdapter);
		getIncomeStatement();
	}

	@Override
	public void onClickEffective(View view) {
		switch (view.getId()) {
		case R.id.left_view:
			finish();
			break;
		}
	}

	/**
	 * Each completion path dismisses the loading dialog shown before the request, including the
	 * case where the URL cannot be built.
	 */
	private void getIncomeStatement() {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				ExpenseDetailRecordResp recResp = GsonHelper.toType(response.toString(), ExpenseDetailRecordResp.class);
				if ("0".equals(recResp.getResult())) {
					ArrayList<ExpenseDetailItem> items = recResp.getIncomeStatement();
					// Null and empty lists both lead to the same "no records" toast as a failed
					// result.
					if (items != null && items.size() != 0) {
						mItems.addAll(items);
						mAdapter.setList(mItems);
						mAdapter.notifyDataSetChanged();
						// Scrolls back to the first record after the adapter is refreshed.
						mListView.setSelection(0);
						LoadingDialogManager.dismissProgressDialog();
					} else {
						LoadingDialogManager.dismissProgressDialog();
						Toast.makeText(mContext, "暂无收支明细", Toast.LENGTH_SHORT).show();
					}
				} else {
					LoadingDialogManager.dismissProgressDialog();
					Toast.makeText(mContext, "暂无收支明细", Toast.LENGTH_SHORT).show();

				}
			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();

			}
		};
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		String url_url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/ChargeStick/getIncomeStatement", params);
		if (TextUtils.isEmpty(url_url)) {
			Log.e("Util getRequestUrl", "error");
			LoadingDialogManager.dismissProgressDialog();
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url_url, null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	@Override
	protected void onDestroy() {
		// The null check covers a destroy before onCreate created the queue; stopping it before
		// super.onDestroy keeps pending requests from being dispatched to a finishing activity.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
