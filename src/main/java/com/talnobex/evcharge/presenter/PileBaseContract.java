package com.talnobex.evcharge.presenter;

/**
 * Common base of the pile operation contracts; it declares nothing itself.
 */
public interface PileBaseContract {
}
