package com.talnobex.evcharge.mvp.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.presenter.StationDetailPresenter2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationDetailPresenterFactory implements Factory<StationDetailPresenter2> {
    private final MembersInjector<StationDetailPresenter2> membersInjector;
    private final Provider<TtApi> ttApiProvider;

    public StationDetailPresenterFactory(MembersInjector<StationDetailPresenter2> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public StationDetailPresenter2 get() {
        return MembersInjectors.injectMembers(membersInjector, new StationDetailPresenter2(ttApiProvider.get()));
    }

    public static Factory<StationDetailPresenter2> create(
            MembersInjector<StationDetailPresenter2> membersInjector, Provider<TtApi> ttApiProvider) {
        return new StationDetailPresenterFactory(membersInjector, ttApiProvider);
    }
}
