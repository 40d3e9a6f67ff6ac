/*
 * Dagger root component over ContextModule and TTApiModule, exposing Context and TTApi so that
 * dependent components such as HomeComponent can use them.
 */
package com.talnobex.evcharge.component;

import android.content.Context;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.di2.ContextModule;
import com.talnobex.evcharge.module.TTApiModule;

import dagger.Component;

@Component(modules = {ContextModule.class,TTApiModule.class})
public interface AppComponent {
    Context getContext();
    TTApi getTTApi();
}
