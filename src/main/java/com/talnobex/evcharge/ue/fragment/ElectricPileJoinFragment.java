/*
 * Runs the charging-pile franchise application screen: once the hosting activity exists it asks
 * the server for the user's current application. It then either fills and locks the form with that
 * application's status, or resets it to an empty editable form. Submitting checks name, address
 * and phone, sends a GET whose reply carries a serial number, then uploads each photo as its own
 * multipart POST on a second queue. currentPic counts the replies until all are back, and then the
 * finish screen opens. Map, gallery, camera and preview screens report back through
 * onActivityResult, which sets isSubBack so that the next updateData skips one reload.
 */
package com.talnobex.evcharge.ue.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.MultiPartVolley.MultiPartStack;
import com.talnobex.evcharge.MultiPartVolley.MultiPartStringRequest;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.PileJoinPicURL;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ElectricPileJoinResp;
import com.talnobex.evcharge.network.response.GetPileJoinInfoResp;
import com.talnobex.evcharge.ue.adapter.ImageAdapter;
import com.talnobex.evcharge.ue.ui.BasicFragment;
import com.talnobex.evcharge.ue.ui.MainActivity;
import com.talnobex.evcharge.ue.ui.PreImageViewActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileMapActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricpileJoinFinishActivity;
import com.talnobex.evcharge.util.CameraHelper;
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
 * 充电桩加盟页面
 */
public class ElectricPileJoinFragment extends BasicFragment {
	/**
	 * Request code for the finish screen; its result switches MainActivity back to the main view
	 * instead of being treated as an ordinary sub-screen return.
	 */
	private final int REQUEST_JOIN_FINISH = 100;
	private final int REQUEST_PREVIEW = 101;
	/**
	 * The three position fields hold the 1/2 codes sent as styleParking, isHave and styleUser. The
	 * radio-group listeners set in onActivityCreated keep them in step with the buttons, and
	 * showJoinInfo and initJoinInfo overwrite them directly.
	 */
	private int positionCar = 1;// 停车状况 //1自有 2租赁
	private int positionStatus = 1;// 1：已安装电桩 2:可安装电桩
	private int positionUser = 1;// 1：企业/个人 1：企业 2：个人
	private MainActivity mContext;

	LinearLayout main;
	View mJoinLayout;
	View mCancelJoinLayout;
	ScrollView bottom_layout;
	View mAgainJoinLayout;

	EditText mNameEditText;
	ImageButton mAddressButton2;
	Button mAddressButton;
	EditText mTelEditText;
	CheckBox mAgreeCheckBox;
	GridView mPhotoGridView;
	RadioGroup mCarRadioGroup;
	RadioGroup mUserRadioGroup;
	RadioGroup mStatusRadioGroup;
	Button mBtnJoin;
	Button mBtnCancelJoin;
	Button mBtnAgainJoin;
	RadioButton radio_company;// 企业
	RadioButton radio_personal;// 个人
	RadioButton radio_self;// 自有
	RadioButton radio_rent;// 租赁
	RadioButton radio_install;// 已安装电桩
	RadioButton radio_install_no;// 可安装电桩
	LinearLayout l_user;// 企业|个人 或者 自有|租赁

