/*
 * Dagger members injector for TradingRecordFragment. It keeps the presenter provider it was built
 * with and, on each injectMembers call, hands that provider to the BaseFragment injector, which
 * sets the presenter.
 */
package com.talnobex.evcharge.ue.ui.record;

import com.talnobex.evcharge.presenter.TradingRecordPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TradingRecordFragment_MembersInjector implements MembersInjector<TradingRecordFragment> {
    private final Provider<TradingRecordPresenter> presenterProvider;

    public TradingRecordFragment_MembersInjector(Provider<TradingRecordPresenter> mPresenterProvider) {
        presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TradingRecordFragment> create(Provider<TradingRecordPresenter> mPresenterProvider) {
        return new TradingRecordFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(TradingRecordFragment instance) {
        // A null fragment fails with a NullPointerException carrying this message before any
        // injection.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
