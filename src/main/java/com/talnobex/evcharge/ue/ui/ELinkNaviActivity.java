package com.talnobex.evcharge.ue.ui;

/**
 * Drive navigation over the route its caller has just calculated on the shared AMapNavi: the
 * screen of GPSNavActivity, starting guidance at once; without a ready route it routes between the
 * points of its extras as GPSNavActivity does.
 */
public class ELinkNaviActivity extends GPSNavActivity {

    @Override
    public void onInitNaviSuccess() {
        if (!navi.startNavi(1)) {
            super.onInitNaviSuccess();
        }
    }
}
