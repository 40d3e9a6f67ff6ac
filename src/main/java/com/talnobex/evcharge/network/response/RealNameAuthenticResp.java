/*
 * Only result and message; without getData, hasAdaptaData is true whenever result is "0".
 */
package com.talnobex.evcharge.network.response;

public class RealNameAuthenticResp extends CommonResp {
}
