/*
 * No payload of its own; with no getData, hasAdaptaData is true on result "0".
 */
package com.talnobex.evcharge.network.response;

public class PileStatisticResp extends CommonResp {
}
