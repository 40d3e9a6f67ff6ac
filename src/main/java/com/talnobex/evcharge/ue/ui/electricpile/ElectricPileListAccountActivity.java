/*
 * Shows a settlement list of the current user's charge trading records and a running total of
 * their amounts. onCreate builds the views and adapter, creates a Volley queue, then sends one GET
 * keyed by the application's userId. A response whose result is "0" replaces mItems and hands it
 * to the adapter. The select-all box flips every row flag kept by the adapter and shows either the
 * sum of all items' accMoney or 0.00. The account button and the back view both close the screen,
 * and onDestroy stops the queue.
 */
package com.talnobex.evcharge.ue.ui.electricpile;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.talnobex.evcharge.entity.ElectricPileListAccountItem;
import com.talnobex.evcharge.network.response.ElectricPileListAccountResp;
import com.talnobex.evcharge.ue.adapter.ElectricPileListAccountAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class ElectricPileListAccountActivity extends BasicActivity {
    /**
     * Holds the rows shown and a per-row selection array that onClickSelectAll sets in bulk.
     */
    ElectricPileListAccountAdapter mAdapter;

    ListView mListView;

    private TextView mAccountTextView;

    private CheckBox mSelectAllCheckBox;

    private TextView mSumMoneyTextView;

    /**
     * Items of the last successful response. requestData's listener replaces this reference rather
     * than appending to it, and the select-all total sums over it.
     */
    private ArrayList<ElectricPileListAccountItem> mItems = new ArrayList<ElectricPileListAccountItem>();

    private RequestQueue mQueue;
    
    /**
     * Toggled on every select-all click, independent of the individual row flags. It starts false,
     * so the first click selects everything.
     */
    private boolean isAllChecked = false;
    
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricpile_account);
        // Views and adapter must exist before requestData runs, because its listener writes into
        // mAdapter.
        initView();
        mQueue = Volley.newRequestQueue(this);
        requestData();
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            // Stops the dispatchers of the queue this screen created in onCreate.
            mQueue.stop();
        }
        super.onDestroy();
    }

    public void initView() {
        mSelectAllCheckBox = (CheckBox) findViewById(R.id.select_all);
        mSelectAllCheckBox.setOnClickListener(this);
        mSumMoneyTextView = (TextView) findViewById(R.id.sum_money);
        mAccountTextView = (TextView) findViewById(R.id.account_button);
        mAccountTextView.setOnClickListener(this);
        
        Util.initCommonTitle(this, "费用结算", R.drawable.btn_back);
        findViewById(R.id.left_view).setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.listview_electricpile_account);
        mAdapter = new ElectricPileListAccountAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onClickEffective(View view) {
        // Dispatches by view id. The account button does no settlement here and closes the screen
        // exactly like the back view.
        switch (view.getId()) {
        case R.id.select_all:
            onClickSelectAll();
            break;
        case R.id.account_button:
            finish();
            break;
        case R.id.left_view:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Flips isAllChecked, copies it into every slot of the adapter's selection array, and
     * recomputes the total from all items rather than from the row flags. Example: two items with
     * accMoney "12.5" and "3" give 15.5, shown as "￥15.50"; unchecking shows "￥0.00". An accMoney
     * string that Double.valueOf cannot parse throws NumberFormatException.
     */
    private void onClickSelectAll() {
        isAllChecked = !isAllChecked;
        int i = 0;
        // Bounded by the length of the adapter's selection array, not by mItems.size().
        for (i = 0; i < mAdapter.getSelects().length; i++) {
            mAdapter.setSelects(i, isAllChecked);
        }
        mAdapter.notifyDataSetChanged();
        double sum = 0;
        if (isAllChecked) {
            for (i = 0; i < mItems.size(); i++) {
                double money = Double.valueOf(mItems.get(i).getAccMoney());
                sum = sum + money;
            }
        }
        // The pattern prints at least one integer digit, no grouping and exactly two decimals, so
        // 1234.5 becomes "1234.50" and 0 becomes "0.00".
        DecimalFormat df1 = new DecimalFormat("###0.00");
        mSumMoneyTextView.setText("￥" + df1.format(sum));
    }
    
    /**
     * 
     * 请求结算列表数据
     * 
     */
    private void requestData() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                
                ElectricPileListAccountResp accResp = GsonHelper.toType(
                        response.toString(), ElectricPileListAccountResp.class);

                // "0" marks success. Any other result shows the server's message instead of
                // updating the list.
                if ("0".equals(accResp.getResult())) {
                    // Replaces the field with the parsed list, so a null list also overwrites the
                    // previous items.
                    mItems = accResp.getAccList();
                    if (mItems != null) {
                        mAdapter.setList(mItems);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, accResp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, accResp.getMessage(), Toast.LENGTH_SHORT).show();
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

        // The dialog opened here is closed on success, on error and on an empty URL.
        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        String BASE_URL = "http://app.charging.example:4380/titan1/api/ChargeStick/getChargeTradingRecordDetail";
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

}
