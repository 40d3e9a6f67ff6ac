/*
 * Lists the current user's personal charging piles with their booked time ranges. onCreate sets up
 * the title, the list and its adapter, and a Volley queue, then sends one GET keyed by the
 * application's userId. On result "0" with a non-null pile list, changeTimeBarData first turns
 * each pile's appointment strings into Date ranges. The piles are then appended to mItems and
 * passed to the adapter; any other outcome shows a toast. onDestroy stops the queue.
 */
package com.talnobex.evcharge.ue.ui.electricpile;

import android.annotation.SuppressLint;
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
import com.talnobex.evcharge.entity.GetMyPilesListItem;
import com.talnobex.evcharge.entity.GetMyPilesListTimeItem;
import com.talnobex.evcharge.network.response.GetMyPilesListResp;
import com.talnobex.evcharge.ue.adapter.ElectricPileAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ElectricPileListActivity extends BasicActivity {
    ElectricPileAdapter mAdapter;

    ListView mListView;

    /**
     * Each successful response appends to this list and nothing clears it. With one request per
     * onCreate, it holds a single response's piles.
     */
    private ArrayList<GetMyPilesListItem> mItems = new ArrayList<GetMyPilesListItem>();

    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricpilelist);
        // The queue must exist before requestData adds its request at the end of onCreate.
        mQueue = Volley.newRequestQueue(this);
        Util.initCommonTitle(this, "电桩列表", R.drawable.btn_back);
        findViewById(R.id.left_view).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.listview_electricpile_list);
        mAdapter = new ElectricPileAdapter(this);
        mListView.setAdapter(mAdapter);
        requestData();
    }

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
        case R.id.left_view:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    private void requestData() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                GetMyPilesListResp eleResp = GsonHelper.toType(response.toString(),
                        GetMyPilesListResp.class);
                // "0" marks success. Otherwise, or when the pile list is null, the server's
                // message is shown.
                if ("0".equals(eleResp.getResult())) {
                    ArrayList<GetMyPilesListItem> list = eleResp.getPlies();
                    if (list != null) {
                        // Converted before the piles reach the adapter, so each item already
                        // carries its dataList when it is handed over.
                        changeTimeBarData(list);
                        mItems.addAll(list);
                        mAdapter.setList(mItems);
                    } else {
                        Toast.makeText(mContext, eleResp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, eleResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();

                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext),
                        Toast.LENGTH_SHORT).show();
            }
        };
        // Closed again on success, on error and on an empty URL.
        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        String BASE_URL = "http://app.charging.example:4380/titan1/api/PersonalPiles/getMyPilesList";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        String url = Util.getRequestUrl(BASE_URL, params);
        // An empty URL from Util.getRequestUrl aborts the load with only a log entry.
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
            LoadingDialogManager.dismissProgressDialog();
            return;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener,
                errorListener);
        jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
        mQueue.add(jsonObjectRequest);
    }

    /**
     * For each pile, builds a list of maps whose keys "startDate" and "endDate" hold parsed Dates,
     * and stores it with setDataList. Each map comes from one appointment whose start and end are
     * both non-empty and parse as "yyyy-MM-dd HH:mm:ss". An appointment with an empty end time, or
     * one that fails to parse, contributes nothing. A pile with no usable appointments still gets
     * an empty list.
     */
    @SuppressLint("SimpleDateFormat")
	private void changeTimeBarData(ArrayList<GetMyPilesListItem> list) {

        // One formatter per call, confined to this method. The suppression covers Lint's warning
        // about a pattern without an explicit locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < list.size(); i++) {
            GetMyPilesListItem item = list.get(i);
            List<Map<String, Object>> timeList = new ArrayList<Map<String, Object>>();

            // Requires every pile to carry a non-null appointment list; otherwise the size call
            // throws.
            for (int j = 0; j < item.getAppointments().size(); j++) {
                // Elements are cast to GetMyPilesListTimeItem, so the appointment list must hold
                // only that type.
                GetMyPilesListTimeItem timeItem = (GetMyPilesListTimeItem) item.getAppointments().get(j);
                String start = timeItem.getStartTime();
                String end = timeItem.getEndTime();

                if (!Util.isEmpty(start) && !Util.isEmpty(end)) {
                    try {
                        Date startTime = df.parse(start);
                        Date endTime = df.parse(end);
                        Map<String, Object> m = new HashMap<String, Object>();
                        m.put("startDate", startTime);
                        m.put("endDate", endTime);
                        timeList.add(m);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Replaces whatever dataList the item held before.
            item.setDataList(timeList);
        }
    }

}
