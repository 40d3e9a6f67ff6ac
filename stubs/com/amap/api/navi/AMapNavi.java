// Stand-in for the AMap navigation engine. A listener gets onInitNaviSuccess once it is added; a
// drive route with a start and an end is "calculated" at once (all three success callbacks); a
// started navigation reports its start, each way point and the arrival (and, for the emulator
// type 2, its end) to the listeners on the main thread. No route geometry and no guidance.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    public static final int DrivingDefault = 0;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private int wayPointCount;
    private boolean routeReady;
    private int run;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.listeners.clear();
            instance.run++;
            instance = null;
        }
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        addAMapNaviListener(listener);
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Empty in this stub; the real engine turns on its built-in voice and sets the emulated speed
     * with these.
     */
    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    public void setEmulatorNaviSpeed(int speed) {
    }

    /** The stand-in's route strategy code: one bit per flag, in argument order. */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highSpeed, boolean multipleRoute) {
        return (congestion ? 1 : 0) | (avoidSpeed ? 2 : 0) | (cost ? 4 : 0) | (highSpeed ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /**
     * Strategy and coordinates are ignored: any non-empty start and end succeed with route id 1,
     * while the real engine plans a route and can fail.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            return false;
        }
        wayPointCount = wayPoints == null ? 0 : wayPoints.size();
        final int[] routeIds = {1};
        handler.post(new Runnable() {
            @Override
            public void run() {
                routeReady = true;
                for (AMapNaviListener l : listeners) {
                    l.onCalculateRouteSuccess();
                    l.onCalculateRouteSuccess(routeIds);
                    l.onCalculateRouteSuccess(new AMapCalcRouteResult(routeIds, 0));
                }
            }
        });
        return true;
    }

    /**
     * All arrivals come in one posted task, with no travel time and no position updates as in real
     * navigation.
     */
    public boolean startNavi(final int type) {
        if (!routeReady) {
            return false;
        }
        final int thisRun = ++run;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners) {
                    l.onStartNavi(type);
                }
                for (int i = 0; i < wayPointCount && run == thisRun; i++) {
                    for (AMapNaviListener l : listeners) {
                        l.onArrivedWayPoint(i);
                    }
                }
                for (AMapNaviListener l : listeners) {
                    if (run == thisRun) {
                        l.onArriveDestination();
                        if (type == 2) {
                            l.onEndEmulatorNavi();
                        }
                    }
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        run++;
    }
}
