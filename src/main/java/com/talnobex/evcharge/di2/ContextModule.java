/*
 * Dagger module that keeps the Context passed to its constructor and provides that same object as
 * the Context binding.
 */
package com.talnobex.evcharge.di2;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {

    private Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context getContext() {
        return context;
    }
}
