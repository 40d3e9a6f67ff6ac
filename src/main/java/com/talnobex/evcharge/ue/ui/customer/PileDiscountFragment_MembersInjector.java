/*
 * Dagger members injector for PileDiscountFragment: it keeps a provider of the discounts presenter
 * and passes it to BaseFragment's injector, which sets the fragment's presenter.
 */
package com.talnobex.evcharge.ue.ui.customer;

import com.talnobex.evcharge.presenter.CustomerDiscountsPresenter;
import com.talnobex.evcharge.ue.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PileDiscountFragment_MembersInjector implements MembersInjector<PileDiscountFragment> {
    private final Provider<CustomerDiscountsPresenter> presenterProvider;

    public PileDiscountFragment_MembersInjector(Provider<CustomerDiscountsPresenter> mPresenterProvider) {
        this.presenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PileDiscountFragment> create(Provider<CustomerDiscountsPresenter> mPresenterProvider) {
        return new PileDiscountFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PileDiscountFragment instance) {
        // A null target fails fast with NullPointerException, before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter field declared in BaseFragment is the only member this fills in.
            BaseFragment_MembersInjector.injectPresenter(instance, this.presenterProvider);
        }
    }
}
