/*
 * Shows one charging station's details and offers collect, feedback and navigation actions from a
 * popup menu opened by the toolbar's right icon. onCreate reads the station id, attaches this view
 * to the injected presenter, builds the views, and only then hands the id to the presenter, which
 * answers through the view callbacks such as showStationInfo, clearStations, showStatus and
 * onRefresh. The collected state lives only in the popup's label text: isCollected reads it, while
 * setCollectionState and onRefresh write it. Every click routes through onClickEffective.
 * Navigation ends in onLocated, and sharing goes through the share board with shareListener
 * reporting the outcome.
 */
package com.talnobex.evcharge.ue.ui.station;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.mvp.view.StationDetailView;
import com.talnobex.evcharge.presenter.StationInfoPresenter;
import com.talnobex.evcharge.network.response.data.StationInfoDataResp;
import com.talnobex.evcharge.network.response.entity.StationPic;
import com.talnobex.evcharge.ue.adapter.StringAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.StationBannerLoader;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.CommonDialog;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class StationInfoActivity extends BaseIIActivity<StationInfoPresenter> implements
		StationDetailView, com.youth.banner.listener.OnBannerListener {

	/**
	 * Created once in initViews. isCollected, setCollectionState, setFavorite and showStatus all
	 * dereference popupView, so initViews must have run before any of them is called.
	 */
	private PopupWindow popupWindow;
	private View popupView;
	private Banner banner;

	private String stationId;

	private ListView listView, actsListView;
	private StringAdapter actsAdapter;

	private RelativeLayout dianfeiLayout;
	/**
	 * actTitles and actIds are parallel lists: index i of each comes from the same station
	 * activity, so a row position maps straight to its id. When there are no activities, only
	 * actTitles gets a placeholder.
	 */
	private ArrayList<String> actTitles = new ArrayList<String>();
	private ArrayList<String> actIds = new ArrayList<String>();
	private ImageView actsImage;
	/**
	 * 收藏是否在处理
	 */
	private boolean isDealCollect = false;

	public CommonDialog confirmDialog;
	
	/**
	 * Null until the first showStationData call, so the share, map and navigation paths check it
	 * before use.
	 */
	private StationInfoDataResp stationInfo;

	/**
	 * Returns true when the label shows the ictext_collect string, which setCollectionState(true)
	 * writes. For example, after showStationData receives collection status 0, this returns true.
	 */
	private boolean isCollected() {
		String sCollect = ((TextView) popupView
				.findViewById(R.id.tvCollection)).getText().toString();
		return sCollect.equals(getString(R.string.ictext_collect));
	}

	/**
	 * 设置收藏的状态
	 * 
	 * @param status
	 *            要设置的状态
	 */
	private void setCollectionState(boolean status) {
		int resId = status ? R.string.ictext_collect : R.string.ictext_uncollect;

		((TextView) popupView.findViewById(R.id.tvCollection))
				.setText(resId);
		// The icon is set together with the label so the two stay in step; setFavorite changes
		// only the icon and so never affects isCollected.
		if (status) {
			((ImageView) popupView.findViewById(R.id.collect_img))
					.setImageResource(R.drawable.bar_coll_black);
		} else {
			((ImageView) popupView.findViewById(R.id.collect_img))
					.setImageResource(R.drawable.bar_coll_yellow);
		}

	}

	private void showStationData(StationInfoDataResp stationInfo) {
		// Runs before stationInfo is stored, and appends to the activity lists held in fields.
		loadActs(stationInfo);
		this.stationInfo = stationInfo;
		String stationAddr = stationInfo.getInfoItem().getAddress();
		String stationName = stationInfo.getInfoItem().getStationName();
		viewHelper.setText(R.id.address, stationAddr);
		viewHelper.setText(R.id.tv_station_name, stationName);
		// The score is fixed at 5.0 rather than read from the response.
		viewHelper.setText(R.id.station_score_tx, String.valueOf(5.0));
		String notice = stationInfo.getInfoItem().getPromptMessage();
		String elecFess;
		String servFees;
		String propertyFees;
		String parkingFees;
		// Each fee range joins the formatted minimum and maximum with "~". Electricity uses
		// formatEleFee and the other fees use formatDecimal.
		elecFess = ViewUtils.formatEleFee(stationInfo.getInfoItem()
				.getEleMin())
				+ "~" + ViewUtils.formatEleFee(stationInfo.getInfoItem().getEleMax());
		propertyFees = ViewUtils.formatDecimal(stationInfo.getInfoItem()
				.getStayMin())
				+ "~"
				+ ViewUtils.formatDecimal(stationInfo.getInfoItem().getStayMax());
		servFees = ViewUtils.formatDecimal(stationInfo.getInfoItem()
				.getSerMin())
				+ "~"
				+ ViewUtils.formatDecimal(stationInfo.getInfoItem().getSerMax());
		viewHelper.setText(R.id.stayfee, propertyFees);
		viewHelper.setText(R.id.servicefee, servFees);
		viewHelper.setText(R.id.chargefee, elecFess);

		// A null parking fee shows the unknown text and blanks the unit label, so no unit trails
		// it.
		if (stationInfo.getInfoItem().getParkingFees() == null) {
			parkingFees = getString(R.string.unknown_tx);
			((TextView) viewHelper.findView(R.id.stopfeeunit)).setText("");
		} else {
			parkingFees = ViewUtils.formatDecimal(stationInfo.getInfoItem()
					.getParkingFees());
		}
		viewHelper.setText(R.id.stopfee, parkingFees);

		// Collection status 0 maps to setCollectionState(true); any other value maps to false.
		setCollectionState(stationInfo.getInfoItem()
				.getCollectionStatus() == 0);
		TextView textViewM = (TextView) viewHelper.findView(R.id.use_state_text);
		ImageView imageViewM = (ImageView) viewHelper.findView(R.id.use_state_img);
		// Only isPublic == 1 counts as public; every other value shows the dedicated style.
		if (stationInfo.getInfoItem().getIsPublic() == 1) {
			imageViewM.setImageResource(R.drawable.bar_pulish_green);
			textViewM.setText(R.string.public_text);
			textViewM.setTextColor(ContextCompat.getColor(mContext, R.color.viewbgGreen));
		} else {
			imageViewM.setImageResource(R.drawable.bar_zy_red);
			textViewM.setText(R.string.dedicated_text);
			textViewM.setTextColor(ContextCompat.getColor(mContext, R.color.textColorRedC16));
		}
		// A height of exactly 0.0 shows the no-limit text; any other value is formatted into
		// limit_height2_tx.
		if (stationInfo.getInfoItem().getHeight() == 0.0d) {
			viewHelper.setTextRes(R.id.limit_height_tv, R.string.not_limit_height_tx);
		} else {
			viewHelper.setText(
					R.id.limit_height_tv,
					String.format(
							getString(R.string.limit_height2_tx),
							ViewUtils.formatDecimal(stationInfo.getInfoItem().getHeight())));
		}

		// The opening hours are fixed strings and are not taken from the station data.
		viewHelper.setText(R.id.open_time_tv,
				String.format(getString(R.string.open_time_tx), "00:30", "23:40"));
		// This branch only ever makes the notice row visible; a later load with an empty notice
		// does not hide it again.
		if (notice != null && !notice.equals("")) {
			((LinearLayout) viewHelper.findView(R.id.notice_ll)).setVisibility(View.VISIBLE);
			viewHelper.setText(R.id.notice, notice);

		}
		// With a null or empty picture list, the banner keeps the single placeholder image set in
		// initViews.
		if (stationInfo.getStationPics() != null
				&& stationInfo.getStationPics().size() > 0) {
			banner.update(stationInfo.getStationPics());

		}

	}

	private void initViews() {
		TTToolbar toolbar = (TTToolbar)findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.titlebar_sation_detail);
		toolbar.setRightIcon(R.drawable.ic_menu, this);
		toolbar.setSupportBack(this);
		banner = (Banner) viewHelper.findView(R.id.banner);
		viewHelper.setOnClick(R.id.showMap, this);
		// The banner starts with a one-item list holding the default drawable, so it has something
		// to show before data arrives.
		List<StationPic> list = new ArrayList<StationPic>();
		StationPic item = new StationPic();
		item.setImgSrc(R.drawable.bg_default);
		list.add(item);
		banner.setImages(list).setImageLoader(new StationBannerLoader()).setOnBannerListener(this).start();
		// 右上角popupWindow
		if (popupWindow == null) {
			popupView = getLayoutInflater().inflate(R.layout.popupwindow, null);
			// The share row is hidden and gets no listener, so only the collect, feedback and
			// navigation rows are wired.
			popupView.findViewById(R.id.shareZone).setVisibility(View.GONE);
			popupView.findViewById(R.id.collectZone).setOnClickListener(this);
			popupView.findViewById(R.id.feedbackZone).setOnClickListener(this);
			popupView.findViewById(R.id.navZone).setOnClickListener(this);
			// Worked example: if mWidth is 1080 the popup is 360 wide; with row size 48 and x1 of
			// 1 the height is (48+1)*4 = 196, room for four rows.
			int popupWidth = mWidth / 3;
			float popupItemSize = getResources().getDimension(
					R.dimen.item_size_common) + getResources().getDimension(R.dimen.x1);
			int popupHeight = (int) (popupItemSize * 4);
			popupWindow = new PopupWindow(popupView, popupWidth, popupHeight);
			popupWindow.setAnimationStyle(R.style.popup_window_anim);
			// A background combined with focusable and outside-touchable lets a touch outside the
			// popup, or the back key, dismiss it.
			popupWindow.setBackgroundDrawable(new ColorDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.update();

		}

	}

	@Override
	protected boolean supportEventBus() {
		return true;
	}

	/**
	 * 分享充电站
	 */
	private void shareStation() {
		// Sharing needs loaded station data with a non-null name; otherwise nothing happens.
		if (stationInfo != null && stationInfo.getInfoItem() != null
				&& stationInfo.getInfoItem().getStationName() != null) {
			shareToPlatforms(stationId,stationInfo.getInfoItem().getStationName());
		}
	}

	/**
	 * 分享回调监听器
	 */
	private UMShareListener shareListener = new UMShareListener() {
		/**
		 * @descrption 开始分享
		 */
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		/**
		 * @descrption 分享成功时的回调
		 * @param platform
		 * 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// The platform is matched by enum name, so only WEIXIN_FAVORITE gets the
			// collect-success toast.
			if (platform.name().equals("WEIXIN_FAVORITE")) {
				ToastUtils.showMessage("收藏成功");
			} else {
				ToastUtils.showMessage("分享成功");
			}
		}

		/**
		 * @descrption 错误
		 * 分享失败时的回调
		 
		 * @param platform
		 * 平台类型
		 * @param t
		 * 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// QQ and QZONE skip the generic failure toast because they get their own message
			// further down.
			if (!platform.equals(SHARE_MEDIA.QQ)
					&& !platform.equals(SHARE_MEDIA.QZONE)) {
				ToastUtils.showMessage("分享失败");
			}
			String errorMsg = t.getMessage();
			// For every platform, a message containing "2004" gets this toast and ends the
			// handling.
			if (errorMsg.contains("2004")) {
				ToastUtils.showMessage("请检查程序是否已开启读写存储权限！");
				return;
			}
			// For QQ and QZONE, a message containing "2008" gets its own toast; any other message
			// is shown as is.
			if (platform.equals(SHARE_MEDIA.QQ)
					|| platform.equals(SHARE_MEDIA.QZONE)) {
				if (errorMsg.contains("2008")) {
					ToastUtils.showMessage("没有安装应用");
					return;
				}
				ToastUtils.showMessage(errorMsg);
			}
		}

		/**
		 * @descrption 取消
		 * 分享取消时的回调
		 
		 * @param platform
		 * 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {

			// A cancel toast appears for every platform except SINA.
			if (!platform.equals(SHARE_MEDIA.SINA)) {
				ToastUtils.showMessage("分享取消");
			}
		}
	};

	private void showPopup(View anchor) {
		// Drops down directly below the anchor, which is the toolbar's right action view, with no
		// offset.
		popupWindow.showAsDropDown(anchor, 0, 0);
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		// Builds an activity component on top of the app component and injects this activity's
		// members through it.
		ActivityComponentImpl.builder().appComponent(appComponent)
				.build().injectStationInfoActivity(this);

	}

	@Override
	public void setFavorite(boolean isfavorite) {
		// Only the icon changes; the label that isCollected reads is left untouched.
		if (isfavorite) {
			((ImageView) popupView.findViewById(R.id.collect_img))
					.setImageResource(R.drawable.bar_coll_black);
		} else {
			((ImageView) popupView.findViewById(R.id.collect_img))
					.setImageResource(R.drawable.bar_coll_yellow);
		}

	}

	@Override
	public void showStationInfo(StationInfoDataResp stationInfo) {
		// Switches the page to its content state before filling in the fields.
		viewHelper.showContent();
		showStationData(stationInfo);
	}

	@Override
	public void showStatus(int type) {
		// Only type 3 re-enables the collect row that the collectZone click disabled; any other
		// type leaves it disabled.
		if (type == 3) {
			// 设置收藏按钮可点
			popupView.findViewById(R.id.collectZone).setEnabled(true);
		}

	}

	@Override
	public void clearStations() {
		// Shows the empty state without clearing stationInfo or the activity lists.
		viewHelper.showEmpty();

	}

	@Override
	public void OnBannerClick(int position) {

	}

	public void loadActs(StationInfoDataResp stationInfo) {
		// The views are looked up again and a new adapter is built on each call.
		actsImage = (ImageView) findViewById(R.id.ac_list_img);
		new ArrayList<>();
		actsListView = (ListView) findViewById(R.id.ac_list);
		dianfeiLayout = (RelativeLayout) findViewById(R.id.dianfei);
		actsAdapter = new StringAdapter(this);
		if (stationInfo.getStationActs() != null
				&& !stationInfo.getStationActs().isEmpty()) {
			actsImage.setVisibility(View.VISIBLE);
			// Each title and its id are appended in the same step, which keeps the two lists
			// aligned.
			for (int i = 0; i < stationInfo.getStationActs().size(); i++) {
				actTitles.add(stationInfo.getStationActs().get(i).getTitle());
				actIds.add(stationInfo.getStationActs().get(i).getId());
			}
		} else {
			actsImage.setVisibility(View.GONE);
		}
		// Worked example: with no activities the icon is hidden, the list shows a single "无" row
		// and actIds stays empty, so tapping that row does nothing.
		if (actTitles.isEmpty()) {
			actTitles.add("无");
		}
		actsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes actIds. This holds because the rows come from actTitles,
				// which matches actIds whenever actIds is non-empty.
				if (!actIds.isEmpty()) {
					ActivityNavigator.openActyDetail(
							mContext, null,
							actIds.get(position));
				}
			}
		});
		actsAdapter.setList(actTitles);
		actsListView.setAdapter(actsAdapter);

		// 按各项的高度计算列表总高度
		ListAdapter listAdapter = actsListView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		// Sizes the list to show every row at once. measure(0, 0) uses an unspecified spec, so
		// each row reports its natural height. For example, 3 rows of 50 with a divider of 2 give
		// 150 + 2*2 = 154.
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, actsListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = actsListView.getLayoutParams();
		params.height = totalHeight
				+ (actsListView.getDividerHeight() * (listAdapter.getCount() - 1));
		actsListView.setLayoutParams(params);

	}


	/**
	 * @descrption 分享充电站
	 * @param stationId 充电站ID
	 * @param stationName 充电站名称
	 */
	public void shareToPlatforms(String stationId, final String stationName){
		// The share link is the share base URL plus index.html with the station id as a query
		// parameter.
		final String url = AppUrlManager.shareUrl +
				"index.html?stationId=" + stationId;
		DebugLog.logDebug("shareStation", "url::::" + url);



		ShareBoardConfig config = new ShareBoardConfig();
		config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);

		ShareAction action = new ShareAction(StationInfoActivity.this);
		// The board offers these six platforms; nothing is shared until the user picks one in the
		// click callback.
		action.setDisplayList(
				SHARE_MEDIA.SINA,
				SHARE_MEDIA.QZONE,
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.WEIXIN_FAVORITE
		);

		// The thumbnail is the launcher icon with scaled compression, and it carries a second
		// scaled launcher-icon image as its own thumb.
		final UMImage thumb = new UMImage(this, R.drawable.ic_launcher);
		thumb.compressStyle = UMImage.CompressStyle.SCALE;
		UMImage imageurl = new UMImage(this, R.drawable.ic_launcher);
		imageurl.compressStyle = UMImage.CompressStyle.SCALE;
		thumb.setThumb(imageurl);

		action.setShareboardclickCallback(new ShareBoardlistener() {
			@Override
			public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
				// WeChat Moments and WeChat favorites get a web link titled share_station plus "-"
				// plus the station name.
				if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)
						|| share_media.equals(SHARE_MEDIA.WEIXIN_FAVORITE)) {
					UMWeb web = new UMWeb(url);
					web.setTitle(getString(R.string.share_station) + "-"
							+ stationName);// 标题
					web.setThumb(thumb); // 缩略图
					new ShareAction(StationInfoActivity.this)
							.setPlatform(share_media).withMedia(web)
							.setCallback(shareListener).share();
				} else if (share_media.equals(SHARE_MEDIA.SINA)) {
					// SINA gets plain text made of the title, the name and the URL, plus the
					// thumbnail image, instead of a web object.
					new ShareAction(StationInfoActivity.this)
							.setPlatform(share_media)
							.withText(getString(R.string.share_station) + "-"
								+ stationName + " " + url)
							.withMedia(thumb)
							.setCallback(shareListener)
								.share();
				} else {
					// Every other platform gets a web link whose title is share_station alone,
					// with the station name as its description.
					UMWeb web = new UMWeb(url);
					web.setTitle(getString(R.string.share_station));// 标题
					web.setThumb(thumb); // 缩略图
					web.setDescription(stationName);// 描述

					new ShareAction(StationInfoActivity.this)
							.setPlatform(share_media).withMedia(web)
							.setCallback(shareListener).share();
				}
			}
		});
		action.open(config);
	}

	/**
	 * 显示确认对话框，如果存在已经弹出的对话框，就不处理。
	 *
	 * @param title    标题
	 * @param message  消息
	 * @param okClick  确认点击事件
	 * @param cnclClcik 取消点击事件
	 */
	public void showConfirmDialog(int title, int message,
									   View.OnClickListener okClick, View.OnClickListener cnclClcik) {
		// Keeps at most one confirm dialog: a call made while one is showing is ignored.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			return;
		}
		confirmDialog = new CommonDialog(mContext);
		confirmDialog.showWithResIds(title, message, okClick, cnclClcik);

		// The window is centred and set to dialogWidth. Back and outside touches cannot cancel it,
		// so only the button handlers close it.
		Dialog dialog = confirmDialog;
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		dialogWindow.setGravity(Gravity.CENTER);
		lp.width = dialogWidth;
		dialogWindow.setAttributes(lp);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setCancelable(false);
		confirmDialog.show();
	}

	@Override
	public void onLocated(AMapLocation aaLocation) {
		// Navigation needs both a location fix and station data; the station's latitude and
		// longitude strings are parsed by ViewUtils.parseDouble.
		if (aaLocation != null && stationInfo != null
				&& stationInfo.getInfoItem() != null) {
			ActivityNavigator.openGpsNav(
					this, aaLocation.getLatitude(), aaLocation.getLongitude(),
					ViewUtils.parseDouble(stationInfo.getInfoItem().getLat()),
					ViewUtils.parseDouble(stationInfo.getInfoItem().getLon()));
		} else {
			// Dismisses the progress dialog that the navZone click showed, since no navigation
			// will start.
			LoadingDialogManager.dismissProgressDialog();
			ToastUtils.showMessageRes(R.string.nav_fail_text);
		}
	}

	@Override
	public void onRefresh() {

		// Flips the label-based collected state that isCollected reads.
		setCollectionState(!isCollected());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 将结果转交给分享组件
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClickEffective(View v) {
		// The toolbar buttons, popup rows, map link and confirm dialog buttons all arrive here.
		switch (v.getId()) {
			case R.id.leftActionView:
				finish();
				break;
			case R.id.rightActionView:
				showPopup(v);
				break;
			case R.id.navZone:
				popupWindow.dismiss();
				LocationManager locationManager = (LocationManager) mContext
						.getSystemService(Context.LOCATION_SERVICE);
				// 判断GPS模块是否开启
				if (!locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

					// With GPS off, a title-less dialog opens and this activity is passed as its
					// OK handler, so the click lands in the ok_btn case below.
					showConfirmDialog(-1, R.string.open_location,
							this, null);
				} else {
					PermissionHelper.requestLocationPermission(
							StationInfoActivity.this, new ResultCallback() {
								@Override
								public void doCallBack(boolean result) {
									if (result) {
										// Posted with runOnUiThread so the progress dialog is
										// created on the main thread, whichever thread delivers
										// the permission result.
										StationInfoActivity.this.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												LoadingDialogManager.showProgressDialog(
														StationInfoActivity.this, R.string.loading);
											}
										});
										// The location fix is handled in onLocated, which opens
										// navigation or dismisses this progress dialog.
										TTApplication.getInstance().startLocation(true,
												false);
									} else {
										ToastUtils
												.showMessageRes(R.string.open_location_text);
									}
								}
							});
				}
				break;
			case R.id.collectZone:
				popupWindow.dismiss();

				// When offline, the click returns before the login check and leaves the row
				// enabled.
				if (!TTApplication.isNetworkConnected()) {
					ToastUtils.showMessageRes(R.string.network_disconnect_text);
					return;
				}
				if (ActivityNavigator.checkLoginOrOpenLogin(this)) {
					// The row is disabled to block repeated taps until showStatus(3) re-enables
					// it; the current label state is sent to the presenter.
					popupView.findViewById(R.id.collectZone).setEnabled(false);
					mPresenter.showPayResult(isCollected(), stationId);
				}
				break;

			case R.id.shareZone:
				popupWindow.dismiss();
				shareStation();

				break;
			case R.id.showMap:
				// The map opens only once station data has loaded.
				if (stationInfo != null && stationInfo.getInfoItem() != null) {
					ActivityNavigator.openMapDisplay(this, stationInfo.getInfoItem());
				}
				break;

			case R.id.feedbackZone:
				popupWindow.dismiss();

				// The empty string and 1 are passed unchanged with the station id.
				ActivityNavigator.openFeedback(this, stationId,
						"", 1);
				break;
			case R.id.ok_btn:
			case R.id.cancel_btn:
				confirmDialog.dismiss();
				break;
			default:
				break;
		}

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The station id must arrive as the "stationId" extra in the intent.
		stationId = getIntent().getExtras().getString("stationId");
		setContentView(R.layout.fragment_station_info);
		if (mPresenter != null) {
			mPresenter.attachView(this);
			mPresenter.attachContext(this);
		}
		initViews();
		// Called after initViews because view callbacks such as showStationInfo use banner and
		// popupView, which initViews creates.
		mPresenter.showError(stationId);
	}

	@Override
	protected void onDestroy() {
		if (mPresenter != null) {
			// Detaching the view and context stops the presenter from calling back into this
			// destroyed activity.
			mPresenter.attachView(null);
			mPresenter.attachContext(null);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Banner autoplay starts here and is stopped in onStop, so it runs only while the screen
		// is showing.
		banner.startAutoPlay();
		super.onResume();
	}

	@Override
	public void onStop() {

		// Stops the location updates that the navZone click may have started, so they do not run
		// after the screen leaves view.
		TTApplication.getInstance().stopLocation();
		banner.stopAutoPlay();
		super.onStop();
	}

}
