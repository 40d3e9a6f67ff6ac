/*
 * Shows the about screen. initView sets up the toolbar, registers row clicks, fills the app
 * version label, and sets the unread flag and the environment label. onClickEffective sends each
 * tapped id to a web page, the feedback list, a call-permission request or the update flow. An
 * update check starts on version_update, which calls mPresenter.refresh(); the answer arrives in
 * showVersionInfo and goes to the same AppUpdateManager that the cancel, next and ok buttons act
 * on. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.ue.adapter.SortAdapter;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.presenter.AboutPresenter;
import com.talnobex.evcharge.mvp.view.VersionView;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.mpandroid.MyLineChart;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUpdateManager;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ToastUtils;

/**
 * 关于界面
 */

public class AboutActivity extends BaseIIActivity<AboutPresenter> implements VersionView {
	public SortAdapter sortAdapter;
	private MyLineChart lineChart;
	/**
	 * Created in initView and shared by the update clicks and showVersionInfo, so both depend on
	 * onCreate having run initView.
	 */
	private AppUpdateManager updater;



	/**
	 * EventBus的标志
	 */
	@Override
	protected boolean supportEventBus() {
		return true;
	}


	/**
	 * 初始化ToolBar
	 */
	private void initToolbar(){
		TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.about_info_text);
		toolbar.setSupportBack(this);
	}

	/**
	 * 初始化View
	 */
	private void initView(){
		initToolbar();
		//检查是否配置了服务热线，没有则不显示
		if (getString(R.string.phone_no_format_text).length() == 0) {
			((LinearLayout) findViewById(R.id.ser_phone_part)).setVisibility(View.INVISIBLE);
		}
		//隐藏版本说明
		((RelativeLayout) findViewById(R.id.about_version)).setVisibility(View.GONE);
		// Registers this activity as the listener for each row; onClickEffective switches on these
		// same ids, including about_version even though its row is hidden just above.
		viewHelper.setOnClickListener2(R.id.about_agreement,this);
		viewHelper.setOnClickListener2(R.id.about_privacy,this);
		viewHelper.setOnClickListener2(R.id.about_version,this);
		viewHelper.setOnClickListener2(R.id.about_feedback,this);
		viewHelper.setOnClickListener2(R.id.about_company,this);
		viewHelper.setOnClickListener2(R.id.version_update,this);
		viewHelper.setOnClickListener2(R.id.ser_phone_tv,this);
		viewHelper.setOnClickListener2(R.id.help_rl, this);

		updater = new AppUpdateManager();

		PackageManager manager = getPackageManager();
		PackageInfo info;
		// On NameNotFoundException the version label keeps whatever text the layout gives it.
		try {
			// 获取当前版本号
			info = manager.getPackageInfo(getPackageName(), 0);
			 ((TextView) viewHelper.getView(R.id.about_appversion)).setText(getString(R.string.version) +info.versionName);

		} catch (PackageManager.NameNotFoundException e) {
		}
		// The unread dot shows the application-wide flag as it is when the screen is built;
		// nothing in this class refreshes it later.
		if (TTApplication.getInstance().hasUnreadMessages()) {
			((ImageView)viewHelper.getView(R.id.iv_flag_unread)).setVisibility(View.VISIBLE);
		} else {
			((ImageView)viewHelper.getView(R.id.iv_flag_unread)).setVisibility(View.GONE);
		}

		// The branches are checked in order, so an API URL containing both markers shows
		// env1_text, and a URL containing neither hides the label.
		if (AppUrlManager.apiUrl.contains("prepd1")) {
			((TextView)viewHelper.getView(R.id.about_version_tv)).setText(R.string.env1_text);
			((TextView)viewHelper.getView(R.id.about_version_tv)).setVisibility(View.VISIBLE);
		} else if (AppUrlManager.apiUrl.contains("prepd3")) {
			((TextView)viewHelper.getView(R.id.about_version_tv)).setText(R.string.env2_text);
			((TextView)viewHelper.getView(R.id.about_version_tv)).setVisibility(View.VISIBLE);
		} else {
			((TextView)viewHelper.getView(R.id.about_version_tv)).setVisibility(View.GONE);
		}
	}


	/**
	 * 点击事件处理
	 * @param view 控件View
	 */
	@Override
	public void onClickEffective(View view) {
		switch (view.getId()) {
			case R.id.leftActionView:
				finish();
				break;
			case R.id.about_agreement:
				ActivityNavigator.openWeb(this, getString(R.string.software_protocol_text),
						AppUrlManager.staticUrl+ "licensingAgreement.html");
				break;
			case R.id.about_privacy:
				ActivityNavigator.openWeb(this, getString(R.string.privacy_agreement_text),
						AppUrlManager.staticUrl+ "privacyPolicy.html");
				break;
			case R.id.about_version:
				ActivityNavigator.openWeb(this, getString(R.string.version_info_text),
						AppUrlManager.staticUrl+ "versionIntroduction.html");
				break;
			case R.id.about_feedback:
				ActivityNavigator.openFeedbackList(this,"");
				break;
			case R.id.about_company:
				ActivityNavigator.openWeb(this, getString(R.string.company_info_text),
						AppUrlManager.staticUrl+ "companyIntroduction.html");
				break;
			case R.id.help_rl:
				ActivityNavigator.openWeb(this, getString(R.string.help_text),
						AppUrlManager.staticUrl+ "help.html");
				break;
			case R.id.version_update:
				// When offline, a tap only shows a toast: the updater is not initialised and no
				// refresh is requested.
				if (!TTApplication.isNetworkAvailable()) {
					ToastUtils.showToast(R.string.network_disconnect_text);
					return;
				}
				updater.init(this, true,false);
				// The presenter's result arrives in showVersionInfo, which passes it to the
				// updater prepared on the previous line.
				mPresenter.refresh();
				break;
			case R.id.ser_phone_tv:
					ActivityNavigator.requestCallPermission(this);
				break;
			case R.id.cancel_btn:
				updater.onDialogDismiss(this);
				// 继续执行 next_btn 的处理
			case R.id.next_btn:
				updater.skipVersion(this);
				break;
			case R.id.ok_btn:
				updater.startDownload(this);
				break;
			default:
				break;
		}
	}

	/**
	 * Item clicks have no effect on this screen.
	 */
	@Override
	public void onItemClickEffective(AdapterView adapterView, View view, int pos, long id) {

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// Links the presenter to this activity and its context so that callbacks such as
		// showVersionInfo reach it; the null check covers a presenter that injection did not set.
		if (mPresenter != null) {
			mPresenter.attachView(this);
			mPresenter.attachContext(this);
		}

		initView();
	}

	@Override
	protected void onDestroy() {
		if (mPresenter != null) {
			// Clears the links made in onCreate before the activity is destroyed.
			mPresenter.attachView(null);
			mPresenter.attachContext(null);
		}

		super.onDestroy();
	}

	@Override
	public void showVersionInfo(VersionInfoResp newVersionResp) {
		// Hands the presenter's response to the updater together with this activity and
		// dialogWidth; what to show is decided there.
		updater.handleVersionResponse(this,newVersionResp,true,dialogWidth,this,this);
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		// Builds an activity component on top of appComponent and injects this activity, which is
		// how mPresenter gets its value.
		ActivityComponentImpl
				.builder()
				.appComponent(appComponent)
				.build()
				.injectAboutActivity(this);
	}
}
