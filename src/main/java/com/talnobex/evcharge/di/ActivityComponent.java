/*
 * Declares a Dagger component that depends on AppComponent and has one members-injection method
 * per screen class. Each method takes an activity or fragment that the platform has already
 * created, fills in its @Inject fields and methods, and returns that same instance. Whatever those
 * members ask for must come from AppComponent's exposed methods or from @Inject constructors, as
 * DaggerFragmentComponent shows with getConfApi, or the component does not build. A screen's
 * injected fields stay null until its method here has been called on it.
 */
package com.talnobex.evcharge.di;

import com.talnobex.evcharge.ue.ui.StartActivity;
import com.talnobex.evcharge.ue.ui.about.AboutActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyDetailActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyListActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryAssessActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryResultActivity;
import com.talnobex.evcharge.ue.ui.card.CardApplyActivity;
import com.talnobex.evcharge.ue.ui.card.CardBindingActivity;
import com.talnobex.evcharge.ue.ui.card.CardStatusActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.join.PileJoinActivity;
import com.talnobex.evcharge.ue.ui.join.PileMapActivity;
import com.talnobex.evcharge.ue.ui.map.CityPickerFragment;
import com.talnobex.evcharge.ue.ui.map.FilterActivity;
import com.talnobex.evcharge.ue.ui.map.SearchActivity;
import com.talnobex.evcharge.ue.ui.map.StationsMapActivity;
import com.talnobex.evcharge.ue.ui.map.StationListFragment;
import com.talnobex.evcharge.ue.ui.map.StationMapFragment;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.ue.ui.order.LockStateActivity;
import com.talnobex.evcharge.ue.ui.order.OrderActivity;
import com.talnobex.evcharge.charging.ui.pile.AppointmentActivity;
import com.talnobex.evcharge.charging.ui.pile.PileInfoActivity;
import com.talnobex.evcharge.charging.ui.pile.StrategyActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanChargeActivity;
import com.talnobex.evcharge.ue.ui.station.ChargeStationActivity;
import com.talnobex.evcharge.ue.ui.station.StationDetailActivity;
import com.talnobex.evcharge.ue.ui.station.StationInfoActivity;
import com.talnobex.evcharge.ue.ui.textui.TextUI;
import com.talnobex.evcharge.ue.ui.user.LoginActivity;
import com.talnobex.evcharge.ue.ui.user.PasswordActivity;
import com.talnobex.evcharge.ue.ui.user.RegisterActivity;

import dagger.Component;

@Component(dependencies = { AppComponent.class})
public interface ActivityComponent {
    // Dagger uses the parameter's static type to decide what to inject. A subclass of
    // StationsMapActivity passed here gets only the members declared on StationsMapActivity and
    // its supertypes, not the subclass's own.
    public abstract StationsMapActivity injectStationsMapActivity(final StationsMapActivity activity);

    public abstract RegisterActivity injectRegisterActivity(final RegisterActivity activity);

    public abstract CardBindingActivity injectCardBindingActivity(final CardBindingActivity activity);

    public abstract PasswordActivity injectPasswordActivity(final PasswordActivity activity);

    public abstract BatteryAssessActivity injectBatteryAssessActivity(final BatteryAssessActivity activity);

    public abstract ChargeStationActivity injectChargeStationActivity(final ChargeStationActivity activity);

    public abstract StartActivity injectStartActivity(final StartActivity activity);

    // PileInfoActivity, AppointmentActivity and StrategyActivity come from the charging.ui.pile
    // package, unlike the other screens here. They still share this component and its AppComponent
    // dependency.
    public abstract PileInfoActivity injectPileInfoActivity(final PileInfoActivity activity);

    public abstract com.talnobex.evcharge.ue.ui.home.HomeFragment injectHomeFragment(final com.talnobex.evcharge.ue.ui.home.HomeFragment fragment);

    public abstract AppointmentActivity injectAppointmentActivity(final AppointmentActivity activity);

    public abstract PileMapActivity injectPileMapActivity(final PileMapActivity activity);

    public abstract BatteryResultActivity injectBatteryResultActivity(final BatteryResultActivity activity);

    public abstract ActyDetailActivity injectActyDetailActivity(final ActyDetailActivity activity);

    public abstract CardStatusActivity injectCardStatusActivity(final CardStatusActivity activity);

    public abstract FilterActivity injectFilterActivity(final FilterActivity activity);

    public abstract ActyListActivity injectActyListActivity(final ActyListActivity activity);

    public abstract ChargingWSActivity injectChargingWSActivity(final ChargingWSActivity activity);

    public abstract LockStateActivity injectLockStateActivity(final LockStateActivity activity);

    public abstract ScanChargeActivity injectScanChargeActivity(final ScanChargeActivity activity);

    public abstract StrategyActivity injectStrategyActivity(final StrategyActivity activity);

    public abstract StationDetailActivity injectStationDetailActivity(final StationDetailActivity activity);

    public abstract AboutActivity injectAboutActivity(final AboutActivity activity);

    public abstract SearchActivity injectSearchActivity(final SearchActivity activity);

    public abstract HomeActivity injectHomeActivity(final HomeActivity activity);

    public abstract TextUI injectTextUI(final TextUI textUI);

    public abstract CardApplyActivity injectCardApplyActivity(final CardApplyActivity activity);

    // The method name and the type differ here: injectMapFragment takes StationListFragment, not
    // StationMapFragment, which goes through injectMapSheet. Callers must use the method whose
    // parameter type matches the object they hold.
    public abstract StationListFragment injectMapFragment(final StationListFragment fragment);

    public abstract StationInfoActivity injectStationInfoActivity(final StationInfoActivity activity);

    public abstract OrderActivity injectOrderActivity(final OrderActivity activity);

    public abstract LoginActivity injectLoginActivity(final LoginActivity activity);

    // This is the method for StationMapFragment. Renaming it affects only its callers, because
    // Dagger matches members-injection methods by parameter type and not by name.
    public abstract StationMapFragment injectMapSheet(final StationMapFragment fragment);

    public abstract ScanActivity injectScanActivity(final ScanActivity activity);

    // Takes CityPickerFragment. The separate CityPickerActivity is injected through
    // SecondaryActivityComponent instead.
    public abstract CityPickerFragment injectMapPanel(final CityPickerFragment fragment);

    public abstract PileJoinActivity injectPileJoinActivity(final PileJoinActivity activity);

}
