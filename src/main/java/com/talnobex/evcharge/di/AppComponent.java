/*
 * Declares the app-level Dagger component built from ContextModule and CoreModule;
 * ActivityComponentImpl reaches TtApi through getConfApi.
 */
package com.talnobex.evcharge.di;

import android.content.Context;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.di2.ContextModule;
import com.talnobex.evcharge.di2.CoreModule;

//向依赖它的组件提供Context和TtApi
@dagger.Component(modules = {ContextModule.class, CoreModule.class})
public interface AppComponent {

    Context getContext();

    TtApi getConfApi();
}
