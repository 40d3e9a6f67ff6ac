// Stand-in for the AMap navigation callback type AMapNaviInfo; the stand-in engine never sends one.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
