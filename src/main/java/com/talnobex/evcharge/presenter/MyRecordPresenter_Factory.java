/*
 * Creates InvoiceSettingPresenter instances for Dagger. get() passes the provider's TtApi to the
 * presenter's constructor, then hands the new object to the members injector so its remaining
 * injected members are set before it is returned. create() is a static way to build this factory.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyRecordPresenter_Factory implements Factory<InvoiceSettingPresenter> {
    private final MembersInjector<InvoiceSettingPresenter> membersInjector;

    private final Provider<TtApi> ttApiProvider;

    public MyRecordPresenter_Factory(MembersInjector<InvoiceSettingPresenter> membersInjector, Provider<TtApi> ttApiProvider) {
        this.membersInjector = membersInjector;
        this.ttApiProvider = ttApiProvider;
    }

    @Override
    public InvoiceSettingPresenter get() {
        // Injection order is constructor first, then members; the injected object itself is the
        // return value.
        return MembersInjectors.injectMembers(
                membersInjector, new InvoiceSettingPresenter(ttApiProvider.get()));
    }

    public static Factory<InvoiceSettingPresenter> create(
            MembersInjector<InvoiceSettingPresenter> membersInjector,
            Provider<TtApi> ttApiProvider) {
        return new MyRecordPresenter_Factory(membersInjector, ttApiProvider);
    }
}
