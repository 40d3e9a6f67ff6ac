/*
 * Dagger Factory that returns the Context held by a ContextModule. Preconditions.checkNotNull
 * throws a NullPointerException with the given message if that context is null, so a module built
 * with null fails only when the Context is first requested.
 */
package com.talnobex.evcharge.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(ContextModule module) {
        return new ContextFactory(module);
    }
}
