/*
 * Dagger module whose TtApi binding is whatever TtApi.getInstance() returns on each call.
 */
package com.talnobex.evcharge.di2;

import com.talnobex.evcharge.api.TtApi;

import dagger.Module;
import dagger.Provides;

@Module
public class CoreModule {
    @Provides
    protected TtApi provideCore() {
        return TtApi.getInstance();
    }
}
