/*
 * Builds AboutPresenter instances for Dagger. Each get() constructs a new presenter around the
 * TtApi taken from the provider, then passes it to the members injector so field and method
 * injection runs on it. create() is a static shortcut to the constructor.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
    private final MembersInjector<AboutPresenter> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public AboutPresenter_Factory(MembersInjector<AboutPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public AboutPresenter get() {
        // The constructor runs before member injection, so injected members are not yet set while
        // the constructor body runs.
        return MembersInjectors.injectMembers(
                membersInjector, new AboutPresenter(ttApiProvider.get()));
    }

    public static Factory<AboutPresenter> create(
            MembersInjector<AboutPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new AboutPresenter_Factory(membersInjector, ttApiProvider);
    }
}
