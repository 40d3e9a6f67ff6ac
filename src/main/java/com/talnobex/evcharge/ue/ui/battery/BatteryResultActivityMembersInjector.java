/*
 * Dagger members injector for BatteryResultActivity that holds one presenter provider. `create` is
 * a static factory for it. `injectMembers` hands the activity and that provider to
 * `BaseIIActivity_MembersInjector.injectPresenter`, so presenter wiring is shared with the base
 * activity.
 */
package com.talnobex.evcharge.ue.ui.battery;

import com.talnobex.evcharge.presenter.BatteryAssessPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class BatteryResultActivityMembersInjector implements MembersInjector<BatteryResultActivity> {
   private final Provider<BatteryAssessPresenter> presenterProvider;

   public BatteryResultActivityMembersInjector(Provider<BatteryAssessPresenter> presenterProvider) {
      this.presenterProvider = presenterProvider;
   }

   public static MembersInjector<BatteryResultActivity> create(Provider<BatteryAssessPresenter> presenterProvider) {
      return new BatteryResultActivityMembersInjector(presenterProvider);
   }

   @Override
   public void injectMembers(BatteryResultActivity instance) {
      // A null activity throws NullPointerException with this message before the provider is
      // touched.
      Objects.requireNonNull(instance, "Cannot inject members into a null reference");
      BaseIIActivity_MembersInjector.injectPresenter(instance, this.presenterProvider);
   }
}
