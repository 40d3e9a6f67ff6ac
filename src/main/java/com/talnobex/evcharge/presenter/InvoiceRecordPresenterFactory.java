/*
 * Supplies InvoiceRecordPresenter instances to Dagger. Each get() constructs one with the TtApi
 * from ttApiProvider and then runs membersInjector on it before returning. Nothing is cached, so
 * repeated calls give separate presenters.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvoiceRecordPresenterFactory implements Factory<InvoiceRecordPresenter> {
    private final MembersInjector<InvoiceRecordPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public InvoiceRecordPresenterFactory(MembersInjector<InvoiceRecordPresenter> membersInjector,
                                         Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public InvoiceRecordPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new InvoiceRecordPresenter(ttApiProvider.get()));
    }

    /**
     * Static counterpart of the constructor; it adds no checks or caching.
     */
    public static Factory<InvoiceRecordPresenter> create(
            MembersInjector<InvoiceRecordPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new InvoiceRecordPresenterFactory(membersInjector, ttApiProvider);
    }
}
