/*
 * Settings screen that wires each row to an action: logout, charge mode, password reset, update
 * check, about, feedback, two web pages and a push switch. Work that needs the server goes through
 * the injected SettingPresenter, and results come back through the AboutView callbacks below,
 * which re-enable the control disabled before the request or open the next page. The presenter is
 * attached in onCreate and detached in onDestroy. One AppUpdateManager, created in onCreate, is
 * shared by the click handler and showAboutVersion.
 */
package com.talnobex.evcharge.ue.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.SettingInfo;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.AboutView;
import com.talnobex.evcharge.presenter.SettingPresenter;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.SlideSwitch2;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUpdateManager;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

public class SettingActivity extends BaseIIActivity<SettingPresenter> implements AboutView {

	private RelativeLayout aboutMyButton;
	private RelativeLayout versionUpdateButton;
	private RelativeLayout chargeSettingButton;
	private RelativeLayout feedbackButton;
	private RelativeLayout personalInfoListButton;
	private RelativeLayout thirdInfoListButton;
	private RelativeLayout logoutButton;
	private SlideSwitch2 pushMsgSwitch;
	private TextView versionUpdateNotNewView;
	private TextView versionUpdateIsNewView;
	private RelativeLayout restPasswordButton;
	/**
	 * Charge mode passed to the charge-setting page; it is recomputed on every tap of that row.
	 */
	private int chargeMode;
    private String account;
	/**
	 * Number for the password page, replaced by the intent extra in onCreate and by the username
	 * in showAboutUser.
	 */
	private String phoneNumber = "";

	private com.talnobex.evcharge.util.AppUpdateManager dialogHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		if (mPresenter != null) {
			// Attaching this activity as view and context lets the presenter call the AboutView
			// methods below.
			mPresenter.attachView(this);
			mPresenter.attachContext(this);
		}
		versionUpdateIsNewView = (TextView) findViewById(R.id.version_update_isnew);
		versionUpdateNotNewView = (TextView) findViewById(R.id.version_update_notnew);

		pushMsgSwitch = (SlideSwitch2) findViewById(R.id.push_msg_ss);
		logoutButton = (RelativeLayout) findViewById(R.id.logout_btn);
		chargeSettingButton = (RelativeLayout) findViewById(R.id.charge_setting);
		restPasswordButton = (RelativeLayout) findViewById(R.id.rest_password);
		versionUpdateButton = (RelativeLayout) findViewById(R.id.version_update);
		aboutMyButton = (RelativeLayout) findViewById(R.id.about_my);
		feedbackButton = (RelativeLayout) findViewById(R.id.feedback);
		personalInfoListButton = (RelativeLayout) findViewById(R.id.persional_info_list);
		thirdInfoListButton = (RelativeLayout) findViewById(R.id.third_info_list);
		ViewUtils.setClickListener(logoutButton, this);
		ViewUtils.setClickListener(chargeSettingButton, this);
		ViewUtils.setClickListener(restPasswordButton, this);
		ViewUtils.setClickListener(versionUpdateButton, this);
		ViewUtils.setClickListener(aboutMyButton, this);
		ViewUtils.setClickListener(feedbackButton, this);
		ViewUtils.setClickListener(personalInfoListButton, this);
		ViewUtils.setClickListener(thirdInfoListButton, this);
		initToolbar();
		initPushSwitch();
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phoneNumber");
		dialogHelper = new com.talnobex.evcharge.util.AppUpdateManager();
		// On the latest version the isNewVersion preference is set to "1" and the not-new label is
		// shown; otherwise only the is-new label is visible.
		if (TTApplication.getInstance().isLatestVersion()) {
			SpUtil.putString(mContext, "welcomeSharePreferences", "isNewVersion", "1");
			((TextView) viewHelper.getView(R.id.version_update_notnew)).setVisibility(View.VISIBLE);
			((TextView) viewHelper.getView(R.id.version_update_isnew)).setVisibility(View.GONE);
		} else {
			((TextView) viewHelper.getView(R.id.version_update_notnew)).setVisibility(View.GONE);
			((TextView) viewHelper.getView(R.id.version_update_isnew)).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		if (mPresenter != null) {
			// Detaching before super.onDestroy leaves the presenter holding no view or context
			// from this activity.
			mPresenter.attachView(null);
			mPresenter.attachContext(null);
		}
		super.onDestroy();
	}

