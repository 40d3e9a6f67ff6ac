/*
 * Shows the details of one finished charging order and lets the user rate it with one to five
 * stars. onCreate binds the views and makes the activity the click listener, then initData reads
 * the order serial from the launching Intent and requestData fetches the record detail through a
 * Volley queue. On success showData fills the views and either leaves rating open or locks it at
 * the stored level. Star clicks change the shared evaluation field through setEvaluation, and the
 * comment button sends that value in submitComment, which on success locks the controls and closes
 * the screen after three seconds.
 */
package com.talnobex.evcharge.ue.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.UserInfoTradingRecordDetail;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UserInfoTradingRecordDetailResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 描述：订单完成页面
 */
public class OrderFinishActivity extends BasicActivity {

    private View leftView;//返回
    private TextView groupName;//私桩名
    private TextView pileId;//桩号
    private TextView startTime;//开始充电
    private TextView stopTime;//充电完成
    private TextView leaveTime;//拔枪时间
    private TextView chargeNumber;//充电度数
    private TextView chargeMoney;//电费
    private TextView occupyMoney;//占位费
    private TextView serviceMoney;//服务费
    private TextView totalMoney;//总费用
    private ImageView evaluation1, evaluation2, evaluation3, evaluation4, evaluation5;
    private Button comment;
    private LinearLayout commentLayout;

