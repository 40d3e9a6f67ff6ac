/*
 * Dagger members injector for CustomerActivity: it holds a presenter provider and hands it to
 * BaseIIActivity's injector, which sets the activity's presenter.
 */
package com.talnobex.evcharge.ue.ui.customer;

import com.talnobex.evcharge.presenter.CustomerPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerActivity_MembersInjector implements MembersInjector<CustomerActivity> {
    private final Provider<CustomerPresenter> presenterProvider;

    public CustomerActivity_MembersInjector(Provider<CustomerPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CustomerActivity> create(Provider<CustomerPresenter> mPresenterProvider) {
        return new CustomerActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CustomerActivity instance) {
        // A null target fails fast with NullPointerException, and nothing gets injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The only member this injector fills in is the presenter declared in BaseIIActivity.
            BaseIIActivity_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
