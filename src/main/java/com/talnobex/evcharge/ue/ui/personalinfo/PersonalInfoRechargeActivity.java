/*
 * Recharges the user's account. The user opens a drop-down panel (chooseZone) to pick a preset
 * amount, then taps one of four payment channels. That tap stores the channel in type and calls
 * requestPay, which detaches the channel listeners and asks the server for a charge via GET. A
 * response without a "result" key is treated as the charge and passed to a payment activity in
 * this package. The outcome comes back through onActivityResult. The listeners are reattached by
 * restoreState on a network error, on a server message, or on any returned activity result.
 * payMoney, type and the panel's visibility are the shared state that the click handler and the
 * request read.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.talnobex.evcharge.zhifubao.Result;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint warning about the anonymous Handler subclass assigned to mHandler below.
 */
@SuppressLint("HandlerLeak")
public class PersonalInfoRechargeActivity extends BasicActivity { 
	
	private View rechargeMain;
	private TextView rechargeTen;
	private TextView rechargeTwenty;
	private TextView rechargeOne;
	private TextView rechargeTwo;
	private TextView rechargeThree;
	private TextView rechargeFour;
	private TextView rechargeFive;
	private TextView rechargeSix;
	private TextView rechargeSeven;
	private View rechargeZhiFuBao;
	private View rechargeUnionPay;
	private View rechargeWexinPay;
	private View rechargeBaiduPay;
	private TextView rechargeMoneyText;
	private View rechargeMoneyZone;	
	private View chooseZone;
	
	/**
	 * Amount in yuan, 10 until a preset is picked. requestData multiplies it by 100 before
	 * sending.
	 */
	private double payMoney = 10;
	