    /**
     * End-of-charge time text computed in showData; it stays null if the start time cannot be
     * parsed.
     */
    private String dateString;
    /**
     * Created in onCreate and stopped in onDestroy; both the detail request and the rating request
     * are added to it.
     */
    private RequestQueue mQueue;
    /**
     * Current star count, where 0 means no rating is chosen; the comment button refuses to submit
     * while it is 0.
     */
    private int evaluation = 0;//用户评分
    /**
     * Read from the Intent extras in initData and sent as a parameter with both requests.
     */
    private String serialNumber;//订单ID
    /**
     * Set only when the detail request returns result "0", just before showData reads it.
     */
    private UserInfoTradingRecordDetail userInfoTradingRecordDetail;//充电详情
    private UserInfoTradingRecordDetail tradingInfo;
    /**
     * Hidden when the server answers the detail request with a non-zero result, so no half-filled
     * record is shown.
     */
    private LinearLayout chargeTradingRecordDetailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finish);
        Util.initCommonTitle(OrderFinishActivity.this, "订单完成", R.drawable.btn_back);
        // The queue must exist before initData runs, because requestData adds its request to it.
        mQueue = Volley.newRequestQueue(this);
        leftView = findViewById(R.id.left_view);
        groupName = (TextView) findViewById(R.id.group_name);
        pileId = (TextView) findViewById(R.id.pile_id);
        startTime = (TextView) findViewById(R.id.start_time);
        stopTime = (TextView) findViewById(R.id.stop_time);
        leaveTime = (TextView) findViewById(R.id.leave_time);
        chargeNumber = (TextView) findViewById(R.id.charge_number);
        chargeMoney = (TextView) findViewById(R.id.charge_money);
        occupyMoney = (TextView) findViewById(R.id.occupy_money);
        serviceMoney = (TextView) findViewById(R.id.service_money);
        totalMoney = (TextView) findViewById(R.id.total_money);
        evaluation1 = (ImageView) findViewById(R.id.evaluation_1);
        evaluation2 = (ImageView) findViewById(R.id.evaluation_2);
        evaluation3 = (ImageView) findViewById(R.id.evaluation_3);
        evaluation4 = (ImageView) findViewById(R.id.evaluation_4);
        evaluation5 = (ImageView) findViewById(R.id.evaluation_5);
        comment = (Button) findViewById(R.id.btn_comment);
        commentLayout = (LinearLayout) findViewById(R.id.LinearLayout_comment);
        chargeTradingRecordDetailLayout = (LinearLayout) findViewById(R.id.l_ChargeTradingRecordDetail);

        // Every clickable view uses the activity as its listener, and onClickEffective dispatches
        // by view id.
        leftView.setOnClickListener(this);
        evaluation1.setOnClickListener(this);
        evaluation2.setOnClickListener(this);
        evaluation3.setOnClickListener(this);
        evaluation4.setOnClickListener(this);
        evaluation5.setOnClickListener(this);
        comment.setOnClickListener(this);
        // Runs last because the response handlers write into the views found above.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps queued requests from being dispatched once the screen is gone.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    private void initData() {
        // The rating area stays hidden until showData knows whether the order has already been
        // rated.
        commentLayout.setVisibility(View.INVISIBLE);
        comment.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // The caller must start this activity with a "serialNumber" string extra.
        serialNumber = intent.getExtras().getString("serialNumber");
        requestData();
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.evaluation_1:
                setEvaluation(1);
                break;
            case R.id.evaluation_2:
                setEvaluation(2);
                break;
            case R.id.evaluation_3:
                setEvaluation(3);
                break;
            case R.id.evaluation_4:
                setEvaluation(4);
                break;
            case R.id.evaluation_5:
                setEvaluation(5);
                break;
            case R.id.btn_comment:
                // Zero means no star is lit, either never chosen or toggled back off, so a prompt
                // is shown and nothing is sent.
                if (evaluation == 0) {
                    Toast.makeText(OrderFinishActivity.this, "请进行评价", Toast.LENGTH_SHORT).show();
                } else {
                    submitComment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交评价
     */
    private void submitComment() {
        // Parses the reply as a CommonResp, where result "0" means the rating was stored; the
        // server's message is shown in either case.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
                if ("0".equals(commonResp.getResult())) {
                    Toast.makeText(mContext, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
                    // Controls are locked first so the rating cannot change during the
                    // three-second wait before the screen closes.
                    setCommentData();
                    final Timer timer = new Timer();
                    // The task runs on the Timer's own thread; cancelling the timer inside it ends
                    // that thread after this single run.
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            OrderFinishActivity.this.finish();
                            timer.cancel();
                        }
                    };
                    timer.schedule(timerTask, 3000);
                } else {
                    Toast.makeText(mContext, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Network or HTTP failures close the progress dialog and show a message built by
        // VolleyErrorHelper.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };
        // Shown before the request is built and dismissed by whichever listener fires.
        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        params.put("serialNumber", serialNumber);
        // No free-text comment is collected, so the text field is sent as a single space and the
        // chosen rating goes in "star".
        params.put("evaluation", " ");
        params.put("star", String.valueOf(evaluation));
        String url = Util.getRequestUrl("http://app.example:4380/titan1/api/ChargeStick/sendEvaluation", params);
        // An empty URL from Util.getRequestUrl means the request is not sent and the failure is
        // only logged.
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                    null, listener, errorListener);
            // Both requests use the project's ElinkRetryPolicy for their timeout and retry
            // behaviour.
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * 获取充电详情数据
     */
    private void requestData() {
        // Parses the reply as UserInfoTradingRecordDetailResp; result "0" means a record is
        // available.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                UserInfoTradingRecordDetailResp userInfoTradingRecordDetailResp =
                        GsonHelper.toType(response.toString(), UserInfoTradingRecordDetailResp.class);
                if ("0".equals(userInfoTradingRecordDetailResp.getResult())) {
                    userInfoTradingRecordDetail = userInfoTradingRecordDetailResp.getTradingRecordDetail();
                    showData();
                } else {
                    chargeTradingRecordDetailLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(mContext, userInfoTradingRecordDetailResp.getMessage(), Toast.LENGTH_SHORT).show();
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
        params.put("serialNumber", serialNumber);
        String url = Util.getRequestUrl("http://app.example:4380/titan1/api/ChargeStick/getChargeTradingRecordDetail", params);
        if (TextUtils.isEmpty(url)) {
            // No listener will fire for a request that is never sent, so the dialog is dismissed
            // here.
            LoadingDialogManager.dismissProgressDialog();
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                    null, listener, errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * 显示充电详情数据
     */
    @SuppressLint("SimpleDateFormat")
    private void showData() {
        groupName.setText(userInfoTradingRecordDetail.getGroupName());
        String typeName = Util.getNameByPileType(userInfoTradingRecordDetail.getStyle());
        // The pile line joins the number with the type name from Util.getNameByPileType, for
        // example 3# followed by the name in brackets.
        pileId.setText(userInfoTradingRecordDetail.getNumber() + "# (" + typeName + ")");
        startTime.setText(userInfoTradingRecordDetail.getStartTime());
        //完成充电时间
        Calendar dateOne = Calendar.getInstance();
        // The end time is the start time plus chargeDuration, taken as minutes and split into
        // hours and minutes; a start of 22:30:00 with 95 gives Hour 1 and Min 35, so the end is
        // 00:05:00 on the following day, as Calendar carries the overflow into the date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        /** 日期字符串转成日期格式 Date */
        Date date = null;
        try {
            date = sdf.parse(userInfoTradingRecordDetail.getStartTime());
            dateOne.setTime(date);
            int Hour = userInfoTradingRecordDetail.getChargeDuration() / 60;
            int Min = userInfoTradingRecordDetail.getChargeDuration() % 60;
            dateOne.add(Calendar.HOUR_OF_DAY, Hour);
            dateOne.add(Calendar.MINUTE, Min);
            dateString = sdf.format(dateOne.getTime());
        } catch (ParseException e) {
            // On a parse failure dateString keeps its earlier value, null on first display, so the
            // stop-time view stays blank.
            e.printStackTrace();
        }

        userInfoTradingRecordDetail.getStartTime();
        userInfoTradingRecordDetail.getChargeDuration();
        //完成充电
        stopTime.setText(dateString);
        leaveTime.setText(userInfoTradingRecordDetail.getLeaveTime());
        // Each amount is shown with two decimals, so 8.5 appears as 8.50 with its unit or currency
        // sign.
        chargeNumber.setText(String.format("%.2f", Float.valueOf(userInfoTradingRecordDetail.getChargeNumber())) + "度");
        chargeMoney.setText("￥" + String.format("%.2f", Float.valueOf(userInfoTradingRecordDetail.getChargeMoney())));
        occupyMoney.setText("￥" + String.format("%.2f", Float.valueOf(userInfoTradingRecordDetail.getOccupyMoney())));
        serviceMoney.setText("￥" + String.format("%.2f", Float.valueOf(userInfoTradingRecordDetail.getServiceCharge())));
        totalMoney.setText("￥" + String.format("%.2f", Float.valueOf(userInfoTradingRecordDetail.getMoney())));
        // A level of 0 means the order has not been rated, so the stars and button stay active.
        if (userInfoTradingRecordDetail.getLevel() == 0) {//用户没有评价
            commentLayout.setVisibility(View.VISIBLE);
            comment.setVisibility(View.VISIBLE);
        } else {
            comment.setTextColor(Color.GRAY);
            commentLayout.setVisibility(View.VISIBLE);
            comment.setVisibility(View.VISIBLE);
            comment.setClickable(false);
            comment.setBackgroundResource(R.color.transparent);
            comment.setText("已评价");
            // evaluation is still 0 here, so for a non-zero level the toggle branch is skipped and
            // the stored level is lit; a level above 5 lights all five stars.
            setEvaluation(userInfoTradingRecordDetail.getLevel());
            evaluation1.setClickable(false);
            evaluation2.setClickable(false);
            evaluation3.setClickable(false);
            evaluation4.setClickable(false);
            evaluation5.setClickable(false);
        }
    }

    /**
     * 设置用户的评分
     *
     * @param num 用户评分，1~5
     */
    private void setEvaluation(int num) {
        // Tapping the highest lit star lowers the rating by one, and any other star sets the
        // rating to its position: with 3 lit, tapping star 3 gives 2 and tapping star 5 gives 5;
        // tapping star 1 when only it is lit gives 0, which blocks submission.
        if (num == evaluation) {
            evaluation--;
        } else {
            evaluation = num;
        }
        setEvaluation(evaluation1, 1);
        setEvaluation(evaluation2, 2);
        setEvaluation(evaluation3, 3);
        setEvaluation(evaluation4, 4);
        setEvaluation(evaluation5, 5);
    }

    /**
     * A star shows as on when its position is at most the current rating, so a rating of 3 lights
     * stars 1 to 3 and turns 4 and 5 off.
     */
    private void setEvaluation(ImageView imageView, int num) {
        if (evaluation >= num) {
            imageView.setImageResource(R.drawable.order_evaluation_on);
        } else {
            imageView.setImageResource(R.drawable.order_evaluation_off);
        }
    }

    /**
     * 设置评论之后的data
     */
    private void setCommentData() {
        // The star images keep the submitted rating; only clicks are disabled and the button is
        // restyled to the rated state, as showData does for an already rated order.
        comment.setClickable(false);
        comment.setBackgroundResource(R.color.transparent);
        comment.setTextColor(mContext.getResources().getColor(R.color.gray));
        comment.setText("已评价");
        evaluation1.setClickable(false);
        evaluation2.setClickable(false);
        evaluation3.setClickable(false);
        evaluation4.setClickable(false);
        evaluation5.setClickable(false);
    }
}
