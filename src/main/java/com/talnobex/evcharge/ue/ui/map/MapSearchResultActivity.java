/*
 * Shows the search-result layout only; clicks passed to onClickEffective do nothing.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.os.Bundle;
import android.view.View;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.BasicActivity;

@Deprecated
public class MapSearchResultActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_searchresult);
	}

	@Override
	public void onClickEffective(View v) {

	}

}
