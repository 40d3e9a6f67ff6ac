/*
 * View contract for scanning. It extends AppointmentView and adds calls for scan errors, location,
 * data, frequency, start and results.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.ScanData;

public interface ScanView extends AppointmentView {

    void showScanError(String code);

    void showScanLocation(double lat, double lon, String stationName, double staLat, double staLon, String address);

    void showScanData(ScanData scanData);

    void showScanFrequency(int type);

    void onScanStart();

    void showScanResult(String result, String type, int length);

}
