/*
 * Provides TTApi for injection by returning whatever TTApi.getApi yields.
 */
package com.talnobex.evcharge.module;

import com.talnobex.evcharge.api.TTApi;

import dagger.Module;
import dagger.Provides;

@Module
public class TTApiModule {
    @Provides
    protected TTApi provideTTApi() {
        return TTApi.getApi();
    }
}
