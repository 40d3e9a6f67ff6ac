/*
 * Shows a paged list of the user's charge-log entries fetched over HTTP with Volley, filtered by a
 * charge style picked from a title drop-down. Every load goes through requestData, which sends the
 * current pageNum and recordType; a successful response appends its items to mItems and hands that
 * list to the adapter. Picking a new filter or pulling down resets pageNum to 1 and clears the
 * list before loading, while pulling up asks for the next page. Each failure steps pageNum back by
 * one, so the next pull-up asks for the same page again.
 */
package com.talnobex.evcharge.ue.ui.electricpile;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.talnobex.evcharge.entity.GetMyPilesChargeLogItem;
import com.talnobex.evcharge.network.response.GetMyPilesChargeLogResp;
import com.talnobex.evcharge.ue.adapter.ElectricPileListRecordAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.view.PopupMenuWindow;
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
 * 充电记录列表，可按全部记录、自己充电、他人充电筛选
 */
public class ElectricPileListRecordActivity extends BasicActivity
{    
    PullToRefreshListView mPullToRefreshListView;
    ListView              mListView;
    
    ElectricPileListRecordAdapter mAdapter;
    
    /**
     * Accumulates every page received since the last clear; the adapter is given this list after
     * each successful load.
     */
    private ArrayList<GetMyPilesChargeLogItem> mItems = new ArrayList<GetMyPilesChargeLogItem>();
    
    private RequestQueue mQueue;
    
    private View leftView;
    
    private View titleLayout;
    
    private TextView titleText;
    
    private ImageView titlePopMenu;
    
    private PopupMenuWindow popupMenu;
    
    /**
     * 1-based page number sent as packageCurrent; moved forward before a pull-up request and back
     * again when a request fails.
     */
    private int pageNum = 1;
    
    /**
     * Adapter item count captured just before a page is appended, used to scroll to the first new
     * rows.
     */
    private int selectRecord = 0;
    
    /**
     * Only the first successful load scrolls to the top; it is never set back to true, so every
     * later load, filter changes included, uses the selectRecord position.
     */
    private boolean isFirst = true;
    
