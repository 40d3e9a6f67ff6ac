package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds CardApplyPresenter despite this class's name. It constructs it with a TtApi from the
 * provider, then applies member injection.
 */
public final class CardBindingPresenter_Factory implements Factory<CardApplyPresenter> {
    private final MembersInjector<CardApplyPresenter> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public CardBindingPresenter_Factory(MembersInjector<CardApplyPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public CardApplyPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new CardApplyPresenter(ttApiProvider.get()));
    }

    public static Factory<CardApplyPresenter> create(
            MembersInjector<CardApplyPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        return new CardBindingPresenter_Factory(membersInjector, ttApiProvider);
    }
}
