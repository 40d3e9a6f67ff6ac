/*
 * Both dependencies are fixed at construction. Each get() reads ttApiProvider again and produces a
 * new LoginPresenter, so a caller that wants one shared presenter must keep the result itself.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. It builds a LoginPresenter from the provided TtApi, then runs field injection
 * on it.
 */
public final class PassWdPresenterFactory implements Factory<LoginPresenter> {
    private final MembersInjector<LoginPresenter> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public PassWdPresenterFactory(MembersInjector<LoginPresenter> membersInjector,
                                  Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public LoginPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new LoginPresenter(ttApiProvider.get()));
    }

    /**
     * Only wraps the constructor; the arguments are not checked.
     */
    public static Factory<LoginPresenter> create(
            MembersInjector<LoginPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new PassWdPresenterFactory(membersInjector, ttApiProvider);
    }
}
