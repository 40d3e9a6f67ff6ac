/*
 * Each get call builds a new presenter, so every injection site gets its own instance, and the
 * provider is asked for a TtApi on every call. The static create method only wraps the
 * constructor.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds AllInvoiceRecordPresenter. It constructs it with a TtApi from the
 * provider, then applies member injection.
 */
public final class AllInvoiceRecordPresenter_Factory implements Factory<AllInvoiceRecordPresenter> {
    /**
     * Applies field and method injection after the presenter has been constructed.
     */
    private final MembersInjector<AllInvoiceRecordPresenter> membersInjector;

    /**
     * Source of the TtApi handed to the presenter constructor.
     */
    private final Provider<TtApi> ttApiProvider;

    public AllInvoiceRecordPresenter_Factory(MembersInjector<AllInvoiceRecordPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public AllInvoiceRecordPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new AllInvoiceRecordPresenter(ttApiProvider.get()));
    }

    /**
     * Gives callers the factory without calling the constructor directly.
     */
    public static Factory<AllInvoiceRecordPresenter> create(
            MembersInjector<AllInvoiceRecordPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new AllInvoiceRecordPresenter_Factory(membersInjector, ttApiProvider);
    }
}
