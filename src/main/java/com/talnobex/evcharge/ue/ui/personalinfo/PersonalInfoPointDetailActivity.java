/*
 * Loads and lists the current user's points detail records. onCreate sets up the title, back
 * button, list and adapter, then calls requestData once, which sends one GET request with the user
 * id as a query parameter. A response whose result is "0" and whose list is non-empty is appended
 * to mItems, given to the adapter, and the list is scrolled to the top. An empty list, any other
 * result or a network error only shows a toast. The request queue belongs to this activity and is
 * stopped in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.PointDetailItem;
import com.talnobex.evcharge.network.response.PointDetailRecordResp;
import com.talnobex.evcharge.ue.adapter.PersonalInfoPointDetailAdapter;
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

public class PersonalInfoPointDetailActivity extends BasicActivity {

	/**
	 * Created in onCreate before requestData runs, and stopped in onDestroy.
	 */
	private RequestQueue mQueue;
    
    ListView mListView;
    
    PersonalInfoPointDetailAdapter mAdapter;
    
    /**
     * The adapter is handed this list, which is filled only by the success branch of requestData.
     */
    private ArrayList<PointDetailItem> mItems = new ArrayList<PointDetailItem>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_detail);
		// The queue must exist before requestData at the end of onCreate adds the request to it.
		mQueue = Volley.newRequestQueue(this);
		Util.initCommonTitle(this, "积分明细", R.drawable.btn_back);
        // The activity is the listener for the back view, and onClickEffective finishes the screen
        // for that id.
        findViewById(R.id.left_view).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.listview_point_detail);
        mAdapter = new PersonalInfoPointDetailAdapter(this);
        mListView.setAdapter(mAdapter);
        // This is the only call, so the list is loaded once per creation and mItems starts empty.
        requestData();
	}
	
	@Override
	public void onClickEffective(View view) {
		switch(view.getId()){
		case R.id.left_view:
			finish();
			break;
		}
	}
	
    /**
     * 更新数据
     */
	private void requestData() {
        
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                PointDetailRecordResp recResp = GsonHelper.toType(response.toString(), PointDetailRecordResp.class);
                // Only result "0" counts as success; any other result shows the same "no detail"
                // toast as an empty list and leaves the list unchanged.
                if ("0".equals(recResp.getResult())) {
                    ArrayList<PointDetailItem> pointLists = recResp.getIntegralDetail();                    
                    if (pointLists == null || pointLists.size() == 0) {                     
                        Toast.makeText(mContext, "暂无积分明细", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Append, pass the list to the adapter, then notify so the ListView redraws,
                    // and jump back to the first row.
                    mItems.addAll(pointLists);
                    mAdapter.setList(mItems);
                    mAdapter.notifyDataSetChanged();
                    mListView.setSelection(0);
                } else {
                    Toast.makeText(mContext, "暂无积分明细", Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed first in both listeners so it closes whatever the
                // outcome.
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext),
                        Toast.LENGTH_SHORT).show();
            }
        };
        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        Map<String, String> params = new HashMap<String, String>();
        // The user id is read from the application singleton and sent as a query parameter,
        // because the request is a GET with no body.
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/ChargeStick/getIntegralDetail", params);
        // If no URL can be built, nothing is sent and the failure is only logged.
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
            return;
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, listener,
                errorListener);
        jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
        mQueue.add(jsonObjectRequest);
    }
	
    

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers so no queued request is processed after the
		// screen is destroyed.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
