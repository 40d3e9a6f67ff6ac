/*
 * Reply with no payload field; lacking getData, it passes hasAdaptaData on result "0" alone.
 */
package com.talnobex.evcharge.network.response;

public class BlackListResp extends CommonResp {
}
