/*
 * Declares BaseView callbacks for a pile count, an int status, and empty, loading, error and done
 * states.
 */
package com.talnobex.evcharge.mvp.view;

public interface PileStatusView extends BaseView {

    void showPileCount(int count);

    void showPileEmpty();

    void showPileLoading();

    void hidePileLoading();

    void showPileError();

    void showPileDone();

    void showPileStatus(int status);

}
