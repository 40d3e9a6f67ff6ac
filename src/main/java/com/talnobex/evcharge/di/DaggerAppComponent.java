/*
 * Implements AppComponent by creating one provider per exposed type at construction: Context from
 * ContextModule via ContextFactory, and TtApi from CoreModule via CoreFactory. Each getter calls
 * its provider's get on every invocation. The Builder must be given a ContextModule before build,
 * while a CoreModule may be left out.
 */
package com.talnobex.evcharge.di;

import android.content.Context;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.di2.ContextFactory;
import com.talnobex.evcharge.di2.ContextModule;
import com.talnobex.evcharge.di2.CoreFactory;
import com.talnobex.evcharge.di2.CoreModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<TtApi> confApiProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.contextProvider = ContextFactory.create(builder.appModule);
    this.confApiProvider = CoreFactory.create(builder.coreModule);
  }

  @Override
  public TtApi getConfApi() {
    return confApiProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  public static final class Builder {
    private ContextModule appModule;

    private CoreModule coreModule;

    private Builder() {
    }

    public Builder appModule(ContextModule appModule) {
      // checkNotNull rejects a null module here with NullPointerException, so build's check only
      // catches a module that was never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      // A missing CoreModule is replaced by a default-constructed one, whereas a missing
      // ContextModule makes build throw IllegalStateException above.
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      return new DaggerAppComponent(this);
    }
  }
}
