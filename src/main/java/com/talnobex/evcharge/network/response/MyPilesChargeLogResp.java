/*
 * No payload field; without getData, hasAdaptaData is true for result "0".
 */
package com.talnobex.evcharge.network.response;

public class MyPilesChargeLogResp extends CommonResp {
}
