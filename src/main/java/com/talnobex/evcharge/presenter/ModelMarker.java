/*
 * Declares an empty interface; it has no methods or constants.
 */
package com.talnobex.evcharge.presenter;

public interface ModelMarker {

}
