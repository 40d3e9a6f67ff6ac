/*
 * Builds the object graph for the app's home-side screens and fills each screen's injectable
 * members on request. A Builder takes the parent AppComponent, the private constructor runs
 * initialize once, and initialize stores presenter providers and members injectors in fields that
 * the inject methods later read. Presenters reach their API through one of two sources: the TTApi
 * taken from AppComponent through a null-checking wrapper, or the TtApi built from a CoreModule
 * via CoreFactory. Each inject call hands its screen to the matching injector and returns that
 * same object.
 */
package com.talnobex.evcharge.component;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.ue.presenter.AboutPresenter;
import com.talnobex.evcharge.ue.presenter.AboutPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.ActyDetailPresenter;
import com.talnobex.evcharge.ue.presenter.ActyDetailPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.ActyListPresenter;
import com.talnobex.evcharge.ue.presenter.ActyListPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.AppointmentPresenter;
import com.talnobex.evcharge.ue.presenter.AppointmentPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.BatteryPresenter;
import com.talnobex.evcharge.ue.presenter.BatteryPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.CardApplyPresenter;
import com.talnobex.evcharge.ue.presenter.CardApplyPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.CardBindingPresenter;
import com.talnobex.evcharge.ue.presenter.CardBindingPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.CardStatusPresenter;
import com.talnobex.evcharge.ue.presenter.CardStatusPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.ChargeStationPresenter;
import com.talnobex.evcharge.ue.presenter.ChargeStationPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.CityPickerPresenter;
import com.talnobex.evcharge.ue.presenter.CityPickerPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.FilterPresenter;
import com.talnobex.evcharge.ue.presenter.FilterPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.HomeAPresenter;
import com.talnobex.evcharge.ue.presenter.HomeAPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.HomeFPresenter;
import com.talnobex.evcharge.ue.presenter.HomeFPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.LockStatePresenter;
import com.talnobex.evcharge.ue.presenter.LockStatePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.LoginPresenter;
import com.talnobex.evcharge.ue.presenter.LoginPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.MapPresenter;
import com.talnobex.evcharge.ue.presenter.MapPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.OrderAppoPresenter;
import com.talnobex.evcharge.ue.presenter.OrderAppoPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.OrderExecutionPresenter;
import com.talnobex.evcharge.ue.presenter.OrderExecutionPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.PassWdPresenter;
import com.talnobex.evcharge.ue.presenter.PassWdPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.PileInfoPresenter;
import com.talnobex.evcharge.ue.presenter.PileInfoPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.PileJoinPresenter;
import com.talnobex.evcharge.ue.presenter.PileJoinPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.PileMapPresenter;
import com.talnobex.evcharge.ue.presenter.PileMapPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.RegisterPresenter;
import com.talnobex.evcharge.ue.presenter.RegisterPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.ScanChargePresenter;
import com.talnobex.evcharge.ue.presenter.ScanChargePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.ScanPresenter;
import com.talnobex.evcharge.ue.presenter.ScanPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.SearchPresenter;
import com.talnobex.evcharge.ue.presenter.SearchPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.StationDetailPresenter;
import com.talnobex.evcharge.ue.presenter.StationDetailPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.StationInfoPresenter;
import com.talnobex.evcharge.ue.presenter.StationInfoPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.StationsListPresenter;
import com.talnobex.evcharge.ue.presenter.StationsListPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.StationsMapPresenter;
import com.talnobex.evcharge.ue.presenter.StationsMapPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.StrategyPresenter;
import com.talnobex.evcharge.ue.presenter.StrategyPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.TextUIPresenter;
import com.talnobex.evcharge.ue.presenter.TextUIPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.WelcomePresenter;
import com.talnobex.evcharge.ue.presenter.WelcomePresenter_Factory;
import com.talnobex.evcharge.ue.ui.StartActivity;
import com.talnobex.evcharge.ue.ui.StartActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.WelcomeActivity;
import com.talnobex.evcharge.ue.ui.WelcomeActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.about.AboutActivity;
import com.talnobex.evcharge.ue.ui.about.AboutActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.activity.ActyDetailActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyDetailActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.activity.ActyListActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyListActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.battery.BatteryAssessActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryAssessActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.battery.BatteryResultActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryResultActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.card.CardApplyActivity;
import com.talnobex.evcharge.ue.ui.card.CardApplyActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.card.CardBindingActivity;
import com.talnobex.evcharge.ue.ui.card.CardBindingActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.card.CardStatusActivity;
import com.talnobex.evcharge.ue.ui.card.CardStatusActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.home.HomeFragment;
import com.talnobex.evcharge.ue.ui.home.HomeTabMembersInjector;
import com.talnobex.evcharge.ue.ui.join.PileJoinActivity;
import com.talnobex.evcharge.ue.ui.join.PileJoinActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.join.PileMapActivity;
import com.talnobex.evcharge.ue.ui.join.PileMapActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.map.CityPickerFragment;
import com.talnobex.evcharge.ue.ui.map.CityPickerFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.map.FilterActivity;
import com.talnobex.evcharge.ue.ui.map.FilterActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.map.MapFragment;
import com.talnobex.evcharge.ue.ui.map.MapFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.map.SearchActivity;
import com.talnobex.evcharge.ue.ui.map.StationsListFragment;
import com.talnobex.evcharge.ue.ui.map.StationsListFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.map.StationsMapActivity;
import com.talnobex.evcharge.ue.ui.map.StationsMapActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.order.LockStateActivity;
import com.talnobex.evcharge.ue.ui.order.LockStateActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.order.OrderActivity;
import com.talnobex.evcharge.ue.ui.order.OrderActivity_MembersInjector;
import com.talnobex.evcharge.charging.ui.pile.AppointmentActivity;
import com.talnobex.evcharge.charging.ui.pile.PileInfoActivity;
import com.talnobex.evcharge.charging.ui.pile.StrategyActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.scan.ScanChargeActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanChargeActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.station.ChargeStationActivity;
import com.talnobex.evcharge.ue.ui.station.ChargeStationActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.station.StationDetailActivity;
import com.talnobex.evcharge.ue.ui.station.StationDetailActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.station.StationInfoActivity;
import com.talnobex.evcharge.ue.ui.station.StationInfoActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.textui.TextUI;
import com.talnobex.evcharge.ue.ui.textui.TextUI_MembersInjector;
import com.talnobex.evcharge.ue.ui.user.LoginActivity;
import com.talnobex.evcharge.ue.ui.user.PasswordActivity;
import com.talnobex.evcharge.ue.ui.user.PasswordActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.user.RegisterActivity;
import com.talnobex.evcharge.ue.ui.user.RegisterActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements HomeComponent with one inject overload per screen type. The class is final and its
 * constructor private, so instances come only from Builder.build(), which ensures initialize has
 * run with a non-null AppComponent before any inject method can be reached.
 */
