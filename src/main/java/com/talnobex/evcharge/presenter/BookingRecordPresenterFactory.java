/*
 * Supplies BookingRecordPresenter instances to Dagger. Each get() constructs one with the TtApi
 * from ttApiProvider and then lets membersInjector fill its injected fields. No instance is
 * cached, so every call returns a separate presenter.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookingRecordPresenterFactory implements Factory<BookingRecordPresenter> {
    private final MembersInjector<BookingRecordPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public BookingRecordPresenterFactory(MembersInjector<BookingRecordPresenter> membersInjector,
                                         Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public BookingRecordPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new BookingRecordPresenter(ttApiProvider.get()));
    }

    /**
     * Only wraps the constructor and adds no checks or caching.
     */
    public static Factory<BookingRecordPresenter> create(
            MembersInjector<BookingRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new BookingRecordPresenterFactory(membersInjector, ttApiProvider);
    }
}
