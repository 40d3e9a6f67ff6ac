/*
 * Result-only reply; lacking getData, hasAdaptaData is true when result is "0".
 */
package com.talnobex.evcharge.network.response;

public class NewsResp extends CommonResp {
}
