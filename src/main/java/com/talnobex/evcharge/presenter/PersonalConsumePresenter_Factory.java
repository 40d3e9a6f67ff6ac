/*
 * Builds MonthRecordPresenter instances. Each get call takes a TtApi from the provider, passes it
 * to the constructor, and injects members into the new object before returning it.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalConsumePresenter_Factory implements Factory<MonthRecordPresenter> {
    /**
     * Fills injected members on each presenter after it is built.
     */
    private final MembersInjector<MonthRecordPresenter> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public PersonalConsumePresenter_Factory(MembersInjector<MonthRecordPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public MonthRecordPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new MonthRecordPresenter(ttApiProvider.get()));
    }

    /**
     * Creates the factory from the same two dependencies the constructor takes.
     */
    public static Factory<MonthRecordPresenter> create(
            MembersInjector<MonthRecordPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new PersonalConsumePresenter_Factory(membersInjector, ttApiProvider);
    }
}
