/*
 * Result-only reply; having no getData, it passes hasAdaptaData whenever result is "0".
 */
package com.talnobex.evcharge.network.response;

public class LockResp extends CommonResp {
}
