/*
 * Dagger factory producing RechargeRecordPresenter objects. The TtApi goes into the @Inject
 * constructor, and member injection then runs on the same instance.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new RechargeRecordPresenter with a TtApi from ttApiProvider and returns what
 * dagger.internal.MembersInjectors.injectMembers gives back with membersInjector.
 */
public final class RechargeRecordPresenterFactory implements dagger.internal.Factory<RechargeRecordPresenter> {
    /**
     * Applies field and method injection to each freshly built presenter.
     */
    private final dagger.MembersInjector<RechargeRecordPresenter> membersInjector;
    /**
     * Consulted anew on every get(), so the TtApi's scoping is left to the provider.
     */
    private final Provider<TtApi> ttApiProvider;

    public RechargeRecordPresenterFactory(dagger.MembersInjector<RechargeRecordPresenter> membersInjector
            , Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public RechargeRecordPresenter get() {
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector, new RechargeRecordPresenter(ttApiProvider.get()));
    }

    /**
     * Static equivalent of the constructor, returned as the Factory interface.
     */
    public static dagger.internal.Factory<RechargeRecordPresenter> create(
            dagger.MembersInjector<RechargeRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new RechargeRecordPresenterFactory(membersInjector, ttApiProvider);
    }

}
