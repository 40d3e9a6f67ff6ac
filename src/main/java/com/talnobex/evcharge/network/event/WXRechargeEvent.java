/*
 * Marker type with no fields or methods; only its class carries meaning.
 */
package com.talnobex.evcharge.network.event;

public class WXRechargeEvent {
}
