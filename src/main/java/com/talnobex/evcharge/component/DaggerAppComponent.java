/*
 * Implements AppComponent in Dagger's generated style: the Builder collects the two modules, the
 * constructor turns them into one provider per binding, and each getter simply asks its provider.
 * No caching wrapper is put around either provider here, so each getContext or getTTApi call goes
 * through the factory's get.
 */
package com.talnobex.evcharge.component;

import android.content.Context;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.di2.ContextModule;
import com.talnobex.evcharge.di2.ContextFactory;
import com.talnobex.evcharge.module.TTApiModule;
import com.talnobex.evcharge.module.TTApiModule_ProvideTTApiFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<TTApi> provideTTApiProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideContextProvider = ContextFactory.create(builder.appModule);
    this.provideTTApiProvider = TTApiModule_ProvideTTApiFactory.create(builder.tTApiModule);
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public TTApi getTTApi() {
    return provideTTApiProvider.get();
  }

  public static final class Builder {
    private ContextModule appModule;

    private TTApiModule tTApiModule;

    private Builder() {
    }

    /**
     * ContextModule has no default and must be supplied through appModule before build, or build
     * throws IllegalStateException; TTApiModule falls back to a new instance when none was given.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (tTApiModule == null) {
        this.tTApiModule = new TTApiModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull makes a null module fail at this call rather than later at build.
     */
    public Builder appModule(ContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder tTApiModule(TTApiModule tTApiModule) {
      this.tTApiModule = Preconditions.checkNotNull(tTApiModule);
      return this;
    }
  }
}