	/**
	 * Channel codes sent as the "channel" parameter. One of them is stored in type when its zone
	 * is tapped.
	 */
	private static final String CHANNEL_ALIPAY = "alipay";
	private static final String CHANNEL_UPMP = "upacp";
	private static final String CHANNEL_WECHAT = "wx";
	private static final String CHANNEL_BFB = "bfb";
	private static final String URL = "http://app.charging.example:4380/titan1/api/CommitRechargeData/getCharge";
	/**
	 * Passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int REQUEST_CODE_PAYMENT = 1;
	
	private RequestQueue mQueue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalinfo_recharge_old);
		mQueue = Volley.newRequestQueue(this);
		Util.initCommonTitle(this, "充值", R.drawable.btn_back);
        findViewById(R.id.left_view).setOnClickListener(this);
		
		// Umeng analytics setup. The channel clicks below also log events through MobclickAgent.
		MobclickAgent.updateOnlineConfig(getApplicationContext());

		rechargeMain=findViewById(R.id.recharge_main);

		rechargeTen=(TextView) findViewById(R.id.pay_ten);
		rechargeTwenty=(TextView) findViewById(R.id.pay_twenty);
		rechargeOne=(TextView) findViewById(R.id.pay_one);
		rechargeTwo=(TextView) findViewById(R.id.pay_two);
		rechargeThree=(TextView) findViewById(R.id.pay_three);
		rechargeFour=(TextView) findViewById(R.id.pay_four);
		rechargeFive=(TextView) findViewById(R.id.pay_five);
		rechargeSix=(TextView) findViewById(R.id.pay_six);
		rechargeSeven=(TextView) findViewById(R.id.pay_seven);

		rechargeZhiFuBao=findViewById(R.id.recharge_zhifubao_zone);
		rechargeUnionPay=findViewById(R.id.recharge_union_zone);
		rechargeWexinPay=findViewById(R.id.recharge_weixin_zone);
		rechargeBaiduPay=findViewById(R.id.recharge_baidu_zone);
		rechargeMoneyText=(TextView) findViewById(R.id.recharge_money);
		rechargeMoneyZone=findViewById(R.id.recharge_money_zone);		
		chooseZone=findViewById(R.id.choose_zone);	
		// Must run after all findViewById calls, because bindListener dereferences every view
		// field.
		bindListener();
	}
	
	/**
	 * Only the four channel zones are detached by requestPay and reattached by restoreState. The
	 * amount presets, the panel toggle and the background keep their listeners throughout.
	 */
	private void bindListener(){
		rechargeMain.setOnClickListener(this);
		rechargeTen.setOnClickListener(this);
		rechargeTwenty.setOnClickListener(this);
		rechargeOne.setOnClickListener(this);
		rechargeTwo.setOnClickListener(this);
		rechargeThree.setOnClickListener(this);
		rechargeFour.setOnClickListener(this);
		rechargeFive.setOnClickListener(this);
		rechargeSix.setOnClickListener(this);
		rechargeSeven.setOnClickListener(this);
		rechargeZhiFuBao.setOnClickListener(this);
		rechargeUnionPay.setOnClickListener(this);
		rechargeWexinPay.setOnClickListener(this);
		rechargeBaiduPay.setOnClickListener(this);
		rechargeMoneyZone.setOnClickListener(this);
	}

	
	@Override
	public void onClickEffective(View v) {
		switch(v.getId()){
		case R.id.recharge_main:
			// Tapping the background only closes the amount panel when it is open. Otherwise it
			// does nothing.
			if(chooseZone.getVisibility()==View.VISIBLE){
				hide();				
			}
			break;
		case R.id.recharge_money_zone:
			if(chooseZone.getVisibility()==View.VISIBLE){
				hide();				
			}else{
				show();
			}			
			break;
		case R.id.left_view:
			finish();
			break;
			
		case R.id.recharge_zhifubao_zone:
			// While the amount panel is open, a channel tap only closes it, so a payment cannot
			// start mid-selection. The same pattern applies to all four channels.
			if(chooseZone.getVisibility()!=View.VISIBLE){
				MobclickAgent.onEvent(getApplicationContext(),
						"zhifubao");
				// type must be set before requestPay, because requestData reads it when building
				// the parameters.
				type=CHANNEL_ALIPAY;
				requestPay();
			}else{
				hide();
			}
			break;
		case R.id.recharge_union_zone:
			if(chooseZone.getVisibility()!=View.VISIBLE){
				MobclickAgent.onEvent(getApplicationContext(),
						"uppay");
				type=CHANNEL_UPMP;
				requestPay();
			}else{
				hide();
			}
			break;
		case R.id.recharge_weixin_zone:
			if(chooseZone.getVisibility()!=View.VISIBLE){
				MobclickAgent.onEvent(getApplicationContext(),
						"weixin");
				type=CHANNEL_WECHAT;
				requestPay();
			}else{
				hide();
			}	
			
			break;
		case R.id.recharge_baidu_zone:
			if(chooseZone.getVisibility()!=View.VISIBLE){
				
				MobclickAgent.onEvent(getApplicationContext(),
						"baidu");
				type=PersonalInfoRechargeActivity.CHANNEL_BFB;
				requestPay();		
			}else{
				hide();
			}
			
			break;
		// Each preset stores its amount and closes the panel. The id-to-amount mapping is exactly
		// as written in each case, for example pay_one is 50 and pay_seven is 0.01.
		case R.id.pay_ten:			
			setShowMoney(10);			
			hide();
			break;
		case R.id.pay_twenty:
			setShowMoney(20);			
			hide();
			break;
		case R.id.pay_one:
			setShowMoney(50);			
			hide();
			break;
		case R.id.pay_two:
			setShowMoney(100);	
			hide();
			break;
		case R.id.pay_three:
			setShowMoney(200);		
			hide();
			break;
		case R.id.pay_four:
			setShowMoney(300);	
			hide();
			break;
		case R.id.pay_five:
			setShowMoney(400);
			hide();
			break;
		case R.id.pay_six:
			setShowMoney(500);	
			hide();
			break;
		case R.id.pay_seven:
			setShowMoney(0.01);	
			hide();
			break;
		
		}
	}
	
	private void setShowMoney(double value){
		payMoney=value;
		// "#.##" keeps at most two decimals and drops trailing zeros: 10 shows "10元", 0.01 shows
		// "0.01元".
		DecimalFormat df = new DecimalFormat("#.##");
		rechargeMoneyText.setText(df.format(payMoney)+"元");
	}
	
	/**
	 * Detaching the channel listeners first means repeated taps cannot send a second charge
	 * request while one is in flight.
	 */
	void requestPay(){
		rechargeZhiFuBao.setOnClickListener(null);
		rechargeUnionPay.setOnClickListener(null);
		rechargeWexinPay.setOnClickListener(null);
		rechargeBaiduPay.setOnClickListener(null);
		requestData();
	}
	
	private void restoreState(){
		rechargeZhiFuBao.setOnClickListener(this);
		rechargeUnionPay.setOnClickListener(this);
		rechargeWexinPay.setOnClickListener(this);
		rechargeBaiduPay.setOnClickListener(this);
	}
		
