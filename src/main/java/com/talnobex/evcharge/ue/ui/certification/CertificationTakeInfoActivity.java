/*
 * Collects the user's real name, ID card number and vehicle type, validates them, and uploads them
 * together with a photo in a single multipart POST. The photo, user id and phone number come from
 * fields on the application object; the name, number and vehicle style come from this page. The
 * string response listener decides the next screen. On success, or when the server reports a
 * certification already in review (2) or passed (3), it sets SUBMITINFO as the result, opens
 * CertificationStatusActivity with matching extras and finishes. A bottom popup picks the vehicle
 * style, and a touch outside a focused text field closes the soft keyboard.
 */
package com.talnobex.evcharge.ue.ui.certification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.MultiPartVolley.MultiPartStack;
import com.talnobex.evcharge.MultiPartVolley.MultiPartStringRequest;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.RealNameAuthenticResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.about.AboutOtherActivity;
import com.talnobex.evcharge.ue.ui.view.PopupMenuWindow;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.IdCardUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名注册第二步
 */
public class CertificationTakeInfoActivity extends BasicActivity {
	/**
	 * Result code set before finishing, so the activity that started this one can tell that
	 * information was submitted.
	 */
	public static final int SUBMITINFO=4;
	private EditText nameEdit,numberEdit;
	private RequestQueue mSingleQueue;//请求队列
	private TextView carType,protocolText,stepTwo;//车型
	private CheckBox agreeCheck;
	private View selcarType;
	private Button submitBtn;
    /**
     * The value sent as vehicleStyle. Its default "2" matches the label set in onCreate, so
     * submitting without opening the popup sends style 2.
     */
    private String vehicleStyle ="2";//车型
	private PopupMenuWindow popupMenu;
	private List<Map<String, String>> vehiclePopData;//车型数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_certification_take_info);
    	
    	// Built with MultiPartStack so this queue can carry the multipart request created in
    	// addPutUploadFileRequest.
    	mSingleQueue = Volley.newRequestQueue(this, new MultiPartStack());
    	
    	
    	Util.initCommonTitle(this, "实名注册", R.drawable.btn_back);
    	findViewById(R.id.left_view).setOnClickListener(this);
    	
    	stepTwo=(TextView) findViewById(R.id.step_two);
    	nameEdit=(EditText) findViewById(R.id.name_edit);
    	numberEdit=(EditText) findViewById(R.id.number_edit);
    	agreeCheck=(CheckBox) findViewById(R.id.agree_check);
    	protocolText=(TextView) findViewById(R.id.protocol_view);

    	carType=(TextView) findViewById(R.id.car_type);
    	selcarType=findViewById(R.id.sel_car_type);
    	submitBtn=(Button) findViewById(R.id.submit_btn);
    	submitBtn.setOnClickListener(this);
    	selcarType.setOnClickListener(this);
    	protocolText.setOnClickListener(this);
    	
    	stepTwo.setSelected(true);
		agreeCheck.setChecked(true);
		carType.setText("国标接口车型");
		
