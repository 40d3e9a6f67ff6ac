/*
 * Members-injection component for the app's activities, fragments and TextUI, layered on
 * AppComponent. Each inject method fills the @Inject fields and methods of the object passed in
 * and returns that same object. Because it names AppComponent as a dependency, its builder needs
 * an AppComponent instance. The only upstream bindings it can see are the ones AppComponent
 * exposes, Context and TTApi, plus unscoped classes with @Inject constructors.
 */
package com.talnobex.evcharge.component;

import com.talnobex.evcharge.ue.ui.StartActivity;
import com.talnobex.evcharge.ue.ui.WelcomeActivity;
import com.talnobex.evcharge.ue.ui.about.AboutActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyDetailActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyListActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryAssessActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryResultActivity;
import com.talnobex.evcharge.ue.ui.card.CardApplyActivity;
import com.talnobex.evcharge.ue.ui.card.CardBindingActivity;
import com.talnobex.evcharge.ue.ui.card.CardStatusActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.home.HomeFragment;
import com.talnobex.evcharge.ue.ui.join.PileJoinActivity;
import com.talnobex.evcharge.ue.ui.join.PileMapActivity;
import com.talnobex.evcharge.ue.ui.map.CityPickerFragment;
import com.talnobex.evcharge.ue.ui.map.FilterActivity;
import com.talnobex.evcharge.ue.ui.map.MapFragment;
import com.talnobex.evcharge.ue.ui.map.SearchActivity;
import com.talnobex.evcharge.ue.ui.map.StationsListFragment;
import com.talnobex.evcharge.ue.ui.map.StationsMapActivity;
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

/**
 * A class that needs something beyond Context and TTApi here must first have it added as a
 * provision method on AppComponent, or Dagger reports a missing binding at compile time.
 */
@Component(dependencies = AppComponent.class)
public interface HomeComponent {
    StartActivity inject(StartActivity activity);

    WelcomeActivity inject(WelcomeActivity activity);

    AboutActivity inject(AboutActivity activity);

    ActyDetailActivity inject(ActyDetailActivity activity);

    ActyListActivity inject(ActyListActivity activity);

    BatteryAssessActivity inject(BatteryAssessActivity activity);

    BatteryResultActivity inject(BatteryResultActivity activity);

    CardApplyActivity inject(CardApplyActivity activity);

    CardBindingActivity inject(CardBindingActivity activity);

    CardStatusActivity inject(CardStatusActivity activity);

    HomeActivity inject(HomeActivity activity);

    /**
     * Fragments share this component with activities; every overload uses the parameter name
     * activity, whatever type it injects.
     */
    HomeFragment inject(HomeFragment activity);

    PileJoinActivity inject(PileJoinActivity activity);

    PileMapActivity inject(PileMapActivity activity);

    CityPickerFragment inject(CityPickerFragment activity);

    FilterActivity inject(FilterActivity activity);

    MapFragment inject(MapFragment activity);

    SearchActivity inject(SearchActivity activity);

    StationsListFragment inject(StationsListFragment activity);

    StationsMapActivity inject(StationsMapActivity activity);

    ChargingWSActivity inject(ChargingWSActivity activity);

    LockStateActivity inject(LockStateActivity activity);

    OrderActivity inject(OrderActivity activity);

    /**
     * Screens from the charging.ui.pile package are injected through the same component as the
     * ue.ui screens.
     */
    AppointmentActivity inject(AppointmentActivity activity);

    PileInfoActivity inject(PileInfoActivity activity);

    StrategyActivity inject(StrategyActivity activity);

    ScanActivity inject(ScanActivity activity);

    ScanChargeActivity inject(ScanChargeActivity activity);

    ChargeStationActivity inject(ChargeStationActivity activity);

    StationDetailActivity inject(StationDetailActivity activity);

    StationInfoActivity inject(StationInfoActivity activity);

    TextUI inject(TextUI activity);

    LoginActivity inject(LoginActivity activity);

    PasswordActivity inject(PasswordActivity activity);

    RegisterActivity inject(RegisterActivity activity);
}
