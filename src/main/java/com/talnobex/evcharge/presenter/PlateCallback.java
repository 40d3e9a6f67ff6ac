package com.talnobex.evcharge.presenter;

/**
 * Reports the plate the user chose, or the plate that failed.
 */
public interface PlateCallback
{
	
	void onPlateSelected(String plate);

	void onPlateError(String plate);
}
