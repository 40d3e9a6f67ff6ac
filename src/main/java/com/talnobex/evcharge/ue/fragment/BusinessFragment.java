/*
 * Shows the business cooperation web page inside the drawer home. The header's left button opens
 * or closes the drawer of MainActivity.
 */
package com.talnobex.evcharge.ue.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.BasicFragment;
import com.talnobex.evcharge.ue.ui.MainActivity;
import com.talnobex.evcharge.util.Util;

/**
 * Business cooperation page of the drawer home, shown from the site's mobile pages like the About
 * pages; the header's left button toggles MainActivity's drawer.
 */
public class BusinessFragment extends BasicFragment {

	private MainActivity mContext;
	private WebView mWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_business, container, false);
		Util.initCommonFragmentTitle(rootView, "商务合作", R.drawable.btn_back);
		rootView.findViewById(R.id.left_view).setOnClickListener(this);
		mWebView = (WebView) rootView.findViewById(R.id.business_web);
		mWebView.loadUrl("http://www.charging-app.example/mobile/business.html");
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The host must be a MainActivity, or this cast throws. Clicks read mContext, so they
		// depend on this step having run.
		mContext = (MainActivity) getActivity();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClickEffective(View view) {
		if (view.getId() == R.id.left_view) {
			// Toggles the drawer: it closes when open and opens otherwise.
			if (mContext.mDrawerLayout.isDrawerOpen(mContext.layout)) {
				mContext.mDrawerLayout.closeDrawer(mContext.layout);
			} else {
				mContext.mDrawerLayout.openDrawer(mContext.layout);
			}
		}
	}
}
