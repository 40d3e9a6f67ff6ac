package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new WaitReviewInvoiceRecordPresenter with a TtApi from ttApiProvider and
 * returns what e.m.j_2.b gives back with membersInjector.
 */
public final class WaitReviewInvoiceRecordPresenterFactory implements e.m.e_2<WaitReviewInvoiceRecordPresenter> {
    private final e.g_2<WaitReviewInvoiceRecordPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public WaitReviewInvoiceRecordPresenterFactory(e.g_2<WaitReviewInvoiceRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public WaitReviewInvoiceRecordPresenter get() {
        return e.m.j_2.b(
                membersInjector, new WaitReviewInvoiceRecordPresenter(ttApiProvider.get()));
    }

    /**
     * Returns a new factory holding the two given arguments.
     */
    public static e.m.e_2<WaitReviewInvoiceRecordPresenter> create(
            e.g_2<WaitReviewInvoiceRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new WaitReviewInvoiceRecordPresenterFactory(membersInjector, ttApiProvider);
    }
}
