/*
 * Shows the signed-in user's personal center: balance, coupon count, the jifen value, nickname,
 * avatar, collect count, the company entry and the first bound vehicle, plus links to records,
 * invoices, settings, messages and help. onViewCreated attaches the presenter, looks up the views
 * and installs a scroll listener that fades the toolbar in as the header scrolls away. Each
 * onResume fills the header from the locally stored UserAccount and asks the presenter for fresh
 * user info. showUserInfoItem stores and binds that info, then queries vehicles, and
 * showUserVehicle lays out the car card or an add-car prompt. userType and userFrom, taken from
 * the user info, choose which car flows and add-car modes apply, so vehicle handling relies on
 * user info having been handled first.
 */
package com.talnobex.evcharge.ue.ui.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.PersonalInfoPresenter;
import com.talnobex.evcharge.mvp.view.UserInfoView;
import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.battery.BatteryGuideActivity;
import com.talnobex.evcharge.ue.ui.view.ObservableScrollView;
import com.talnobex.evcharge.ue.ui.view.dialog.AddCarDialog;
import com.talnobex.evcharge.util.AmountFormatter;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ScreenUtils;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PersonalCenterFragment extends BaseFragment<PersonalInfoPresenter> implements UserInfoView  {
	private ImageView carSettingImg;
	private TextView carSettingTv1;
	private TextView addCarTv;
	private TextView carSettingTv2;
    private LinearLayout myCarDetailLl;
    private LinearLayout carManagerArrowLl;
	private TextView collectTv;
	private LinearLayout footLl;
	/**
	 * Username from the last user info result; it stays empty until one arrives and is handed to
	 * the settings screen.
	 */
	private String userName="";
	/**
	 * Charge mode from the last user info; it is saved under ChargeMode in welcomeSharePreferences
	 * and passed to the settings screen.
	 */
	private int appChargeMode;

	private ImageView customerImg;
	private TextView persionalCallTv;
    private TextView customerTv1;
    private TextView customerTv2;
    private RelativeLayout customerRl;
	private Toolbar toolbar;
	private LinearLayout toolbarLl;

    /**
	 * 头部标题和头像部分
	 */
	private LinearLayout headerLl2;
    private ConstraintLayout baseInfoZone;

	private View spiteLine;

	/**
	 * 其他
	 */
	private View rootView;
	/**
	 * userType and userFrom come from the user info; userType 3 with userFrom other than 4 selects
	 * the add-car prompt, the add-car dialog and edit mode 2 for the car card.
	 */
	private int userType;
	private int userFrom;
	/**
	 * Last user info from the presenter; it is null before any arrives and after logout, and while
	 * null the header taps do nothing.
	 */
	private UserInfoItem userInfo;
    private ImageView unusedImg1;
    private ImageView unusedImg2;
    private ImageView unusedImg3;
	private ImageView carSettingRedImg;
	private boolean firstLaunch = true;
	/**
	 * Add-car reminder currently shown; while it is non-null no second one is created, and each of
	 * its buttons resets it to null.
	 */
	private AddCarDialog addCarDialog = null;
	@Override
	protected boolean useEventBus() {
		return true;
	}

    private void onScrollDistance(float v){

    }

	/**
	 * Sets both toolbar backgrounds to an alpha of 255 × |dy| / |height|, truncated; dy 100 with
	 * height 200 gives 127, and the call with 1 and 1f gives 255, fully opaque. Callers pass dy no
	 * larger than the height, which keeps alpha at most 255.
	 */
	private void updateToolbarAlpha(int dy, float mHeaderHeight_px) {
		int elevation = Math.abs(dy);
		float scale = (float) elevation;
	    float alpha = (255 * scale / Math.abs(mHeaderHeight_px));
		toolbar.getBackground().setAlpha((int) alpha);
		toolbarLl.getBackground().setAlpha((int) alpha);
	}

	@Override
	protected void setupComponent(AppComponent mAppComponent) {
		// Injects this fragment through the activity component built on the shared app component.
		DaggerActivityComponent.builder().appComponent(mAppComponent).build().injectPersonalFragment(this);
	}

	@Override
	public void onDestroy() {
		// Clears the presenter's view and context references before the fragment goes away.
		if (presenter != null) {
			presenter.attachView(null);
			presenter.attachContext(null);
		}
		// A dialog still showing is dismissed and dropped so it does not stay attached to a window
		// that is being torn down.
		if (addCarDialog != null) {
			addCarDialog.dismiss();
			addCarDialog = null;
		}
		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Fresh user info is requested on every resume; refreshAccountInfo then fills the header
		// from the locally stored account, which saveUserAccount keeps updated from earlier
		// results.
		presenter.queryUserInfo(TTApplication.getInstance().getUserId_2());
		refreshAccountInfo();
		String isNewVersion = SpUtil.getString(context, "welcomeSharePreferences", "isNewVersion");

		// The setting red dot shows only when the application reports a new version and the stored
		// isNewVersion flag is not "1"; a new version with the flag "0" shows it, and no new
		// version hides it whatever the flag says.
		boolean redq = TTApplication.getInstance().hasNewVersion();
		boolean setRed = false;
		if (TTApplication.getInstance().hasNewVersion() && !isNewVersion.equals("1")) {
			setRed = redq;
		}
		if (TTApplication.getInstance().hasNewVersion()) {
			if (setRed) {
				viewHelper.<View>findView(R.id.setting_red).setVisibility(View.VISIBLE);
			} else {
				viewHelper.<View>findView(R.id.setting_red).setVisibility(View.GONE);
			}
		} else {
			viewHelper.<View>findView(R.id.setting_red).setVisibility(View.GONE);
		}
	}

	/**
	 * 更新本地登录账户的昵称、头像地址和认证状态
	 */
    private void saveUserAccount(UserInfoItem item) {
		// Writes into the account object held by the application and saves it, so
		// refreshAccountInfo on a later resume shows these values.
		UserAccount account = TTApplication.getInstance().getUserAccount();
		account.setNickName(item.getNickname());
		account.setAvatorUrl(item.getHeadPicUrl());
		account.setAuthStatus(item.getAuthStatus());
		account.save();
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position,
							  long id) {

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The presenter gets this view and context before any lookup, and initViews must run
		// before setupScrollListener because it assigns scrollView and the toolbar fields the
		// listener uses.
		if (presenter != null) {
			presenter.attachView(this);
			presenter.attachContext(getContext());
		}
		initViews();
		setupScrollListener();
	}

	private ObservableScrollView scrollView;
	private LinearLayout headerLl1;

	private float headerScrollY;

	private void setupScrollListener() {
		// The fade distance is the header height minus the title height and the status bar height;
		// within it the alpha follows dy, and beyond it the toolbar is fully opaque.
		final float titleHeight = getResources().getDimension(R.dimen.title_height);
		final float headHeight = getResources().getDimension(R.dimen.head_height);

		scrollView.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
			@Override
			public void onScroll(int dx, int dy, boolean isScrollUp) {
				float heightScroll = headHeight - titleHeight - ScreenUtils.getStatusBarHeight(context);
				// Scrolling down within the distance also sets toolbarLl to the dark primary
				// colour first; dy below 1 means the top, so both backgrounds turn fully
				// transparent.
				if (!isScrollUp && dy <= heightScroll) {
					toolbarLl.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
					if (dy < 1) {
						toolbar.getBackground().setAlpha(0);
						toolbarLl.getBackground().setAlpha(0);
					} else {
						updateToolbarAlpha(dy, heightScroll);
					}
					headerScrollY = dy;
				} else if (!isScrollUp && dy > heightScroll) {
					updateToolbarAlpha(1, 1f);
					headerScrollY = headHeight;
				} else if (isScrollUp && dy <= heightScroll) {
					if (dy < 1) {
						toolbar.getBackground().setAlpha(0);
						toolbarLl.getBackground().setAlpha(0);
					} else {
						updateToolbarAlpha(dy, heightScroll);
					}
					headerScrollY = dy;
				}
			}
		});
	}

	private  void loadAvatar(){
		// Uses the avatar URL stored in the local account, so it shows the last saved picture, not
		// a freshly fetched one.
		UserAccount account = TTApplication.getInstance().getUserAccount();
		String imgUrl = account.getAvatorUrl();
		loadHeadImage(imgUrl);
	}
	/**
	 * 刷新头像、昵称
	 */
	private void refreshAccountInfo() {
		UserAccount account = TTApplication.getInstance().getUserAccount();
		// Nothing is filled when there is no stored account or its login status is not "1"; a
		// logged-in account fills nickname, account number, avatar and the unread-message dot.
		if(account == null) return;
		if(account.getLoginStatus().equals("1")){
			String nikeName = account.getNickName();
			setNickName(nikeName);
			account.getAuthStatus();
			viewHelper.setText(R.id.user_number, account.getAccount());
			loadAvatar();
			setUnReadFlag(account.getUserId());
		}
	}

	private void initViews() {
	    carSettingImg = viewHelper.findView(R.id.car_setting_img);
	    carSettingTv1 = viewHelper.findView(R.id.car_setting_tv_1);
	    addCarTv = viewHelper.findView(R.id.add_car_tv);
	    collectTv = viewHelper.findView(R.id.collect);
	    carSettingTv2 = viewHelper.findView(R.id.car_setting_tv_2);
		footLl = viewHelper.findView(R.id.foot);
        myCarDetailLl = viewHelper.findView(R.id.my_car_detail_ll);
        carManagerArrowLl = viewHelper.findView(R.id.car_manager_arrow_ll);
        customerImg = viewHelper.findView(R.id.customer_img);
		persionalCallTv = viewHelper.findView(R.id.persional_call);
		// 没有客服电话时隐藏电话图标
		if(getString(R.string.phone_no_text).length() == 0)
			persionalCallTv.setVisibility(View.INVISIBLE);

        customerTv1 = viewHelper.findView(R.id.customerg_tv_1);
        customerTv2 = viewHelper.findView(R.id.customerg_tv_2);
        customerRl = viewHelper.findView(R.id.customerg_rl);
        spiteLine = viewHelper.findView(R.id.spite_line);

		headerLl2 = viewHelper.findView(R.id.lv_header);
        baseInfoZone = viewHelper.findView(R.id.baseInfoZone);
		scrollView = viewHelper.findView(R.id.scrollView);
		toolbar = viewHelper.findView(R.id.toolbar);
		toolbarLl = viewHelper.findView(R.id.toolbar_ll);
		// Top padding equal to the status bar height keeps the toolbar content below the status
		// bar; baseInfoZone is pushed down by the status bar plus the default action bar height so
		// it starts under the toolbar.
		toolbarLl.setPadding(0, ScreenUtils.getStatusBarHeight(context),0 , 0);
        baseInfoZone.setPadding(0, (int) (ScreenUtils.getStatusBarHeight(context) + getResources().getDimension(R.dimen.abc_action_bar_default_height_material)),0,0);
		// Every listener goes to this fragment, and onViewClicked tells them apart by view id; an
		// image and its row share one case when both are registered.
		viewHelper.setOnClickListener(R.id.customerg_tv_2, this);
		viewHelper.setOnClickListener(R.id.myinvoicee_img, this);
		viewHelper.setOnClickListener(R.id.invoice_ll, this);
		viewHelper.setOnClickListener(R.id.myrecore_img, this);
		viewHelper.setOnClickListener(R.id.myrecore_ll, this);
		viewHelper.setOnClickListener(R.id.ll_balance, this);
		viewHelper.setOnClickListener(R.id.ll_card_case, this);
		viewHelper.setOnClickListener(R.id.ll_jifen, this);
		viewHelper.setOnClickListener(R.id.small_head, this);
		viewHelper.setOnClickListener(R.id.msg_rl, this);
		viewHelper.setOnClickListener(R.id.setting_rl, this);
		viewHelper.setOnClickListener(R.id.collect, this);
		viewHelper.setOnClickListener(R.id.car_manager_arrow_ll, this);
		viewHelper.setOnClickListener(R.id.add_car_tv, this);
		viewHelper.setOnClickListener(R.id.help_img, this);
		viewHelper.setOnClickListener(R.id.customer_img, this);
		viewHelper.setOnClickListener(R.id.persional_call, this);
		viewHelper.setOnClickListener(R.id.user_number, this);

		// The car prompt views start hidden, and showUserVehicle decides which of them to reveal.
		carSettingImg.setVisibility(View.GONE);
		carSettingTv1.setVisibility(View.GONE);
		addCarTv.setVisibility(View.GONE);
		carSettingTv2.setVisibility(View.GONE);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is cached in rootView and reused when the view is created again; with
		// a null root the container's layout parameters are not applied at inflation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_persional_center_new, null);
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * 异步加载用户头部图片资源
	 */
	private void loadHeadImage(String imgUrl) {
	    ImageView imageView = viewHelper.findView(R.id.small_head);
	    // An empty URL, as ViewUtils.isEmpty judges it, shows the default photo; otherwise the
	    // trimmed URL is loaded into the same view by the image loader.
	    if(ViewUtils.isEmpty(imgUrl)){
	        imageView.setImageResource(R.drawable.person_photo_default);
        }else {
            ImageLoader.getInstance().displayImage(imgUrl.trim(), imageView, ViewUtils.getDisplayOptions());
        }
	}

	/**
	 * 当用户信息变更的时候刷新界面
	 */
	private void bindUserInfo(UserInfoItem info) {
		if (info == null && viewHelper != null) {
			return;
		}

		double accountMoney = info.getBalance();
		// The balance passes through ViewUtils.formatBalance first and AmountFormatter.format on
		// that result.
		viewHelper.setText(R.id.balance, AmountFormatter.format(ViewUtils.formatBalance(accountMoney)));
		viewHelper.setText(R.id.card_case, String.valueOf(info.getCouponCount()));
		int jifen = info.getIntegrala();
		String jifen_str = Integer.toString(jifen);
		viewHelper.setText(R.id.jifen, jifen_str);
		setNickName(info.getNickname());
		loadHeadImage(info.getHeadPicUrl());
		appChargeMode = info.getAppChargeMode();
		collectTv.setText("收藏" + info.getCollectCount());
		// A null company id means a personal account: the company views hide and customerRl shows;
		// otherwise customerTv2 shows the company name and also acts as a tap target for the
		// customer query.
		if(info.getCorId() == null){//个人
            customerImg.setVisibility(View.GONE);
            customerTv1.setVisibility(View.GONE);
            customerTv2.setVisibility(View.GONE);
            customerRl.setVisibility(View.VISIBLE);
        }else{
            customerImg.setVisibility(View.VISIBLE);
            customerTv1.setVisibility(View.VISIBLE);
            customerTv2.setVisibility(View.VISIBLE);
            customerRl.setVisibility(View.GONE);
            customerTv2.setText(info.getCorName());
        }

	}

	@Override
	public void showUserInfoItem(UserInfoItem info) {
		// Keeps the fields later clicks rely on, persists the charge mode, updates the local
		// account and binds the screen before asking for vehicles, so userType, userFrom and
		// userInfo are set by the time the vehicle result is handled.
		appChargeMode = info.getAppChargeMode();
		userName = info.getUsername();
		SpUtil.putString(context, "welcomeSharePreferences", "ChargeMode", String.valueOf(appChargeMode));
		userType = info.getUserType();
		userFrom = info.getUserFrom();
		this.userInfo = info;
		saveUserAccount(userInfo);
		bindUserInfo(userInfo);
		presenter.queryVehicles(TTApplication.getInstance().getUserId_2());
	}

	@Override
	public void showUserVehicle(UserVehicleResp userVehicleResp, boolean hasCar) {
		// Without a car, userType 3 with userFrom other than 4 shows the add-car prompt; other
		// users see a no-vehicle message, and a login account starting with "999" also has the car
		// detail block hidden.
		if (!hasCar) {
			if(userType == 3 && userFrom != 4){
				myCarDetailLl.setVisibility(View.GONE);
				carManagerArrowLl.setVisibility(View.GONE);
				carSettingImg.setVisibility(View.VISIBLE);
				carSettingTv1.setVisibility(View.VISIBLE);
				addCarTv.setVisibility(View.VISIBLE);
				carSettingTv2.setVisibility(View.GONE);
			}else{
				carSettingImg.setVisibility(View.VISIBLE);
				if (TTApplication.getInstance().getLoginAccount().substring(0, 3).equals("999")) {
					myCarDetailLl.setVisibility(View.GONE);
				} else {
					myCarDetailLl.setVisibility(View.VISIBLE);
				}
				carManagerArrowLl.setVisibility(View.GONE);
				carSettingTv1.setVisibility(View.GONE);
				addCarTv.setVisibility(View.GONE);
				carSettingTv2.setVisibility(View.VISIBLE);
				carSettingTv2.setText("当前暂无车辆信息");
			}

            // A company account never gets the add-car dialog: the detail block is hidden and the
            // method returns here.
            if(userInfo.getCorId() != null){
                myCarDetailLl.setVisibility(View.GONE);
                return;
            }
			/**
			 * 如果没有绑定车辆，则弹出对话框提醒用户绑定车辆
			 */
			if (userType == 3 && userFrom !=4) {
				// The dialog is skipped when the stored addCar flag is "0", when the application's
				// skip flag is 1, or while one is already showing.
				String addCar = SpUtil.getString(context, "welcomeSharePreferences", "addCar");
				if (addCar.equals("0"))
					return;
				if (TTApplication.getInstance().getSkipAddCarDialog() == 1)
					return;
				if(addCarDialog == null){
					addCarDialog = new AddCarDialog(context);
					// The first button opens add-car in mode 4; every button dismisses and nulls
					// the dialog so a later call can build a new one.
					addCarDialog.setButton1Listener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							ActivityNavigator.openAddCar(context,4,null,userType,userFrom);
							addCarDialog.dismiss();
							addCarDialog = null;
						}
					});
					addCarDialog.setButton2Listener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							// Sets the skip flag on the application object, which the check above
							// reads, so the reminder stays away while that value is kept.
							TTApplication.getInstance().setSkipAddCarDialog(1);

							addCarDialog.dismiss();
							addCarDialog = null;
						}
					});
					addCarDialog.setButton3Listener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							addCarDialog.dismiss();
							// Storing "0" under addCar stops the reminder on later calls for as
							// long as the preference keeps that value.
							SpUtil.putString(context, "welcomeSharePreferences", "addCar","0");
							addCarDialog = null;
						}
					});
					addCarDialog.show();
				}
			}
		} else {
            // With a car, the car card and its arrow show, and only the first vehicle in the
            // response is displayed.
            carSettingTv2.setVisibility(View.GONE);
            carSettingImg.setVisibility(View.GONE);
            carSettingTv1.setVisibility(View.GONE);
            addCarTv.setVisibility(View.GONE);
            myCarDetailLl.setVisibility(View.VISIBLE);
            carManagerArrowLl.setVisibility(View.VISIBLE);
            List<GetUserVehicleItem> carList = userVehicleResp.getData().getVehicles();
            final GetUserVehicleItem vehicle = carList.get(0);
            ((TextView) viewHelper.findView(R.id.my_car_detail_barnd_name)).setText(vehicle.getBrandName());
            ((TextView) viewHelper.findView(R.id.my_car_detail_model_name)).setText(vehicle.getModelName());
            // The plate is masked by keeping its first two characters and everything from index 5,
            // hiding the characters at indexes 2 to 4; "AB12345" becomes "AB ***45".
            String myCarDetailCarNum = vehicle.getPlateNumber().substring(0,2) + " ***" + vehicle.getPlateNumber().substring(5);
            ((TextView) viewHelper.findView(R.id.my_car_detail_car_number)).setText(myCarDetailCarNum);
            TextView authStatus = viewHelper.findView(R.id.car_authstatus_tv);
            ImageView iv = viewHelper.findView(R.id.status_iv);
			final Integer authStatusValue = vehicle.getAuthStatusValue();
			// Auth statuses 0 to 3 each set the label text and colour, only 2 shows the status
			// icon, and any other value leaves the label as it was.
			if (authStatusValue == 0) {
				authStatus.setText("  未认证  ");
				authStatus.setTextColor(Color.GRAY);
				iv.setVisibility(View.GONE);
			} else if (authStatusValue == 1) {
				authStatus.setText("  认证中  ");
				authStatus.setTextColor(Color.parseColor("#007aff"));
				iv.setVisibility(View.GONE);
			} else if (authStatusValue == 2) {
				authStatus.setText("      已认证");
				authStatus.setTextColor(Color.parseColor("#007aff"));
                iv.setVisibility(View.VISIBLE);
			} else if (authStatusValue == 3) {
				authStatus.setText("认证失败");
				authStatus.setTextColor(Color.RED);
				iv.setVisibility(View.GONE);
			}

            TextView tagView = viewHelper.findView(R.id.default_tag_tv);
            if (vehicle.getDefaultCar() == 1) { // 默认车辆
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
			// Tapping the card opens the add-car screen with this vehicle, in mode 2 for userType
			// 3 with userFrom other than 4, and mode 3 otherwise.
			viewHelper.<View>findView(R.id.car_item).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (userType == 3 && userFrom !=4){
						ActivityNavigator.openAddCar(context, 2, vehicle,userType,userFrom);
					}else{
						ActivityNavigator.openAddCar(context, 3, vehicle,userType,userFrom);
					}
				}
			});
			viewHelper.<View>findView(R.id.battery_check_cl).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The battery guide opens only for a vehicle with auth status 2, with isMine
					// true and the vehicle passed as carModel; other statuses get a toast.
					if(authStatusValue==2) {
						Intent intent = new Intent(context, BatteryGuideActivity.class);
						intent.putExtra("isMine", true);
						intent.putExtra("carModel", vehicle);
						context.startActivity(intent);
					}else {
						ToastUtils.show("请先认证车辆！");
					}
				}
			});
		}

	}

	@Override
	public void showCustomer(CustomerResp resp){

    }

    @Override
    public void refreshUserInfo() {
    }

    @Override
    public void showUserInfoLoading() {
		// A reload is requested only while the fragment is visible; otherwise nothing is requested
		// here.
		if(isVisible())
        	presenter.queryUserInfo(TTApplication.getInstance().getUserId_2());
    }

	/**
	 * 退出登录后恢复默认显示
	 */
	@Override
	public void hideUserInfo() {
		// One placeholder string replaces balance, jifen, nickname and account number, and
		// clearing userInfo makes header taps do nothing until new info arrives.
		viewHelper.setText(R.id.balance, getString(R.string.sampleTextMoney));
		viewHelper.setText(R.id.jifen, getString(R.string.sampleTextMoney));
		setNickName(getString(R.string.sampleTextMoney));
		((ImageView) viewHelper.findView(R.id.small_head)).setImageResource(R.drawable.person_photo_default);
		viewHelper.setText(R.id.user_number, getString(R.string.sampleTextMoney));
		userInfo = null;
	}

	@Override
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.small_head:
			case R.id.user_number:
				// 未登录时不处理
				if(this.userInfo == null) return;

				// Opening the profile also needs a network connection; without one a toast is
				// shown.
				if(!TTApplication.isNetworkConnected()) {
					ToastUtils.showRes(R.string.network_disconnect_text);
					return;
				}
				ActivityNavigator.openUserInfo(getContext(),userInfo,true);
				break;
			case R.id.customerg_tv_2:
            case R.id.customer_img:
                // The company name and its icon both ask the presenter for customer info for the
                // current user.
                presenter.queryCustomerInfo(TTApplication.getInstance().getUserId_2());
                break;
			case R.id.myrecore_img:
			case R.id.myrecore_ll:
				// openMyRecord serves three rows: mode 0 without the flag for records, mode 0 with
				// the flag for invoices, and mode 2 for the jifen row.
				ActivityNavigator.openMyRecord(getContext(), 0, false);
				break;
            case R.id.myinvoicee_img:
            case R.id.invoice_ll:
				ActivityNavigator.openMyRecord(getContext(), 0, true);
                break;
			case R.id.ll_balance:
				ActivityNavigator.openMyBalance(getContext());
				break;
			case R.id.ll_card_case:
				// The coupon list receives the current balance, or 0 when no user info is loaded.
				double balance = 0;
				if(userInfo != null) {
					balance = userInfo.getBalance();
				}
				ActivityNavigator.openCouponList(getContext(), balance);
				break;
			case R.id.ll_jifen:
				ActivityNavigator.openMyRecord(getContext(), 2, false);
				break;
			case R.id.collect:
				ActivityNavigator.openFavorite(getContext());
				break;
			case R.id.car_manager_arrow_ll:
				ActivityNavigator.openCar(getContext(),userType,userFrom);
				break;
			case R.id.add_car_tv:
				ActivityNavigator.openAddCar(context,1,null,userType,userFrom);
				break;
			case R.id.msg_rl:
				// hasUnread is whatever the last setUnReadFlag call found.
				ActivityNavigator.openMyMessage(getContext(),hasUnread,false);
				break;
			case R.id.setting_rl:
				ActivityNavigator.openSetting(getContext(), appChargeMode, userName);
				break;
			case R.id.help_img:
				// Help is the help.html page under the static URL from AppUrlManager, opened in a
				// web screen.
				ActivityNavigator.openWeb(context, getString(R.string.help_text), AppUrlManager.staticUrl + "help.html");
				break;
            case R.id.persional_call://拨打电话
				ActivityNavigator.requestCallPermission(getActivity());
                break;
			default:
				break;

		}
	}

	private void setNickName(String nickName) {
		// an empty nickname hides the name line
		TextView nameText = viewHelper.findView(R.id.user_name);
		// A null nickname is hidden the same way, and the text is set even when the view is
		// hidden.
		nameText.setVisibility(nickName == null || nickName.equals("") ? View.GONE : View.VISIBLE);
		nameText.setText(nickName);
	}

	/**
	 * 是否有未读消息
	 */
	private boolean hasUnread;

	@Override
	public void setUnReadFlag(String userId) {
		// Reads the unread state for this user from stored messages, toggles the red dot on the
		// message row and keeps the flag for the message screen.
		hasUnread = EvMessage.hasUnreadMessage(userId);
		viewHelper.setVisibility(R.id.msg_red, hasUnread? View.VISIBLE: View.GONE);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
