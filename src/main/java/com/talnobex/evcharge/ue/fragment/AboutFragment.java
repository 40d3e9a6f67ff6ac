/*
 * Shows an About screen inside MainActivity and routes each tapped row to its destination.
 * onCreateView inflates the layout, sets the title and registers the fragment as click listener on
 * the drawer button and on five rows. onClickEffective dispatches by view id. Three rows open
 * AboutOtherActivity with a title and a page address, two open the feedback and contact
 * activities, and the drawer button toggles MainActivity's drawer. onActivityCreated must run
 * before any click is handled, because it sets mContext, and it also fills in the app version.
 */
package com.talnobex.evcharge.ue.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.BasicFragment;
import com.talnobex.evcharge.ue.ui.MainActivity;
import com.talnobex.evcharge.ue.ui.about.AboutOtherActivity;
import com.talnobex.evcharge.ue.ui.about.ContactusActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackActivity;
import com.talnobex.evcharge.util.Util;

/**
 * Outputs the About Us screen
 */
public class AboutFragment extends BasicFragment {

	/**
	 * The host activity cast to MainActivity, assigned in onActivityCreated. Intents and drawer
	 * toggling use it, so the host must be a MainActivity.
	 */
	private MainActivity mContext;
	private View leftView;

	private RelativeLayout mAgreementLayout;
	private RelativeLayout mVersionLayout;
	private RelativeLayout mFeedbackLayout;
	private RelativeLayout mCompanyLayout;
	private RelativeLayout mContactusLayout;

	private TextView mAboutAppVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
	{
 		// Inflate the layout and return it
		View rootView = inflater.inflate(R.layout.activity_about_old, container, false);

		Util.initCommonFragmentTitle(rootView, "关于我们", R.drawable.btn_back);
		leftView = rootView.findViewById(R.id.left_view);

		mAgreementLayout = (RelativeLayout) rootView.findViewById(R.id.about_agreement);
		mVersionLayout = (RelativeLayout) rootView.findViewById(R.id.about_version);
		mFeedbackLayout = (RelativeLayout) rootView.findViewById(R.id.about_feedback);
		mCompanyLayout = (RelativeLayout) rootView.findViewById(R.id.about_company);
		mContactusLayout = (RelativeLayout) rootView.findViewById(R.id.about_contact_us);

		mAboutAppVersion = (TextView) rootView.findViewById(R.id.about_appversion);

		// Each view registered here has a matching case in onClickEffective. A row added to the
		// layout needs both a registration and a case.
		leftView.setOnClickListener(this);
		mAgreementLayout.setOnClickListener(this);
		mVersionLayout.setOnClickListener(this);
		mFeedbackLayout.setOnClickListener(this);
		mCompanyLayout.setOnClickListener(this);
		mContactusLayout.setOnClickListener(this);
		return rootView;
    }

	@Override
	public void onClickEffective(View view) {
		// Ids without a case match nothing and are ignored.
		switch (view.getId()) {
			case R.id.about_agreement:
				startAboutOther("软件协议", "http://www.charging-app.example/mobile/licensingAgreement.html");
				break;
			case R.id.about_version:
				startAboutOther("版本介绍", "http://www.charging-app.example/mobile/versionIntroduction.html");
				break;
			case R.id.about_feedback:
				Intent intent = new Intent(mContext, FeedbackActivity.class);
				startActivity(intent);
				break;
			case R.id.about_company:
				startAboutOther("公司介绍", "http://www.charging-app.example/mobile/companyIntroduction.html");
				break;
			case R.id.about_contact_us:
				Intent intent2 = new Intent(mContext, ContactusActivity.class);
				startActivity(intent2);
				break;
			case R.id.left_view:
				// Toggles the drawer: it closes it when open and opens it otherwise.
				if (mContext.mDrawerLayout.isDrawerOpen(mContext.layout)) {
					mContext.mDrawerLayout.closeDrawer(mContext.layout);
				} else {
					mContext.mDrawerLayout.openDrawer(mContext.layout);
				}
				break;
		}
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
	{
		// The first point where the host activity is captured; clicks arrive after this because
		// the view is created first.
		mContext = (MainActivity) getActivity();
		leftView.setOnClickListener(this);

		PackageManager pm = mContext.getPackageManager();
		PackageInfo pInfo;
		try {
			// Flags 0 request only basic package info. If the lookup throws NameNotFoundException,
			// the exception is swallowed and the version text keeps whatever the layout shows.
			pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
			mAboutAppVersion.setText("版本: "+pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}
		super.onActivityCreated(savedInstanceState);
	}

    @Override
    public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();

	}
    @Override
    public void onResume()
    {
    	super.onResume();

    }

	/**
	 * Starts AboutOtherActivity with the page title and address as extras under the keys "title"
	 * and "url".
	 */
	private void startAboutOther(String title, String url){
		Intent loginintent = new Intent(mContext, AboutOtherActivity.class);
		loginintent.putExtra("title", title);
		loginintent.putExtra("url", url);
		startActivity(loginintent);
	}
}