    /**
     * Charge style sent as chargeStyle: 1 for all records, 2 for own charging and 3 for others'
     * charging, as set by the drop-down rows.
     */
    private int recordType = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricpile_record);
        
        // One queue per screen, stopped again in onDestroy.
        mQueue = Volley.newRequestQueue(this);
        
        // 初始化Title
        Util.initCommonTitle(this, "全部记录", R.drawable.btn_back);
        leftView = findViewById(R.id.left_view);
        titleLayout = findViewById(R.id.title_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        titlePopMenu = (ImageView) findViewById(R.id.title_popmenu_down);
        // The drop-down arrow in the shared title is made visible only on this screen.
        titlePopMenu.setVisibility(View.VISIBLE);
        
        // 初始化控件
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview_electricpile_record);
        mListView = mPullToRefreshListView.getRefreshableView();
        
        // 绑定Adapter
        mAdapter = new ElectricPileListRecordAdapter(this);
        mPullToRefreshListView.setAdapter(mAdapter);
        
        leftView.setOnClickListener(this);
        titleText.setOnClickListener(this);
        titlePopMenu.setOnClickListener(this);
        
        // 绑定listener
        bindListener();
        // 请求数据
        recordType = 1;
        // The first load uses the all-records filter and page 1.
        requestData();
    }
    
    @Override
    protected void onDestroy()
    {
        if (mQueue != null)
        {
            // Stops the queue's dispatchers so queued requests are not sent after the screen is
            // gone.
            mQueue.stop();
        }
        super.onDestroy();
    }
    
    @Override
    public void onClickEffective(View v)
    {
        // The title text and the arrow both toggle the same menu; each of the three menu rows
        // relabels the title and reloads with its own filter.
        switch (v.getId())
        {
            case R.id.left_view:
                finish();
                break;
            case R.id.title_text:
                showDropDownMenu();
                break;
            case R.id.title_popmenu_down:
                showDropDownMenu();
                break;
            case R.id.ll_myele_all_record:// 全部记录
                titleText.setText("全部记录");
                refreshData(1);
                break;
            case R.id.ll_myele_my_record:// 自己充电
                titleText.setText("自己充电");
                refreshData(2);
                break;
            case R.id.ll_myele_other_record:// 他人充电
                titleText.setText("他人充电");
                refreshData(3);
                break;
            default:
                break;
        }
    }
    
    private void bindListener()
    {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // 下拉事件刷新
                pageNum = 1;
                // Clearing before the request means the list holds only page 1 once the response
                // arrives.
                clearList();
                requestData();
            }
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // 上拉事件获取更多
                pageNum = pageNum + 1;
                // If this page fails, the listeners decrement pageNum again; for example, a failed
                // page 3 returns pageNum to 2, so the next pull-up asks for page 3 again.
                requestData();
            }
        });
    }
    
    private void showDropDownMenu()
    {
        // Built once and reused; its rows use this activity as their listener, so their taps
        // arrive in onClickEffective.
        if (popupMenu == null)
        {
            popupMenu = new PopupMenuWindow(this, R.layout.popmenu_electricpile_record,
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            View v = popupMenu.getContentView();
            v.findViewById(R.id.ll_myele_all_record).setOnClickListener(this);
            v.findViewById(R.id.ll_myele_my_record).setOnClickListener(this);
            v.findViewById(R.id.ll_myele_other_record).setOnClickListener(this);
        }
        // A second tap on the title while the menu is open closes it.
        if (!popupMenu.isShowing())
        {
            popupMenu.showAsDropDown(titleLayout, 0, 0);
        }
        else
        {
            popupMenu.dismiss();
        }
    }
    
    private void refreshData(int type)
    {
        // popupMenu is non-null here because this is reached only from rows inside the menu.
        popupMenu.dismiss();
        pageNum = 1;
        clearList();
        // recordType must be set before requestData, because the request reads it when building
        // its parameters.
        recordType = type;
        requestData();
    }
    
    private void clearList()
    {
        // notifyDataSetChanged runs only if something was actually removed, so clearing an already
        // empty list causes no redraw.
        boolean clearFlg = false;
        if (mItems != null && mItems.size() > 0)
        {
            mItems.clear();
            clearFlg = true;
        }
        
        if (mAdapter.getList() != null && mAdapter.getList().size() > 0)
        {
            mAdapter.getList().clear();
            clearFlg = true;
        }
        
        if (clearFlg)
        {
            mAdapter.notifyDataSetChanged();
        }
    }
    
    private void requestData()
    {
        Response.Listener<JSONObject> resp = new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject jsonObject)
            {
                // The loading dialog and the pull-to-refresh indicator are both ended first,
                // whatever the outcome.
                LoadingDialogManager.dismissProgressDialog();
                mPullToRefreshListView.onRefreshComplete();
                GetMyPilesChargeLogResp recResp = GsonHelper.toType(jsonObject.toString(),
                    GetMyPilesChargeLogResp.class);
                // Taken before the new items are added; for example, with 10 rows shown, the next
                // page selects position 11.
                selectRecord = mAdapter.getCount();
                // A result of "0" counts as success; any other result, or a null list, undoes the
                // page step and shows the server message.
                if ("0".equals(recResp.getResult()))
                {
                    ArrayList<GetMyPilesChargeLogItem> list = recResp.getChargeLogs();
                    if (list != null)
                    {
                        // Pages are appended, so mItems keeps growing until clearList is called.
                        mItems.addAll(list);
                        mAdapter.setList(mItems);
                        if (isFirst)
                        {
                            mListView.setSelection(0);
                            isFirst = false;
                        }
                        else
                        {
                            mListView.setSelection(selectRecord + 1);
                        }
                    }
                    else
                    {
                        pageNum--;
                        Toast.makeText(mContext, recResp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    pageNum--;
                    Toast.makeText(mContext, recResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        
        Response.ErrorListener err = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                LoadingDialogManager.dismissProgressDialog();
                mPullToRefreshListView.onRefreshComplete();
                // A network or parsing failure also undoes the page step.
                pageNum--;
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(volleyError, mContext),
                    Toast.LENGTH_SHORT).show();
            }
        };
        
        // Dismissed by whichever listener runs.
        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        // All three parameters are placed into the URL by Util.getRequestUrl, because the request
        // is a GET with no body.
        params.put("packageCurrent", String.valueOf(pageNum));
        params.put("chargeStyle", String.valueOf(recordType));
        
        String url = Util.getRequestUrl(
            "http://app.evcharge.example:4380/titan1/api/PersonalPiles/getMyPilesChargeLog", params);
        // When no URL can be built, nothing is queued, so neither listener runs.
        if (TextUtils.isEmpty(url))
        {
            Log.e("Util getRequestUrl", "error");
        }
        else
        {
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                resp, err);
            // Timeouts and retries for this request follow ElinkRetryPolicy instead of Volley's
            // default.
            jsonRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonRequest);
        }
    }
}
