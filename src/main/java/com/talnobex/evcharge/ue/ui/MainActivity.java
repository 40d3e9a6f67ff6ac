/*
 * MainActivity hosts a side-drawer menu whose items swap fragments inside one content frame,
 * gating some of them on login or real-name status. Session state lives in fields of
 * ELinkApplication.mELinkApplication, which auto-login fills in, logout clears and the gating
 * checks read. onCreate wires the views and voice navigation, registers a broadcast receiver for
 * login and city changes, auto-logs in a stored account, fills the local city table if it is
 * empty, and asks the server for a newer version. The update path runs from version check to
 * dialog, then a background download to external storage, a signature check against the installed
 * package, and finally an install intent. nextFragment remembers a gated fragment while
 * LoginActivity runs, so onResume can retry it after a successful login.
 */
package com.talnobex.evcharge.ue.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.JPushRegistId;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.entity.City;
import com.talnobex.evcharge.entity.LoginInfoItem;
import com.talnobex.evcharge.network.response.GetCitiesResp;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.network.response.NewVersionResp;
import com.talnobex.evcharge.ue.fragment.AboutFragment;
import com.talnobex.evcharge.ue.fragment.BusinessFragment;
import com.talnobex.evcharge.ue.fragment.ElectricPileJoinFragment;
import com.talnobex.evcharge.ue.fragment.MapFragment;
import com.talnobex.evcharge.ue.fragment.MyElectricpileFragment;
import com.talnobex.evcharge.ue.fragment.PersonalInfoFragment;
import com.talnobex.evcharge.util.AsyncImageLoader;
import com.talnobex.evcharge.util.CharacterParser;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.PinyinComparator;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.TTSController;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class MainActivity extends BasicActivity {
	/**
	 * Action the receiver is registered for in onCreate; the receiver branches on the intent's
	 * "type" extra.
	 */
	public final static String ACTION = "com.talnobex.evcharge.broadcast.login";
	public DrawerLayout mDrawerLayout;
	/**
	 * The drawer's left menu panel; showFragment closes it, and it swallows all touches.
	 */
	public LinearLayout layout;
	private View mLoginLayout;
	private View mMainLayout;
	private View mSelfLayout;
	private View mElectricPileLayout;
    private View mBusinessLayout;
	private View mPilejoin;
	private View mAboutLayout;
	private View mAccountZone;
	private View mCustomerService;
	private TextView mAccountName;
	private TextView mAccountStatus;
	private ImageView mAccountImage;
	private TextView mLoginTxt;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Time of the last unconfirmed back press, compared in onKeyDown; starts at 0, so the first
	 * press always shows the exit hint.
	 */
	private long mExitTime;
	/**
	 * Created when the user accepts an update, and cancelled by downAPK on the main thread once
	 * the download ends.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Volley queue shared by every request here; onDestroy stops it.
	 */
	private RequestQueue mQueue;
	/**
	 * Installed versionName, compared as a string with the server's version.
	 */
	private String currentVersionName;
	/**
	 * Server version string; downApkFile and updateAPK both build the apk file name from it, so
	 * they point at the same file.
	 */
	private String versioncode;
	/**
	 * MapFragment looked up by tag in the receiver so the map can be recentered.
	 */
	private MapFragment fragment;
	/**
	 * Request code for LoginActivity; onActivityResult does not check it, so any non-OK result
	 * clears nextFragment.
	 */
	private final int FRAGMENT_LOGIN = 1001;
	/**
	 * Created on the main thread; the download thread posts its UI work through it.
	 */
	private Handler myHandler = new Handler();
    /**
     * Gated fragment waiting for login; set by showFragment, cleared there and on a non-OK result,
     * and retried in onResume.
     */
    private Class<?> nextFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The queue must exist before autoLogin and checkUpdate queue their requests further down.
		mQueue = Volley.newRequestQueue(this);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		layout = (LinearLayout) findViewById(R.id.leftmenu_layout);

		mLoginLayout = findViewById(R.id.leftmenu_login);

		mMainLayout = findViewById(R.id.leftmenu_main);

		mSelfLayout = findViewById(R.id.leftmenu_self);
		mElectricPileLayout = findViewById(R.id.leftmenu_electricpile);
		mBusinessLayout = findViewById(R.id.leftmenu_business);
		mPilejoin = findViewById(R.id.leftmenu_pilejoin);
		mAboutLayout = findViewById(R.id.leftmenu_about);
		mLoginTxt = (TextView) findViewById(R.id.login_txt);
		mAccountZone = findViewById(R.id.account_zone);
		mAccountName = (TextView) findViewById(R.id.account_name);
		mCustomerService = findViewById(R.id.leftmenu_customerService);
        mAccountStatus = (TextView) findViewById(R.id.account_status);
        mAccountImage = (ImageView) findViewById(R.id.account_image);
        
        // 导航准备
        TTSController.getInstance(this).init();
		// The same TTS controller instance is the navigation listener, so navigation events can be
		// spoken.
		AMapNavi.getInstance(this).setAMapNaviListener(TTSController.getInstance(this));
        
		// init creates mDrawerToggle, which onPostCreate uses, and shows the map fragment first.
		init();

		// 拦截监听，不让触摸左侧菜单到内容。
		layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Returning true consumes the touch so it never reaches the content under the open
				// menu.
				return true;
			}
		});
		// This activity is the click listener for every menu entry; onClickEffective routes each
		// id.
		mAccountZone.setOnClickListener(this);
		mLoginLayout.setOnClickListener(this);

		mMainLayout.setOnClickListener(this);
		mSelfLayout.setOnClickListener(this);
		mElectricPileLayout.setOnClickListener(this);
		mBusinessLayout.setOnClickListener(this);
		mPilejoin.setOnClickListener(this);
		mAboutLayout.setOnClickListener(this);
		mCustomerService.setOnClickListener(this);
		// Only a hint; startup goes on offline, and requests will then fail into their error
		// listeners.
		if (!Util.isOpenNetwork(this)) {
			Toast.makeText(this, "为了良好的体验，请连接网络", Toast.LENGTH_SHORT).show();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(myReceiver, filter);
		autoLogin();
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		
		//检查更新
		checkUpdate();
	}

	@Override
	protected void onResume() {
		super.onResume();
        // onActivityResult runs before onResume, so nextFragment survives only an OK login result;
        // showFragment checks login again before showing it.
        if (nextFragment != null) {
            showFragment(nextFragment);
        } else {
            // With nothing pending, the visible fragment reloads its data each time the activity
            // returns to the front.
            refreshFragment();
        }
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Relies on init having built mDrawerToggle during onCreate.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the TTS and navigation singletons set up in onCreate, unregisters the receiver
		// and stops the queue, so pending Volley callbacks are not delivered afterwards.
		TTSController.getInstance(this).destroy();
		AMapNavi.getInstance(this).destroy();
		unregisterReceiver(myReceiver);
		mQueue.stop();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login drops the pending fragment, so onResume only refreshes what
        // is already shown.
        if (resultCode != RESULT_OK) {
            nextFragment = null;
        }
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.e("onSaveInstanceState", "mark");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClickEffective(View view) {
		switch (view.getId()) {
		// The account header and the "self" entry both open personal info.
		case R.id.account_zone:
		case R.id.leftmenu_self:
			showSelf();
			break;
		case R.id.leftmenu_login:
			// The login entry goes through the same gate, so a logged-out user is sent to
			// LoginActivity.
			showSelf();
			break;
		case R.id.leftmenu_main:
			showMain();
			break;
		case R.id.leftmenu_electricpile:
			showElectricpile();
			break;
         case R.id.leftmenu_business:
            showBusiness();
            break;
		case R.id.leftmenu_pilejoin:
			showElectricPileJoin();
			break;
		case R.id.leftmenu_about:
			showAbout();
			break;
		case R.id.leftmenu_customerService:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:4000000000");
			intent.setData(data);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long secondTime = System.currentTimeMillis();
			// Two-press exit. Presses at 5000 and 5600 ms are 600 apart, which is within 1000, so
			// the app exits; presses at 5000 and 6200 are 1200 apart, so the hint shows again.
			if ((secondTime - mExitTime) > 1000) {
				Toast.makeText(this, "再按一次退出程序...", Toast.LENGTH_SHORT).show();
				mExitTime = secondTime;
				return true;
			} else {
				finish();
				// Cached cities are wiped on exit, so initCityLst fetches them again on the next
				// launch.
				DataSupport.deleteAll(City.class);
				System.exit(0);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 判断手指在EditText之外点击做隐藏软键盘处理
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked; super still receives every event, so the touch reaches its
		// target whether or not the keyboard hides.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isHideInput(v, ev)) {
				HideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	private void checkUpdate() {		
		PackageManager pm = this.getPackageManager();
		PackageInfo pInfo;
		try {
			// The version request is sent only if the installed versionName can be read.
			pInfo = pm.getPackageInfo(this.getPackageName(), 0);
			currentVersionName = pInfo.versionName;
			requestNewVersionData();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private void requestNewVersionData() {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				NewVersionResp versionInfoResp = GsonHelper.toType(response.toString(), NewVersionResp.class);
				// A result of "0" means success in every response this activity parses.
				if ("0".equals(versionInfoResp.getResult())) {
					final String mUrl = versionInfoResp.getUrl();
					versioncode = versionInfoResp.getVersion();
					Log.i("tag", versioncode + "@");
					// Any difference triggers the prompt, not only a newer version; for example
					// "1.2" against "1.10" prompts, and so does a lower server version.
					if (!currentVersionName.equals(versioncode)) {
						showNewVersionDialog(mUrl, versionInfoResp.getMessage());
					}
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext),
						Toast.LENGTH_SHORT).show();
			}
		};
		
		Map<String, String> params = new HashMap<String, String>();
		// Query parameter "style" is always "0"; Util.getRequestUrl builds the final URL from the
		// map.
		params.put("style", "0");
		String url = Util.getRequestUrl("http://app.evcharge.example:4380/titan1/api/ChargeStick/getNewVersion", params);
		// An empty URL from Util.getRequestUrl means no request is sent, and this only logs.
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Method.GET, url, null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	private void showNewVersionDialog(final String inUrl, String message) {
		
		String content = "";
		
		// An empty server message falls back to the default update text.
		if ("".equals(message)) {
			content = "发现新版本，请更新！";
		} else {
			content = message;
		}
		
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("系统更新")
				.setMessage(content)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int i) {
						// Stored in the field so downAPK can cancel it from the handler after the
						// download.
						mProgressDialog = new ProgressDialog(MainActivity.this);
						mProgressDialog.setTitle("正在下载,请稍后...");
						mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						
						downApkFile(inUrl, mProgressDialog);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}

				}).create();// 创建

		// 显示对话框
		dialog.show();
	}

	private void autoLogin() {
		// Rows marked loginStatus "1" are accounts still logged in; showExit sets the current
		// account back to "0". Only the first row is used.
		List<UserAccount> userAccountList = DataSupport.where("loginStatus = ?", "1").find(UserAccount.class);
		if (userAccountList != null && userAccountList.size() > 0) {
			//自动登录
			requestLoginData(userAccountList.get(0));
		}
		
		// Runs whether or not auto-login happened.
		initCityLst();
	}
	
	private void initCityLst() {
		try {
			List<City> city_lst = DataSupport.findAll(City.class);
			// Both an empty table and a failed query lead to a network fetch.
			if(city_lst.size() <= 0) {
				getCities();
			}
		} catch (Exception e) {
			getCities();
		}
	}
	
	private void getCities() {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				// The loading dialog is dismissed in the success path and the error path alike,
				// matching the show before queueing.
				LoadingDialogManager.dismissProgressDialog();

				GetCitiesResp getCitiesResp = GsonHelper.toType(response.toString(), GetCitiesResp.class);
				if ("0".equals(getCitiesResp.getResult())) {
					//sort city list
					ArrayList<City> city_lst = new ArrayList<City>();
					// Copied into an ArrayList so it can be sorted in place before saving.
					city_lst.addAll(getCitiesResp.getCities());
					sortCityLst(city_lst);
				} else {
					Toast.makeText(getApplicationContext(), getCitiesResp.getMessage(), Toast.LENGTH_SHORT).show();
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

		// Shown before queueing; both listeners dismiss it.
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));

		String url = "http://app.evcharge.example:4380/titan1/api/ChargeStick/getCities";

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, listener,
				errorListener);
		jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
		mQueue.add(jsonObjectRequest);
	}
	
	private void sortCityLst (ArrayList<City> city_lst) {
		CharacterParser characterParser = CharacterParser.getInstance();
		PinyinComparator pinyinComparator = new PinyinComparator();
		 String sortString = "";
		for (int i = 0; i < city_lst.size(); i++) {
			City city = city_lst.get(i);
			// Each city gets a one-letter index key from the first pinyin letter of its name. A
			// name whose pinyin starts with "b" gets "B"; anything that does not start with A–Z
			// gets "#".
			String pinyin = characterParser.getSelling(city.getCityName());
			sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				city.setNameSort(sortString.toUpperCase());
			} else {
				city.setNameSort("#");
			}
		}
		// Saved only after sorting, so rows are inserted in the order PinyinComparator gives.
		Collections.sort(city_lst, pinyinComparator);
		
		for (int i=0; i<city_lst.size(); i++) {
			city_lst.get(i).save();
		}
	}
	
	private void requestLoginData(final UserAccount userAccount) {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoginInfoResp loginInfoResp = GsonHelper.toType(response.toString(), LoginInfoResp.class);
				// On success the application-wide session fields are filled; isNeedLogin,
				// isNeedCertificate and the account header all read them.
				if ("0".equals(loginInfoResp.getResult())) {
					LoginInfoItem userInfo = loginInfoResp.getUserInfo();
					ELinkApplication.mELinkApplication.userId = userInfo.getUserId();
					ELinkApplication.mELinkApplication.phoneNumber = userAccount.getAccount();
					ELinkApplication.mELinkApplication.vehicleStyle = String.valueOf(userInfo
							.getVehicleStyle());
					ELinkApplication.mELinkApplication.headImage = userInfo.getPicUrl();
					int status = userInfo.getStatus();
					ELinkApplication.mELinkApplication.status=status;
					// Status 3 is the same value isNeedCertificate treats as real-name verified.
					if (status == 3){
						ELinkApplication.mELinkApplication.statusName = "实名用户";
					} else {
						ELinkApplication.mELinkApplication.statusName= "普通用户";
					}
					changeAccountZone();
				}
			}
		};
		// Errors are ignored, so a failed auto-login leaves the app logged out and shows no
		// message.
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", userAccount.getAccount());// 用户名
		params.put("password", userAccount.getPassword());
		// The push registration id is sent only when one is stored locally.
		JPushRegistId jPushRegistId = DataSupport.findFirst(JPushRegistId.class);
		if (jPushRegistId != null) {
			params.put("registId", jPushRegistId.getRegistId());
		}
		String url = Util.getRequestUrl("http://app.evcharge.example:4380/titan1/api/User/userLogin", params);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null,
					listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}
	
	public void updateAccountImage(Bitmap photo) {
		// The photo is shown only while a user is logged in; otherwise the default icon is
		// restored. The status text is refreshed either way.
		if (photo != null && !Util.isEmpty(ELinkApplication.mELinkApplication.userId)) {
			mAccountImage.setImageBitmap(photo);
		} else {
			mAccountImage.setImageResource(R.drawable.ic_login);
		}

		mAccountStatus.setText(ELinkApplication.mELinkApplication.statusName);
	}
	
	/**
	 * Also the callback target of the no-argument updateAccountImage; a null drawable, or a logout
	 * before loading finished, falls back to the default icon.
	 */
	public void updateAccountImage(Drawable imageDrawable) {
		if (imageDrawable != null && !Util.isEmpty(ELinkApplication.mELinkApplication.userId)) {
			mAccountImage.setImageDrawable(imageDrawable);
		} else {
			mAccountImage.setImageResource(R.drawable.ic_login);
		}

		mAccountStatus.setText(ELinkApplication.mELinkApplication.statusName);
	}

	public void showExit() {
		MobclickAgent.onEvent(getApplicationContext(), "exit");
		// updateAll writes loginStatus "0" into every row whose account matches the current phone
		// number, so autoLogin skips it on the next launch.
		UserAccount userAccount = new UserAccount();
		userAccount.setLoginStatus("0");
		userAccount.updateAll("account = ?", ELinkApplication.mELinkApplication.phoneNumber);
		// An empty userId makes isNeedLogin require login again for gated fragments.
		ELinkApplication.mELinkApplication.userId = "";
		ELinkApplication.mELinkApplication.phoneNumber = "";
		ELinkApplication.mELinkApplication.headImage = "";
		mLoginTxt.setVisibility(View.VISIBLE);
		mAccountZone.setVisibility(View.GONE);

		mAccountName.setText("");
		mAccountStatus.setText("");
		mAccountImage.setImageResource(R.drawable.ic_login);
		mLoginLayout.setEnabled(true);
		// Switches back to the map, which needs no login, since the fragment on screen may be a
		// gated one.
		showMain();
		Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();

	}

	public void showMain() {
		showFragment(MapFragment.class);
	}

	private void showSelf() {
		MobclickAgent.onEvent(getApplicationContext(), "self");
		showFragment(PersonalInfoFragment.class);
	}

	private void showElectricpile() {
		MobclickAgent.onEvent(getApplicationContext(), "MyElectricpile");
		showFragment(MyElectricpileFragment.class);
	}
	
	   private void showBusiness() {
	        MobclickAgent.onEvent(getApplicationContext(), "business");
	        showFragment(BusinessFragment.class);
	    }

	private void showElectricPileJoin() {
		MobclickAgent.onEvent(getApplicationContext(), "electricPileJoin");
		showFragment(ElectricPileJoinFragment.class);
	}

	private void showAbout() {
		MobclickAgent.onEvent(getApplicationContext(), "about");
		showFragment(AboutFragment.class);
	}

	private void init() {
		// The toggle's overrides only call super, so opening and closing keep the default
		// behaviour.
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close) {

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// The map is the first fragment, and it needs no login.
		showMain();
	}

	private void changeAccountZone() {
		// Swaps the login prompt for the account header; it is called after auto-login succeeds
		// and when the receiver gets type "1".
		mLoginTxt.setVisibility(View.GONE);
		mAccountZone.setVisibility(View.VISIBLE);
		mAccountName.setText(ELinkApplication.mELinkApplication.phoneNumber);
		mAccountStatus.setText(ELinkApplication.mELinkApplication.statusName);

		updateAccountImage();
	}
	
	private void updateAccountImage() {
		// The image is loaded only when a URL is set; otherwise the header keeps whatever icon it
		// already shows.
		if (!Util.isEmpty(ELinkApplication.mELinkApplication.headImage)) {
            AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
            asyncImageLoader.loadDrawable(mContext, ELinkApplication.mELinkApplication.headImage,  new AsyncImageLoader.ImageCallback() {              
                @Override
                public void imageLoaded(Drawable imageDrawable,String imageUrl) {
                    updateAccountImage(imageDrawable);
                }
            });
        }
	}
	
	private void downApkFile(final String url, final ProgressDialog bar) {
		Log.i("------>", "软件有更新");
		// The dialog is shown on the calling main thread before the worker thread starts.
		bar.show();
		new Thread() {
			@Override
			public void run() {
				HttpGet get = new HttpGet(url);
				HttpClient client = new DefaultHttpClient();
				HttpResponse response;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					response = client.execute(get);
					System.out.println("下载中...." + response);
					HttpEntity entity = response.getEntity();
					// The content length becomes the progress maximum, and each read adds its byte
					// count to the progress.
					long fileSize = entity.getContentLength();
					is = entity.getContent();
					bar.setMax((int) fileSize);
					if (is != null) {
						// 创建一个file对象
						File file = new File(Environment.getExternalStorageDirectory(), "ELink"+ versioncode+".apk");
						fos = new FileOutputStream(file);
						// 写入到sd卡中
						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						while ((ch = is.read(buf)) != -1) {
							fos.write(buf, 0, ch);
							count += ch;
							bar.setProgress(count);
						}
					}
					fos.flush();
					if (fos != null) {
						fos.close();
						is.close();
					}
					// 应该在下载完毕关闭dialog
					downAPK();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					downFailed(bar);
				} catch (IOException e) {
					e.printStackTrace();
					downFailed(bar);
				} finally {
					// Closing in finally also covers the error paths; closeQuietly skips nulls.
					closeQuietly(fos);
					closeQuietly(is);
				}
			}
		}.start();
	}
	
	private void downAPK() {
		// Dialogs and startActivity must run on the UI thread, so the download thread posts this
		// work through the handler.
		myHandler.post(new Runnable() {
					@Override
					public void run() {
						mProgressDialog.cancel();
						updateAPK();
					}
				});
	}

	private void downFailed(final ProgressDialog bar) {
		myHandler.post(new Runnable() {
			@Override
			public void run() {
				bar.dismiss();
				Toast.makeText(MainActivity.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void closeQuietly(Closeable c) {
		// Nulls are skipped and close errors are only printed, so cleanup never throws.
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void updateAPK() {
		File apkFile = new File(Environment.getExternalStorageDirectory(), "ELink"+ versioncode+".apk");
		// A file whose signature does not match the installed app is deleted and never opened for
		// install.
		if (!isSignedLikeInstalledApp(apkFile)) {
			apkFile.delete();
			Toast.makeText(this, "安装包校验失败，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The install intent is started with FLAG_ACTIVITY_NEW_TASK and points at the file by a
		// file URI.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	private boolean isSignedLikeInstalledApp(File apkFile) {
		PackageManager pm = getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// Returns false if the archive cannot be parsed, has no signatures, or declares a
		// different package name.
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| !getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signature arrays element by element, so their order and
			// count must match the installed package.
			return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * 判断是否需要对软键盘进行隐藏
	 */
	private boolean isHideInput(View v, MotionEvent event) {
		// Only a focused EditText counts; any other focus, or none, keeps the keyboard.
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			// The bounds are strict, so a touch exactly on an edge counts as outside. For an
			// EditText at left 100 and width 200 (right 300), x=150 keeps the keyboard and x=350
			// hides it.
			if (event.getX() > left && event.getX() < right && event.getY() > top
					&& event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 隐藏软键盘
	 */
	private void HideSoftInput(IBinder token) {
		// A null token means there is no window to hide the keyboard from.
		if (token != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Type "1" signals a login; any other type is handled as a city change.
			if ("1".equals(intent.getExtras().get("type"))) {
				changeAccountZone();
			} else {
				String city = intent.getExtras().getString("city");
				// The chosen city is stored under "city" in "welcomeSharePreferences"; commit
				// writes it synchronously.
				SharedPreferences sharedPreferences = getSharedPreferences("welcomeSharePreferences",MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("city", city);
				editor.commit();
				// The map moves only when a POI is set on the application and the map fragment
				// already exists.
				if(ELinkApplication.mELinkApplication.poiItem != null) {
					LatLng latlng = new LatLng(ELinkApplication.mELinkApplication.poiItem.getLatLonPoint().getLatitude(), ELinkApplication.mELinkApplication.poiItem.getLatLonPoint().getLongitude());
					// 地图页面按类名标签查找
					fragment = (MapFragment) getSupportFragmentManager().findFragmentByTag(MapFragment.class.getName());
					if (fragment != null) {
						fragment.moveCenter(latlng, false);
					}
				}
			}
		}
	};
	
	private void refreshFragment() {
        Fragment showFragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Takes the first visible fragment; showFragment hides all others, so at most one is
        // expected.
        for (Fragment f : fragments) {
            if (f.isVisible()) {
                showFragment = f;
                break;
            }
        }
        if (showFragment != null) {
            Log.d(MainActivity.class.getSimpleName(), "refresh fragment:" + showFragment.getClass().getSimpleName()); 
            // BusinessFragment and AboutFragment are not refreshed here.
            if (showFragment instanceof MapFragment
                    || showFragment instanceof PersonalInfoFragment
                    || showFragment instanceof MyElectricpileFragment
                    || showFragment instanceof ElectricPileJoinFragment) {
                ((BasicFragment)showFragment).updateData();
            }
        }
    }

	private void showFragment(Class<?> fragmentClass) {
        // Cleared first, so a pending fragment is either set again by the login gate or dropped.
        nextFragment = null;
        // The login gate comes before the certificate check, so a logged-out user asking for pile
        // join logs in first and gets the certificate check on return.
        if (isNeedLogin(fragmentClass)) {
            nextFragment = fragmentClass;
		    MobclickAgent.onEvent(getApplicationContext(), "login");
		    Intent intent = new Intent(this, LoginActivity.class);
		    this.startActivityForResult(intent, FRAGMENT_LOGIN);
        } else if (isNeedCertificate(fragmentClass)) {
            // The certificate gate only shows a toast; the current fragment stays on screen.
            Toast.makeText(mContext, "请实名注册后使用", Toast.LENGTH_SHORT).show();
        } else {
            // The tag is the class name, so each fragment class has one instance that is reused.
            String fragmentTag = fragmentClass.getName();
            MobclickAgent.onEvent(getApplicationContext(), fragmentClass.getSimpleName());
            mDrawerLayout.closeDrawer(layout);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment showFragment = fragmentManager.findFragmentByTag(fragmentTag);
            // A fragment that is already visible is left as it is.
            if (showFragment == null || !showFragment.isVisible()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                boolean isNeedUpdate = true;
                if (showFragment == null) {
                    // A new fragment skips updateData; only an existing fragment that is shown
                    // again gets it.
                    isNeedUpdate = false;
                    try {
                    // Needs a public no-argument constructor; any failure is logged and nothing
                    // changes.
                    showFragment = (Fragment) fragmentClass.newInstance();
                    ft.add(R.id.content_frame, showFragment, fragmentTag);
                        Log.d(MainActivity.class.getSimpleName(), "create fragment:" + showFragment.getClass().getSimpleName());    
                    } catch (Exception e) {       
                        Log.e(MainActivity.class.getSimpleName(), e.getMessage());
                        return;
                    }
                }
                List<Fragment> flist = fragmentManager.getFragments();
                if (null != flist) {
                    List<Fragment> fragments = fragmentManager.getFragments();
                    // Every other fragment is hidden in the same transaction, leaving one visible.
                    for (Fragment f : fragments) {
                        if (f != showFragment) {
                            ft.hide(f);
                        }
                    }
                }
                ft.show(showFragment).commit();
                Log.d(MainActivity.class.getSimpleName(), "show fragment:" + showFragment.getClass().getSimpleName());
                if (isNeedUpdate) {
                    ((BasicFragment)showFragment).updateData();
                    Log.d(MainActivity.class.getSimpleName(), "update fragment(2):" + showFragment.getClass().getSimpleName());    
                }
            }
        }
    }
	
	private boolean isNeedLogin(Class<?> fragmentClass) {
        boolean isNeedLogin = false;
        // Only these three fragments need a logged-in user, meaning a non-empty userId.
        if (fragmentClass == PersonalInfoFragment.class ||
                fragmentClass == MyElectricpileFragment.class ||
                fragmentClass == ElectricPileJoinFragment.class) {
            if (TextUtils.isEmpty(ELinkApplication.mELinkApplication.userId)) {
                isNeedLogin = true;
            }
        }
        return isNeedLogin;
    }
	
	private boolean isNeedCertificate(Class<?> fragmentClass) {
        boolean isNeedCertificate = false;
        // Only pile join needs real-name status, and only for a logged-in user whose status is not
        // 3.
        if (fragmentClass == ElectricPileJoinFragment.class) {
            if (!TextUtils.isEmpty(ELinkApplication.mELinkApplication.userId)) {
                if (ELinkApplication.mELinkApplication.status != 3) {
                    isNeedCertificate = true;
                }
            }
        }
        return isNeedCertificate;
    }
}
