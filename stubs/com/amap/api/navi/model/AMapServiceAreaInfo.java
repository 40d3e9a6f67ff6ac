// Stand-in for the AMap navigation callback type AMapServiceAreaInfo; the stand-in engine never sends one.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
