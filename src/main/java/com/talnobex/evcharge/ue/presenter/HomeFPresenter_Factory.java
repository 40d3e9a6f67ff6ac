/*
 * Dagger factory that builds HomeFPresenter. get() constructs the presenter with a TTApi from the
 * provider, then runs the members injector on the new object, so any field or method injection
 * happens after construction. create() is the static entry point that wires the injector and the
 * provider together.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeFPresenter_Factory implements Factory<HomeFPresenter> {
    private final MembersInjector<HomeFPresenter> homeFPresenterMembersInjector;
    private final Provider<TTApi> ttApiProvider;

    public HomeFPresenter_Factory(
            MembersInjector<HomeFPresenter> homeFPresenterMembersInjector,
            Provider<TTApi> ttApiProvider) {
        this.homeFPresenterMembersInjector = homeFPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public HomeFPresenter get() {
        return MembersInjectors.injectMembers(
                homeFPresenterMembersInjector, new HomeFPresenter(ttApiProvider.get()));
    }

    public static Factory<HomeFPresenter> create(
            MembersInjector<HomeFPresenter> homeFPresenterMembersInjector,
            Provider<TTApi> ttApiProvider) {
        return new HomeFPresenter_Factory(homeFPresenterMembersInjector, ttApiProvider);
    }
}