public final class DaggerHomeComponent implements HomeComponent {

    /**
     * Wraps AppComponent.getTTApi(); every get() asks the parent component again and fails if it
     * answers null. It is handed to the presenter factories imported from the ue.presenter
     * package.
     */
    private Provider<TTApi> ttApiProvider;
    /**
     * Fully qualified because TtApi differs from the imported TTApi only in letter case. It is
     * built from a new CoreModule in initialize, with no link to AppComponent, and feeds the
     * factories in the com.talnobex.evcharge.presenter package and the login lambda.
     */
    private Provider<com.talnobex.evcharge.api.TtApi> confApiProvider;
    /**
     * Fields come in pairs: a Provider for a presenter, then the MembersInjector for the screen
     * named in the pair. All are assigned once in initialize. Which provider a given injector
     * actually wraps is decided there, not by the pairing in this list.
     */
    private Provider<HomeAPresenter> homeAPresenterProvider;
    private MembersInjector<HomeActivity>  homeActivityMembersInjector;
    private Provider<HomeFPresenter> homeFPresenterProvider;
    private MembersInjector<HomeFragment>  homeFragmentMembersInjector;
    private Provider<ActyListPresenter> actyListPresenterProvider;
    private MembersInjector<ActyListActivity>  actyListActivityMembersInjector;
    private Provider<ActyDetailPresenter> actyDetailPresenterProvider;
    private MembersInjector<ActyDetailActivity>  actyDetailActivityMembersInjector;
    private Provider<OrderExecutionPresenter> orderExecutionPresenterProvider;
    private MembersInjector<ChargingWSActivity>  chargingWSActivityMembersInjector;
    private Provider<OrderAppoPresenter> orderAppoPresenterProvider;
    private MembersInjector<OrderActivity>  orderActivityMembersInjector;
    private Provider<ScanPresenter> scanPresenterProvider;
    private MembersInjector<ScanActivity>  scanActivityMembersInjector;
    private Provider<ScanChargePresenter> scanChargePresenterProvider;
    private MembersInjector<ScanChargeActivity>  scanChargeActivityMembersInjector;
    private Provider<StationInfoPresenter> stationInfoPresenterProvider;
    private MembersInjector<StationInfoActivity>  stationInfoActivityMembersInjector;
    private Provider<LockStatePresenter> lockStatePresenterProvider;
    private MembersInjector<LockStateActivity>  lockStateActivityMembersInjector;
    private Provider<PileJoinPresenter> pileJoinPresenterProvider;
    private MembersInjector<PileJoinActivity>  pileJoinActivityMembersInjector;
    private Provider<AboutPresenter> aboutPresenterProvider;
    private MembersInjector<AboutActivity>  aboutActivityMembersInjector;
    private Provider<TextUIPresenter> textUIPresenterProvider;
    private MembersInjector<TextUI>  textUIMembersInjector;
    private Provider<CardBindingPresenter> cardBindingPresenterProvider;
    private MembersInjector<CardBindingActivity>  cardBindingActivityMembersInjector;
    private Provider<CardApplyPresenter> cardApplyPresenterProvider;
    private MembersInjector<CardApplyActivity>  cardApplyActivityMembersInjector;
    private Provider<CardStatusPresenter> cardStatusPresenterProvider;
    private MembersInjector<CardStatusActivity>  cardStatusActivityMembersInjector;
    private Provider<StationsMapPresenter> stationsMapPresenterProvider;
    private MembersInjector<StationsMapActivity>  stationsMapActivityMembersInjector;
    private Provider<SearchPresenter> searchPresenterProvider;
    private MembersInjector<SearchActivity>  searchActivityMembersInjector;
    private Provider<StationsListPresenter> stationsListPresenterProvider;
    private MembersInjector<StationsListFragment>  stationsListFragmentMembersInjector;
    private Provider<CityPickerPresenter> cityPickerPresenterProvider;
    private MembersInjector<CityPickerFragment>  cityPickerFragmentMembersInjector;
    private Provider<MapPresenter> mapPresenterProvider;
    private MembersInjector<MapFragment>  mapFragmentMembersInjector;
    private Provider<StationDetailPresenter> stationDetailPresenterProvider;
    private MembersInjector<StationDetailActivity>  stationDetailActivityMembersInjector;
    private Provider<LoginPresenter> loginPresenterProvider;
    private MembersInjector<LoginActivity>  loginActivityMembersInjector;
    private Provider<RegisterPresenter> registerPresenterProvider;
    private MembersInjector<RegisterActivity>  registerActivityMembersInjector;
    private Provider<PassWdPresenter> passWdPresenterProvider;
    private MembersInjector<PasswordActivity>  passwordActivityMembersInjector;
    private Provider<PileMapPresenter> pileMapPresenterProvider;
    private MembersInjector<PileMapActivity>  pileMapActivityMembersInjector;
    /**
     * No presenter provider is declared for StartActivity; its injector gets a factory built
     * inline in initialize.
     */
    private MembersInjector<StartActivity>  startActivityMembersInjector;
    private Provider<WelcomePresenter> welcomePresenterProvider;
    private MembersInjector<WelcomeActivity>  welcomeActivityMembersInjector;
    private Provider<AppointmentPresenter> appointmentPresenterProvider;
    private MembersInjector<AppointmentActivity>  appointmentActivityMembersInjector;
    private Provider<StrategyPresenter> strategyPresenterProvider;
    private MembersInjector<StrategyActivity>  strategyActivityMembersInjector;
    private Provider<PileInfoPresenter> pileInfoPresenterProvider;
    private MembersInjector<PileInfoActivity>  pileInfoActivityMembersInjector;
    private Provider<FilterPresenter> filterPresenterProvider;
    private MembersInjector<FilterActivity>  filterActivityMembersInjector;
    private Provider<ChargeStationPresenter> chargeStationPresenterProvider;
    private MembersInjector<ChargeStationActivity>  chargeStationActivityMembersInjector;
    /**
     * This one provider backs both battery screens declared below it.
     */
    private Provider<BatteryPresenter> batteryPresenterProvider;
    private MembersInjector<BatteryAssessActivity>  batteryAssessActivityMembersInjector;
    private MembersInjector<BatteryResultActivity>  batteryResultActivityMembersInjector;

