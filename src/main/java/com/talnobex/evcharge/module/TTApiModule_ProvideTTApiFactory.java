/*
 * Supplies TTApi through the module and calls provideTTApi on every get.
 */
package com.talnobex.evcharge.module;

import com.talnobex.evcharge.api.TTApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TTApiModule_ProvideTTApiFactory implements Factory<TTApi> {
    private final TTApiModule module;

    public TTApiModule_ProvideTTApiFactory(TTApiModule module) {
        this.module = module;
    }

    @Override
    public TTApi get() {
        // If the module returns null, checkNotNull throws NullPointerException with this message
        // instead of handing null to the consumer.
        return Preconditions.checkNotNull(module.provideTTApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TTApi> create(TTApiModule module) {
        return new TTApiModule_ProvideTTApiFactory(module);
    }
}
