/*
 * Builds UserServicePresenter instances for injection. Every get call constructs a new one with a
 * TtApi fetched from the provider, then runs member injection on it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditHomePresenter_Factory implements Factory<UserServicePresenter> {
    /**
     * Applies injected members after the constructor has run.
     */
    private final MembersInjector<UserServicePresenter> membersInjector;

    /**
     * Queried once per get call.
     */
    private final Provider<TtApi> ttApiProvider;

    public EditHomePresenter_Factory(MembersInjector<UserServicePresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public UserServicePresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new UserServicePresenter(ttApiProvider.get()));
    }

    /**
     * Static shortcut that only forwards both arguments to the constructor.
     */
    public static Factory<UserServicePresenter> create(
            MembersInjector<UserServicePresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new EditHomePresenter_Factory(membersInjector, ttApiProvider);
    }
}
