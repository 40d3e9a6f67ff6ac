/*
 * Carries just result and message; with no getData, hasAdaptaData is true when result is "0".
 */
package com.talnobex.evcharge.network.response;

public class CarModelResp extends CommonResp {
}
