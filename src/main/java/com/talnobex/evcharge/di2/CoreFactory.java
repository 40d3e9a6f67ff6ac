/*
 * Dagger Factory for TtApi. get calls CoreModule.provideCore and throws a NullPointerException if
 * the result is null. proxyProvideCore calls the same method but returns its result with no null
 * check, and create only wraps the module.
 */
package com.talnobex.evcharge.di2;

import com.talnobex.evcharge.api.TtApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreFactory implements Factory<TtApi> {
    private final CoreModule module;

    public CoreFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public TtApi get() {
        return Preconditions.checkNotNull(module.provideCore(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TtApi> create(CoreModule module) {
        return new CoreFactory(module);
    }

    public static TtApi proxyProvideCore(CoreModule instance) {
        return instance.provideCore();
    }
}
