package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that yields InvoicePresenter2. Each get() call constructs a new presenter.
 */
public final class InvoicePreviewPresenterFactory implements Factory<InvoicePresenter2> {
    private final MembersInjector<InvoicePresenter2> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public InvoicePreviewPresenterFactory(MembersInjector<InvoicePresenter2> invoicePreviewPresenterMembersInjector, Provider<TtApi> ttApiProvider){
        this.membersInjector=invoicePreviewPresenterMembersInjector;
        this.ttApiProvider=ttApiProvider;
    }

    @Override
    public InvoicePresenter2 get() {
        // The provided TtApi is passed to the constructor. Member injection then completes that
        // same instance.
        return MembersInjectors.injectMembers(this.membersInjector,
                new InvoicePresenter2(ttApiProvider.get()));
    }

    /**
     * Static creation entry. It stores the injector and provider unchanged for get().
     */
    public static Factory<InvoicePresenter2> create(MembersInjector<InvoicePresenter2> invoicePreviewPresenterMembersInjector,   Provider<TtApi> ttApiProvider) {
        return new InvoicePreviewPresenterFactory( invoicePreviewPresenterMembersInjector,  ttApiProvider);
    }
}
