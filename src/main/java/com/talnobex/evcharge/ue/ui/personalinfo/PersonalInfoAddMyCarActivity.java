/*
 * Lets the user pick a vehicle brand from a bottom popup and type the rest of a plate number. It
 * then submits the two as one string to the server and returns RESULT_OK to the caller on success.
 * onCreate fills a fixed five-brand list and sets a default brand. Each click on the brand row
 * builds a new popup, and showPopView wires an adapter over that list that tracks the selection
 * and applies it to the brand text on confirm. The save button triggers doSave, a GET request on
 * the activity's Volley queue, which onDestroy stops.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.adapter.PopupMenuAdapter;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.view.PopupMenuWindow;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加我的车辆
 */
public class PersonalInfoAddMyCarActivity extends BasicActivity {
    private View leftView;
    private Button btnSave;
    private TextView mCarTextView;
    private RelativeLayout mycarList;
    private PopupMenuWindow popupMenu;
    /**
     * Each entry maps "id" and "name"; the popup displays only "name", and only "name" is copied
     * into the brand text.
     */
    private List<Map<String, Object>> carPopList;
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_add_mycar_old);

        //创建一个请求队列
        mQueue = Volley.newRequestQueue(this);

        Util.initCommonTitle(PersonalInfoAddMyCarActivity.this, "我的车辆", R.drawable.btn_back);
        leftView = findViewById(R.id.left_view);
        mCarTextView= (TextView)findViewById(R.id.add_mycar_text);
        // The default equals the second list entry, so saving without opening the popup submits
        // that brand.
        mCarTextView.setText("北汽");//默认值
        mycarList= (RelativeLayout)findViewById(R.id.add_mycar_list);
        btnSave=(Button)findViewById(R.id.btn_add_mycar_save);

        leftView.setOnClickListener(this);
        mycarList.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // The list must be filled before the brand row can be clicked, because showPopView builds
        // its adapter from it.
        getCarPopListData();
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            // The queue is stopped before super.onDestroy so no further queued save requests are
            // processed.
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.add_mycar_list:
                popupMenu = new PopupMenuWindow(PersonalInfoAddMyCarActivity.this, R.layout.popmenu_startcharging, -1, -2);
                // showPopView works on the popupMenu field, so the new window must be assigned
                // first; because a new one is built on each click, the earlier selection is not
                // carried over.
                showPopView();
                break;
            case R.id.btn_add_mycar_save:
                doSave();
                break;
            default:
                break;
        }
    }

    private void getCarPopListData(){
        carPopList = new ArrayList<Map<String, Object>>();
        Map<String, Object> m1=new HashMap<String,Object>();
        m1.put("id","001");
        m1.put("name","BYD");
        carPopList.add(m1);
        Map<String, Object> m2=new HashMap<String,Object>();
        m2.put("id","002");
        m2.put("name","北汽");
        carPopList.add(m2);
        Map<String, Object> m3=new HashMap<String,Object>();
        m3.put("id","003");
        m3.put("name","江淮");
        carPopList.add(m3);
        Map<String, Object> m4=new HashMap<String,Object>();
        m4.put("id","004");
        m4.put("name","上汽");
        carPopList.add(m4);
        Map<String, Object> m5=new HashMap<String,Object>();
        m5.put("id","005");
        m5.put("name","奇瑞");
        carPopList.add(m5);
    }

    private void showPopView() {
        // Each popup row uses popmenu_personal_car, with the entry's "name" value bound to
        // tv_car_text.
        final PopupMenuAdapter adapter = new PopupMenuAdapter(PersonalInfoAddMyCarActivity.this,carPopList, R.layout.popmenu_personal_car, new String[]{"name"}, new int[]{R.id.tv_car_text});
        popupMenu.setAdapter(adapter);
        popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only records the selection in the adapter; the brand text changes when the
                // confirm button is pressed.
                adapter.setSelectedIndex(position);
            }
        });
        popupMenu.getContentView().findViewById(R.id.btn_startcharging).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's selected index is used directly as a position in carPopList.
                // Example: confirming after tapping the third row gives index 2, so the text
                // becomes "江淮".
                Map<String, Object> item = carPopList.get(adapter.getSelectedIndex());
                mCarTextView.setText((String) item.get("name"));
                popupMenu.dismiss();
            }
        });
        // The popup is anchored to add_mycar_layout.
        popupMenu.showBottomMenu(findViewById(R.id.add_mycar_layout));
    }


    private void doSave(){
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse (JSONObject response) {
                // 取消加载框
                LoadingDialogManager.dismissProgressDialog();
                CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
                // On result "0" the launching intent is handed back with RESULT_OK and the screen
                // closes, so the caller learns that a car was added.
                if ("0".equals(commonResp.getResult())) {
                    // 1、申明一个Intent对象
                    Intent intent = getIntent();
                    // 2、设置返回值(Activity.RESULT_CANCELED，Activity.RESULT_OK)和返回数据Intent对象
                    setResult(Activity.RESULT_OK, intent);

                    Toast.makeText(mContext, "添加车辆成功", Toast.LENGTH_SHORT)
                            .show();
                    finish();
                }else{
                    // Any other result shows a fixed failure text rather than the server message,
                    // and the screen stays open for another try.
                    Toast.makeText(mContext, "添加车辆失败", Toast.LENGTH_SHORT)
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

        // The dialog is shown on every save, before the URL is built.
        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        // Brand text and typed plate are joined with one space. Example: "BYD" and "A12345" give
        // "BYD A12345"; an empty field gives "BYD " with a trailing space.
        params.put("blackListItem", mCarTextView.getText() + " " + ((EditText) findViewById(R.id.car_number_last)).getText());

        String requestURL = Util.getRequestUrl("http://app.example:4380/titan1/api/PersonalPiles/addBlackList", params);
        // An empty URL means it could not be built, so the request is skipped and only a log line
        // is written.
        if (TextUtils.isEmpty(requestURL)) {
            Log.e("Util getRequestUrl", "error");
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
}
