/*
 * Implements FragmentComponent in Dagger's usual shape. A Builder must receive a non-null
 * AppComponent before build. The private constructor then wires a chain from that component's API,
 * through a presenter factory, into a members injector for ServerHomeFragment. Calling inject runs
 * that injector on the given fragment.
 */
package com.talnobex.evcharge.di;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.presenter.ServicePresenter;
import com.talnobex.evcharge.presenter.ServicePresenterFactory;
import com.talnobex.evcharge.ue.ui.home2.ServerHomeFragment;
import com.talnobex.evcharge.ue.ui.home2.ServerHomeFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<TtApi> serviceProvider;

  private Provider<ServicePresenter> presenterProvider;

  private MembersInjector<ServerHomeFragment> fragmentInjector;

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters here because each provider is built from the one assigned just before it.
   * Swapping these lines would pass a still-null field into the factory or the injector.
   */
  private void initialize(final Builder builder) {
    this.serviceProvider = new ServiceProvider(builder.appComponent);
    // The noOp injector means the presenter receives no field injection after construction; its
    // TtApi arrives only through serviceProvider.
    this.presenterProvider =
        ServicePresenterFactory.create(MembersInjectors.<ServicePresenter>noOp(), serviceProvider);
    this.fragmentInjector = ServerHomeFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public ServerHomeFragment inject(ServerHomeFragment fragment) {
    fragmentInjector.injectMembers(fragment);
    return fragment;
  }

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      // setAppComponent already rejects null, so this check only catches a builder on which
      // setAppComponent was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Supplies the API instance exposed by the app component.
  private static class ServiceProvider implements Provider<TtApi> {
    private final AppComponent component;

    ServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TtApi get() {
      return Preconditions.checkNotNull(component.getConfApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
