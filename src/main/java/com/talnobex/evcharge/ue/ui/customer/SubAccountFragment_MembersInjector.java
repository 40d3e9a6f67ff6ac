/*
 * Dagger members injector for SubAccountFragment: it holds an accounts presenter provider and
 * passes it to BaseFragment's injector, which sets the fragment's presenter.
 */
package com.talnobex.evcharge.ue.ui.customer;

import com.talnobex.evcharge.presenter.AccountsPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubAccountFragment_MembersInjector implements MembersInjector<SubAccountFragment> {
    private final Provider<AccountsPresenter> presenterProvider;

    public SubAccountFragment_MembersInjector(Provider<AccountsPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SubAccountFragment> create(Provider<AccountsPresenter> mPresenterProvider) {
        return new SubAccountFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SubAccountFragment instance) {
        // A null target fails fast with NullPointerException, so nothing is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter field declared in BaseFragment is the only member this injector fills
            // in.
            BaseFragment_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
