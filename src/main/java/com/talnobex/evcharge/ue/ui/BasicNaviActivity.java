package com.talnobex.evcharge.ue.ui;

import android.content.Intent;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.util.ELinkApplication;

/**
 * BasicActivity of the older screens that can navigate: onNavigation drives from the current
 * location to a point in GPSNavActivity.
 */
public abstract class BasicNaviActivity extends BasicActivity {

    protected void onNavigation(double latitude, double longitude) {
        AMapLocation location = ELinkApplication.mELinkApplication.currentLocation;
        if (location == null) {
            Toast.makeText(this, "无法获取当前位置，导航失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, GPSNavActivity.class);
        intent.putExtra("sLat", location.getLatitude());
        intent.putExtra("sLon", location.getLongitude());
        intent.putExtra("eLat", latitude);
        intent.putExtra("eLon", longitude);
        startActivity(intent);
    }
}
