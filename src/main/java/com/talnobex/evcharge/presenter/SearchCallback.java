package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.request.StationsForm;

/**
 * Key edits are reported apart from a submitted search.
 */
public interface SearchCallback
{
	void onSearch(StationsForm stationsForm);

	void onSearchKeyChanged(String searchKey);

	void clearSearch();
}
