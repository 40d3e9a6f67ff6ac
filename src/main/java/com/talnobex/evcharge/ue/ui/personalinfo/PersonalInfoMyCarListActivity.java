/*
 * Shows the signed-in user's black-list entries as a swipeable list, lets the user delete one by
 * swiping, and opens a separate screen to add one. onCreate sets up the title bar and adapter,
 * binds the adapter's delete callback, then loads the list. Loading and deleting both build a GET
 * URL from a parameter map with Util.getRequestUrl and send it on this activity's Volley queue,
 * showing a progress dialog that the response and error callbacks dismiss. mItems is the shared
 * backing list: loading appends to it, a successful delete removes the entry at deletePosition,
 * and a successful return from the add screen clears it and loads again.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ElectricPileListBlackListItem;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ElectricPileListBlackListResp;
import com.talnobex.evcharge.ue.adapter.PersonalInfoMyCarListAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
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

/**
 * 我的车辆
 * 
 */
public class PersonalInfoMyCarListActivity extends BasicActivity {

    private Button titleRightButton;
    private View leftView;
    SwipeListView mSwipeListView;
    PersonalInfoMyCarListAdapter mAdapter;
    /**
     * Request code passed to startActivityForResult for the add screen; onActivityResult ignores
     * any other code.
     */
    private static int REQUEST_CODE_ADD_NEW = 0x00;
    /**
     * Backing list handed to the adapter; its indices must line up with the rows shown, because
     * deletePosition from the adapter is used directly as an index into it.
     */
    private ArrayList<ElectricPileListBlackListItem> mItems = new ArrayList<ElectricPileListBlackListItem>();
    /**
     * Index of the row whose delete button was tapped. It is set before requestDeleteData runs and
     * read twice: once when building the request and again in the success callback.
     */
    private int deletePosition;
    /**
     * Volley queue owned by this activity; created in onCreate and stopped in onDestroy.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo_mycar_detail);
        // The queue must exist before requestData runs at the end of onCreate.
        mQueue = Volley.newRequestQueue(this);
        mSwipeListView = (SwipeListView) findViewById(R.id.listview_personalinfo_car_lsit);
        Util.initCommonTitle(this, "我的车辆", R.drawable.btn_back);
        leftView = findViewById(R.id.left_view);
        titleRightButton = (Button) findViewById(R.id.right_btn);
        titleRightButton.setText("添加");
        titleRightButton.setTextColor(Color.BLACK);
        titleRightButton.setVisibility(View.VISIBLE);
        mAdapter = new PersonalInfoMyCarListAdapter(this, mSwipeListView.getRightViewWidth());
        mSwipeListView.setAdapter(mAdapter);
        leftView.setOnClickListener(this);
        titleRightButton.setOnClickListener(this);
        // bindListener uses mAdapter, so it must come after the adapter is created.
        bindListener();
        requestData();
    }


    @Override
    public void onClickEffective(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.right_btn:
                mIntent = new Intent(getApplicationContext(), PersonalInfoAddMyCarActivity.class);
                startActivityForResult(mIntent, REQUEST_CODE_ADD_NEW);
                break;
        }
    }


    /**
     * Routes the adapter's delete-button callback to requestDeleteData, storing the tapped
     * position first because that request reads it from the field.
     */
    private void bindListener() {
        mAdapter.setOnRighDeleteItemClickListener(new PersonalInfoMyCarListAdapter.onRightDeleteItemClickListener() {
            @Override
            public void onRightDeleteItemClick(View v, int position) {
                deletePosition = position;
                requestDeleteData();
            }
        });
    }

    /**
     * Deletes mItems[deletePosition] on the server. The entry is identified by its blackUser
     * string together with the user id. On result "0" the entry is removed from the local list and
     * not fetched again; any other result only shows a failure toast.
     */
    private void requestDeleteData() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
                if ("0".equals(commonResp.getResult())) {
                    // 删除成功
                    PersonalInfoMyCarListActivity.this.mItems.remove(deletePosition);
                    PersonalInfoMyCarListActivity.this.mAdapter.notifyDataSetChanged();
                    // getChildAt takes an index among the visible rows, so the absolute position
                    // is offset by the first visible position. For example, deletePosition 7 with
                    // first visible position 5 gives child 2, whose open swipe area is then
                    // hidden.
                    PersonalInfoMyCarListActivity.this.mSwipeListView.hiddenRightMine(PersonalInfoMyCarListActivity.this.mSwipeListView.getChildAt(deletePosition - PersonalInfoMyCarListActivity.this.mSwipeListView.getFirstVisiblePosition()));
                    Toast.makeText(mContext, "删除车辆成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "删除车辆失败", Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(PersonalInfoMyCarListActivity.this, VolleyErrorHelper.getMessage(error, getApplicationContext()), Toast.LENGTH_SHORT).show();
            }
        };

        // The dialog is shown before the request is queued; each of the two callbacks dismisses
        // it.
        LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        params.put("blackListItem", mItems.get(deletePosition).getBlackUser());
        String url = Util.getRequestUrl("http://app.charging-service.example:4380/titan1/api/PersonalPiles/deleteBlackList", params);
        // An empty URL from Util.getRequestUrl means no request is sent and only a log line is
        // written.
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Fetches the list. The server sends it as one comma-separated string in blackList, and each
     * piece becomes one item. Items are appended to mItems instead of replacing them, so a reload
     * needs mItems cleared first, as onActivityResult does.
     */
    private void requestData() {

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                ElectricPileListBlackListResp recResp = GsonHelper.toType(response.toString(), ElectricPileListBlackListResp.class);
                String strBlack = Util.esapeNull(recResp.getBlackList());
                // Both conditions are required. A result of "0" with an empty list goes to the
                // else branch and shows the server's message instead of an empty list.
                if ("0".equals(recResp.getResult())&&!"".equals(strBlack)) {
                    // For example, "A,B,C" yields three items with blackUser A, B and C, in that
                    // order.
                    String[] blackList = strBlack.split(",");
                    ArrayList<ElectricPileListBlackListItem> tempList = new ArrayList<ElectricPileListBlackListItem>();
                    for (int i = 0; i < blackList.length; i++){
                        ElectricPileListBlackListItem item = new ElectricPileListBlackListItem();
                        item.setBlackUser(blackList[i]);
                        tempList.add(item);
                    }
                    mItems.addAll(tempList);
                    // The adapter is given mItems itself, so later removals from mItems are seen
                    // by the adapter after notifyDataSetChanged.
                    mAdapter.setList(mItems);
                } else {
                    Toast.makeText(mContext, recResp.getMessage(), Toast.LENGTH_SHORT).show();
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
        String url = Util.getRequestUrl("http://app.charging-service.example:4380/titan1/api/PersonalPiles/getBlackList", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen triggers a reload; a cancelled return
        // leaves the list unchanged.
        if (requestCode == REQUEST_CODE_ADD_NEW && resultCode == RESULT_OK) {
            // The list is cleared because requestData appends; without this step every entry would
            // show twice after an add.
            if (mItems != null && mItems.size() > 0) {
                mItems.clear();
            }
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue on destroy keeps pending requests from being processed after the
        // activity is gone.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }
}
