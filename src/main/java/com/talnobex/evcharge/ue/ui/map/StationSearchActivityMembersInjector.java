/*
 * Lets Dagger set StationSearchActivity's presenter by handing a Provider of StationsListPresenter
 * to the shared BaseIIActivity injector helper.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.presenter.StationsListPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class StationSearchActivityMembersInjector implements MembersInjector<StationSearchActivity> {
    private final Provider<StationsListPresenter> presenterProvider;

    public StationSearchActivityMembersInjector(Provider<StationsListPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    /**
     * Static factory matching the constructor; each call creates a new injector.
     */
    public static MembersInjector<StationSearchActivity> create(Provider<StationsListPresenter> mPresenterProvider) {
        return new StationSearchActivityMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(StationSearchActivity instance) {
        // A null target fails at once with a NullPointerException and never reaches the helper, so
        // only real instances are injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseIIActivity_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
