// Stand-in for the AMap navigation callback type AimLessModeCongestionInfo; the stand-in engine never sends one.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