    	// 可选：监听在线参数变化
        MobclickAgent.updateOnlineConfig(getApplicationContext());
		
    }
	@Override
	protected void onDestroy() {
		if (mSingleQueue != null) {
			mSingleQueue.stop();
		}
		super.onDestroy();
	}
	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;
		case R.id.protocol_view:
			Intent mIntent=new Intent(mContext, AboutOtherActivity.class);
			mIntent.putExtra("title", "驿充电实名注册认证服务协议");
			mIntent.putExtra("url", "http://www.chargeapp.example/mobile/realNameCertification.html");
			startActivity(mIntent);
			break;
		case R.id.sel_car_type:
			showPopupMenu();
			break;
		case R.id.submit_btn:
			String name=nameEdit.getText().toString();
			String numberId=numberEdit.getText().toString();
			// The checks run in a fixed order. The first failure shows a toast, focuses the
			// offending field and breaks out, so nothing is sent until every check passes.
			if(TextUtils.isEmpty(name)){
				Toast.makeText(mContext, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
				nameEdit.requestFocus();
				break;
			}
			if(TextUtils.isEmpty(numberId)){
				Toast.makeText(mContext, "身份证号码不能为空", Toast.LENGTH_SHORT).show();
				numberEdit.requestFocus();
				break;
			}
			// A length gate before the full check: a 14-character number stops here, while a
			// 16-character one passes this test and is left to IdCardUtils.isValid.
			if(numberId.length()<15||numberId.length()>18){
				Toast.makeText(mContext, "身份证号码不正确", Toast.LENGTH_SHORT).show();
				numberEdit.requestFocus();
				break;
			}
			boolean isValid = IdCardUtils.isValid(numberId);
			if (!isValid) {
				Toast.makeText(mContext, "身份证号码不正确", Toast.LENGTH_SHORT).show();
				numberEdit.requestFocus();
				break;
			}
			boolean flag=agreeCheck.isChecked();
			if(!flag){
				Toast.makeText(mContext, "请勾选协议", Toast.LENGTH_SHORT).show();
				break;
			}
			// Dismissed by whichever listener, success or error, receives the reply.
			LoadingDialogManager.showProgressDialog(this,getString(R.string.loading));
			Map<String, Bitmap> files = new HashMap<String, Bitmap>();
			//上传的文件
			files.put("pic", ELinkApplication.mELinkApplication.photo);
			Map<String, String> params=new HashMap<String, String>();
			//上传的字符串
			params.put("userId",ELinkApplication.mELinkApplication.userId);
			params.put("name", name);
			params.put("id", numberId);
			params.put("phone", ELinkApplication.mELinkApplication.phoneNumber);
			params.put("vehicleStyle",String.valueOf(vehicleStyle));
			String uri="http://app.chargeapp.example:4380/titan1/api/RealNameAuth/realNameAuthentication";
			addPutUploadFileRequest(uri , files, params, mResonseListenerString,
					mErrorListener, null);
			
			
			
			break;
		default:
			break;
		}
		
	}
	
    Response.Listener<String> mResonseListenerString = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            LoadingDialogManager.dismissProgressDialog();
            Log.i("mapfragment", " on response String" + response.toString());
            RealNameAuthenticResp mResp = GsonHelper.toType(response.toString(), RealNameAuthenticResp.class);
            // On success the status page gets status 1 plus the entered values, so its initData
            // fills the views locally without a query.
            if("0".equals(mResp.getResult())){
            	Toast.makeText(mContext, mResp.getMessage(), Toast.LENGTH_SHORT).show();
            	CertificationTakeInfoActivity.this.setResult(SUBMITINFO);
            	Intent mIntent=new Intent(mContext,CertificationStatusActivity.class);
            	mIntent.putExtra("status", 1);
            	mIntent.putExtra("name", nameEdit.getText().toString());
            	mIntent.putExtra("number", numberEdit.getText().toString());
            	mIntent.putExtra("cartype", carType.getText().toString());
            	startActivity(mIntent);
            	finish();
            }else{
            	Toast.makeText(mContext, mResp.getMessage(), Toast.LENGTH_SHORT).show();
            	//已提交过信息（认证中2,通过3）时进入状态页
				if("2".equals(mResp.getResult()) || "3".equals(mResp.getResult())){
					CertificationTakeInfoActivity.this.setResult(SUBMITINFO);
	            	Intent mIntent=new Intent(mContext,CertificationStatusActivity.class);
	            	mIntent.putExtra("result", mResp.getResult());
	            	startActivity(mIntent);
	            	finish();
				}
            }
        }
    };
    Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LoadingDialogManager.dismissProgressDialog();
            Toast.makeText(mContext, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            // networkResponse is null when no HTTP reply arrived, such as on a timeout, so the
            // body is logged only when the server answered.
            if (error != null && error.networkResponse != null) {
                Log.i("mapfragment", " error " + new String(error.networkResponse.data));
            }
        }
    };
    
    /**
	 * Make a multipart post request with parameters and files and adds it to the RequestQueue.
	 *
	 * @param url Url to use
	 * @param responseListener Listener to receive the String response
	 * @param errorListener Error listener
	 * @param tag unused
	 * @param files a HashMap with a key and a image.
	 * @param params some parameters to post on the cloud.
	 */
	private void addPutUploadFileRequest(
			String url,
			final Map<String, Bitmap> files,
			final Map<String, String> params,
			Response.Listener<String> responseListener,
			Response.ErrorListener errorListener,
			Object tag) {

		// With a null url or listener, nothing is queued.
		if (url == null || responseListener == null) {
			return;
		}

		// The anonymous subclass hands the maps to the request through these overrides; the
		// parameters are final so the inner class can capture them.
		MultiPartStringRequest multiPartRequest = new MultiPartStringRequest(
				com.android.volley.Request.Method.POST, url, responseListener, errorListener) {

			@Override
			public Map<String, Bitmap> getFileUploads() {
				return files;
			}

			@Override
			public Map<String, String> getStringUploads() {
				return params;
			}
		};
		Log.i("mapfragment", " volley put : uploadFile " + url);
		multiPartRequest.setRetryPolicy(new ElinkRetryPolicy());
		mSingleQueue.add(multiPartRequest);
	}
	
	/**
	 * 选择车型，填写信息收集到服务器
	 */
	private void showPopupMenu() {
		// The menu and its rows are built on the first call and reused on later calls.
		if (null == popupMenu) {
			popupMenu = new PopupMenuWindow(this,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			vehiclePopData = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", "BYD接口车型");
			map.put("value", String.valueOf(1));
			vehiclePopData.add(map);
			Map<String, String> mapGb = new HashMap<String, String>();
			mapGb.put("name", "国标接口车型");
			mapGb.put("value", String.valueOf(2));
			vehiclePopData.add(mapGb);
			// The last row acts as cancel and carries an empty value.
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("name", "取消");
			map1.put("value", "");
			vehiclePopData.add(map1);
			
			
			SimpleAdapter adapter = new SimpleAdapter(this, vehiclePopData,R.layout.pomenu_item,new String[] { "name" },
					new int[] { R.id.textView });
			popupMenu.setAdapter(adapter);
			popupMenu.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// Only rows before the last one change the selection. With three rows,
					// positions 0 and 1 set vehicleStyle to "1" or "2" and update the label, while
					// position 2 only dismisses the menu.
					if (position < vehiclePopData.size() - 1) {

						Map<String, String> map = vehiclePopData.get(position);
						vehicleStyle = map.get("value");
						carType.setText(map.get("name"));
					}
					popupMenu.dismiss();
				}
			});
		}
		popupMenu.showBottomMenu(findViewById(R.id.main_layout));
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Checked only on ACTION_DOWN, so the keyboard hides as the touch starts. The event still
		// reaches super, so the touched view handles it as usual.
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			View v=getCurrentFocus();
			if(isHideInput(v, ev)){
				HideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	/**
	 * 点击edittext 之外收起键盘
	 * @param v
	 * @param ev
	 * @return
	 */
	private boolean isHideInput(View v,MotionEvent ev){
		// Only a focused EditText counts. Its window bounds are compared with strict inequalities,
		// so a touch on the border counts as outside. For example, at left 20, top 100, width 200
		// and height 50, a touch counts as inside only when 20<x<220 and 100<y<150.
		if(v!=null&&(v instanceof EditText)){
			int[] l={0,0};
			v.getLocationInWindow(l);
			int left=l[0],top=l[1],bottom=top+v.getHeight(),right=left+v.getWidth();
			if(ev.getX()>left&&ev.getX()<right&&ev.getY()>top&&ev.getY()<bottom){
				return false;
				// 点击edittext之内
			}else {
				return true;
				// 点击edittext之外
			}
		}
		return false;
	}
	/**
	 * 隐藏软键盘
	 * @param token
	 */
	private void HideSoftInput(IBinder token){
		// Without a window token there is nothing to hide the keyboard from, so the call is
		// skipped.
		if(token!=null){
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
			manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	
	
}
