/*
 * An empty event class, distinguished from the others purely by its type.
 */
package com.talnobex.evcharge.network.event;

public class FinishPileEvent {
}
