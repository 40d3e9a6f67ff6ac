/*
 * Lets the user choose a charging group as a destination within the city passed in the "city"
 * extra, and returns it under "destination" with RESULT_OK. If that city equals the application's
 * city, the list is copied from the application-wide chargingGroupItems; otherwise it is fetched
 * with a GET request. On either path the application's destinationChargingGroupItems is replaced
 * with the same items. Typing in the search field filters destinationList by address into a second
 * list, which is shown in place of the full one. Clearing the field switches back to the full
 * list.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.network.response.ChargingGroupsResp;
import com.talnobex.evcharge.ue.adapter.DestinationListAdapter;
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

@Deprecated
public class MapChooseDestinationActivity extends BasicActivity  {

	/**
	 * This field is bound to the destination search box.
	 */
	private EditText mCityEditText;
	private TextView mCurrentDestinationTextView;
	private ListView mDestinationListView;
	private ListView mDestinationSearchListView;
	/**
	 * The search button becomes a clear button while text is present and is disabled while the
	 * field is empty.
	 */
	private ImageView mImageView;

	private DestinationListAdapter destinationListAdapter;

	private DestinationListAdapter destinationSearchListAdapter;

	private RequestQueue mQueue;
	private ArrayList<ChargingGroupItem> destinationList = new ArrayList<ChargingGroupItem>();
	/**
	 * This list is rebuilt from destinationList on every filtering keystroke.
	 */
	private ArrayList<ChargingGroupItem> destinationSearchList = new ArrayList<ChargingGroupItem>();
	/**
	 * The launching intent must carry a "city" string extra, because getExtras() and city.equals
	 * are both called on it directly.
	 */
	private String city;

	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
			case R.id.search_btn:
				// Clearing the text fires the watcher's empty branch, which restores the full list
				// and hides the search list.
				mCityEditText.setText("");
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapchoose_destination);
		mCityEditText = (EditText)findViewById(R.id.edt_search_destination);
		mCurrentDestinationTextView = (TextView)findViewById(R.id.tv_current_destination);
		mDestinationListView = (ListView)findViewById(R.id.listview_destination);
		mImageView = (ImageView)findViewById(R.id.search_btn);
		mDestinationSearchListView = (ListView)findViewById(R.id.listview_search_destination);
		mQueue = Volley.newRequestQueue(this);


		// 显示当前详细地址
		if (!TextUtils.isEmpty(ELinkApplication.mELinkApplication.currentAddress)) {
			mCurrentDestinationTextView.setText("当前位置   " + ELinkApplication.mELinkApplication.currentAddress);
		} else {
			mCurrentDestinationTextView.setVisibility(View.GONE);
		}
		// The adapters are created here, before setList is called on the copy path below.
		initAdapter();
		city = getIntent().getExtras().getString("city");
		// 刚打开时判断城市是否为当前选择的城市
		// 若当前选择的城市为定位城市，则从全局变量获取数据；否则重新请求数据
		if (!city.equals(ELinkApplication.mELinkApplication.city)) {
			requestGroupsData();
		} else {
			// Items are copied into the activity's own list, and the global destination list is
			// then cleared and refilled so it mirrors what is shown.
			destinationList.addAll(ELinkApplication.mELinkApplication.chargingGroupItems);
			destinationListAdapter.setList(destinationList);
			ELinkApplication.mELinkApplication.destinationChargingGroupItems.clear();
			ELinkApplication.mELinkApplication.destinationChargingGroupItems.addAll(ELinkApplication.mELinkApplication.chargingGroupItems);
		}

		// Both lists share one handler, which tells them apart by view id.
		mDestinationListView.setOnItemClickListener(this);
		mDestinationSearchListView.setOnItemClickListener(this);
		mCityEditText.addTextChangedListener(txtWatcher);

	}

	private TextWatcher txtWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//s：变化后的字符，start：字符开始替换的位置，before：被替换的字符长度 ，count：用来替换的字符长度
			String str = mCityEditText.getText().toString();
			//如果输入有空格，就替换为""
			if (s.toString().contains(" ")) {
				// Calling setText inside onTextChanged fires the watcher again with the spaceless
				// text, which then goes through the else branch. For example, typing "ab c"
				// becomes "abc", which is then filtered.
				str = str.replace(" ", "");
				mCityEditText.setText(str);
				//获取文字，并将光标定位到最后
				CharSequence text = mCityEditText.getText();
				// Moving the selection to the text's length keeps typing going after the last
				// character.
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				Toast.makeText(MapChooseDestinationActivity.this, "不可以输入空格", Toast.LENGTH_SHORT).show();
			} else {
				if (!"".equals(str) && str != null) {
					// While there is text, the button shows the delete icon, and clicking it
					// clears the field.
					mImageView.setEnabled(true);
					mImageView.setImageResource(R.drawable.search_delete);
					filterData(str);
				} else {
					mImageView.setImageResource(R.drawable.search);
					mImageView.setEnabled(false);
					mDestinationListView.setVisibility(View.VISIBLE);
					mDestinationSearchListView.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
			//s：变化前的字符，start：字符开始替换的位置，count：被替换字符的长度 ，after：用来替换的字符的长度
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * 按关键字筛选地址匹配的充电站
	 * @param keyWord 关键字
	 */
	private void filterData(String keyWord){
		// The search list takes the full list's place while a keyword is present.
		mDestinationListView.setVisibility(View.GONE);
		mDestinationSearchListView.setVisibility(View.VISIBLE);
		destinationSearchList.clear();
		// When destinationList is empty, the search adapter is not updated.
		if(destinationList
				.size() > 0) {
			for (int i = 0; i < destinationList
					.size(); i++) {
				// This is a plain, case-sensitive substring test on the address. For example, the
				// keyword "路" matches every address that contains it.
				if (destinationList.get(i).getAddress().contains(keyWord)) {
					destinationSearchList.add(destinationList.get(i));
				}
			}
			destinationSearchListAdapter.setList(destinationSearchList);
		}
	}

	private void requestGroupsData(){
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				ChargingGroupsResp chargingGroupsResp = GsonHelper.toType(response.toString(),ChargingGroupsResp.class);
				if("0".equals(chargingGroupsResp.getResult())){
					// The response replaces the list rather than appending to it, and the global
					// destination list is replaced the same way.
					destinationList.clear();
					destinationList.addAll(chargingGroupsResp.getGroups());
					destinationListAdapter.setList(destinationList);
					ELinkApplication.mELinkApplication.destinationChargingGroupItems.clear();
					ELinkApplication.mELinkApplication.destinationChargingGroupItems.addAll(chargingGroupsResp.getGroups());
				}else{
					Toast.makeText(MapChooseDestinationActivity.this, chargingGroupsResp.getMessage(), Toast.LENGTH_SHORT).show();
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
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		// The query sends style "1", the chosen city, and empty address, latitude and longitude
		// values.
		Map<String,String> params = new HashMap<>();
		params.put("style","1");
		params.put("city",city);
		params.put("address","");
		params.put("latitude","");
		params.put("longitude","");
		String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/ChargeStick/getGroupsDistribution",params);
		// Util.getRequestUrl returns an empty string on failure; in that case only a log line is
		// written and no request is queued.
		if(TextUtils.isEmpty(url)){
			Log.e("Util getRequestUrl", "error");
		}else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	private void initAdapter(){
		destinationListAdapter = new DestinationListAdapter(this);
		mDestinationListView.setAdapter(destinationListAdapter);
		destinationSearchListAdapter = new DestinationListAdapter(this);
		mDestinationSearchListView.setAdapter(destinationSearchListAdapter);
	}

	/**
	 * Finishes without calling setResult, so the caller receives the default cancelled result.
	 */
	public void goBack(View v){
		finish();
	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClickEffective(AdapterView<?> listView, View view, int pos, long id) {
		// pos indexes into the adapter of whichever list was tapped, so each branch reads from its
		// own adapter's list.
		if(listView.getId() == R.id.listview_destination){
			if(destinationListAdapter.getList() != null && destinationListAdapter.getList().get(pos) != null){
				Intent intent = getIntent();
				intent.putExtra("destination",destinationListAdapter.getList().get(pos));
				setResult(RESULT_OK,intent);
				finish();
			}
		}else if(listView.getId() == R.id.listview_search_destination){
			if(destinationSearchListAdapter.getList() != null && destinationSearchListAdapter.getList().get(pos) != null){
				Intent intent = getIntent();
				intent.putExtra("destination",destinationSearchListAdapter.getList().get(pos));
				setResult(RESULT_OK,intent);
				finish();
			}
		}
	}
}
