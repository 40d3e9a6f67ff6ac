/*
 * Injects the customer-info fragment's presenter. create wraps a presenter provider, and
 * injectMembers throws NullPointerException for a null fragment. Otherwise it hands the fragment
 * and that provider to BaseFragment_MembersInjector.injectPresenter.
 */
package com.talnobex.evcharge.ue.ui.customer;

import com.talnobex.evcharge.presenter.CustomerPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class CustomerInfoFragmentInjector implements dagger.MembersInjector<CustomerInfoFragment> {
    private final Provider<CustomerPresenter> presenterProvider;

    public CustomerInfoFragmentInjector(Provider<CustomerPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<CustomerInfoFragment> create(
            Provider<CustomerPresenter> presenterProvider) {
        return new CustomerInfoFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CustomerInfoFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider itself is passed on, so the base injector decides when to obtain the
            // presenter from it.
            BaseFragment_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
