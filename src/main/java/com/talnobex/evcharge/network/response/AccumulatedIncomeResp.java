/*
 * Result-only reply; with no getData, hasAdaptaData is true whenever result is "0".
 */
package com.talnobex.evcharge.network.response;

public class AccumulatedIncomeResp extends CommonResp {
}
