/*
 * Supplies InvoicePreviewPresenter to Dagger by pairing a TtApi provider with a members injector.
 * The provider feeds the presenter's constructor, and the injector then fills its injected
 * members. The static create method lets a component obtain the factory without calling the
 * constructor directly.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that yields InvoicePreviewPresenter. Each get() call constructs a new presenter.
 */
public final class InvoicePreviewPresenterFactory implements Factory<InvoicePreviewPresenter> {
    /**
     * Applied to every presenter after it is constructed.
     */
    private final MembersInjector<InvoicePreviewPresenter> membersInjector;
    /**
     * Queried once per get() call for the presenter's constructor argument.
     */
    private final Provider<TtApi> ttApiProvider;

    public InvoicePreviewPresenterFactory(MembersInjector<InvoicePreviewPresenter> invoicePreviewPresenterMembersInjector, Provider<TtApi> ttApiProvider){
        this.membersInjector=invoicePreviewPresenterMembersInjector;
        this.ttApiProvider=ttApiProvider;
    }

    @Override
    public InvoicePreviewPresenter get() {
        // The order is constructor argument first and member injection second, so anything the
        // injector sets is present when get() returns.
        return MembersInjectors.injectMembers(this.membersInjector,
                new InvoicePreviewPresenter(ttApiProvider.get()));
    }

    public static Factory<InvoicePreviewPresenter> create(MembersInjector<InvoicePreviewPresenter> invoicePreviewPresenterMembersInjector,   Provider<TtApi> ttApiProvider) {
        return new InvoicePreviewPresenterFactory( invoicePreviewPresenterMembersInjector,  ttApiProvider);
    }
}
