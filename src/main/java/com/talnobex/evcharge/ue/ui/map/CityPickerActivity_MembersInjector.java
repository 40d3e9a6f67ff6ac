/*
 * Supplies Dagger member injection for CityPickerActivity. It keeps a presenter provider, given
 * through the constructor or create, and injectMembers hands that provider to the base activity's
 * injector, which sets the presenter on the instance.
 */
package com.talnobex.evcharge.ue.ui.map;

import com.talnobex.evcharge.presenter.CityPickerPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CityPickerActivity_MembersInjector implements MembersInjector<CityPickerActivity> {

    private final Provider<CityPickerPresenter> presenterProvider;

    public CityPickerActivity_MembersInjector(Provider<CityPickerPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CityPickerActivity> create(Provider<CityPickerPresenter> mPresenterProvider) {
        return new CityPickerActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CityPickerActivity instance) {
        // A null instance fails here with a NullPointerException carrying this message, before any
        // presenter is set.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        BaseIIActivity_MembersInjector.injectPresenter(instance, this.presenterProvider);
    }
}
