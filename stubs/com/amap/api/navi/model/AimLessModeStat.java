// Stand-in for the AMap navigation callback type AimLessModeStat; the stand-in engine never sends one.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
