/*
 * Lets Dagger set CityPickerFragment's presenter by handing a Provider of CityPickerPresenter to
 * the shared BaseFragment injector helper.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.presenter.CityPickerPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CityPickerFragmentMembersInjector implements MembersInjector<CityPickerFragment> {
    private final Provider<CityPickerPresenter> presenterProvider;

    public CityPickerFragmentMembersInjector(Provider<CityPickerPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    /**
     * Static factory matching the constructor; each call creates a new injector.
     */
    public static MembersInjector<CityPickerFragment> create(Provider<CityPickerPresenter> mPresenterProvider) {
        return new CityPickerFragmentMembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CityPickerFragment instance) {
        // A null target fails at once with a NullPointerException and never reaches the helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragment_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
