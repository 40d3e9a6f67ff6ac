/*
 * Response with no fields of its own; its content comes from CommonResp.
 */
package com.talnobex.evcharge.network.response;

public class BillSettleResp extends CommonResp {
}
