/*
 * Dagger factory for UserInfoPresenter. Each get() constructs a new presenter with the provider's
 * TTApi and runs the members injector on it. The static create() calls the constructor for
 * component code.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
    private final MembersInjector<UserInfoPresenter> userInfoPresenterMembersInjector;
    private final Provider<TTApi> ttApiProvider;

    public UserInfoPresenter_Factory(MembersInjector<UserInfoPresenter> userInfoPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
        this.userInfoPresenterMembersInjector = userInfoPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public UserInfoPresenter get() {
        // Construction comes first and member injection second on the same new instance.
        return MembersInjectors.injectMembers(userInfoPresenterMembersInjector, new UserInfoPresenter(ttApiProvider.get()));
    }

    public static Factory<UserInfoPresenter> create(MembersInjector<UserInfoPresenter> userInfoPresenterMembersInjector, Provider<TTApi> ttApiProvider) {
        return new UserInfoPresenter_Factory(userInfoPresenterMembersInjector, ttApiProvider);
    }
}
