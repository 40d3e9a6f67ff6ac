/*
 * Dagger factory that produces IntegralRecordPresenter objects. The TtApi goes into the @Inject
 * constructor, and member injection then runs on the same instance.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new IntegralRecordPresenter with a TtApi from ttApiProvider and returns what
 * dagger.internal.MembersInjectors.injectMembers gives back with membersInjector.
 */
public final class IntegralRecordPresenterFactory implements dagger.internal.Factory<IntegralRecordPresenter> {
    /**
     * Applies field and method injection to each newly built presenter.
     */
    private final dagger.MembersInjector<IntegralRecordPresenter> membersInjector;
    /**
     * Consulted anew on every get(), which leaves the TtApi's scoping to the provider.
     */
    private final Provider<TtApi> ttApiProvider;

    public IntegralRecordPresenterFactory(dagger.MembersInjector<IntegralRecordPresenter> membersInjector
            , Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public IntegralRecordPresenter get() {
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector, new IntegralRecordPresenter(ttApiProvider.get()));
    }

    /**
     * Static equivalent of the constructor, returned as the Factory interface.
     */
    public static dagger.internal.Factory<IntegralRecordPresenter> create(
            dagger.MembersInjector<IntegralRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new IntegralRecordPresenterFactory(membersInjector, ttApiProvider);
    }
}
