package com.talnobex.evcharge.presenter;

/**
 * Requests of a station's piles screen: charge types, station status for a user, and the piles.
 */
public interface ContractCallback
{
	void loadChargeTypes();

	void loadStationStatus(String userId, String stationId);

	void loadStationPiles(String stationId);
}
