/*
 * Lets Dagger set SearchActivity's presenter by handing a Provider of SearchPresenter to the
 * shared BaseIIActivity injector helper.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.presenter.SearchPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
    private final Provider<SearchPresenter> presenterProvider;

    public SearchActivityMembersInjector(Provider<SearchPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    /**
     * Static factory matching the constructor; each call creates a new injector.
     */
    public static MembersInjector<SearchActivity> create(Provider<SearchPresenter> mPresenterProvider) {
        return new SearchActivityMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        // A null target fails at once with a NullPointerException and never reaches the helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseIIActivity_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
