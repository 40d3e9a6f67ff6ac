// Stand-in for the AMap navigation callback type AMapNaviLocation; the stand-in engine never sends one.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
