package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.request.StationsForm;

/**
 * Station search by form, price strategy of one station, and a one-shot location refresh.
 */
public interface SearchCallback
{
	void loadStations(StationsForm stationsForm);

	void loadPileStrategy(String platNum);

	void requestLocation();
}
