/*
 * No payload of its own, so hasAdaptaData depends only on result being "0".
 */
package com.talnobex.evcharge.network.response;

public class CarBrandResp extends CommonResp {
}
