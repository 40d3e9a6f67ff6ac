/*
 * Wires injection for ServiceFragment. A provider fetches TTApi from the parent AppComponent on
 * each get, a factory builds ServicePresenter from that provider, and the members injector hands a
 * presenter to the fragment. The builder must be given an AppComponent before build, and
 * initialize creates all three providers once in the constructor, so inject only runs the
 * injector.
 */
package com.talnobex.evcharge.component;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.ue.presenter.ServicePresenter;
import com.talnobex.evcharge.ue.presenter.ServicePresenter_Factory;
import com.talnobex.evcharge.ue.ui.server.ServiceFragment;
import com.talnobex.evcharge.ue.ui.server.ServiceFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
    private Provider<TTApi> getTTApiProvider;

    private Provider<ServicePresenter> servicePresenterProvider;

    private MembersInjector<ServiceFragment> serviceFragmentMembersInjector;

    private DaggerServiceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // appComponent.getTTApi() is called each time get is called, not here.
        this.getTTApiProvider = new GetTTApiProvider(builder.appComponent);
        // noOp means the presenter gets no field injection after it is built; the factory is given
        // the TTApi provider.
        this.servicePresenterProvider =
                ServicePresenter_Factory.create(MembersInjectors.<ServicePresenter>noOp(), getTTApiProvider);
        this.serviceFragmentMembersInjector =
                ServiceFragment_MembersInjector.create(servicePresenterProvider);
    }

    @Override
    public ServiceFragment inject(ServiceFragment serviceFragment) {
        // Returns the same fragment that was passed in.
        serviceFragmentMembersInjector.injectMembers(serviceFragment);
        return serviceFragment;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public ServiceComponent build() {
            // A missing parent component fails here at build rather than later inside get.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerServiceComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws at once, so build never sees a null that was set explicitly.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class GetTTApiProvider implements Provider<TTApi> {
        private final AppComponent appComponent;

        GetTTApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TTApi get() {
            // A null from the parent component is rejected with this message instead of reaching
            // the presenter.
            return Preconditions.checkNotNull(appComponent.getTTApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
