/*
 * Shows a fixed six-row menu in a pinned-section list and refreshes the account balance shown in
 * that list's amount view from the server each time the activity resumes. onCreate fills the rows
 * with initData before building the adapter, creates the Volley queue and registers the activity
 * as the list's pull-to-refresh listener. onResume calls requestData, whose GET callbacks either
 * write the balance or show a message. The loading dialog appears only on the first request, and
 * the queue is stopped in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.PersonalInfoItem;
import com.talnobex.evcharge.entity.UserInfoItem;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.ue.adapter.MySimleAdater;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.view.PinnedSectionListView;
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
 * 个人信息
 */
@Deprecated
public class PersonalInfoActivity extends BasicActivity implements PinnedSectionListView.OnRefreshListener{
    /**
     * Besides the menu rows, this list's amountView receives the balance text in requestData.
     */
    private PinnedSectionListView mPinnedSectionListView;
    /**
     * Menu rows for the adapter, filled by initData.
     */
    private ArrayList<PersonalInfoItem> datas = new ArrayList<PersonalInfoItem>();
    private MySimleAdater mySimleAdater;
    private UserInfoItem mUserInfoItem;

    private RequestQueue mQueue;

    /**
     * Cleared by the first requestData call, so later resumes refresh the balance without showing
     * the loading dialog.
     */
    private boolean firstRequest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);

        //创建一个请求队列
        mQueue = Volley.newRequestQueue(this);
        mPinnedSectionListView = (PinnedSectionListView) findViewById(R.id.personalinfo_list);

        // Runs before the adapter is constructed so the adapter is built over the filled row list.
        initData();
        mySimleAdater = new MySimleAdater(datas, PersonalInfoActivity.this);
        mPinnedSectionListView.setAdapter(mySimleAdater);
        // A pull-down refresh only redraws rows (see onHeaderRefresh); it does not fetch the
        // balance.
        mPinnedSectionListView.setOnRefreshListener(this);//设置下拉刷新的监听器
        Util.initCommonTitle(this, "个人中心", R.drawable.main_left_icon);
        findViewById(R.id.left_view).setOnClickListener(this);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the balance on every return to this
        // screen, not just the first.
        requestData();
    }

    private void requestData(){
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse (JSONObject response) {
                // 取消加载框
                LoadingDialogManager.dismissProgressDialog();
                // The raw JSON is mapped onto UserInfoResp; a result of "0" is treated as success.
                UserInfoResp userInfoResp = GsonHelper.toType(response.toString(), UserInfoResp.class);
                if ("0".equals(userInfoResp.getResult())) {
                    UserInfoItem userInfoItem = userInfoResp.getUserInfo();
                    // The balance is written only when user info is present and the list has
                    // created amountView; otherwise the old text stays. Example: balance 12.5
                    // shows "￥ 12.5".
                    if (userInfoItem!=null&&mPinnedSectionListView.amountView!=null){
                        mPinnedSectionListView.amountView.setText("￥ "+userInfoItem.getBalance());
                    }
                }else{
                    // Any non-"0" result shows the server's own message.
                    Toast.makeText(mContext, userInfoResp.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse (VolleyError error) {
                // 取消加载框
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };

        // Only the first call shows the dialog; both callbacks dismiss it regardless.
        if (firstRequest) {
            LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
            firstRequest = false;
        }

        Map<String, String> params = new HashMap<String, String>();
        // The user id comes from the application singleton and is sent as a query parameter.
        params.put("userId", ELinkApplication.mELinkApplication.userId);

        String requestURL = Util.getRequestUrl("http://app.example:4380/titan1/api/User/getUserInfo", params);
        // An empty URL means it could not be built, so no request is sent and the dialog is
        // dismissed here because no callback will do it.
        if (TextUtils.isEmpty(requestURL)) {
            Log.e("Util getRequestUrl", "error");
            LoadingDialogManager.dismissProgressDialog();
        }else{
            //创建JsonObjectRequest对象
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET, requestURL, null, listener, errorListener);
            // 设置重试策略
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            //发送请求
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Clearing first keeps the rows from being duplicated if this runs again.
        datas.clear();

        PersonalInfoItem rechageItem = new PersonalInfoItem();
        rechageItem.setDrawableId(R.drawable.personalinfo_recharge_icon);
        rechageItem.setItemText("充值");

        PersonalInfoItem tradeItem = new PersonalInfoItem();
        tradeItem.setDrawableId(R.drawable.personalinfo_tradelist);
        tradeItem.setItemText("交易记录");

        PersonalInfoItem yuyueItem = new PersonalInfoItem();
        yuyueItem.setDrawableId(R.drawable.personalinfo_appointment);
        yuyueItem.setItemText("我的预约");
        // Only the appointment and favorites rows set this flag; the others keep the entity's
        // default.
        yuyueItem.setShow(true);

        PersonalInfoItem likeItem = new PersonalInfoItem();
        likeItem.setDrawableId(R.drawable.personalinfo_success);
        likeItem.setItemText("我的收藏");
        likeItem.setShow(true);

        PersonalInfoItem settingItem = new PersonalInfoItem();
        settingItem.setDrawableId(R.drawable.personalinfo_settings);
        settingItem.setItemText("通知设置");

        PersonalInfoItem modifyItem = new PersonalInfoItem();
        modifyItem.setDrawableId(R.drawable.personalinfo_modify_icon);
        modifyItem.setItemText("修改密码");

        // Insertion order is the order the rows appear in the list.
        datas.add(rechageItem);
        datas.add(tradeItem);
        datas.add(yuyueItem);
        datas.add(likeItem);
        datas.add(settingItem);
        datas.add(modifyItem);
    }

    @Override
    public void onHeaderRefresh() {
        // Only redraws the existing rows; the balance is refreshed solely through onResume.
        mySimleAdater.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            // Stopping the queue halts its dispatchers so queued requests are not processed after
            // the activity is destroyed.
            mQueue.stop();
        }
    }
}