    /**
     * Private so that the Builder's null check on AppComponent cannot be bypassed; all wiring
     * finishes here, before the instance reaches the caller.
     */
    private DaggerHomeComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for callers: set appComponent on the returned Builder, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs exactly once, from the constructor. It only creates providers and injectors and stores
     * them. The TTApi wrapper and the login lambda put off their API lookups until get() is called
     * on them. MembersInjectors.noOp() given to each presenter factory means no members are
     * injected into a presenter after it is constructed.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Reads builder.appComponent, which build() has already checked for null. The wrapper
        // keeps that reference for every later get().
        this.ttApiProvider =
                new com_talnobex_evcharge_component_AppComponent_getTTApi(builder.appComponent);
        // A new CoreModule is made per component, so each DaggerHomeComponent owns its own
        // confApiProvider. It has to be assigned before any line below that passes confApiProvider
        // to a factory, since Java passes the field's value at the moment of the call and a later
        // assignment would not reach those factories.
        this.confApiProvider = com.talnobex.evcharge.di2.CoreFactory.create(new com.talnobex.evcharge.di2.CoreModule());

        // Presenters made by the ue.presenter factories in this method get ttApiProvider. Each
        // factory receives the provider object, not a TTApi instance.
        this.homeAPresenterProvider =
                HomeAPresenter_Factory.create(MembersInjectors.<HomeAPresenter>noOp(), ttApiProvider);

