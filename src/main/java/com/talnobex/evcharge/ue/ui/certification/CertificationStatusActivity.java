/*
 * Displays the state of a real-name certification, using either data passed in the launching
 * intent or a server query. If the intent's "result" extra is "2" or "3", onCreate calls
 * requestStatusData, whose Volley response replaces mResp and mStatus before calling showData; any
 * other value goes to initData. initData fills the views directly for a fresh submission (status
 * 1), or otherwise shows a response object passed in as "getinfo". showData turns the numeric
 * vehicle style and status into text and loads the ID photo asynchronously. The right title button
 * appears only for a failed certification and sends the user back to the photo step.
 */
package com.talnobex.evcharge.ue.ui.certification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.GetRealNameAuthenticResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.AsyncImageLoader;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功  能:实名注册状态页</br>
 */
public class CertificationStatusActivity extends BasicActivity {
	private TextView stepThree;
	private RelativeLayout informationThree;
	private TextView realName,numberId,phoneNumber,vehicleStyle,certificationStatus;
	private TextView certificationMessage;
	private ImageView imagePic;//身份证照
	private ImageView statusImageView;
	private Button titleRightButton;
	/**
	 * Created in onCreate and stopped in onDestroy, so the status query is dispatched only while
	 * this activity is alive.
	 */
	private RequestQueue mQueue;//实名注册请求队列
	/**
	 * Drives showData: 1 just submitted, 2 in review, 3 passed, 4 failed. It comes from the intent
	 * and is overwritten by the server status after a successful query.
	 */
	int mStatus;//状态
	Bitmap mPicBitmap;
	/**
	 * Starts as an empty response object; initData or the network listener replaces it before
	 * showData reads its fields.
	 */
	GetRealNameAuthenticResp mResp=new GetRealNameAuthenticResp();
	AsyncImageLoader asyncImageLoader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_status_old);
		mQueue = Volley.newRequestQueue(this);
		asyncImageLoader=new AsyncImageLoader();
        Util.initCommonTitle(this,"实名注册",R.drawable.btn_back);
        findViewById(R.id.left_view).setOnClickListener(this);
        
        stepThree= (TextView) findViewById(R.id.step_three);
        informationThree= (RelativeLayout) findViewById(R.id.information_three);
        
        realName= (TextView) findViewById(R.id.real_name);
        numberId= (TextView) findViewById(R.id.number_id);
        phoneNumber= (TextView) findViewById(R.id.phone_number);
        vehicleStyle= (TextView) findViewById(R.id.vehicle_style);
        certificationStatus= (TextView) findViewById(R.id.certification_status);
        certificationMessage= (TextView) findViewById(R.id.certification_message);
        
        imagePic = (ImageView) findViewById(R.id.picture_img);
        statusImageView = (ImageView) findViewById(R.id.img_status);
        stepThree.setSelected(true);

        // 可选：监听在线参数变化
        MobclickAgent.updateOnlineConfig(getApplicationContext());
        // getInt yields 0 when "status" is absent. On the server path that 0 is harmless, because
        // the response status replaces it before showData runs.
        mStatus=getIntent().getExtras().getInt("status");
        titleRightButton = (Button) findViewById(R.id.right_btn);
        titleRightButton.setText("重新认证");
        titleRightButton.setTextColor(Color.BLACK);
        // Stays hidden unless showData finds status 4.
        titleRightButton.setVisibility(View.GONE);
        titleRightButton.setOnClickListener(this);
        
        // 已提交过信息（结果为2或3）时从服务器查询状态
        String result = Util.esapeNull(getIntent().getExtras().getString("result"));
        if("2".equals(result) || "3".equals(result)){
        	requestStatusData();
        }else{
        	initData();
        }
        
	}
	/**
	 * 刚提交数据，初始化view数据
	 */
	private void initData() {
		// Status 1 means the data was just submitted. The name, the masked ID number and the
		// vehicle label come from intent extras, and the phone and photo come from the application
		// object, so no server call is needed.
		if(mStatus==1){
			titleRightButton.setVisibility(View.GONE);
			informationThree.setVisibility(View.VISIBLE);
			realName.setText(getIntent().getExtras().getString("name"));
			numberId.setText(Util.changeIdcard(getIntent().getExtras().getString("number")));
			phoneNumber.setText(ELinkApplication.mELinkApplication.phoneNumber);
			vehicleStyle.setText(getIntent().getExtras().getString("cartype"));
			imagePic.setScaleType(ScaleType.FIT_CENTER);
			imagePic.setImageBitmap(ELinkApplication.mELinkApplication.photo);
			certificationStatus.setText("认证中，请稍后...");
		}else {
			mResp = (GetRealNameAuthenticResp) getIntent().getSerializableExtra("getinfo");
			showData();
		}
	}
	/**
	 * 展示数据
	 */
	private void showData() {
		// The dialog stays up until the image loader's callback below dismisses it, covering the
		// page while the ID photo loads.
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
		informationThree.setVisibility(View.GONE);
		realName.setText(Util.esapeNull(mResp.getName()));
		numberId.setText(Util.changeIdcard(Util.esapeNull(mResp.getId())));
		phoneNumber.setText(Util.esapeNull(mResp.getPhone()));
		certificationMessage.setVisibility(View.GONE);
		// Any style other than 1 or 2 leaves the vehicle field's existing text unchanged.
		int style = Util.nullToInteger(mResp.getVehicleStyle());
		switch(style){
		case 1:
			vehicleStyle.setText("BYD接口车型");
			break;
		case 2:
			vehicleStyle.setText("国标接口车型");
			break;
		default:
			break;
		}

		String mCerStatus = "";// 认证状态
		switch (mStatus) {
		case 2:
			mCerStatus = "认证中，请稍后...";
			certificationMessage.setVisibility(View.GONE);
			titleRightButton.setVisibility(View.GONE);
			break;
		case 3:
			mCerStatus = "认证通过";
			certificationMessage.setVisibility(View.GONE);
			titleRightButton.setVisibility(View.GONE);
			break;
		case 4:
			mCerStatus = "认证失败";
			// The reason is wrapped only when it is non-empty. For example, "blurred photo" shows
			// as "(blurred photo)", while an empty reason shows blank text.
			String message = Util.esapeNull(mResp.getFailReason());
			if(!Util.isEmpty(message)){
				message = "(" + message + ")";
			}
			certificationMessage.setVisibility(View.VISIBLE);
			certificationMessage.setText(message);
			titleRightButton.setVisibility(View.VISIBLE);
			break;
		// Any other status, including 1, leaves the status label empty.
		default:
			break;
		}
		certificationStatus.setText(mCerStatus);
		AsyncImageLoader loader=new AsyncImageLoader();
		loader.loadDrawable(mContext, mResp.getPicUrl(), new AsyncImageLoader.ImageCallback() {
			
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				LoadingDialogManager.dismissProgressDialog();
				// On a null drawable the image view is left as it was, but the progress dialog has
				// already been dismissed above.
				if(imageDrawable!=null){
					imagePic.setScaleType(ScaleType.FIT_CENTER);
					imagePic.setImageDrawable(imageDrawable);
				}
				
			}
		});
	}

	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;
		case R.id.right_btn:
			Intent mIntent = new Intent(getApplicationContext(),com.talnobex.evcharge.ue.ui.auth.AuthPictureActivity.class);
			startActivity(mIntent);
			// Finishing drops this page from the back stack, so leaving the photo step does not
			// return to the old status.
			finish();
			break;
		default:
			break;
		}
	}

	private void requestStatusData() {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The whole JSON body is mapped onto the response class. Only result "0" counts as
				// success and takes the status from the body; any other result shows the server's
				// message.
				mResp = GsonHelper.toType(response.toString(), GetRealNameAuthenticResp.class);
                Log.i("tag", response.toString());
                if ("0".equals(mResp.getResult())) {
                	mStatus = mResp.getStatus();
                	showData();
                } else {
                	Toast.makeText(mContext, mResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
			}
		};
		Response.ErrorListener errorlistener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// A network or HTTP failure only shows a toast; the views keep their layout
				// defaults.
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(volleyError, mContext), Toast.LENGTH_SHORT).show();
			}
		};
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		String url = Util.getRequestUrl("http://app.chargeapp.example:4380/titan1/api/RealNameAuth/getRealNameAuthenticationStatus", params);
		Log.i("tag", url);
		// getRequestUrl adds userId as a query parameter. An empty result is only logged, and no
		// request is queued.
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
			return;
		} else {
			JsonObjectRequest jsonobjRequest = new JsonObjectRequest(Method.GET, url, null, listener, errorlistener);
			jsonobjRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonobjRequest);
		}
	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			imagePic.setImageBitmap(mPicBitmap);
	
		}

	};

	
	
}
