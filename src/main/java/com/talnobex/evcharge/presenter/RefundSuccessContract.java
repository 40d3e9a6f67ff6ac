package com.talnobex.evcharge.presenter;

/**
 * The refund result screen asks nothing of its presenter.
 */
public interface RefundSuccessContract {
}
