/*
 * Declares one callback that passes a strategy string to its implementer.
 */
package com.talnobex.evcharge.presenter;

public interface PileStrategyView {

    void showStrategy(String strategy);
}
