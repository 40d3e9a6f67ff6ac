/*
 * Lets Dagger set FilterActivity's presenter by handing a Provider of FilterPresenter to the
 * shared BaseIIActivity injector helper.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.presenter.FilterPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FilterActivityMembersInjector implements MembersInjector<FilterActivity> {
    private final Provider<FilterPresenter> presenterProvider;

    public FilterActivityMembersInjector(Provider<FilterPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    /**
     * Static factory matching the constructor; each call creates a new injector.
     */
    public static MembersInjector<FilterActivity> create(Provider<FilterPresenter> mPresenterProvider) {
        return new FilterActivityMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FilterActivity instance) {
        // A null target fails at once with a NullPointerException and never reaches the helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseIIActivity_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