	TextView mJoinStatus;
	TextView mJoinMessage;
	/**
	 * mQueue carries the JSON GET requests, while mSingleQueue is built with MultiPartStack for
	 * picture uploads; onDestroy stops both.
	 */
	private RequestQueue mQueue;
	private RequestQueue mSingleQueue;// 上传图片用的请求队列
	private ImageAdapter mAdapter;
	View mJoinStatusLayout;
	/**
	 * Coordinates come as strings from the map screen or from a loaded application. initJoinInfo
	 * sets them to null, and they stay null until the map returns a location.
	 */
	String longitude = "";
	String latitude = "";
	/**
	 * Serial number of the current application, used by cancelJoin and by every picture upload; it
	 * is empty when no application is loaded.
	 */
	String mSerialNumber = "";
	/**
	 * Set by onActivityResult for every request code except the finish screen, and cleared by
	 * updateData after it has skipped one reload.
	 */
	private boolean isSubBack = false;//from sub activity close back
	/**
	 * Counts finished upload requests, successes and errors alike; uploadPictures resets it to 0
	 * before queuing.
	 */
	int currentPic = 0;
	/**
	 * Shared by every upload request. Each reply adds one, and when the count equals the adapter's
	 * image count successJoin runs. With 3 photos, the third reply to arrive makes the count 3 and
	 * opens the finish screen, whatever order the replies come in.
	 */
	Response.Listener<String> mResonseListenerString = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			Log.i("tag", "upload on response String" + response.toString());
			currentPic++;
			if (currentPic == mAdapter.getImageCount()) {
				successJoin();
			}
		}
	};
	/**
	 * Counts an error exactly like a success, so the finish screen opens once every upload has
	 * answered in either way.
	 */
	Response.ErrorListener mErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			currentPic++;
			if (currentPic == mAdapter.getImageCount()) {
				successJoin();
			}
		}
	};
	/**
	 * Built with this fragment so the gallery and camera it launches return here, as request codes
	 * 1001 and 1002.
	 */
	private CameraHelper helper;//拍照操作类
	private View leftView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Only looks up views and wires click listeners here; the radio-group listeners and the
		// grid adapter are attached later in onActivityCreated, after the activity has been cast
		// to mContext.
		View rootView = inflater.inflate(R.layout.activity_electricpile_join_old,
				container, false);
		
		Util.initCommonFragmentTitle(rootView, "电桩加盟", R.drawable.btn_back);//标题图标（R.drawable.btn_back）
		leftView = rootView.findViewById(R.id.left_view);

		mNameEditText = (EditText) rootView
				.findViewById(R.id.edt_electricpile_join_name);
		mAddressButton = (Button) rootView
				.findViewById(R.id.btn_electricpile_join_address);
		mAddressButton2 = (ImageButton) rootView
				.findViewById(R.id.btn_electricpile_join_address2);
		mTelEditText = (EditText) rootView
				.findViewById(R.id.edt_electricpile_join_tel);
		mPhotoGridView = (GridView) rootView
				.findViewById(R.id.gridView_electricpile_join);
		mCarRadioGroup = (RadioGroup) rootView
				.findViewById(R.id.radioGroup_car);
		mStatusRadioGroup = (RadioGroup) rootView
				.findViewById(R.id.radioGroup_status);
		mBtnJoin = (Button) rootView.findViewById(R.id.btn_join);

		mUserRadioGroup = (RadioGroup) rootView
				.findViewById(R.id.radioGroup_User);

		mJoinLayout = rootView.findViewById(R.id.join_layout);
		mCancelJoinLayout = rootView.findViewById(R.id.cancelJoin_layout);
		mAgainJoinLayout = rootView.findViewById(R.id.again_join_layout);
		mBtnCancelJoin = (Button) rootView.findViewById(R.id.btn_cancelJoin);
		mBtnAgainJoin = (Button) rootView.findViewById(R.id.btn_again_join);
		mJoinStatusLayout = rootView.findViewById(R.id.join_status_layout);
		mJoinStatus = (TextView) rootView.findViewById(R.id.join_status);
		mJoinMessage = (TextView) rootView.findViewById(R.id.join_message);

		radio_company = (RadioButton) rootView
				.findViewById(R.id.radio_company);
		radio_personal = (RadioButton) rootView
				.findViewById(R.id.radio_personal);
		radio_self = (RadioButton) rootView.findViewById(R.id.radio_self);
		radio_rent = (RadioButton) rootView.findViewById(R.id.radio_rent);
		radio_install = (RadioButton) rootView.findViewById(R.id.radio_install);
		radio_install_no = (RadioButton) rootView.findViewById(R.id.radio_install_no);
		l_user = (LinearLayout) rootView.findViewById(R.id.l_user);
		main = (LinearLayout)rootView.findViewById(R.id.main);

		// These five views route their clicks to onClickEffective; the address Button's id is also
		// matched there.
		leftView.setOnClickListener(this);
		mAddressButton2.setOnClickListener(this);
		mBtnJoin.setOnClickListener(this);
		mBtnCancelJoin.setOnClickListener(this);
		mBtnAgainJoin.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
			case R.id.btn_electricpile_join_address:
				goMap(v);
				break;

			case R.id.btn_electricpile_join_address2:
				goMap(v);
				break;

			case R.id.btn_join:
				join(v);
				break;

			case R.id.btn_cancelJoin:
				cancelJoin(v);
				break;

			// Resets the form to an empty editable state locally without contacting the server, so
			// a new application can be filled in.
			case R.id.btn_again_join:
				initJoinInfo();
				break;
			// Toggles MainActivity's drawer, opening it when closed and closing it when open.
			case R.id.left_view:
				//打开DrawerLayout菜单的左边对应的控件
				if (mContext.mDrawerLayout.isDrawerOpen(mContext.layout)) {
					mContext.mDrawerLayout.closeDrawer(mContext.layout);
				} else {
					mContext.mDrawerLayout.openDrawer(mContext.layout);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The hosting activity must be a MainActivity, or this cast throws ClassCastException.
		mContext = (MainActivity) getActivity();
		helper = new CameraHelper(this);
		mQueue = Volley.newRequestQueue(mContext);
		// The MultiPartStack-backed queue is what lets MultiPartStringRequest send bitmaps.
		mSingleQueue = Volley.newRequestQueue(mContext, new MultiPartStack());

		// Each listener maps a checked button id to its code; any other id leaves the field
		// unchanged. check() calls made from showJoinInfo and initJoinInfo also fire these
		// listeners, which write back the same values.
		mUserRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.radio_company) {
							positionUser = 1;
						} else if (checkedId == R.id.radio_personal) {
							positionUser = 2;
						}
					}
				});
		mCarRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.radio_rent) {
							positionCar = 2;
						} else if (checkedId == R.id.radio_self) {
							positionCar = 1;
						}
					}
				});
		mStatusRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.radio_install_no) {
							positionStatus = 2;
						} else if (checkedId == R.id.radio_install) {
							positionStatus = 1;
						}
					}
				});
		
		// The grid starts empty and editable; images are added through onActivityResult or
		// showJoinInfo.
		List<ImageAdapter.ImageItem> images = new ArrayList<ImageAdapter.ImageItem>();
		mAdapter = new ImageAdapter(mContext, images, true);
		mPhotoGridView.setAdapter(mAdapter);
		mPhotoGridView.setOnItemClickListener(this);

		// The first load happens once per activity creation; later reloads come through
		// updateData.
		getJoinInfoData();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onItemClickEffective(AdapterView<?> parent, View v,
			int position, long id) {
		// The add cell opens the helper's source menu. Any other cell opens the preview with that
		// item, passing cache as the inverse of the adapter's edit flag. That flag is true after
		// showJoinInfo or successJoin has locked the grid.
		if (mAdapter.isAddItem(position)) {// + 号
			// 弹出选择图片来源的菜单
			helper.showPopupMenu();
		} else {
			// 打开查看大图界面
			Intent mIntent = new Intent(mContext,PreImageViewActivity.class);
			mIntent.putExtra("bitmap", mAdapter.getItem(position));
			mIntent.putExtra("cache", !mAdapter.isAllowEdit());
			this.startActivityForResult(mIntent, REQUEST_PREVIEW);
		}
	}
	
	@Override
	public void updateData() {
		// Reloads from the server unless the fragment is coming back from a sub-screen; the flag
		// is cleared either way, so only one reload is skipped.
		if(!isSubBack)//from sub activity
			getJoinInfoData();
		isSubBack = false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Stopping both queues halts their dispatchers, so requests still waiting are not sent
		// once the fragment is gone.
		if (mQueue != null) {
			mQueue.stop();
		}
		if (mSingleQueue != null) {
			mSingleQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Fetches the user's application with an empty serial number. A result of "0" with isJoinIn 0
	 * shows that application, and any other result or isJoinIn value resets the form. A network
	 * error only shows a toast and leaves the form unchanged.
	 */
	private void getJoinInfoData() {
		Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				GetPileJoinInfoResp electricPileJoinResp = GsonHelper.toType(
						response.toString(), GetPileJoinInfoResp.class);
				Log.i("tag", response.toString());
				// For example, result "0" with isJoinIn 0 shows the stored application and a toast
				// saying it was already submitted, while result "0" with isJoinIn 1 gives an empty
				// form.
				if ("0".equals(electricPileJoinResp.getResult())) {
					if (electricPileJoinResp.getIsJoinIn() == 0) {
						showJoinInfo(electricPileJoinResp);
						Toast.makeText(mContext, "已经申请过加盟", Toast.LENGTH_LONG)
								.show();
					} else {
						initJoinInfo();
					}
				} else {
					initJoinInfo();
				}
			}
		};
		// 创建请求失败监听
		Response.ErrorListener mErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext,
						VolleyErrorHelper.getMessage(error, mContext),
						Toast.LENGTH_SHORT).show();
			}
		};
		LoadingDialogManager.showProgressDialog(mContext,
				getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		params.put("serialNumber", "");
		String url = Util
				.getRequestUrl(
						"http://app.pilejoin.example:4380/titan1/api/PersonalPiles/getJoinInInfo",
						params);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest mRequest = new JsonObjectRequest(Method.GET, url,
					null, mListener, mErrorListener);
			mRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(mRequest);
		}
	}

	/**
	 * Locks the grid and clears its images, then chooses the layouts by status. Statuses 1 to 4
	 * also freeze the inputs through isJoinInit, while any other status leaves the grid editable
	 * and the layouts untouched. It then fills the text, radio groups, coordinates and picture
	 * URLs from the response.
	 */
	void showJoinInfo(GetPileJoinInfoResp mInfoResp) {
		mAdapter.setAllowEdit(false);
		mAdapter.removeAll();
		int status = mInfoResp.getStatus();
		switch (status) {
			/*
			 * 1=受理中，2=已通过，3=不通过，4=已派单
			 */
			case 1:
				mJoinStatus.setVisibility(View.VISIBLE);
				mJoinMessage.setVisibility(View.GONE);
				mJoinStatus.setText("您的申请已受理，等待审核");
				mJoinMessage.setText("");

				isJoinInit();

				mCancelJoinLayout.setVisibility(View.VISIBLE);

				mJoinLayout.setVisibility(View.GONE);
				mAgainJoinLayout.setVisibility(View.GONE);

				break;
			// Approved: the apply-again layout is shown with its own button text and cancelling is
			// hidden.
			case 2:
				mJoinStatus.setVisibility(View.VISIBLE);
				mJoinMessage.setVisibility(View.GONE);
				mJoinStatus.setText("审核通过");
				mJoinMessage.setText("");

				isJoinInit();

				mCancelJoinLayout.setVisibility(View.GONE);
				mJoinLayout.setVisibility(View.GONE);

				mBtnAgainJoin.setText("再次申请");
				mAgainJoinLayout.setVisibility(View.VISIBLE);

				break;
			// Rejected: the server's failure reason is shown, with null replaced by
			// Util.esapeNull, and a new application can be started.
			case 3:
				mJoinStatus.setVisibility(View.VISIBLE);
				mJoinMessage.setVisibility(View.VISIBLE);
				mJoinStatus.setText("审核不通过");
				mJoinMessage.setText(Util.esapeNull(mInfoResp.getFailReason()));

				isJoinInit();

				mCancelJoinLayout.setVisibility(View.GONE);
				mJoinLayout.setVisibility(View.GONE);

				mBtnAgainJoin.setText("重新申请");
				mAgainJoinLayout.setVisibility(View.VISIBLE);

				break;
			// Dispatched: the message names the assigned worker and phone, and cancelling is still
			// offered.
			case 4:
				mJoinStatus.setVisibility(View.VISIBLE);
				mJoinMessage.setVisibility(View.VISIBLE);
				mJoinStatus.setText("已派工");
				mJoinMessage.setText("安排工作人员"
						+ Util.esapeNull(mInfoResp.getWorkerName()) + "（"
						+ Util.esapeNull(mInfoResp.getPhone()) + "）"
						+ "\n现场勘查（安装）");

				isJoinInit();

				mCancelJoinLayout.setVisibility(View.VISIBLE);
				mJoinLayout.setVisibility(View.GONE);
				mAgainJoinLayout.setVisibility(View.GONE);

				break;
			default:
				mAdapter.setAllowEdit(true);
				break;
		}
		mNameEditText.setText(mInfoResp.getName());
		mAddressButton.setText(mInfoResp.getPosition());
		mTelEditText.setText(mInfoResp.getPhoneNumber());
		mSerialNumber = mInfoResp.getSerialNumber();
		// Codes 1 and 2 check a button. Any other value checks nothing, but the field still keeps
		// the raw server value; the same holds for the two switches below.
		positionUser = mInfoResp.getStyleUser();
		/*
		 * 1：企业|自有 2：个人|租赁
		 */
		switch (positionUser) {
			case 1:
				mUserRadioGroup.check(R.id.radio_company);
				break;
			case 2:
				mUserRadioGroup.check(R.id.radio_personal);
				break;
			default:
				break;
		}
		positionCar = mInfoResp.getStyleParking();
		switch (positionCar) {
			case 1:
				mCarRadioGroup.check(R.id.radio_self);
				break;
			case 2:
				mCarRadioGroup.check(R.id.radio_rent);
				break;
			default:
				break;
		}
		positionStatus = mInfoResp.getIsHave();
		switch (positionStatus) {
			case 1:
				mStatusRadioGroup.check(R.id.radio_install);
				break;
			case 2:
				mStatusRadioGroup.check(R.id.radio_install_no);
				break;
			default:
				break;
		}
		longitude = mInfoResp.getLongitude();
		latitude = mInfoResp.getLatitude();
		// Each picture URL from the response becomes a grid item, after removeAll above cleared
		// the old ones.
		ArrayList<PileJoinPicURL> mPics = mInfoResp.getPics();
		for (int i = 0; i < mPics.size(); i++) {
			String url = mPics.get(i).getPicUrl();
			mAdapter.addItem(url);
		}

	}

	/**
	 * Freezes the name and phone fields and disables all six radio buttons. The grid's editing is
	 * controlled separately by the adapter's edit flag, and goMap reads the name field's focusable
	 * state to tell the map screen whether editing is allowed.
	 */
	private void isJoinInit() {
		mNameEditText.setFocusableInTouchMode(false);
		mTelEditText.setFocusableInTouchMode(false);
		radio_company.setEnabled(false);
		radio_personal.setEnabled(false);
		radio_self.setEnabled(false);
		radio_rent.setEnabled(false);
		radio_install.setEnabled(false);
		radio_install_no.setEnabled(false);
	}

	/**
	 * Cancels the loaded application by its userId and serial number. A result of "0" resets the
	 * form to empty; the server message is shown as a toast in both cases.
	 */
	private void cancelJoin(View inView) {
		Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				CommonResp commonResp = GsonHelper.toType(response.toString(),
						CommonResp.class);
				Log.i("tag", response.toString());
				if ("0".equals(commonResp.getResult())) {
					initJoinInfo();
					Toast.makeText(mContext, commonResp.getMessage(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, commonResp.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		// 创建请求失败监听
		Response.ErrorListener mErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext,
						VolleyErrorHelper.getMessage(error, mContext),
						Toast.LENGTH_SHORT).show();
			}
		};
		LoadingDialogManager.showProgressDialog(mContext,
				getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		params.put("serialNumber", mSerialNumber);
		Log.i("tag", "serialNumber" + params.toString());
		String url = Util
				.getRequestUrl(
						"http://app.pilejoin.example:4380/titan1/api/PersonalPiles/cancelPilesJoinIn",
						params);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest mRequest = new JsonObjectRequest(Method.GET, url,
					null, mListener, mErrorListener);
			mRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(mRequest);
		}
	}

	/**
	 * Returns the screen to a blank, editable application: it hides the status views, shows the
	 * join layout, clears the text, serial number and coordinates, and re-enables all inputs.
	 */
	private void initJoinInfo() {
		mJoinStatus.setVisibility(View.GONE);
		mJoinMessage.setVisibility(View.GONE);
		mJoinStatus.setText("");
		mJoinMessage.setText("");

		mCancelJoinLayout.setVisibility(View.GONE);
		mAgainJoinLayout.setVisibility(View.GONE);
		mJoinLayout.setVisibility(View.VISIBLE);

		mNameEditText.setText("");
		mAddressButton.setText("");
		mTelEditText.setText("");
		mSerialNumber = "";
		// Because positionUser was set to 1 just above, only the first case runs; the two switches
		// below likewise always check the self-owned and already-installed buttons.
		positionUser = 1;
		/*
		 * 1：企业|自有 2：个人|租赁
		 */
		switch (positionUser) {
			case 1:
				mUserRadioGroup.check(R.id.radio_company);
				break;
			case 2:
				mUserRadioGroup.check(R.id.radio_personal);
				break;
			default:
				break;
		}
		positionCar = 1;
		switch (positionCar) {
			case 1:
				mCarRadioGroup.check(R.id.radio_self);
				break;
			case 2:
				mCarRadioGroup.check(R.id.radio_rent);
				break;
			default:
				break;
		}
		positionStatus = 1;
		switch (positionStatus) {
			case 1:
				mStatusRadioGroup.check(R.id.radio_install);
				break;
			case 2:
				mStatusRadioGroup.check(R.id.radio_install_no);
				break;
			default:
				break;
		}
		longitude = null;
		latitude = null;

		mAdapter.setAllowEdit(true);
		// The edit flag is turned back on before the images are cleared, so the grid comes back as
		// an empty, editable picker.
		mAdapter.removeAll();

		mNameEditText.setFocusableInTouchMode(true);
		mTelEditText.setFocusableInTouchMode(true);
		radio_company.setEnabled(true);
		radio_personal.setEnabled(true);
		radio_self.setEnabled(true);
		radio_rent.setEnabled(true);
		radio_install.setEnabled(true);
		radio_install_no.setEnabled(true);
		// Re-attaches the grid's item click listener so the add cell works again after a locked
		// application.
		mPhotoGridView.setOnItemClickListener(this);
	}

	/**
	 * 成功申请加盟信息
	 */
	private void successJoin() {
		// Closes the progress dialog that requestData left open during uploads, locks the grid,
		// and opens the finish screen; its result returns with REQUEST_JOIN_FINISH.
		LoadingDialogManager.dismissProgressDialog();
		mAdapter.setAllowEdit(false);
		// 展示加盟成功界面
		Intent intent = new Intent(mContext,
				ElectricpileJoinFinishActivity.class);
		startActivityForResult(intent, REQUEST_JOIN_FINISH);
	}

	/**
	 * 请求申请加盟
	 */
	private void join(View inView) {
		// Checks the fields in order and stops at the first failure. For example, an empty name
		// shows a prompt and focuses that field, and the address and phone are not checked. The
		// phone must be both non-empty and pass Util.isPhoneNumber.
		String name = mNameEditText.getText().toString();
		if(name.equals("")){
			Util.show(mContext, "请输入充电桩名称");
			mNameEditText.requestFocus();
		}else {
			String addres = mAddressButton.getText().toString();
			if(addres.equals("")){
				Util.show(mContext, "请在地图上选择位置");
			}else {
				String tel = mTelEditText.getText().toString();
				if ("".equals(tel)) {
					Util.show(mContext, "请输入联系方式");
					mTelEditText.requestFocus();
				} else if (!Util.isPhoneNumber(tel)) {
					Util.show(mContext, "请输入正确的手机号码");
					mTelEditText.requestFocus();
				} else {
					// The radio codes come from the position fields rather than from reading the
					// buttons.
					requestData(name, addres, tel, positionCar, positionStatus, positionUser);
				}
			}
		}
	}

	/**
	 * 请求申请加盟
	 * 
	 * @param inName
	 *            充电桩名称
	 * @param inPosition
	 *            充电桩位置
	 * @param inTel
	 *            联系电话
	 * @param inCarType
	 *            停车情况
	 * @param inHaveType
	 *            充电桩安装情况
	 * @param inUserType
	 *            充电桩投资人
	 */
	private void requestData(String inName, String inPosition, String inTel,
			int inCarType, int inHaveType, int inUserType) {
		// Result "0" with a non-empty serial stores that serial: with no images successJoin runs
		// at once, otherwise the pictures are uploaded while the dialog stays open. An empty
		// serial, or a non-zero result, closes the dialog and shows a toast; a non-zero result
		// also clears the serial.
		Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				ElectricPileJoinResp electricPileJoinResp = GsonHelper.toType(response.toString(), ElectricPileJoinResp.class);
				Log.i("tag", response.toString());
				if ("0".equals(electricPileJoinResp.getResult())) {
					mSerialNumber = electricPileJoinResp.getSerialNumber();
					if (!Util.isEmpty(mSerialNumber)) {
						// 完善数据、提交图片
						if (mAdapter.getImageCount() == 0) {
							successJoin();
						} else {
							uploadPictures();
						}
					} else {
						LoadingDialogManager.dismissProgressDialog();
						Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
					}
				} else {
					LoadingDialogManager.dismissProgressDialog();
					mSerialNumber = "";
					Toast.makeText(mContext, electricPileJoinResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};
		// 创建请求失败监听
		Response.ErrorListener mErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
			}
		};
		// Every reply path closes this dialog except the upload path, where successJoin closes it
		// after the last upload answers.
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.sending));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		params.put("phoneNumber", inTel);
		params.put("name", inName);
		params.put("position", inPosition);
		// Coordinates are null here unless the map screen or a loaded application supplied them.
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("styleParking", inCarType + "");
		params.put("styleUser", inUserType + "");
		params.put("isHave", inHaveType + "");
		Log.i("tag", "serialNumber" + params.toString());
		String url = Util.getRequestUrl(
				"http://app.pilejoin.example:4380/titan1/api/PersonalPiles/pilesJoinIn",
				params);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest mRequest = new JsonObjectRequest(Method.GET, url,
					null, mListener, mErrorListener);
			mRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(mRequest);
		}
	}

	void uploadPictures() {
		// The counter is reset before queuing so the shared listeners count only this batch. Each
		// image goes in its own request, with the bitmap under "picture" and userId and serial
		// number as strings. Replies may arrive in any order; only their number matters.
		currentPic = 0;
		for (int i = 0; i < mAdapter.getImageCount(); i++) {
			Map<String, Bitmap> files = new HashMap<String, Bitmap>();
			Bitmap mBitmap = mAdapter.getBitmap(i);
			files.put("picture", mBitmap);
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", ELinkApplication.mELinkApplication.userId);
			params.put("serialNumber", mSerialNumber);
			String url = "http://app.pilejoin.example:4380/titan1/api/PersonalPiles/uploadPictureJoinIn";
			if (TextUtils.isEmpty(url)) {
				Log.e("Util getRequestUrl", "error");
			} else {
				// Passes the field-level listeners, so every upload feeds the same currentPic
				// counter.
				addPutUploadFileRequest(url, files, params,
						mResonseListenerString, mErrorListener, null);
			}
		}
	}

	/**
	 * 传文件 single param
	 * 
	 * @param url
	 *            请求地址
	 * @param files
	 * @param responseListener
	 * @param errorListener
	 * @param tag
	 *            Tag to mark request,can pass null
	 */
	public void addPutUploadFileRequest(final String url,
			final Map<String, Bitmap> files, final Map<String, String> params,
			Response.Listener<String> responseListener,
			Response.ErrorListener errorListener, Object tag) {
		// Returns without sending when the URL or the success listener is null; the error listener
		// may be null.
		if (url == null || responseListener == null) {
			return;
		}
		// The anonymous subclass hands back the maps captured from the caller, and MultiPartStack
		// builds the multipart body from them.
		MultiPartStringRequest multiPartRequest = new MultiPartStringRequest(
				Method.POST, url, responseListener, errorListener) {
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
	 * Sends the current coordinates, which may be null, so the map can start there. allowEdit
	 * mirrors the name field's focusable state, which isJoinInit turns off and initJoinInfo turns
	 * back on.
	 */
	public void goMap(View inView) {
		Intent mIntent = new Intent(mContext, ElectricPileMapActivity.class);
		mIntent.putExtra("lon", longitude);
		mIntent.putExtra("lat", latitude);
		mIntent.putExtra("allowEdit", mNameEditText.isFocusableInTouchMode());

		startActivityForResult(mIntent, MAPCODE);
	}

	int MAPCODE = 2001;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_JOIN_FINISH){
            //homefragment 切换
            mContext.showMain();
		}else {
			isSubBack = true;
			// A map result replaces the address text and both coordinates. Code 1001 adds a
			// gallery image by its resolved path. Code 1002 uses the returned URI when there is
			// one, and otherwise the helper's capture file.
			if (resultCode == Activity.RESULT_OK && requestCode == MAPCODE) {
				String address = data.getExtras().getString("address");
				longitude = data.getExtras().getString("lon");
				latitude = data.getExtras().getString("lat");
				mAddressButton.setText(address);
			}else if (Activity.RESULT_OK == resultCode && 1001 == requestCode)//系统相册
				mAdapter.addItem(helper.getImagePath(data.getData()));
			else if (Activity.RESULT_OK == resultCode && 1002 == requestCode){//系统相机photo
				if (data != null && data.getData() != null) {
					mAdapter.addItem(helper.getImagePath(data.getData()));
				} else {
					mAdapter.addItem(helper.getCaptureImage().toString());
				}
			}
		}
	}
}