	private void initToolbar() {
		TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.setting_text);
		toolbar.setSupportBack(this);
	}

	private void initPushSwitch() {
		//获取当前的登录账号
		account = TTApplication.getInstance().getUserConfig().getAccount();
		//获取推送信息的状态，调试勾选和不勾选
		boolean on = SettingInfo.supportPush(account) ;
		// The switch starts from the push setting stored for the current account.
		pushMsgSwitch.setChecked(on);
		pushMsgSwitch.setSlideListener(new SlideSwitch2.SlideListener() {
			@Override
			public void open() {
				if(!TTApplication.isNetworkConnected()){
					ToastUtils.show(R.string.network_disconnect_text);
				}else{
					// A request goes out only when online and push is still stored as off; the
					// switch stays disabled until showAboutCount enables it. Example: stored
					// setting already on, sliding open sends nothing.
					boolean on = SettingInfo.supportPush(account);
					if(!on){
						pushMsgSwitch.setEnabled(false);
						mPresenter.showRefundApplied(TTApplication.getInstance().getUserId_2(),JPushInterface.getRegistrationID(mContext));
					}
				}
			}

			@Override
			public void close() {
				if(!TTApplication.isNetworkConnected()){
					ToastUtils.show(R.string.network_disconnect_text);
				}else{
					// Closing mirrors opening: a request is sent only when online and push is
					// currently stored as on.
					boolean on = SettingInfo.supportPush(account);
					if(on){
						pushMsgSwitch.setEnabled(false);
						mPresenter.showRefundFailure(TTApplication.getInstance().getUserId_2());
					}
				}
			}
		});
	}

	@Override
	protected boolean supportEventBus() {
		// Returning true opts this screen into the base activity's event-bus support.
		return true;
	}

	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
			case R.id.leftActionView: {
				finish();
				break;
			}
			case R.id.logout_btn:
				// The button stays disabled until showAboutIndex re-enables it, so it cannot start
				// a second logout meanwhile; the login flag and addCar preference are reset at
				// once, before any result arrives.
				logoutButton.setEnabled(false);
				mPresenter.showRefundMessage(TTApplication.getInstance().getUserId_2());
				TTApplication.getInstance().setLoginFlag(0);
				SpUtil.putString(mContext, "welcomeSharePreferences", "addCar", "1");
				break;

			// These three ids are not registered in onCreate; this activity is handed to
			// dialogHelper in showAboutVersion, and the cases forward the update dialog's buttons
			// to it.
			case R.id.next_btn:
				// 渐后再说
				dialogHelper.skipVersion(this);
				break;
			case R.id.ok_btn:
				// 立即更新
				dialogHelper.startDownload(this);
				break;
			case R.id.cancel_btn:
				dialogHelper.onDialogDismiss(this);
				break;
			case R.id.charge_setting:
				// The ChargeMode preference is saved once the "mine" tab has the user info; until then the caller's mode is used.
				String savedMode = SpUtil.getString(mContext, "welcomeSharePreferences", "ChargeMode");
				// Example: a saved value of "2" gives mode 2; an empty saved value falls back to
				// the intent extra appChargeMode, or 0 when that extra is absent.
				chargeMode = savedMode.isEmpty() ? getIntent().getIntExtra("appChargeMode", 0) : Integer.valueOf(savedMode);
				ActivityNavigator.openChargeSetting(mContext, chargeMode);
				break;
			case R.id.rest_password:
				// With a known number the password page opens at once; otherwise the presenter is
				// asked, and showAboutUser opens the page once the user arrives.
				if (phoneNumber.length() > 0) {

					ActivityNavigator.openPassword(mContext, R.string.reset_passwd_text,
							phoneNumber);
				} else {
					mPresenter.showToast(TTApplication.getInstance().getUserId_2());
				}

				break;
			case R.id.version_update:
				// Offline taps only show a toast and start no update check.
				if(!TTApplication.isNetworkConnected()){
					ToastUtils.show(R.string.network_disconnect_text);
				}else{
					dialogHelper.init(this,true,false);
					mPresenter.hideRefundDialog();
				}
				break;
			case R.id.about_my:
				ActivityNavigator.openAbout(mContext);
				break;
			case R.id.feedback:
				ActivityNavigator.openFeedbackList(this,"");
				break;
			case R.id.persional_info_list:
				// Both web rows append a fixed page name to AppUrlManager.staticUrl and use a
				// string resource as the title.
				ActivityNavigator.openWeb(this, this.getString(R.string.persional_setting_text4),
						AppUrlManager.staticUrl + "personalInfoList.html");
				break;
			case R.id.third_info_list:
				ActivityNavigator.openWeb(this, this.getString(R.string.persional_setting_text5),
						AppUrlManager.staticUrl + "sharedPersonalInfoList.html");
				break;
		}
	}

	// 登出
	@Override
	public void showAboutIndex(int errCode) {
        // Re-enables the logout button disabled by the logout tap so it can be tried again; the
        // error code is not inspected.
        logoutButton.setEnabled(true);
	}

	@Override
	public void showAboutDone() {
		// Hands the finished logout over to ViewUtils.handleLogout with this activity.
		ViewUtils.handleLogout(this);
	}

	// 打开重置密码页面
	@Override
	public void showAboutUser(UserInfoItem mUser) {
		// Caching the username here means later reset-password taps open the page without asking
		// the presenter again.
		phoneNumber = mUser.getUsername();
		ActivityNavigator.openPassword(mContext, R.string.reset_passwd_text, phoneNumber);
	}

	@Override
	public void showAboutCount(int errCode){
		// Ends a push-switch request by enabling the switch again; the error code is not
		// inspected.
		pushMsgSwitch.setEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void showAboutVersion(VersionInfoResp newVersionResp) {
		// Gives the version response, the inherited dialogWidth and this activity to the shared
		// AppUpdateManager.
		dialogHelper.handleVersionResponse(this, newVersionResp , true ,dialogWidth, this ,this);
	}



	@Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds an ActivityComponent from the application component and injects this activity's
        // members through it.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectSettingActivity(this);
    }
}
