/*
 * Lets Dagger set StationMapFragment's presenter by handing a Provider of PileStrategyPresenter to
 * the shared BaseFragment injector helper.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.presenter.PileStrategyPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MapPresenterMembersInjector implements MembersInjector<StationMapFragment> {
    private final Provider<PileStrategyPresenter> presenterProvider;

    public MapPresenterMembersInjector(Provider<PileStrategyPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    /**
     * Static factory matching the constructor; each call creates a new injector.
     */
    public static MembersInjector<StationMapFragment> create(Provider<PileStrategyPresenter> mPresenterProvider) {
        return new MapPresenterMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(StationMapFragment instance) {
        // A null target fails at once with a NullPointerException and never reaches the helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragment_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