        // Each injector below is created after the presenter provider it reads; swapping such a pair
        // would capture null.
        this.homeActivityMembersInjector =
                HomeActivityMembersInjector.create(com.talnobex.evcharge.presenter.HomeAPresenter_Factory.create(MembersInjectors.noOp(), confApiProvider));

        // HomeFPresenter from the ue.presenter package, on the TTApi path.
        this.homeFPresenterProvider =
                HomeFPresenter_Factory.create(MembersInjectors.<HomeFPresenter>noOp(), ttApiProvider);

        // HomeFragment is filled by HomeTabMembersInjector, whose name does not follow the
        // Screen_MembersInjector pattern used elsewhere. Its presenter comes from
        // HomeFPresenterFactory in the presenter package, built on confApiProvider.
        this.homeFragmentMembersInjector =
                HomeTabMembersInjector.create(com.talnobex.evcharge.presenter.HomeFPresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        this.actyListPresenterProvider =
                ActyListPresenter_Factory.create(MembersInjectors.<ActyListPresenter>noOp(), ttApiProvider);

        // ActyListActivity takes the provider created just above it, so its presenter runs on
        // TTApi from AppComponent.
        this.actyListActivityMembersInjector =
                ActyListActivity_MembersInjector.create(actyListPresenterProvider);

        this.actyDetailPresenterProvider =
                ActyDetailPresenter_Factory.create(MembersInjectors.<ActyDetailPresenter>noOp(), ttApiProvider);

        // ActyDetailActivity takes the provider created just above it, on the TTApi path.
        this.actyDetailActivityMembersInjector =
                ActyDetailActivity_MembersInjector.create(actyDetailPresenterProvider);

        this.orderExecutionPresenterProvider =
                OrderExecutionPresenter_Factory.create(MembersInjectors.<OrderExecutionPresenter>noOp(), ttApiProvider);

        // The charging screen's presenter is an OrderExecutionPresenter, so this injector is built
        // from orderExecutionPresenterProvider, on TTApi.
        this.chargingWSActivityMembersInjector =
                ChargingWSActivity_MembersInjector.create(orderExecutionPresenterProvider);

        this.orderAppoPresenterProvider =
                OrderAppoPresenter_Factory.create(MembersInjectors.<OrderAppoPresenter>noOp(), ttApiProvider);

        // OrderActivity is filled from orderAppoPresenterProvider, on TTApi.
        this.orderActivityMembersInjector =
                OrderActivity_MembersInjector.create(orderAppoPresenterProvider);

        this.scanPresenterProvider =
                ScanPresenter_Factory.create(MembersInjectors.<ScanPresenter>noOp(), ttApiProvider);

        // ScanActivity's presenter comes from ChargeRecordPresenterFactory in the presenter
        // package, built on confApiProvider.
        this.scanActivityMembersInjector =
                ScanActivity_MembersInjector.create(com.talnobex.evcharge.presenter.ChargeRecordPresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        this.scanChargePresenterProvider =
                ScanChargePresenter_Factory.create(MembersInjectors.<ScanChargePresenter>noOp(), ttApiProvider);

        // ScanChargeActivity takes scanChargePresenterProvider, on the TTApi path.
        this.scanChargeActivityMembersInjector =
                ScanChargeActivity_MembersInjector.create(scanChargePresenterProvider);

        this.stationInfoPresenterProvider =
                StationInfoPresenter_Factory.create(MembersInjectors.<StationInfoPresenter>noOp(), ttApiProvider);

        // The injector class and the presenter factory are named without underscores and come from
        // other packages (ue.ui.station and presenter), so both are fully qualified. The presenter
        // is built on confApiProvider.
        this.stationInfoActivityMembersInjector =
                com.talnobex.evcharge.ue.ui.station.StationInfoActivityMembersInjector.create(com.talnobex.evcharge.presenter.StationInfoPresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        this.lockStatePresenterProvider =
                LockStatePresenter_Factory.create(MembersInjectors.<LockStatePresenter>noOp(), ttApiProvider);

        // LockStateActivity takes lockStatePresenterProvider, on TTApi.
        this.lockStateActivityMembersInjector =
                LockStateActivity_MembersInjector.create(lockStatePresenterProvider);

        this.pileJoinPresenterProvider =
                PileJoinPresenter_Factory.create(MembersInjectors.<PileJoinPresenter>noOp(), ttApiProvider);

        // PileJoinActivity takes pileJoinPresenterProvider, on TTApi.
        this.pileJoinActivityMembersInjector =
                PileJoinActivity_MembersInjector.create(pileJoinPresenterProvider);

        this.aboutPresenterProvider =
                AboutPresenter_Factory.create(MembersInjectors.<AboutPresenter>noOp(), ttApiProvider);

        // This AboutPresenter_Factory comes from the presenter package. It is a different class
        // from the imported ue.presenter one of the same simple name, which is why it is fully
        // qualified. Its presenter is built on confApiProvider.
        this.aboutActivityMembersInjector =
                AboutActivity_MembersInjector.create(com.talnobex.evcharge.presenter.AboutPresenter_Factory.create(MembersInjectors.noOp(), confApiProvider));

        this.textUIPresenterProvider =
                TextUIPresenter_Factory.create(MembersInjectors.<TextUIPresenter>noOp(), ttApiProvider);

        // TextUI's presenter comes from TextUIPresenterFactory in the presenter package, on
        // confApiProvider.
        this.textUIMembersInjector =
                TextUI_MembersInjector.create(com.talnobex.evcharge.presenter.TextUIPresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        this.cardBindingPresenterProvider =
                CardBindingPresenter_Factory.create(MembersInjectors.<CardBindingPresenter>noOp(), ttApiProvider);

        // Each of the three card screens takes the provider created just before it, all on TTApi.
        this.cardBindingActivityMembersInjector =
                CardBindingActivity_MembersInjector.create(cardBindingPresenterProvider);

        this.cardApplyPresenterProvider =
                CardApplyPresenter_Factory.create(MembersInjectors.<CardApplyPresenter>noOp(), ttApiProvider);

        this.cardApplyActivityMembersInjector =
                CardApplyActivity_MembersInjector.create(cardApplyPresenterProvider);

        this.cardStatusPresenterProvider =
                CardStatusPresenter_Factory.create(MembersInjectors.<CardStatusPresenter>noOp(), ttApiProvider);

        this.cardStatusActivityMembersInjector =
                CardStatusActivity_MembersInjector.create(cardStatusPresenterProvider);

        this.stationsMapPresenterProvider =
                StationsMapPresenter_Factory.create(MembersInjectors.<StationsMapPresenter>noOp(), ttApiProvider);

        // StationsMapActivity takes stationsMapPresenterProvider, on TTApi.
        this.stationsMapActivityMembersInjector =
                StationsMapActivity_MembersInjector.create(stationsMapPresenterProvider);

        this.searchPresenterProvider =
                SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), ttApiProvider);

        // SearchActivity has no imported Screen_MembersInjector class. It is filled by
        // SearchActivityMembersInjector from the ue.ui.map package, with a presenter from
        // SearchPresenterFactory on confApiProvider.
        this.searchActivityMembersInjector =
                com.talnobex.evcharge.ue.ui.map.SearchActivityMembersInjector.create(com.talnobex.evcharge.presenter.SearchPresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        this.stationsListPresenterProvider =
                StationsListPresenter_Factory.create(MembersInjectors.<StationsListPresenter>noOp(), ttApiProvider);

        // StationsListFragment takes stationsListPresenterProvider, on TTApi.
        this.stationsListFragmentMembersInjector =
                StationsListFragment_MembersInjector.create(stationsListPresenterProvider);

        this.cityPickerPresenterProvider =
                CityPickerPresenter_Factory.create(MembersInjectors.<CityPickerPresenter>noOp(), ttApiProvider);

        // CityPickerFragment's presenter comes from CityPickerPresenterFactory in the presenter
        // package, on confApiProvider.
        this.cityPickerFragmentMembersInjector =
                CityPickerFragment_MembersInjector.create(com.talnobex.evcharge.presenter.CityPickerPresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        this.mapPresenterProvider =
                MapPresenter_Factory.create(MembersInjectors.<MapPresenter>noOp(), ttApiProvider);

        // MapFragment takes mapPresenterProvider, on TTApi.
        this.mapFragmentMembersInjector =
                MapFragment_MembersInjector.create(mapPresenterProvider);

        this.stationDetailPresenterProvider =
                StationDetailPresenter_Factory.create(MembersInjectors.<StationDetailPresenter>noOp(), ttApiProvider);

        // StationDetailActivity takes stationDetailPresenterProvider, on TTApi.
        this.stationDetailActivityMembersInjector =
                StationDetailActivity_MembersInjector.create(stationDetailPresenterProvider);

        this.loginPresenterProvider =
                LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), ttApiProvider);

        // Unlike every other injector here, this one is given a lambda as its Provider. Each get()
        // constructs a new UserLoginPresenter and calls confApiProvider.get() at that moment. The
        // lambda reads the field through this when it is invoked, not when it is created, so its
        // place in this method does not matter. confApiProvider only needs to be set before the
        // first login injection.
        this.loginActivityMembersInjector =
                com.talnobex.evcharge.ue.ui.user.LoginActivityMembersInjector.create(() -> new com.talnobex.evcharge.presenter.UserLoginPresenter(confApiProvider.get()));

        this.registerPresenterProvider =
                RegisterPresenter_Factory.create(MembersInjectors.<RegisterPresenter>noOp(), ttApiProvider);

        // RegisterActivity takes registerPresenterProvider, on TTApi.
        this.registerActivityMembersInjector =
                RegisterActivity_MembersInjector.create(registerPresenterProvider);

        this.passWdPresenterProvider =
                PassWdPresenter_Factory.create(MembersInjectors.<PassWdPresenter>noOp(), ttApiProvider);

        // PasswordActivity takes passWdPresenterProvider, on TTApi.
        this.passwordActivityMembersInjector =
                PasswordActivity_MembersInjector.create(passWdPresenterProvider);

        this.pileMapPresenterProvider =
                PileMapPresenter_Factory.create(MembersInjectors.<PileMapPresenter>noOp(), ttApiProvider);

        // PileMapActivity's presenter comes from PileMapPresenterFactory in the presenter package,
        // on confApiProvider.
        this.pileMapActivityMembersInjector =
                PileMapActivity_MembersInjector.create(com.talnobex.evcharge.presenter.PileMapPresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        this.welcomePresenterProvider =
                WelcomePresenter_Factory.create(MembersInjectors.<WelcomePresenter>noOp(), ttApiProvider);

        // StartActivity gets a presenter from WelcomePresenterFactory on confApiProvider.
        // WelcomeActivity below takes welcomePresenterProvider on TTApi. The two screens therefore
        // hold presenters built from different API sources.
        this.startActivityMembersInjector =
                StartActivity_MembersInjector.create(com.talnobex.evcharge.presenter.WelcomePresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        // WelcomeActivity takes welcomePresenterProvider, created a few lines above.
        this.welcomeActivityMembersInjector =
                WelcomeActivity_MembersInjector.create(welcomePresenterProvider);

        this.appointmentPresenterProvider =
                AppointmentPresenter_Factory.create(MembersInjectors.<AppointmentPresenter>noOp(), ttApiProvider);

        // The appointment, strategy and pile-info screens are filled by injectors from the
        // charging.ui.pile package, where those activities are imported from. Their presenters
        // come from factories on confApiProvider.
        this.appointmentActivityMembersInjector =
                com.talnobex.evcharge.charging.ui.pile.AppointmentActivityMembersInjector.create(com.talnobex.evcharge.presenter.AppointmentPresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        this.strategyPresenterProvider =
                StrategyPresenter_Factory.create(MembersInjectors.<StrategyPresenter>noOp(), ttApiProvider);

        // Strategy screen: same arrangement as the appointment injector above.
        this.strategyActivityMembersInjector =
                com.talnobex.evcharge.charging.ui.pile.StrategyActivityMembersInjector.create(com.talnobex.evcharge.presenter.StrategyPresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        this.pileInfoPresenterProvider =
                PileInfoPresenter_Factory.create(MembersInjectors.<PileInfoPresenter>noOp(), ttApiProvider);

        // Pile-info screen: same arrangement as the appointment injector above.
        this.pileInfoActivityMembersInjector =
                com.talnobex.evcharge.charging.ui.pile.PileInfoActivityMembersInjector.create(com.talnobex.evcharge.presenter.PileInfoPresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        this.filterPresenterProvider =
                FilterPresenter_Factory.create(MembersInjectors.<FilterPresenter>noOp(), ttApiProvider);

        // FilterActivity takes filterPresenterProvider, on TTApi.
        this.filterActivityMembersInjector =
                FilterActivity_MembersInjector.create(filterPresenterProvider);

        this.chargeStationPresenterProvider =
                ChargeStationPresenter_Factory.create(MembersInjectors.<ChargeStationPresenter>noOp(), ttApiProvider);

        // ChargeStationActivity's presenter comes from ChargeStationPresenterFactory in the
        // presenter package, on confApiProvider.
        this.chargeStationActivityMembersInjector =
                ChargeStationActivity_MembersInjector.create(com.talnobex.evcharge.presenter.ChargeStationPresenterFactory.create(MembersInjectors.noOp(), confApiProvider));

        this.batteryPresenterProvider =
                BatteryPresenter_Factory.create(MembersInjectors.<BatteryPresenter>noOp(), ttApiProvider);

        // Both battery injectors receive the same batteryPresenterProvider object. Whether the two
        // screens end up with one presenter or separate ones depends on what that factory's get()
        // returns.
        this.batteryAssessActivityMembersInjector =
                BatteryAssessActivity_MembersInjector.create(batteryPresenterProvider);

        // Like the assess injector, this must come after batteryPresenterProvider is assigned.
        this.batteryResultActivityMembersInjector =
                BatteryResultActivity_MembersInjector.create(batteryPresenterProvider);
    }

    /**
     * Every inject method runs the injector stored for its type and then returns the argument
     * unchanged, so a caller can use the result inline. The method bodies only read fields, so
     * they depend on initialize having set each one.
     */
    @Override
    public HomeActivity inject(HomeActivity homeActivity) {
        homeActivityMembersInjector.injectMembers(homeActivity);
        return homeActivity;
    }

    /**
     * Filled through HomeTabMembersInjector.
     */
    @Override
    public HomeFragment inject(HomeFragment homeFragment) {
        homeFragmentMembersInjector.injectMembers(homeFragment);
        return homeFragment;
    }

    @Override
    public ActyListActivity inject(ActyListActivity actyListActivity) {
        actyListActivityMembersInjector.injectMembers(actyListActivity);
        return actyListActivity;
    }

    @Override
    public ActyDetailActivity inject(ActyDetailActivity actyDetailActivity) {
        actyDetailActivityMembersInjector.injectMembers(actyDetailActivity);
        return actyDetailActivity;
    }

    /**
     * The charging screen's members come from the OrderExecutionPresenter chain.
     */
    @Override
    public ChargingWSActivity inject(ChargingWSActivity chargingWSActivity) {
        chargingWSActivityMembersInjector.injectMembers(chargingWSActivity);
        return chargingWSActivity;
    }

    @Override
    public OrderActivity inject(OrderActivity orderActivity) {
        orderActivityMembersInjector.injectMembers(orderActivity);
        return orderActivity;
    }

    /**
     * Filled with the ChargeRecordPresenterFactory chain, not the ScanPresenter one.
     */
    @Override
    public ScanActivity inject(ScanActivity scanActivity) {
        scanActivityMembersInjector.injectMembers(scanActivity);
        return scanActivity;
    }

    @Override
    public ScanChargeActivity inject(ScanChargeActivity scanChargeActivity) {
        scanChargeActivityMembersInjector.injectMembers(scanChargeActivity);
        return scanChargeActivity;
    }

    @Override
    public StationInfoActivity inject(StationInfoActivity stationInfoActivity) {
        stationInfoActivityMembersInjector.injectMembers(stationInfoActivity);
        return stationInfoActivity;
    }

    @Override
    public LockStateActivity inject(LockStateActivity lockStateActivity) {
        lockStateActivityMembersInjector.injectMembers(lockStateActivity);
        return lockStateActivity;
    }

    @Override
    public PileJoinActivity inject(PileJoinActivity pileJoinActivity) {
        pileJoinActivityMembersInjector.injectMembers(pileJoinActivity);
        return pileJoinActivity;
    }

    @Override
    public AboutActivity inject(AboutActivity aboutActivity) {
        aboutActivityMembersInjector.injectMembers(aboutActivity);
        return aboutActivity;
    }

    @Override
    public TextUI inject(TextUI textUI) {
        textUIMembersInjector.injectMembers(textUI);
        return textUI;
    }

    @Override
    public CardBindingActivity inject(CardBindingActivity cardBindingActivity) {
        cardBindingActivityMembersInjector.injectMembers(cardBindingActivity);
        return cardBindingActivity;
    }

    @Override
    public CardApplyActivity inject(CardApplyActivity cardApplyActivity) {
        cardApplyActivityMembersInjector.injectMembers(cardApplyActivity);
        return cardApplyActivity;
    }

    @Override
    public CardStatusActivity inject(CardStatusActivity cardStatusActivity) {
        cardStatusActivityMembersInjector.injectMembers(cardStatusActivity);
        return cardStatusActivity;
    }

    @Override
    public StationsMapActivity inject(StationsMapActivity stationsMapActivity) {
        stationsMapActivityMembersInjector.injectMembers(stationsMapActivity);
        return stationsMapActivity;
    }

    /**
     * Goes through the fully qualified SearchActivityMembersInjector.
     */
    @Override
    public SearchActivity inject(SearchActivity searchActivity) {
        searchActivityMembersInjector.injectMembers(searchActivity);
        return searchActivity;
    }

    @Override
    public StationsListFragment inject(StationsListFragment stationsListFragment) {
        stationsListFragmentMembersInjector.injectMembers(stationsListFragment);
        return stationsListFragment;
    }

    @Override
    public CityPickerFragment inject(CityPickerFragment cityPickerFragment) {
        cityPickerFragmentMembersInjector.injectMembers(cityPickerFragment);
        return cityPickerFragment;
    }

    @Override
    public MapFragment inject(MapFragment mapFragment) {
        mapFragmentMembersInjector.injectMembers(mapFragment);
        return mapFragment;
    }

    @Override
    public StationDetailActivity inject(StationDetailActivity stationDetailActivity) {
        stationDetailActivityMembersInjector.injectMembers(stationDetailActivity);
        return stationDetailActivity;
    }

    /**
     * The presenter comes from the lambda provider, which makes a new UserLoginPresenter whenever
     * the injector asks for one.
     */
    @Override
    public LoginActivity inject(LoginActivity loginActivity) {
        loginActivityMembersInjector.injectMembers(loginActivity);
        return loginActivity;
    }

    @Override
    public RegisterActivity inject(RegisterActivity registerActivity) {
        registerActivityMembersInjector.injectMembers(registerActivity);
        return registerActivity;
    }

    @Override
    public PasswordActivity inject(PasswordActivity passwordActivity) {
        passwordActivityMembersInjector.injectMembers(passwordActivity);
        return passwordActivity;
    }

    @Override
    public PileMapActivity inject(PileMapActivity pileMapActivity) {
        pileMapActivityMembersInjector.injectMembers(pileMapActivity);
        return pileMapActivity;
    }

    /**
     * StartActivity and WelcomeActivity share no presenter provider; see initialize.
     */
    @Override
    public StartActivity inject(StartActivity startActivity) {
        startActivityMembersInjector.injectMembers(startActivity);
        return startActivity;
    }

    @Override
    public WelcomeActivity inject(WelcomeActivity welcomeActivity) {
        welcomeActivityMembersInjector.injectMembers(welcomeActivity);
        return welcomeActivity;
    }

    /**
     * Goes through the charging.ui.pile injector.
     */
    @Override
    public AppointmentActivity inject(AppointmentActivity appointmentActivity) {
        appointmentActivityMembersInjector.injectMembers(appointmentActivity);
        return appointmentActivity;
    }

    @Override
    public StrategyActivity inject(StrategyActivity strategyActivity) {
        strategyActivityMembersInjector.injectMembers(strategyActivity);
        return strategyActivity;
    }

    @Override
    public PileInfoActivity inject(PileInfoActivity pileInfoActivity) {
        pileInfoActivityMembersInjector.injectMembers(pileInfoActivity);
        return pileInfoActivity;
    }

    @Override
    public FilterActivity inject(FilterActivity filterActivity) {
        filterActivityMembersInjector.injectMembers(filterActivity);
        return filterActivity;
    }

    @Override
    public ChargeStationActivity inject(ChargeStationActivity chargeStationActivity) {
        chargeStationActivityMembersInjector.injectMembers(chargeStationActivity);
        return chargeStationActivity;
    }

    /**
     * Shares batteryPresenterProvider with the result screen.
     */
    @Override
    public BatteryAssessActivity inject(BatteryAssessActivity batteryAssessActivity) {
        batteryAssessActivityMembersInjector.injectMembers(batteryAssessActivity);
        return batteryAssessActivity;
    }

    /**
     * Shares batteryPresenterProvider with the assess screen.
     */
    @Override
    public BatteryResultActivity inject(BatteryResultActivity batteryResultActivity) {
        batteryResultActivityMembersInjector.injectMembers(batteryResultActivity);
        return batteryResultActivity;
    }

    /**
     * Adapts the parent component's getTTApi() to a Provider, so presenter factories can depend on
     * it like any other provider. It holds the AppComponent reference and asks it again on every
     * get(), caching nothing.
     */
    private static class com_talnobex_evcharge_component_AppComponent_getTTApi implements Provider<TTApi> {
        private final AppComponent appComponent;

        com_talnobex_evcharge_component_AppComponent_getTTApi(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TTApi get() {
            // Preconditions.checkNotNull throws a NullPointerException with this message if
            // getTTApi() returns null. A missing API therefore fails at the point a TTApi is
            // requested, rather than surfacing later as a null inside a presenter.
            return Preconditions.checkNotNull(
                    appComponent.getTTApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the one required dependency. Use it as
     * DaggerHomeComponent.builder().appComponent(parent).build().
     */
    public static final class Builder {
        private AppComponent appComponent;

        /**
         * Private, so the static builder() method is the only way to get one.
         */
        private Builder() {
        }

        /**
         * Throws IllegalStateException with AppComponent's canonical name followed by " must be
         * set" when the setter was never called. Otherwise it hands this builder to the
         * constructor. Each call makes a separate component with its own CoreModule and providers.
         * The result is typed as HomeComponent.
         */
        public HomeComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected at once by checkNotNull with a NullPointerException, so build()'s
            // own null test only catches the case where this setter was never called. Calling it
            // again replaces the earlier value. Returning this allows chaining.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
