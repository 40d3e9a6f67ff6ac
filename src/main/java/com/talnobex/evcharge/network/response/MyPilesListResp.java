/*
 * Carries only result and message, so hasAdaptaData depends on result alone.
 */
package com.talnobex.evcharge.network.response;

public class MyPilesListResp extends CommonResp {
}
