/*
 * View contract adding pile name, address and status display to PileBaseContract.
 */
package com.talnobex.evcharge.presenter;

public interface PileOperationView extends PileBaseContract {

    void showPileName(String pileName);

    void showPileAddress(String pileAddress);

    void showPileStatus(String pileStatus, int pileId);
}
