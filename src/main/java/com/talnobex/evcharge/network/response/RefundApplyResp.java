/*
 * Result-only reply; having no getData, it passes hasAdaptaData on result "0".
 */
package com.talnobex.evcharge.network.response;

public class RefundApplyResp extends CommonResp {
}