	private void requestData(){

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				
				try {
					// The presence of a "result" key is the error signal. Without it, the whole
					// response is the charge object forwarded to the payment activity.
					JSONObject jb=new JSONObject(response.toString());
					if(jb != null){
						if(!jb.has("result")){
							String data=response.toString();						
							Intent intent = new Intent();	
							String packageName = getPackageName();
							// The target is named as this package plus
							// ".wxapi.WXPayEntryActivity". The charge JSON goes under the extra
							// key shown, and the reply returns with REQUEST_CODE_PAYMENT.
							ComponentName componentName = new ComponentName(
									packageName, packageName
									+ ".wxapi.WXPayEntryActivity");
							
							intent.setComponent(componentName);
							intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
							startActivityForResult(intent, REQUEST_CODE_PAYMENT);
						}else{
							// A server message is shown and the channels are reattached so the
							// user can try again.
							Toast.makeText(mContext, jb.getString("message"),
									Toast.LENGTH_SHORT).show();
							restoreState();
						}	
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext),
						Toast.LENGTH_SHORT).show();
				// On a network error the channels are reattached after the toast.
				restoreState();
			}
		};
		
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		// The server takes the amount in fen. The "#" format rounds to a whole number, so 10
		// becomes "1000" and 0.01 becomes "1".
		double money=payMoney*100;
		DecimalFormat df = new DecimalFormat("#");
		params.put("amount", df.format(money));
		params.put("channel", type);
		// Client IP, currency "cny" and subjectId "1" are sent with every request, whatever the
		// amount or channel.
		params.put("client_ip", Util.getHostIp());
		params.put("currency", "cny");
		params.put("subjectId", "1");
    	String url = Util.getRequestUrl(URL,params);
    	Log.i("tag", url);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
			return;
		}
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,
				url, null, listener, errorListener);
		jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
		mQueue.add(jsonObjectRequest);
	}
	
	/**
	 * The channel of the current request. It is empty until a channel is tapped, and
	 * onActivityResult reads it to word the "invalid" message.
	 */
	String type="";
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reattaches the channels on any returned result, before the request code is even checked.
		restoreState();
		/**
		 * 处理返回值 "success" - payment succeed "fail" - payment failed "cancel" -
		 * user canceld "invalid" - payment plugin not installed
		 */
		if (requestCode == REQUEST_CODE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
				// The four known pay_result values map to Chinese messages, and any other value is
				// shown as received. For "invalid", the message depends on type: upacp asks to
				// install the UnionPay control, wx asks to confirm WeChat is installed, and every
				// other channel gets a generic text.
				if(result.equals("success")){
					result="支付成功";
				}else if(result.equals("fail")){
					result="支付失败";
				}else if(result.equals("cancel")){
					result="取消支付";
				}else if(result.equals("invalid")){
					result=type.equals(CHANNEL_UPMP)?"请安装银联安全支付控件。":type.equals(CHANNEL_WECHAT)?"请确认手机已经安装微信":"无效的支付";
				}
				
				Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
				Log.i("tag", "charge result:" + result+"@"+errorMsg+extraMsg);

			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this, "用户取消操作", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "无效的凭证提交。", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Joins the title and any non-empty messages with newlines, for example ("A", "", "C") gives
	 * "A\nC". msg1 and msg2 must be non-null, because length() is called on both.
	 */
	public void showMsg(String title, String msg1, String msg2) {
		String str = title;
		if (msg1.length() != 0) {
			str += "\n" + msg1;
		}
		if (msg2.length() != 0) {
			str += "\n" + msg2;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", null);
		builder.create().show();
	}

	/**
	 * Hides the amount panel and attaches the exit animation. show() below is its counterpart with
	 * the enter animation.
	 */
	public void hide(){
		chooseZone.setVisibility(View.GONE);
		chooseZone.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_out));
	}
	
	private void show(){
		chooseZone.setVisibility(View.VISIBLE);
		chooseZone.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_enter));
	}
	
    /**
     * The what codes that mHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;
    
    @SuppressWarnings("unused")
	private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PersonalInfoRechargeActivity.this, "支付成功",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // “8000”代表支付结果确认中，其余视为支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PersonalInfoRechargeActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();

                        } else {

                            Toast.makeText(PersonalInfoRechargeActivity.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(PersonalInfoRechargeActivity.this, "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        };
    };
	

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers so no queued charge request is processed after the screen
		// is destroyed.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
