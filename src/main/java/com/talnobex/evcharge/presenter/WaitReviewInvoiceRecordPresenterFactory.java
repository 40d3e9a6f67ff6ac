/*
 * Dagger factory that supplies WaitReviewInvoiceRecordPresenter objects. The TtApi from the
 * provider goes into the @Inject constructor, and member injection then runs on that same instance
 * before it is handed out.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new WaitReviewInvoiceRecordPresenter with a TtApi from ttApiProvider and
 * returns what dagger.internal.MembersInjectors.injectMembers gives back with membersInjector.
 */
public final class WaitReviewInvoiceRecordPresenterFactory implements dagger.internal.Factory<WaitReviewInvoiceRecordPresenter> {
    /**
     * Fills the injectable fields and methods of every presenter built by get().
     */
    private final dagger.MembersInjector<WaitReviewInvoiceRecordPresenter> membersInjector;
    /**
     * Read on every get(), so each presenter receives whatever TtApi the provider returns at that
     * moment.
     */
    private final Provider<TtApi> ttApiProvider;

    public WaitReviewInvoiceRecordPresenterFactory(dagger.MembersInjector<WaitReviewInvoiceRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public WaitReviewInvoiceRecordPresenter get() {
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector, new WaitReviewInvoiceRecordPresenter(ttApiProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor and is returned typed as the
     * Factory interface.
     */
    public static dagger.internal.Factory<WaitReviewInvoiceRecordPresenter> create(
            dagger.MembersInjector<WaitReviewInvoiceRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new WaitReviewInvoiceRecordPresenterFactory(membersInjector, ttApiProvider);
    }
}
