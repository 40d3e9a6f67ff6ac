/*
 * Wires members injection for the app's activities and fragments from a single AppComponent.
 * initialize first builds one TtApi provider that defers to AppComponent.getConfApi. It feeds that
 * provider to a presenter provider for each screen, then wraps each presenter provider in a
 * MembersInjector for that screen's class. Each ActivityComponent inject method runs its matching
 * injector on the object passed in and returns that same object. The whole graph is set up once in
 * the constructor, and no field is reassigned afterward.
 */
package com.talnobex.evcharge.di;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.charging.ui.pile.AppointmentActivity;
import com.talnobex.evcharge.charging.ui.pile.AppointmentActivityMembersInjector;
import com.talnobex.evcharge.charging.ui.pile.PileInfoActivity;
import com.talnobex.evcharge.charging.ui.pile.PileInfoActivityMembersInjector;
import com.talnobex.evcharge.charging.ui.pile.StrategyActivity;
import com.talnobex.evcharge.charging.ui.pile.StrategyActivityMembersInjector;
import com.talnobex.evcharge.presenter.AboutPresenter;
import com.talnobex.evcharge.presenter.AboutPresenter_Factory;
import com.talnobex.evcharge.presenter.ActyDetailPresenterFactory;
import com.talnobex.evcharge.presenter.ActyListPresenter;
import com.talnobex.evcharge.presenter.ActyListPresenterFactory;
import com.talnobex.evcharge.presenter.AppointmentPresenterFactory;
import com.talnobex.evcharge.presenter.BatteryAssessPresenter;
import com.talnobex.evcharge.presenter.BatteryPresenterFactory;
import com.talnobex.evcharge.presenter.BillPresenter;
import com.talnobex.evcharge.presenter.AppointmentPresenter;
import com.talnobex.evcharge.presenter.CardBindPresenter;
import com.talnobex.evcharge.presenter.CardApplyPresenterFactory;
import com.talnobex.evcharge.presenter.CardBindingPresenter_Factory;
import com.talnobex.evcharge.presenter.CardFinishPresenter;
import com.talnobex.evcharge.presenter.CardPresenter;
import com.talnobex.evcharge.presenter.CardStatusPresenterFactory;
import com.talnobex.evcharge.presenter.ChargePayPresenter;
import com.talnobex.evcharge.presenter.ChargePresenter;
import com.talnobex.evcharge.presenter.ChargeRecordPresenter;
import com.talnobex.evcharge.presenter.ChargeStatusPresenter;
import com.talnobex.evcharge.presenter.ChargeStationPresenterFactory;
import com.talnobex.evcharge.presenter.CityPickerPresenter;
import com.talnobex.evcharge.presenter.CityPickerPresenterFactory;
import com.talnobex.evcharge.presenter.FilterPresenter;
import com.talnobex.evcharge.presenter.FilterPresenterFactory;
import com.talnobex.evcharge.presenter.FinishUrlPresenter;
import com.talnobex.evcharge.presenter.HomeAPresenter_Factory;
import com.talnobex.evcharge.presenter.HomeFPresenterFactory;
import com.talnobex.evcharge.presenter.HomePresenter;
import com.talnobex.evcharge.presenter.LocationPresenter;
import com.talnobex.evcharge.presenter.LockStatePresenter;
import com.talnobex.evcharge.presenter.LockStatePresenterFactory;
import com.talnobex.evcharge.presenter.LoginPresenter;
import com.talnobex.evcharge.presenter.UserLoginPresenter;
import com.talnobex.evcharge.presenter.LoginPresenterFactory;
import com.talnobex.evcharge.presenter.MainPresenter;
import com.talnobex.evcharge.presenter.MapPresenter_Factory;
import com.talnobex.evcharge.presenter.OrderAppoPresenterFactory;
import com.talnobex.evcharge.presenter.OrderExecutionPresenterFactory;
import com.talnobex.evcharge.presenter.PileInfoPresenter;
import com.talnobex.evcharge.presenter.PileInfoPresenterFactory;
import com.talnobex.evcharge.presenter.PileJoinPresenterFactory;
import com.talnobex.evcharge.presenter.PileMapPresenterFactory;
import com.talnobex.evcharge.presenter.PileStrategyPresenter;
import com.talnobex.evcharge.presenter.RegisterPresenter;
import com.talnobex.evcharge.presenter.RegisterPresenterFactory;
import com.talnobex.evcharge.presenter.ScanChargePresenter_Factory;
import com.talnobex.evcharge.presenter.ScanChargePresenter;
import com.talnobex.evcharge.presenter.ChargeRecordPresenterFactory;
import com.talnobex.evcharge.presenter.SearchPresenter;
import com.talnobex.evcharge.presenter.SearchPresenterFactory;
import com.talnobex.evcharge.presenter.StationApplyPresenter;
import com.talnobex.evcharge.presenter.StationDetailPresenter;
import com.talnobex.evcharge.presenter.StationDetailPresenter_Factory;
import com.talnobex.evcharge.presenter.StationInfoPresenter;
import com.talnobex.evcharge.presenter.StationInfoPresenterFactory;
import com.talnobex.evcharge.presenter.StationsListPresenter2;
import com.talnobex.evcharge.presenter.StationsListPresenterFactory;
import com.talnobex.evcharge.presenter.StationsMapPresenter;
import com.talnobex.evcharge.presenter.StationsMapPresenterFactory;
import com.talnobex.evcharge.presenter.StrategyPresenter;
import com.talnobex.evcharge.presenter.StrategyPresenterFactory;
import com.talnobex.evcharge.presenter.TextUIPresenter;
import com.talnobex.evcharge.presenter.TextUIPresenterFactory;
import com.talnobex.evcharge.presenter.WelcomePresenterFactory;
import com.talnobex.evcharge.ue.ui.StartActivity;
import com.talnobex.evcharge.ue.ui.StartActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.about.AboutActivity;
import com.talnobex.evcharge.ue.ui.about.AboutActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.activity.ActyDetailActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyDetailActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.activity.ActyListActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyListActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.battery.BatteryAssessActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryAssessActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.battery.BatteryResultActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryResultActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.card.CardApplyActivity;
import com.talnobex.evcharge.ue.ui.card.CardApplyActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.card.CardBindingActivity;
import com.talnobex.evcharge.ue.ui.card.CardBindingActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.card.CardStatusActivity;
import com.talnobex.evcharge.ue.ui.card.CardStatusActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.home.HomeFragment;
import com.talnobex.evcharge.ue.ui.home.HomeTabMembersInjector;
import com.talnobex.evcharge.ue.ui.join.PileJoinActivity;
import com.talnobex.evcharge.ue.ui.join.PileJoinMembersInjector;
import com.talnobex.evcharge.ue.ui.join.PileMapActivity;
import com.talnobex.evcharge.ue.ui.join.PileMapActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.map.CityPickerFragment;
import com.talnobex.evcharge.ue.ui.map.CityPickerFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.map.FilterActivity;
import com.talnobex.evcharge.ue.ui.map.FilterActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.map.MapPresenterMembersInjector;
import com.talnobex.evcharge.ue.ui.map.SearchActivity;
import com.talnobex.evcharge.ue.ui.map.SearchActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.map.StationListFragment;
import com.talnobex.evcharge.ue.ui.map.StationListFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.map.StationMapFragment;
import com.talnobex.evcharge.ue.ui.map.StationsMapActivity;
import com.talnobex.evcharge.ue.ui.map.StationsMapActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.ue.ui.order.ChargingWsActivityInjector;
import com.talnobex.evcharge.ue.ui.order.LockStateActivity;
import com.talnobex.evcharge.ue.ui.order.LockStateActivityInjector;
import com.talnobex.evcharge.ue.ui.order.OrderActivity;
import com.talnobex.evcharge.ue.ui.order.OrderActivityInjector;
import com.talnobex.evcharge.ue.ui.scan.ScanActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.scan.ScanChargeActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanChargeActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.station.ChargeStationActivity;
import com.talnobex.evcharge.ue.ui.station.ChargeStationActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.station.StationDetailActivity;
import com.talnobex.evcharge.ue.ui.station.StationDetailActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.station.StationInfoActivity;
import com.talnobex.evcharge.ue.ui.station.StationInfoActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.textui.TextUI;
import com.talnobex.evcharge.ue.ui.textui.TextUIMembersInjector;
import com.talnobex.evcharge.ue.ui.user.LoginActivity;
import com.talnobex.evcharge.ue.ui.user.LoginActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.user.PasswordActivity;
import com.talnobex.evcharge.ue.ui.user.PasswordActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.user.RegisterActivity;
import com.talnobex.evcharge.ue.ui.user.RegisterActivityMembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Filled by TextUIPresenterFactory and read only by textUIInjector, which injectTextUI applies
   * to a TextUI.
   */
  private Provider<TextUIPresenter> textUIPresenterProvider;
    private dagger.MembersInjector<TextUI> textUIInjector;

    /**
     * Typed CardBindPresenter and filled by CardBindingPresenter_Factory; cardBindingInjector, its
     * only reader, serves CardBindingActivity.
     */
    private Provider<CardBindPresenter> cardBindingPresenterProvider;
    private dagger.MembersInjector<CardBindingActivity> cardBindingInjector;

    /**
     * Holds a CardPresenter from CardApplyPresenterFactory, given to CardApplyActivity through
     * cardApplyInjector.
     */
    private Provider<CardPresenter> cardApplyPresenterProvider;
    private dagger.MembersInjector<CardApplyActivity> cardApplyInjector;

    /**
     * Holds a CardFinishPresenter from CardStatusPresenterFactory, given to CardStatusActivity
     * through cardStatusInjector.
     */
    private Provider<CardFinishPresenter> cardStatusPresenterProvider;
    private dagger.MembersInjector<CardStatusActivity> cardStatusInjector;

    /**
     * StationsMapPresenterFactory output, read only by stationsMapInjector for
     * StationsMapActivity.
     */
    private Provider<StationsMapPresenter> stationsMapPresenterProvider;
    private dagger.MembersInjector<StationsMapActivity> stationsMapInjector;

    /**
     * SearchPresenterFactory output, read only by searchInjector for SearchActivity.
     */
    private Provider<SearchPresenter> searchPresenterProvider;
    private dagger.MembersInjector<SearchActivity> searchInjector;

    /**
     * Holds a StationsListPresenter2 from StationsListPresenterFactory; stationListInjector
     * applies it to a StationListFragment.
     */
    private Provider<StationsListPresenter2> stationsListPresenterProvider;
    private dagger.MembersInjector<StationListFragment> stationListInjector;

    /**
     * Holds a CityPickerPresenter; cityPickerInjector applies it to a CityPickerFragment.
     */
    private Provider<CityPickerPresenter> cityPickerPresenterProvider;
    private dagger.MembersInjector<CityPickerFragment> cityPickerInjector;

    /**
     * Typed PileStrategyPresenter and filled by MapPresenter_Factory; stationMapInjector, built by
     * MapPresenterMembersInjector, applies it to a StationMapFragment.
     */
    private Provider<PileStrategyPresenter> mapPresenterProvider;
    private dagger.MembersInjector<StationMapFragment> stationMapInjector;

    /**
     * Filled by StationDetailPresenter_Factory and read only by stationDetailInjector for
     * StationDetailActivity.
     */
    private Provider<StationDetailPresenter> stationDetailPresenterProvider;
    private dagger.MembersInjector<StationDetailActivity> stationDetailInjector;

    /**
     * Unlike its neighbours, this is built by a lambda in initialize rather than by a generated
     * factory.
     */
    private Provider<UserLoginPresenter> loginPresenterProvider;
    private dagger.MembersInjector<LoginActivity> loginInjector;

    /**
     * Filled by RegisterPresenterFactory, read only by registerInjector for RegisterActivity.
     */
    private Provider<RegisterPresenter> registerPresenterProvider;
    private dagger.MembersInjector<RegisterActivity> registerInjector;

    /**
     * Holds a LoginPresenter, used for PasswordActivity. LoginActivity gets a UserLoginPresenter
     * instead.
     */
    private Provider<LoginPresenter> passwordPresenterProvider;
    private dagger.MembersInjector<PasswordActivity> passwordInjector;

    /**
     * Holds a LocationPresenter from PileMapPresenterFactory; pileMapInjector applies it to
     * PileMapActivity.
     */
    private Provider<LocationPresenter> pileMapPresenterProvider;
    private dagger.MembersInjector<PileMapActivity> pileMapInjector;

    /**
     * The one TtApi source for every factory and for the login lambda; it must be assigned before
     * any of them in initialize, since each create call reads it.
     */
    private Provider<TtApi> confApiProvider;
    /**
     * Holds a MainPresenter from HomeAPresenter_Factory for HomeActivity; HomeFragment is served
     * by the separate homePresenterProvider.
     */
    private Provider<MainPresenter> mainPresenterProvider;
    private dagger.MembersInjector<HomeActivity> homeActivityInjector;

    private Provider<HomePresenter> homePresenterProvider;
    private dagger.MembersInjector<HomeFragment> homeFragmentInjector;

    /**
     * ActyListPresenterFactory output, read only by actyListInjector for ActyListActivity.
     */
    private Provider<ActyListPresenter> actyListPresenterProvider;
    private dagger.MembersInjector<ActyListActivity> actyListInjector;

    /**
     * Holds a ChargePayPresenter from ActyDetailPresenterFactory; actyDetailInjector gives it to
     * ActyDetailActivity.
     */
    private Provider<ChargePayPresenter> actyDetailPresenterProvider;
    private dagger.MembersInjector<ActyDetailActivity> actyDetailInjector;

    /**
     * Holds a ChargePresenter from OrderExecutionPresenterFactory; chargingWsInjector gives it to
     * ChargingWSActivity.
     */
    private Provider<ChargePresenter> chargePresenterProvider;
    private dagger.MembersInjector<ChargingWSActivity> chargingWsInjector;

    /**
     * Holds a ChargeStatusPresenter from OrderAppoPresenterFactory; orderInjector gives it to
     * OrderActivity.
     */
    private Provider<ChargeStatusPresenter> chargeStatusPresenterProvider;
    private dagger.MembersInjector<OrderActivity> orderInjector;

    /**
     * Holds a ChargeRecordPresenter from ChargeRecordPresenterFactory; scanInjector gives it to
     * ScanActivity.
     */
    private Provider<ChargeRecordPresenter> scanPresenterProvider;
    private dagger.MembersInjector<ScanActivity> scanInjector;

    /**
     * Holds a ScanChargePresenter, used for ScanChargeActivity.
     */
    private Provider<ScanChargePresenter> scanChargePresenterProvider;
    private dagger.MembersInjector<ScanChargeActivity> scanChargeInjector;

    /**
     * StationInfoPresenterFactory output, read only by stationInfoInjector for
     * StationInfoActivity.
     */
    private Provider<StationInfoPresenter> stationInfoPresenterProvider;
    private dagger.MembersInjector<StationInfoActivity> stationInfoInjector;

    /**
     * LockStatePresenterFactory output, read only by lockStateInjector for LockStateActivity.
     */
    private Provider<LockStatePresenter> lockStatePresenterProvider;
    private dagger.MembersInjector<LockStateActivity> lockStateInjector;

    /**
     * Holds a StationApplyPresenter from PileJoinPresenterFactory; pileJoinInjector gives it to
     * PileJoinActivity.
     */
    private Provider<StationApplyPresenter> pileJoinPresenterProvider;
    private dagger.MembersInjector<PileJoinActivity> pileJoinInjector;

    /**
     * AboutPresenter_Factory output, read only by aboutInjector for AboutActivity.
     */
    private Provider<AboutPresenter> aboutPresenterProvider;
    private dagger.MembersInjector<AboutActivity> aboutInjector;

    /**
     * Holds a FinishUrlPresenter from WelcomePresenterFactory; startInjector gives it to
     * StartActivity.
     */
    private Provider<FinishUrlPresenter> welcomePresenterProvider;
    private dagger.MembersInjector<StartActivity> startInjector;

    /**
     * Holds an AppointmentPresenter, used for AppointmentActivity.
     */
    private Provider<AppointmentPresenter> appointmentPresenterProvider;
    private dagger.MembersInjector<AppointmentActivity> appointmentInjector;

    /**
     * StrategyPresenterFactory output, read only by strategyInjector for StrategyActivity.
     */
    private Provider<StrategyPresenter> strategyPresenterProvider;
    private dagger.MembersInjector<StrategyActivity> strategyInjector;

    /**
     * PileInfoPresenterFactory output, read only by pileInfoInjector for PileInfoActivity.
     */
    private Provider<PileInfoPresenter> pileInfoPresenterProvider;
    private dagger.MembersInjector<PileInfoActivity> pileInfoInjector;

    /**
     * FilterPresenterFactory output, read only by filterInjector for FilterActivity.
     */
    private Provider<FilterPresenter> filterPresenterProvider;
    private dagger.MembersInjector<FilterActivity> filterInjector;

    /**
     * Holds a BillPresenter from ChargeStationPresenterFactory; chargeStationInjector gives it to
     * ChargeStationActivity.
     */
    private Provider<BillPresenter> chargeStationPresenterProvider;
    private dagger.MembersInjector<ChargeStationActivity> chargeStationInjector;

    /**
     * The one presenter provider read by two injectors, batteryAssessInjector and
     * batteryResultInjector.
     */
    private Provider<BatteryAssessPresenter> batteryPresenterProvider;
    private dagger.MembersInjector<BatteryAssessActivity> batteryAssessInjector;

    /**
     * Has no provider of its own and is built from batteryPresenterProvider, so
     * BatteryResultActivity receives the same presenter type as BatteryAssessActivity.
     */
    private dagger.MembersInjector<BatteryResultActivity> batteryResultInjector;

    /**
     * Private, so instances come only from Builder.build, which has already rejected a missing
     * AppComponent; initialize therefore never receives a null builder.appComponent.
     */
    private ActivityComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create call reads a field assigned above it at that moment. Moving
     * an injector line above its presenter line, or any line above confApiProvider, would pass a
     * null provider into create.
     */
    private void initialize(final Builder builder) {
        // Built once and shared, but it stores only the AppComponent, so every get asks that
        // component again for its TtApi.
        this.confApiProvider = new ConfApiProvider(builder.appComponent);
        // Every factory gets dagger.internal.MembersInjectors.noOp() as its first argument and confApiProvider as its second.
        this.mainPresenterProvider = HomeAPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.homeActivityInjector = HomeActivityMembersInjector.create(mainPresenterProvider);
        this.homePresenterProvider = HomeFPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.homeFragmentInjector = HomeTabMembersInjector.create(homePresenterProvider);
        this.actyListPresenterProvider = ActyListPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.actyListInjector = ActyListActivityMembersInjector.create(actyListPresenterProvider);
        this.actyDetailPresenterProvider = ActyDetailPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.actyDetailInjector = ActyDetailActivityMembersInjector.create(actyDetailPresenterProvider);
        this.chargePresenterProvider = OrderExecutionPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.chargingWsInjector = ChargingWsActivityInjector.create(chargePresenterProvider);
        this.chargeStatusPresenterProvider = OrderAppoPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.orderInjector = OrderActivityInjector.create(chargeStatusPresenterProvider);
        this.scanPresenterProvider = ChargeRecordPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.scanInjector = ScanActivityMembersInjector.create(scanPresenterProvider);
        this.scanChargePresenterProvider = ScanChargePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.scanChargeInjector = ScanChargeActivityMembersInjector.create(scanChargePresenterProvider);
        this.stationInfoPresenterProvider = StationInfoPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.stationInfoInjector = StationInfoActivityMembersInjector.create(stationInfoPresenterProvider);
        this.lockStatePresenterProvider = LockStatePresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.lockStateInjector = LockStateActivityInjector.create(lockStatePresenterProvider);
        this.pileJoinPresenterProvider = PileJoinPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.pileJoinInjector = PileJoinMembersInjector.create(pileJoinPresenterProvider);
        this.aboutPresenterProvider = AboutPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.aboutInjector = AboutActivityMembersInjector.create(aboutPresenterProvider);
        this.textUIPresenterProvider = TextUIPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.textUIInjector = TextUIMembersInjector.create(textUIPresenterProvider);
        this.cardBindingPresenterProvider = CardBindingPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.cardBindingInjector = CardBindingActivityMembersInjector.create(cardBindingPresenterProvider);
        this.cardApplyPresenterProvider = CardApplyPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.cardApplyInjector = CardApplyActivityMembersInjector.create(cardApplyPresenterProvider);
        this.cardStatusPresenterProvider = CardStatusPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.cardStatusInjector = CardStatusActivityMembersInjector.create(cardStatusPresenterProvider);
        this.stationsMapPresenterProvider = StationsMapPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.stationsMapInjector = StationsMapActivityMembersInjector.create(stationsMapPresenterProvider);
        this.searchPresenterProvider = SearchPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.searchInjector = SearchActivityMembersInjector.create(searchPresenterProvider);
        this.stationsListPresenterProvider = StationsListPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.stationListInjector = StationListFragmentMembersInjector.create(stationsListPresenterProvider);
        this.cityPickerPresenterProvider = CityPickerPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.cityPickerInjector = CityPickerFragmentMembersInjector.create(cityPickerPresenterProvider);
        this.mapPresenterProvider = MapPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.stationMapInjector = MapPresenterMembersInjector.create(mapPresenterProvider);
        this.stationDetailPresenterProvider = StationDetailPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.stationDetailInjector = StationDetailActivityMembersInjector.create(stationDetailPresenterProvider);
        // Takes no MembersInjector and calls confApiProvider.get() on every get, so each call
        // builds a new UserLoginPresenter around whatever TtApi AppComponent returns at that
        // moment.
        this.loginPresenterProvider = () -> new UserLoginPresenter(confApiProvider.get());
        this.loginInjector = LoginActivityMembersInjector.create(loginPresenterProvider);
        this.registerPresenterProvider = RegisterPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.registerInjector = RegisterActivityMembersInjector.create(registerPresenterProvider);
        this.passwordPresenterProvider = LoginPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.passwordInjector = PasswordActivityMembersInjector.create(passwordPresenterProvider);
        this.pileMapPresenterProvider = PileMapPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.pileMapInjector = PileMapActivity_MembersInjector.create(pileMapPresenterProvider);
        this.welcomePresenterProvider = WelcomePresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.startInjector = StartActivity_MembersInjector.create(welcomePresenterProvider);
        this.appointmentPresenterProvider = AppointmentPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.appointmentInjector = AppointmentActivityMembersInjector.create(appointmentPresenterProvider);
        this.strategyPresenterProvider = StrategyPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.strategyInjector = StrategyActivityMembersInjector.create(strategyPresenterProvider);
        this.pileInfoPresenterProvider = PileInfoPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.pileInfoInjector = PileInfoActivityMembersInjector.create(pileInfoPresenterProvider);
        this.filterPresenterProvider = FilterPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.filterInjector = FilterActivityMembersInjector.create(filterPresenterProvider);
        this.chargeStationPresenterProvider = ChargeStationPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.chargeStationInjector = ChargeStationActivityMembersInjector.create(chargeStationPresenterProvider);
        this.batteryPresenterProvider = BatteryPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), confApiProvider);
        this.batteryAssessInjector = BatteryAssessActivityMembersInjector.create(batteryPresenterProvider);
        // Reuses batteryPresenterProvider rather than building a second battery provider, so the
        // two battery screens draw presenters from the same provider.
        this.batteryResultInjector = BatteryResultActivityMembersInjector.create(batteryPresenterProvider);
    }

    /**
     * Every inject method below has this shape: one injector fills the argument's members, and the
     * same object comes back so the caller can inject and use it in one expression.
     */
    @Override
    public StationsMapActivity injectStationsMapActivity(StationsMapActivity stationsMapActivity) {
        stationsMapInjector.injectMembers(stationsMapActivity);
        return stationsMapActivity;
    }

    /**
     * The registration screen gets the RegisterPresenter provider from RegisterPresenterFactory
     * through registerInjector.
     */
    @Override
    public RegisterActivity injectRegisterActivity(RegisterActivity registerActivity) {
        registerInjector.injectMembers(registerActivity);
        return registerActivity;
    }

    @Override
    public CardBindingActivity injectCardBindingActivity(
            CardBindingActivity cardBindingActivity) {
        cardBindingInjector.injectMembers(cardBindingActivity);
        return cardBindingActivity;
    }

    /**
     * Uses passwordInjector, which PasswordActivityMembersInjector built from
     * passwordPresenterProvider.
     */
    @Override
    public PasswordActivity injectPasswordActivity(PasswordActivity passwordActivity) {
        passwordInjector.injectMembers(passwordActivity);
        return passwordActivity;
    }

    @Override
    public BatteryAssessActivity injectBatteryAssessActivity(
            BatteryAssessActivity batteryAssessActivity) {
        batteryAssessInjector.injectMembers(batteryAssessActivity);
        return batteryAssessActivity;
    }

    /**
     * Fills ChargeStationActivity through chargeStationInjector, whose provider yields
     * BillPresenter objects.
     */
    @Override
    public ChargeStationActivity injectChargeStationActivity(
            ChargeStationActivity chargeStationActivity) {
        chargeStationInjector.injectMembers(chargeStationActivity);
        return chargeStationActivity;
    }

    /**
     * Fills StartActivity through startInjector, whose provider yields FinishUrlPresenter objects.
     */
    @Override
    public StartActivity injectStartActivity(StartActivity startActivity) {
        startInjector.injectMembers(startActivity);
        return startActivity;
    }

    @Override
    public PileInfoActivity injectPileInfoActivity(PileInfoActivity pileInfoActivity) {
        pileInfoInjector.injectMembers(pileInfoActivity);
        return pileInfoActivity;
    }

    /**
     * HomeFragment draws from homePresenterProvider (HomeFPresenterFactory), not from the
     * MainPresenter provider that HomeActivity uses.
     */
    @Override
    public HomeFragment injectHomeFragment(HomeFragment homeFragment) {
        homeFragmentInjector.injectMembers(homeFragment);
        return homeFragment;
    }

    @Override
    public AppointmentActivity injectAppointmentActivity(
            AppointmentActivity appointmentActivity) {
        appointmentInjector.injectMembers(appointmentActivity);
        return appointmentActivity;
    }

    @Override
    public PileMapActivity injectPileMapActivity(PileMapActivity pileMapActivity) {
        pileMapInjector.injectMembers(pileMapActivity);
        return pileMapActivity;
    }

    /**
     * Runs the injector built from batteryPresenterProvider, the same provider behind
     * injectBatteryAssessActivity.
     */
    @Override
    public BatteryResultActivity injectBatteryResultActivity(
            BatteryResultActivity batteryResultActivity) {
        batteryResultInjector.injectMembers(batteryResultActivity);
        return batteryResultActivity;
    }

    /**
     * Fills ActyDetailActivity through actyDetailInjector, whose provider yields
     * ChargePayPresenter objects.
     */
    @Override
    public ActyDetailActivity injectActyDetailActivity(ActyDetailActivity acty) {
        actyDetailInjector.injectMembers(acty);
        return acty;
    }

    /**
     * Fills CardStatusActivity through cardStatusInjector, whose provider yields
     * CardFinishPresenter objects.
     */
    @Override
    public CardStatusActivity injectCardStatusActivity(CardStatusActivity cardStatusActivity) {
        cardStatusInjector.injectMembers(cardStatusActivity);
        return cardStatusActivity;
    }

    @Override
    public FilterActivity injectFilterActivity(FilterActivity filterActivity) {
        filterInjector.injectMembers(filterActivity);
        return filterActivity;
    }

    @Override
    public ActyListActivity injectActyListActivity(ActyListActivity acty) {
        actyListInjector.injectMembers(acty);
        return acty;
    }

    @Override
    public ChargingWSActivity injectChargingWSActivity(
            ChargingWSActivity chargingWSActivity) {
        // Fills ChargingWSActivity through chargingWsInjector, whose provider yields
        // ChargePresenter objects.
        chargingWsInjector.injectMembers(chargingWSActivity);
        return chargingWSActivity;
    }

    @Override
    public LockStateActivity injectLockStateActivity(LockStateActivity lockStateActivity) {
        lockStateInjector.injectMembers(lockStateActivity);
        return lockStateActivity;
    }

    @Override
    public ScanChargeActivity injectScanChargeActivity(
            ScanChargeActivity scanChargeActivity) {
        // Uses scanChargeInjector, which is kept apart from scanInjector used by
        // injectScanActivity.
        scanChargeInjector.injectMembers(scanChargeActivity);
        return scanChargeActivity;
    }

    @Override
    public StrategyActivity injectStrategyActivity(StrategyActivity strategyActivity) {
        strategyInjector.injectMembers(strategyActivity);
        return strategyActivity;
    }

    @Override
    public StationDetailActivity injectStationDetailActivity(
            StationDetailActivity stationDetailActivity) {
        stationDetailInjector.injectMembers(stationDetailActivity);
        return stationDetailActivity;
    }

    @Override
    public AboutActivity injectAboutActivity(AboutActivity aboutActivity) {
        aboutInjector.injectMembers(aboutActivity);
        return aboutActivity;
    }

    @Override
    public SearchActivity injectSearchActivity(SearchActivity searchActivity) {
        searchInjector.injectMembers(searchActivity);
        return searchActivity;
    }

    /**
     * HomeActivity draws from mainPresenterProvider, not from the HomePresenter provider used for
     * HomeFragment.
     */
    @Override
    public HomeActivity injectHomeActivity(HomeActivity homeActivity) {
        homeActivityInjector.injectMembers(homeActivity);
        return homeActivity;
    }

    @Override
    public TextUI injectTextUI(TextUI textUI) {
        textUIInjector.injectMembers(textUI);
        return textUI;
    }

    /**
     * Fills CardApplyActivity through cardApplyInjector, whose provider yields CardPresenter
     * objects.
     */
    @Override
    public CardApplyActivity injectCardApplyActivity(CardApplyActivity cardApplyActivity) {
        cardApplyInjector.injectMembers(cardApplyActivity);
        return cardApplyActivity;
    }

    /**
     * The argument is a StationListFragment, filled through stationListInjector from
     * stationsListPresenterProvider.
     */
    @Override
    public StationListFragment injectMapFragment(StationListFragment mapFragment) {
        stationListInjector.injectMembers(mapFragment);
        return mapFragment;
    }

    @Override
    public StationInfoActivity injectStationInfoActivity(
            StationInfoActivity stationInfoActivity) {
        stationInfoInjector.injectMembers(stationInfoActivity);
        return stationInfoActivity;
    }

    /**
     * Fills OrderActivity through orderInjector, whose provider yields ChargeStatusPresenter
     * objects.
     */
    @Override
    public OrderActivity injectOrderActivity(OrderActivity orderActivity) {
        orderInjector.injectMembers(orderActivity);
        return orderActivity;
    }

    /**
     * The only inject method whose presenter provider is not a generated factory; loginInjector
     * wraps the lambda-built UserLoginPresenter provider.
     */
    @Override
    public LoginActivity injectLoginActivity(LoginActivity loginActivity) {
        loginInjector.injectMembers(loginActivity);
        return loginActivity;
    }

    /**
     * The argument is a StationMapFragment, filled by the MapPresenterMembersInjector instance
     * with PileStrategyPresenter objects from mapPresenterProvider.
     */
    @Override
    public StationMapFragment injectMapSheet(StationMapFragment mapSheet) {
        stationMapInjector.injectMembers(mapSheet);
        return mapSheet;
    }

    /**
     * Fills ScanActivity through scanInjector, whose provider yields ChargeRecordPresenter
     * objects.
     */
    @Override
    public ScanActivity injectScanActivity(ScanActivity scanActivity) {
        scanInjector.injectMembers(scanActivity);
        return scanActivity;
    }

    /**
     * The argument is a CityPickerFragment, filled through cityPickerInjector from
     * cityPickerPresenterProvider.
     */
    @Override
    public CityPickerFragment injectMapPanel(CityPickerFragment mapPanel) {
        cityPickerInjector.injectMembers(mapPanel);
        return mapPanel;
    }

    /**
     * Fills PileJoinActivity through pileJoinInjector, whose provider yields StationApplyPresenter
     * objects.
     */
    @Override
    public PileJoinActivity injectPileJoinActivity(PileJoinActivity pileJoinActivity) {
        pileJoinInjector.injectMembers(pileJoinActivity);
        return pileJoinActivity;
    }

    /**
     * Adapts AppComponent.getConfApi into a Provider; it caches nothing, so each get makes a fresh
     * call to the component.
     */
    private static class ConfApiProvider implements Provider<TtApi> {
        private final AppComponent appComponent;

        ConfApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TtApi get() {
            // A null TtApi from the component becomes a NullPointerException with this message
            // here, rather than a null passed on into a presenter.
            return Preconditions.checkNotNull(appComponent.getConfApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Only appComponent can be set; build refuses to proceed without it.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here at once with NullPointerException; calling this twice
            // keeps the later component.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming AppComponent when it was never set; otherwise each
         * call builds a separate component whose providers all share the same AppComponent.
         */
        public ActivityComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(this);
        }
    }
}
