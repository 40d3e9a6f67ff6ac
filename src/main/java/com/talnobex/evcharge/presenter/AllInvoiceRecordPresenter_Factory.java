package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds InvoiceRecordPresenter2 despite this class's name. It constructs it with a TtApi from the
 * provider, then applies member injection.
 */
public final class AllInvoiceRecordPresenter_Factory implements Factory<InvoiceRecordPresenter2> {
    private final MembersInjector<InvoiceRecordPresenter2> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public AllInvoiceRecordPresenter_Factory(MembersInjector<InvoiceRecordPresenter2> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public InvoiceRecordPresenter2 get() {
        return MembersInjectors.injectMembers(
                membersInjector, new InvoiceRecordPresenter2(ttApiProvider.get()));
    }

    public static Factory<InvoiceRecordPresenter2> create(
            MembersInjector<InvoiceRecordPresenter2> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new AllInvoiceRecordPresenter_Factory(membersInjector, ttApiProvider);
    }
}
