/*
 * Dagger factory for RefundListPresenter. get() takes a TtApi from the provider, builds a new
 * presenter with it, and runs the members injector over that presenter before returning, so each
 * call gives a distinct instance. create is a static wrapper around the constructor.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RefundListPresenterFactory implements Factory<RefundListPresenter> {
    private final MembersInjector<RefundListPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public RefundListPresenterFactory(MembersInjector<RefundListPresenter> refundListPresenterMembersInjector, Provider<TtApi> ttApiProvider){
        this.membersInjector=refundListPresenterMembersInjector;
        this.ttApiProvider=ttApiProvider;
    }

    @Override
    public RefundListPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector,
                new RefundListPresenter(ttApiProvider.get()));
    }

    public static Factory<RefundListPresenter> create(MembersInjector<RefundListPresenter> refundListPresenterMembersInjector,   Provider<TtApi> ttApiProvider) {
        return new RefundListPresenterFactory( refundListPresenterMembersInjector,  ttApiProvider);
    }
}
