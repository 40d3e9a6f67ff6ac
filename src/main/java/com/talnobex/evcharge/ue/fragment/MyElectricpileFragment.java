/*
 * Shows the user's own charging piles: an income figure, menu rows and a customer-service row.
 * Tapping the income text or a row starts the matching activity, the service row opens the dialer,
 * and the drawer button toggles MainActivity's drawer. onActivityCreated captures the host,
 * creates the Volley queue once and calls updateData. updateData sends a GET for this user's pile
 * statistics while a loading dialog shows. On success the commission is written, formatted as
 * money, into the income text; otherwise a toast shows the server or network message. onDestroy
 * stops the queue.
 */
package com.talnobex.evcharge.ue.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.ElectricPileStatisticResp;
import com.talnobex.evcharge.ue.ui.BasicFragment;
import com.talnobex.evcharge.ue.ui.MainActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileIncomeActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileListAccountActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileListActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileListBlackListActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileListRecordActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyElectricpileFragment extends BasicFragment {

	private MainActivity mContext;
	private View leftView;

	private TextView myElectricpileIncomeTextView;
	private RelativeLayout myElectricpileListRelativeLayout;
	private RelativeLayout myElectricpileRecordRelativeLayout;
	private RelativeLayout myElectricpileAccountRelativeLayout;
	private RelativeLayout myElectricpileBlackListRelativeLayout;
	private RelativeLayout myElectricpileCustomServiceTextView;

	/**
	 * Created in onActivityCreated and reused by every statistics request, then stopped in
	 * onDestroy. getMyPilesStatistics dereferences it, so it must not run before
	 * onActivityCreated.
	 */
	private RequestQueue mQueue;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_myelectricpile,
				container, false);
		TextView titleTextView = (TextView) rootView.findViewById(R.id.title_text);
		titleTextView.setText("我的电桩");
		leftView = rootView.findViewById(R.id.left_view);

		myElectricpileIncomeTextView = (TextView) rootView.findViewById(R.id.tv_myelectricpile_income);
		myElectricpileListRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myelectricpile_list);
		myElectricpileRecordRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myelectricpile_record);
		myElectricpileAccountRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myelectricpile_account);
		myElectricpileBlackListRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_myelectricpile_black_list);
		myElectricpileCustomServiceTextView = (RelativeLayout) rootView.findViewById(R.id.tv_myelectricpile_custom_service);

		// The drawer button is not registered here; its listener is attached in onActivityCreated.
		myElectricpileIncomeTextView.setOnClickListener(this);
		myElectricpileListRelativeLayout.setOnClickListener(this);
		myElectricpileRecordRelativeLayout.setOnClickListener(this);
		myElectricpileAccountRelativeLayout.setOnClickListener(this);
		myElectricpileBlackListRelativeLayout.setOnClickListener(this);
		myElectricpileCustomServiceTextView.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClickEffective(View view) {
		switch (view.getId()) {
			case R.id.left_view:
				// Closes the drawer when it is open and opens it otherwise.
				if (mContext.mDrawerLayout.isDrawerOpen(mContext.layout)) {
					mContext.mDrawerLayout.closeDrawer(mContext.layout);
				} else {
					mContext.mDrawerLayout.openDrawer(mContext.layout);
				}
				break;
			case R.id.tv_myelectricpile_income: {
				Intent mIntent = new Intent(getActivity().getApplicationContext(),ElectricPileIncomeActivity.class);
				startActivity(mIntent);
				break;
			}
			case R.id.rl_myelectricpile_list: {
				Intent mIntent = new Intent(getActivity().getApplicationContext(),ElectricPileListActivity.class);
				startActivity(mIntent);
				break;
			}
			case R.id.rl_myelectricpile_record: {
				Intent mIntent = new Intent(getActivity().getApplicationContext(),ElectricPileListRecordActivity.class);
				startActivity(mIntent);
				break;
			}
			case R.id.rl_myelectricpile_account: {
				Intent mIntent = new Intent(getActivity().getApplicationContext(),ElectricPileListAccountActivity.class);
				startActivity(mIntent);
				break;
			}
			case R.id.rl_myelectricpile_black_list: {
				Intent mIntent = new Intent(getActivity().getApplicationContext(),ElectricPileListBlackListActivity.class);
				startActivity(mIntent);
				break;
			}
			case R.id.tv_myelectricpile_custom_service: {
				// ACTION_DIAL opens the dialer with the number filled in and needs the user to
				// place the call, so no call permission is involved.
				Intent intent = new Intent("android.intent.action.DIAL");
				Uri uri = Uri.parse("tel:4000000000");
				intent.setData(uri);
				startActivity(intent);
				break;
			}
		}
	}

	/**
	 * Builds the listeners first, then shows the loading dialog and builds a GET URL from the
	 * userId parameter, then queues the request. Volley delivers either callback on the main
	 * thread, so both can touch views directly.
	 */
	private void getMyPilesStatistics() {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Both callbacks close the loading dialog, because it was shown before the request
				// was queued.
				LoadingDialogManager.dismissProgressDialog();
				ElectricPileStatisticResp electricPileResp = GsonHelper.toType(response.toString(), ElectricPileStatisticResp.class);
				// A result of "0" counts as success. The commission string must parse as a double,
				// or Double.valueOf throws NumberFormatException inside the callback.
				if ("0".equals(electricPileResp.getResult())) {
					myElectricpileIncomeTextView.setText(Util.getFormatMoney(Double.valueOf(electricPileResp.getCommission())));
				} else {
					Toast.makeText(mContext, electricPileResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				// VolleyErrorHelper turns the VolleyError into the text shown to the user.
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
			}
		};
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		String url = Util.getRequestUrl("http://app.charging-app.example:4380/titan1/api/PersonalPiles/getMyPilesStatistics", params);
		// An empty URL from Util.getRequestUrl is logged and no request is sent.
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
			return;
		}
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
		// Replaces Volley's default timeout and retry behaviour with ElinkRetryPolicy.
		jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
		mQueue.add(jsonObjectRequest);
	}

	/**
	 * Each call sends a fresh statistics request and shows its own loading dialog.
	 */
	@Override
	public void updateData() {
		getMyPilesStatistics();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		mContext = (MainActivity) getActivity();
		// The queue is created only if absent, so a second onActivityCreated on the same instance
		// reuses it.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(mContext);
		}
		leftView.setOnClickListener(this);
		// Runs after mContext and mQueue are set, because the request needs both.
		updateData();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		if (mQueue != null) {
			// Stops the queue's dispatchers, so no queued request is processed after the fragment
			// is gone.
			mQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
