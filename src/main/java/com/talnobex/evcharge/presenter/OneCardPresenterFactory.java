/*
 * Dagger factory for OneCardPresenter: the provider's TtApi feeds the @Inject constructor, and
 * member injection then finishes the object.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

/**
 * Each get() builds a new OneCardPresenter from ttApiProvider and returns the result of dagger.internal.MembersInjectors.injectMembers
 * with membersInjector.
 */
public final class OneCardPresenterFactory implements dagger.internal.Factory<OneCardPresenter> {
    /**
     * Fills the injectable members of every OneCardPresenter that get() builds.
     */
    private final dagger.MembersInjector<OneCardPresenter> membersInjector;
    /**
     * Called on each get(); no TtApi is stored by this factory.
     */
    private final Provider<TtApi> ttApiProvider;

    public OneCardPresenterFactory(dagger.MembersInjector<OneCardPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public OneCardPresenter get() {
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector, new OneCardPresenter(ttApiProvider.get()));
    }

    /**
     * Static creator equivalent to the constructor, typed as the Factory interface.
     */
    public static dagger.internal.Factory<OneCardPresenter> create(
            dagger.MembersInjector<OneCardPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new OneCardPresenterFactory(membersInjector, ttApiProvider);
    }
}
