/*
 * Supplies PersonalInfoPresenter objects to Dagger. It builds each one with a TtApi from the
 * provider and then runs the members injector on it. create() wraps the injector and the provider
 * in a new factory.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() call yields a new PersonalInfoPresenter and never reuses an earlier one.
 */
public final class PersonalPresenterFactory implements Factory<PersonalInfoPresenter> {
    private final MembersInjector<PersonalInfoPresenter> personalPresenterMembersInjector;

    private final Provider<TtApi> ttApiProvider;

    public PersonalPresenterFactory(
            MembersInjector<PersonalInfoPresenter> personalPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        this.personalPresenterMembersInjector = personalPresenterMembersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public PersonalInfoPresenter get() {
        // Field injection happens only after the constructor returns. Code in the
        // PersonalInfoPresenter constructor therefore sees only the TtApi argument.
        return MembersInjectors.injectMembers(
                personalPresenterMembersInjector,
                new PersonalInfoPresenter(ttApiProvider.get()));
    }
    public static Factory<PersonalInfoPresenter> create(
            MembersInjector<PersonalInfoPresenter> personalPresenterMembersInjector,
            Provider<TtApi> ttApiProvider) {
        return new PersonalPresenterFactory(personalPresenterMembersInjector, ttApiProvider);
    }
}
