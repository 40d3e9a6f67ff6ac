/*
 * Wires presenters into the Android activities and fragments listed in PersonalComponent, keeping
 * one MembersInjector per injectable type and, for most of them, a presenter provider that feeds
 * it. A caller gets a Builder, supplies an AppComponent and calls build; the constructor then runs
 * initialize followed by initialize2, assigning every field once. Most presenter factories read
 * getTTApiProvider, which asks the AppComponent for a TTApi each time a presenter is made. Some
 * injectors instead use factories from com.talnobex.evcharge.presenter over ttApiProvider, whose
 * TtApi comes from a CoreModule this component creates itself. Each inject method runs the
 * matching injector on the given instance and returns that same instance.
 */
package com.talnobex.evcharge.component;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.ue.editHome.EditHomeActivity;
import com.talnobex.evcharge.ue.editHome.EditHomeActivity_MembersInjector;
import com.talnobex.evcharge.ue.presenter.AboutMorePersenter;
import com.talnobex.evcharge.ue.presenter.AboutMorePersenter_Factory;
import com.talnobex.evcharge.ue.presenter.AccountsPresenter;
import com.talnobex.evcharge.ue.presenter.AccountsPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.AddCarPresenter;
import com.talnobex.evcharge.ue.presenter.AddCarPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.AddFreeCarPresenter;
import com.talnobex.evcharge.ue.presenter.AddFreeCarPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.AddInvoicePresenter;
import com.talnobex.evcharge.ue.presenter.AddInvoicePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.AllInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.presenter.AllInvoiceRecordPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.AllOneCardPresenter;
import com.talnobex.evcharge.ue.presenter.AllOneCardPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.ApplyInvoicePresenter;
import com.talnobex.evcharge.ue.presenter.ApplyInvoicePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.AuthPicPresenter;
import com.talnobex.evcharge.ue.presenter.AuthPicPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.AuthStatePresenter;
import com.talnobex.evcharge.ue.presenter.AuthStatePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.AuthUserInfoPresenter;
import com.talnobex.evcharge.ue.presenter.AuthUserInfoPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.BookingRecordPresenter;
import com.talnobex.evcharge.ue.presenter.BookingRecordPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.CarPresenter;
import com.talnobex.evcharge.ue.presenter.CarPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.ChargeDetailPresenter;
import com.talnobex.evcharge.ue.presenter.ChargeDetailPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.ChargeOneCardPresenter;
import com.talnobex.evcharge.ue.presenter.ChargeOneCardPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.ChargeOrderPersenter;
import com.talnobex.evcharge.ue.presenter.ChargeOrderPersenter_Factory;
import com.talnobex.evcharge.ue.presenter.ChargePilePresenter;
import com.talnobex.evcharge.ue.presenter.ChargePilePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.ChargeSettingPersenter;
import com.talnobex.evcharge.ue.presenter.ChargeSettingPersenter_Factory;
import com.talnobex.evcharge.ue.presenter.CityPickerPresenter;
import com.talnobex.evcharge.ue.presenter.CityPickerPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.CouponInfoPresenter;
import com.talnobex.evcharge.ue.presenter.CouponInfoPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.CouponListPresenter;
import com.talnobex.evcharge.ue.presenter.CouponListPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.CustomerDiscountPresenter;
import com.talnobex.evcharge.ue.presenter.CustomerDiscountPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.CustomerPresenter;
import com.talnobex.evcharge.ue.presenter.CustomerPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.EditHomePresenter;
import com.talnobex.evcharge.ue.presenter.EditHomePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.FavoritePresenter;
import com.talnobex.evcharge.ue.presenter.FavoritePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.FeedbackDetailPresenter;
import com.talnobex.evcharge.ue.presenter.FeedbackDetailPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.FeedbackListPresenter;
import com.talnobex.evcharge.ue.presenter.FeedbackListPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.FeedbackPresenter;
import com.talnobex.evcharge.ue.presenter.FeedbackPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.IntegralRecordPresenter;
import com.talnobex.evcharge.ue.presenter.IntegralRecordPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.InvoiceDetailPresenter;
import com.talnobex.evcharge.ue.presenter.InvoiceDetailPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.InvoicePreviewPresenter;
import com.talnobex.evcharge.ue.presenter.InvoicePreviewPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.IsInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.presenter.IsInvoiceRecordPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.MessageDetailPresenter;
import com.talnobex.evcharge.ue.presenter.MessageDetailPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.MessagePresenter;
import com.talnobex.evcharge.ue.presenter.MessagePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.MessageSwitchPresenter;
import com.talnobex.evcharge.ue.presenter.MessageSwitchPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.MyBalancePersenter;
import com.talnobex.evcharge.ue.presenter.MyBalancePersenter_Factory;
import com.talnobex.evcharge.ue.presenter.MyMessagePresenter;
import com.talnobex.evcharge.ue.presenter.MyMessagePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.MyRecordPresenter;
import com.talnobex.evcharge.ue.presenter.MyRecordPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.OneCardPresenter;
import com.talnobex.evcharge.ue.presenter.OneCardPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.PayInfoPresenter;
import com.talnobex.evcharge.ue.presenter.PayInfoPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.PayPresenter;
import com.talnobex.evcharge.ue.presenter.PayPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.PersonalConsumePresenter;
import com.talnobex.evcharge.ue.presenter.PersonalConsumePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.PersonalPresenter;
import com.talnobex.evcharge.ue.presenter.PersonalPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.PickerCarBrandModelPresenter;
import com.talnobex.evcharge.ue.presenter.PickerCarBrandModelPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.RechargePresenter;
import com.talnobex.evcharge.ue.presenter.RechargePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.RechargeRecordPresenter;
import com.talnobex.evcharge.ue.presenter.RechargeRecordPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.RefundFialDetailPresenter;
import com.talnobex.evcharge.ue.presenter.RefundFialDetailPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.RefundListPresenter;
import com.talnobex.evcharge.ue.presenter.RefundListPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.RefundPersenter;
import com.talnobex.evcharge.ue.presenter.RefundPersenter_Factory;
import com.talnobex.evcharge.ue.presenter.RefundSuccessPersenter;
import com.talnobex.evcharge.ue.presenter.RefundSuccessPersenter_Factory;
import com.talnobex.evcharge.ue.presenter.SearchMapPersenter;
import com.talnobex.evcharge.ue.presenter.SearchMapPersenter_Factory;
import com.talnobex.evcharge.ue.presenter.SettingPresenter;
import com.talnobex.evcharge.ue.presenter.SettingPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.StationSearchPresenter;
import com.talnobex.evcharge.ue.presenter.StationSearchPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.TradingDetailPresenter;
import com.talnobex.evcharge.ue.presenter.TradingDetailPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.TradingEvaluatePresenter;
import com.talnobex.evcharge.ue.presenter.TradingEvaluatePresenter_Factory;
import com.talnobex.evcharge.ue.presenter.TradingRecordPresenter;
import com.talnobex.evcharge.ue.presenter.TradingRecordPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.UnInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.presenter.UnInvoiceRecordPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.UserInfoPresenter;
import com.talnobex.evcharge.ue.presenter.UserInfoPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.WaitInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.presenter.WaitInvoiceRecordPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.WaitOneCardPresenter;
import com.talnobex.evcharge.ue.presenter.WaitOneCardPresenter_Factory;
import com.talnobex.evcharge.ue.presenter.WaitReviewInvoiceRecordPresenter;
import com.talnobex.evcharge.ue.presenter.WaitReviewInvoiceRecordPresenter_Factory;
import com.talnobex.evcharge.ue.ui.auth.AuthPictureActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthPictureActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.auth.AuthStateActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthStateActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.auth.AuthUserInfoActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthUserInfoActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.car.AddCarActivity;
import com.talnobex.evcharge.ue.ui.car.AddCarActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.car.AddFreeCarActivity;
import com.talnobex.evcharge.ue.ui.car.AddFreeCarActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.car.CarActivity;
import com.talnobex.evcharge.ue.ui.car.CarActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.car.PickerCarBrandModelActivity;
import com.talnobex.evcharge.ue.ui.car.PickerCarBrandModelActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.coupon.CouponInfoActivity;
import com.talnobex.evcharge.ue.ui.coupon.CouponInfoActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.coupon.CouponListActivity;
import com.talnobex.evcharge.ue.ui.coupon.CouponListActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.coupon.CouponListFragment;
import com.talnobex.evcharge.ue.ui.coupon.CouponListFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.customer.AccountsFragment;
import com.talnobex.evcharge.ue.ui.customer.AccountsFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.customer.CustomerActivity;
import com.talnobex.evcharge.ue.ui.customer.CustomerActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.customer.CustomerDiscountFragment;
import com.talnobex.evcharge.ue.ui.customer.CustomerDiscountFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.customer.CustomerInfoFragment;
import com.talnobex.evcharge.ue.ui.customer.CustomerInfoFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackDetailActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackDetailActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackListActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackListActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.AddInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.AddInvoiceActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.AllInvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.AllInvoiceRecordFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.ApplyInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.ApplyInvoiceActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceDetailActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceDetailActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.InvoicePreviewActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoicePreviewActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.IsInvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.IsInvoiceRecordFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.UnInvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.UnInvoiceRecordFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.WaitInvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.WaitInvoiceRecordFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.WaitReviewInvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.WaitReviewInvoiceRecordFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.map.CityPickerActivity;
import com.talnobex.evcharge.ue.ui.map.CityPickerActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.map.StationSearchActivity;
import com.talnobex.evcharge.ue.ui.map.StationSearchActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.notify.MessageActivity;
import com.talnobex.evcharge.ue.ui.notify.MessageActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.notify.MessageDetailActivity;
import com.talnobex.evcharge.ue.ui.notify.MessageDetailActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.notify.MessageFragment;
import com.talnobex.evcharge.ue.ui.notify.MessageFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.notify.MessageSwitchFragment;
import com.talnobex.evcharge.ue.ui.notify.MessageSwitchFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivity;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.onecard.AllOneCardFragment;
import com.talnobex.evcharge.ue.ui.onecard.AllOneCardFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.onecard.ChargeOneCardFragment;
import com.talnobex.evcharge.ue.ui.onecard.ChargeOneCardFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.onecard.OneCardActivity;
import com.talnobex.evcharge.ue.ui.onecard.OneCardActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.onecard.WaitOneCardFragment;
import com.talnobex.evcharge.ue.ui.onecard.WaitOneCardFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.personal.ChargeSettingActivity;
import com.talnobex.evcharge.ue.ui.personal.ChargeSettingActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.personal.FavoriteActivity;
import com.talnobex.evcharge.ue.ui.personal.FavoriteActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.personal.PayActivity;
import com.talnobex.evcharge.ue.ui.personal.PayActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.personal.PersonalInfoFragment;
import com.talnobex.evcharge.ue.ui.personal.PersonalInfoFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.personal.RechargeActivity;
import com.talnobex.evcharge.ue.ui.personal.RechargeActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.personal.SettingActivity;
import com.talnobex.evcharge.ue.ui.personal.SettingActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.personal.UserInfoActivity;
import com.talnobex.evcharge.ue.ui.personal.UserInfoActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.record.BookingRecordFragment;
import com.talnobex.evcharge.ue.ui.record.BookingRecordFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.record.IntegralRecordFragment;
import com.talnobex.evcharge.ue.ui.record.IntegralRecordFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.record.MyRecordActivity;
import com.talnobex.evcharge.ue.ui.record.MyRecordActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.record.PayInfoActivity;
import com.talnobex.evcharge.ue.ui.record.PayInfoActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.record.PersonalConsumeActivity;
import com.talnobex.evcharge.ue.ui.record.PersonalConsumeActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.record.RechargeRecordFragment;
import com.talnobex.evcharge.ue.ui.record.RechargeRecordFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.record.TradingDetailActivity;
import com.talnobex.evcharge.ue.ui.record.TradingDetailActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.record.TradingEvaluateActivity;
import com.talnobex.evcharge.ue.ui.record.TradingEvaluateActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.record.TradingRecordFragment;
import com.talnobex.evcharge.ue.ui.record.TradingRecordFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.refund.MyBalanceActivity;
import com.talnobex.evcharge.ue.ui.refund.MyBalanceActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.refund.RefundActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.refund.RefundFailDetailActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundFailDetailActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.refund.RefundListActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundListActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.refund.RefundSusscesActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundSusscesActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.search.AboutMoreActivity;
import com.talnobex.evcharge.ue.ui.search.AboutMoreActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.search.SearchMapActivity;
import com.talnobex.evcharge.ue.ui.search.SearchMapActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.station.ChargeDetailFragment;
import com.talnobex.evcharge.ue.ui.station.ChargeDetailFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.station.ChargeOrderActivity;
import com.talnobex.evcharge.ue.ui.station.ChargeOrderActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.station.ChargePileFragment;
import com.talnobex.evcharge.ue.ui.station.ChargePileFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements PersonalComponent. Every field is private and assigned only inside initialize or
 * initialize2, so after construction the wiring is fixed and one instance can serve any number of
 * inject calls.
 */
@SuppressWarnings("all")
public final class DaggerPersonalComponent implements PersonalComponent {
  /**
   * Lazily reads the TTApi from the AppComponent. It must be assigned before any factory from
   * com.talnobex.evcharge.ue.presenter, because each of those receives it as an argument.
   */
  private Provider<TTApi> getTTApiProvider;
  /**
   * Second API source, backed by a CoreModule built inside this class, so it needs nothing from
   * the Builder. Only the factories from com.talnobex.evcharge.presenter receive it.
   */
  private Provider<com.talnobex.evcharge.api.TtApi> ttApiProvider;

  /**
   * Runs member injection on MessageSwitchFragment, fed by messageSwitchPresenterProvider.
   */
  private MembersInjector<MessageSwitchFragment> messageSwitchFragmentMembersInjector;

  private Provider<MessageSwitchPresenter> messageSwitchPresenterProvider;

  /**
   * Injector for CouponListFragment; it reads couponListPresenterProvider, the same provider that
   * CouponListActivity's injector reads.
   */
  private MembersInjector<CouponListFragment> couponListFragmentMembersInjector;

  /**
   * Feeds two injectors, CouponListFragment's and CouponListActivity's. No caching provider wraps
   * it here, so this class does not make the two screens share a presenter.
   */
  private Provider<CouponListPresenter> couponListPresenterProvider;

  /**
   * Injector for PersonalInfoFragment, fed by personalPresenterProvider.
   */
  private MembersInjector<PersonalInfoFragment> personalInfoFragmentMembersInjector;

  private Provider<PersonalPresenter> personalPresenterProvider;

  /**
   * Injector for SettingActivity. Its presenter factory comes from com.talnobex.evcharge.presenter
   * and reads ttApiProvider, not getTTApiProvider.
   */
  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private Provider<SettingPresenter> settingPresenterProvider;

  /**
   * Injector for WaitOneCardFragment, fed by waitOneCardPresenterProvider.
   */
  private MembersInjector<WaitOneCardFragment> waitOneCardFragmentMembersInjector;

  private Provider<WaitOneCardPresenter> waitOneCardPresenterProvider;

  /**
   * Injector for ChargeOneCardFragment, fed by chargeOneCardPresenterProvider.
   */
  private MembersInjector<ChargeOneCardFragment> chargeOneCardFragmentMembersInjector;

  private Provider<ChargeOneCardPresenter> chargeOneCardPresenterProvider;

  /**
   * Injector for AllOneCardFragment, fed by allOneCardPresenterProvider.
   */
  private MembersInjector<AllOneCardFragment> allOneCardFragmentMembersInjector;

  private Provider<AllOneCardPresenter> allOneCardPresenterProvider;

  /**
   * Injector for TradingRecordFragment, built over
   * com.talnobex.evcharge.presenter.TradingRecordPresenterFactory and ttApiProvider.
   */
  private MembersInjector<TradingRecordFragment> tradingRecordFragmentMembersInjector;

  private Provider<TradingRecordPresenter> tradingRecordPresenterProvider;

  /**
   * Injector for RechargeRecordFragment, fed by rechargeRecordPresenterProvider.
   */
  private MembersInjector<RechargeRecordFragment> rechargeRecordFragmentMembersInjector;

  private Provider<RechargeRecordPresenter> rechargeRecordPresenterProvider;

  private MembersInjector<IntegralRecordFragment> integralRecordFragmentMembersInjector;

  private Provider<IntegralRecordPresenter> integralRecordPresenterProvider;

  private MembersInjector<BookingRecordFragment> bookingRecordFragmentMembersInjector;

  private Provider<BookingRecordPresenter> bookingRecordPresenterProvider;

  /**
   * Injector for MessageFragment; MessageActivity's injector is built over the same
   * messagePresenterProvider.
   */
  private MembersInjector<MessageFragment> messageFragmentMembersInjector;

  /**
   * Feeds two injectors, MessageFragment's and MessageActivity's, so changing this factory changes
   * both screens.
   */
  private Provider<MessagePresenter> messagePresenterProvider;

  private MembersInjector<TradingDetailActivity> tradingDetailActivityMembersInjector;

  private Provider<TradingDetailPresenter> tradingDetailPresenterProvider;

  /**
   * Injector for PayInfoActivity, fed by payInfoPresenterProvider.
   */
  private MembersInjector<PayInfoActivity> payInfoActivityMembersInjector;

  private Provider<PayInfoPresenter> payInfoPresenterProvider;

  /**
   * Injector for PayActivity, fed by payPresenterProvider.
   */
  private MembersInjector<PayActivity> payActivityMembersInjector;

  private Provider<PayPresenter> payPresenterProvider;

  private MembersInjector<TradingEvaluateActivity> tradingEvaluateActivityMembersInjector;

  private Provider<TradingEvaluatePresenter> tradingEvaluatePresenterProvider;

  /**
   * Injector for UserInfoActivity, built over
   * com.talnobex.evcharge.presenter.UserInfoPresenterFactory and ttApiProvider.
   */
  private MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;

  private Provider<UserInfoPresenter> userInfoPresenterProvider;

  /**
   * Injector for CityPickerActivity, built over
   * com.talnobex.evcharge.presenter.CityPickerPresenterFactory and ttApiProvider.
   */
  private MembersInjector<CityPickerActivity> cityPickerActivityMembersInjector;

  private Provider<CityPickerPresenter> cityPickerPresenterProvider;

  private MembersInjector<StationSearchActivity> stationSearchActivityMembersInjector;

  private Provider<StationSearchPresenter> stationSearchPresenterProvider;

  /**
   * Has no presenter provider of its own; it is built from couponListPresenterProvider.
   */
  private MembersInjector<CouponListActivity> couponListActivityMembersInjector;

  private MembersInjector<CouponInfoActivity> couponInfoActivityMembersInjector;

  private Provider<CouponInfoPresenter> couponInfoPresenterProvider;

  /**
   * Has no presenter provider of its own; it is built from messagePresenterProvider.
   */
  private MembersInjector<MessageActivity> messageActivityMembersInjector;

  private MembersInjector<MyMessageActivity> myMessageActivityMembersInjector;

  private Provider<MyMessagePresenter> myMessagePresenterProvider;

  /**
   * Injector for MessageDetailActivity, built over
   * com.talnobex.evcharge.presenter.MessageDetailPresenterFactory and ttApiProvider.
   */
  private MembersInjector<MessageDetailActivity> messageDetailActivityMembersInjector;

  private Provider<MessageDetailPresenter> messageDetailPresenterProvider;

  private MembersInjector<CarActivity> carActivityMembersInjector;

  private Provider<CarPresenter> carPresenterProvider;

  private MembersInjector<AddCarActivity> addCarActivityMembersInjector;

  private Provider<AddCarPresenter> addCarPresenterProvider;

  private MembersInjector<AddFreeCarActivity> addFreeCarActivityMembersInjector;

  private Provider<AddFreeCarPresenter> addFreeCarPresenterProvider;

  private MembersInjector<FavoriteActivity> favoriteActivityMembersInjector;

  private Provider<FavoritePresenter> favoritePresenterProvider;

  private MembersInjector<FeedbackListActivity> feedbackListActivityMembersInjector;

  private Provider<FeedbackListPresenter> feedbackListPresenterProvider;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  private MembersInjector<FeedbackDetailActivity> feedbackDetailActivityMembersInjector;

  private Provider<FeedbackDetailPresenter> feedbackDetailPresenterProvider;

  /**
   * Injector for AuthStateActivity, built over
   * com.talnobex.evcharge.presenter.AuthStatePresenterFactory and ttApiProvider.
   */
  private MembersInjector<AuthStateActivity> authStateActivityMembersInjector;

  private Provider<AuthStatePresenter> authStatePresenterProvider;

  /**
   * Injector for AuthUserInfoActivity, built over
   * com.talnobex.evcharge.presenter.AuthUserInfoPresenter_Factory and ttApiProvider.
   */
  private MembersInjector<AuthUserInfoActivity> authUserInfoActivityMembersInjector;

  private Provider<AuthUserInfoPresenter> authUserInfoPresenterProvider;

  /**
   * Injector for AuthPictureActivity, built over
   * com.talnobex.evcharge.presenter.AuthPicPresenterFactory and ttApiProvider.
   */
  private MembersInjector<AuthPictureActivity> authPictureActivityMembersInjector;

  private Provider<AuthPicPresenter> authPicPresenterProvider;

  /**
   * Injector for CustomerActivity, built over
   * com.talnobex.evcharge.presenter.CustomerPresenterFactory and ttApiProvider.
   */
  private MembersInjector<CustomerActivity> customerActivityMembersInjector;

  /**
   * Made with getTTApiProvider; it feeds CustomerInfoFragment's injector, while CustomerActivity's
   * injector uses a different factory.
   */
  private Provider<CustomerPresenter> customerPresenterProvider;

  /**
   * Has no presenter provider of its own; it is built from customerPresenterProvider.
   */
  private MembersInjector<CustomerInfoFragment> customerInfoFragmentMembersInjector;

  private MembersInjector<AccountsFragment> accountsFragmentMembersInjector;

  private Provider<AccountsPresenter> accountsPresenterProvider;

  private MembersInjector<CustomerDiscountFragment> customerDiscountFragmentMembersInjector;

  private Provider<CustomerDiscountPresenter> customerDiscountPresenterProvider;

  /**
   * Injector for RechargeActivity, built over
   * com.talnobex.evcharge.presenter.RechargePresenter_Factory and ttApiProvider.
   */
  private MembersInjector<RechargeActivity> rechargeActivityMembersInjector;

  private Provider<RechargePresenter> rechargePresenterProvider;

  private MembersInjector<ApplyInvoiceActivity> applyInvoiceActivityMembersInjector;

  private Provider<ApplyInvoicePresenter> applyInvoicePresenterProvider;

  private MembersInjector<AllInvoiceRecordFragment> allInvoiceRecordFragmentMembersInjector;

  private Provider<AllInvoiceRecordPresenter> allInvoiceRecordPresenterProvider;

  /**
   * Injector for EditHomeActivity, built over
   * com.talnobex.evcharge.presenter.EditHomePresenter_Factory and ttApiProvider.
   */
  private MembersInjector<EditHomeActivity> editHomeActivityMembersInjector;

  private Provider<EditHomePresenter> editHomePresenterProvider;

  private MembersInjector<AddInvoiceActivity> addInvoiceActivityMembersInjector;

  private Provider<AddInvoicePresenter> addInvoicePresenterProvider;

  private MembersInjector<InvoiceDetailActivity> invoiceDetailActivityMembersInjector;

  private Provider<InvoiceDetailPresenter> invoiceDetailPresenterProvider;

  private MembersInjector<InvoicePreviewActivity> invoicePreviewActivityMembersInjector;

  private Provider<InvoicePreviewPresenter> invoicePreviewPresenterProvider;

  private MembersInjector<WaitReviewInvoiceRecordFragment> waitReviewInvoiceRecordFragmentMembersInjector;

  private Provider<WaitReviewInvoiceRecordPresenter> waitReviewInvoiceRecordPresenterProvider;

  private MembersInjector<IsInvoiceRecordFragment> isInvoiceRecordFragmentMembersInjector;

  private Provider<IsInvoiceRecordPresenter> isInvoiceRecordPresenterProvider;

  private MembersInjector<WaitInvoiceRecordFragment> waitInvoiceRecordFragmentMembersInjector;

  private Provider<WaitInvoiceRecordPresenter> waitInvoiceRecordPresenterProvider;

  private MembersInjector<UnInvoiceRecordFragment> unInvoiceRecordFragmentMembersInjector;

  private Provider<UnInvoiceRecordPresenter> unInvoiceRecordPresenterProvider;

  private MembersInjector<MyBalanceActivity> myBalanceActivityMembersInjector;

  private Provider<MyBalancePersenter> myBalancePersenterProvider;

  /**
   * Injector for ChargeOrderActivity, built over
   * com.talnobex.evcharge.presenter.ChargeOrderPresenterFactory and ttApiProvider.
   */
  private MembersInjector<ChargeOrderActivity> chargeOrderActivityMembersInjector;

  private Provider<ChargeOrderPersenter> chargeOrderPersenterProvider;

  private MembersInjector<AboutMoreActivity> aboutMoreActivityMembersInjector;

  private Provider<AboutMorePersenter> aboutMorePersenterProvider;

  private MembersInjector<RefundActivity> refundActivityMembersInjector;

  private Provider<RefundPersenter> refundPersenterProvider;

  /**
   * Injector for RefundListActivity, built over
   * com.talnobex.evcharge.presenter.RefundListPresenterFactory and ttApiProvider.
   */
  private MembersInjector<RefundListActivity> refundListActivityMembersInjector;

  private Provider<RefundListPresenter> refundListPresenterProvider;

  /**
   * Injector for RefundSusscesActivity, built over
   * com.talnobex.evcharge.presenter.RefundSuccessPresenterFactory and ttApiProvider.
   */
  private MembersInjector<RefundSusscesActivity> refundSusscesActivityMembersInjector;

  private Provider<RefundSuccessPersenter> refundSuccessPersenterProvider;

  private MembersInjector<ChargeSettingActivity> chargeSettingActivityMembersInjector;

  private Provider<ChargeSettingPersenter> chargeSettingPersenterProvider;

  private MembersInjector<MyRecordActivity> myRecordActivityMembersInjector;

  private Provider<MyRecordPresenter> myRecordPresenterProvider;

  /**
   * Injector for OneCardActivity, built over
   * com.talnobex.evcharge.presenter.OneCardPresenterFactory and ttApiProvider.
   */
  private MembersInjector<OneCardActivity> oneCardActivityMembersInjector;

  private Provider<OneCardPresenter> oneCardPresenterProvider;

  /**
   * Injector for RefundFailDetailActivity, fed by refundFialDetailPresenterProvider.
   */
  private MembersInjector<RefundFailDetailActivity> refundFailDetailActivityMembersInjector;

  private Provider<RefundFialDetailPresenter> refundFialDetailPresenterProvider;

  private MembersInjector<ChargeDetailFragment> chargeDetailFragmentMembersInjector;

  private Provider<ChargeDetailPresenter> chargeDetailPresenterProvider;

  private MembersInjector<ChargePileFragment> chargePileFragmentMembersInjector;

  private Provider<ChargePilePresenter> chargePilePresenterProvider;

  private MembersInjector<SearchMapActivity> searchMapActivityMembersInjector;

  private Provider<SearchMapPersenter> searchMapPersenterProvider;

  /**
   * Injector for PickerCarBrandModelActivity, built over
   * com.talnobex.evcharge.presenter.PickerCarBrandModelPresenterFactory and ttApiProvider.
   */
  private MembersInjector<PickerCarBrandModelActivity> pickerCarBrandModelActivityMembersInjector;

  private Provider<PickerCarBrandModelPresenter> pickerCarBrandModelPresenterProvider;

  private MembersInjector<PersonalConsumeActivity> personalConsumeActivityMembersInjector;

  private Provider<PersonalConsumePresenter> personalConsumePresenterProvider;

  /**
   * The order of these two calls matters. initialize2 passes getTTApiProvider, which only
   * initialize assigns, to every factory it creates. Calling initialize2 first would hand those
   * factories a null field.
   */
  private DaggerPersonalComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * The constructor is private, so a Builder is the only way to get a component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Within this method each presenter provider is assigned before the injector that reads it. The
   * create call captures the field's value at that moment, so reordering a pair would leave an
   * injector holding null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Only stores the AppComponent reference; no TTApi is fetched until a presenter is requested.
    // Builder.build refuses a missing AppComponent, so the reference here is non-null.
    this.getTTApiProvider = new TTApiProvider(builder.appComponent);
    // Uses a fresh CoreModule, so this API source never touches the Builder or the AppComponent.
    this.ttApiProvider = com.talnobex.evcharge.di2.CoreFactory.create(new com.talnobex.evcharge.di2.CoreModule());
    // The no-op MembersInjector means nothing is set on the presenter after its constructor runs,
    // so the TTApi from getTTApiProvider is its only dependency. getTTApiProvider is assigned just
    // above, so this factory does not capture null.
    this.messageSwitchPresenterProvider =
        MessageSwitchPresenter_Factory.create(
            MembersInjectors.<MessageSwitchPresenter>noOp(), getTTApiProvider);
    // Stores only wiring; the presenter provider is consulted when injectMembers runs on a
    // fragment.
    this.messageSwitchFragmentMembersInjector =
        MessageSwitchFragment_MembersInjector.create(messageSwitchPresenterProvider);
    this.couponListPresenterProvider =
        CouponListPresenter_Factory.create(
            MembersInjectors.<CouponListPresenter>noOp(), getTTApiProvider);
    // Reads couponListPresenterProvider, assigned just above. CouponListActivity's injector, later
    // in this method, relies on the same assignment.
    this.couponListFragmentMembersInjector =
        CouponListFragment_MembersInjector.create(couponListPresenterProvider);
    this.personalPresenterProvider =
        PersonalPresenter_Factory.create(
            MembersInjectors.<PersonalPresenter>noOp(), getTTApiProvider);
    // Wires PersonalInfoFragment to personalPresenterProvider.
    this.personalInfoFragmentMembersInjector =
        PersonalInfoFragment_MembersInjector.create(personalPresenterProvider);
    this.settingPresenterProvider =
        SettingPresenter_Factory.create(
            MembersInjectors.<SettingPresenter>noOp(), getTTApiProvider);
    // The presenter for SettingActivity is produced by
    // com.talnobex.evcharge.presenter.SettingPresenterFactory with ttApiProvider. The API object
    // for this screen therefore comes from CoreModule, so a change to AppComponent.getTTApi does
    // not reach it.
    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(com.talnobex.evcharge.presenter.SettingPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    this.waitOneCardPresenterProvider =
        WaitOneCardPresenter_Factory.create(
            MembersInjectors.<WaitOneCardPresenter>noOp(), getTTApiProvider);
    // Wires WaitOneCardFragment to its provider, whose TTApi comes from the AppComponent.
    this.waitOneCardFragmentMembersInjector =
        WaitOneCardFragment_MembersInjector.create(waitOneCardPresenterProvider);
    this.chargeOneCardPresenterProvider =
        ChargeOneCardPresenter_Factory.create(
            MembersInjectors.<ChargeOneCardPresenter>noOp(), getTTApiProvider);
    // Wires ChargeOneCardFragment the same way, through chargeOneCardPresenterProvider.
    this.chargeOneCardFragmentMembersInjector =
        ChargeOneCardFragment_MembersInjector.create(chargeOneCardPresenterProvider);
    this.allOneCardPresenterProvider =
        AllOneCardPresenter_Factory.create(
            MembersInjectors.<AllOneCardPresenter>noOp(), getTTApiProvider);
    // Wires AllOneCardFragment through allOneCardPresenterProvider.
    this.allOneCardFragmentMembersInjector =
        AllOneCardFragment_MembersInjector.create(allOneCardPresenterProvider);
    this.tradingRecordPresenterProvider =
        TradingRecordPresenter_Factory.create(
            MembersInjectors.<TradingRecordPresenter>noOp(), getTTApiProvider);
    // TradingRecordFragment gets its presenter from
    // com.talnobex.evcharge.presenter.TradingRecordPresenterFactory over ttApiProvider, so its API
    // object comes from CoreModule.
    this.tradingRecordFragmentMembersInjector =
        TradingRecordFragment_MembersInjector.create(com.talnobex.evcharge.presenter.TradingRecordPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    this.rechargeRecordPresenterProvider =
        RechargeRecordPresenter_Factory.create(
            MembersInjectors.<RechargeRecordPresenter>noOp(), getTTApiProvider);
    // Wires RechargeRecordFragment through rechargeRecordPresenterProvider.
    this.rechargeRecordFragmentMembersInjector =
        RechargeRecordFragment_MembersInjector.create(rechargeRecordPresenterProvider);
    this.integralRecordPresenterProvider =
        IntegralRecordPresenter_Factory.create(
            MembersInjectors.<IntegralRecordPresenter>noOp(), getTTApiProvider);
    // Wires IntegralRecordFragment through integralRecordPresenterProvider.
    this.integralRecordFragmentMembersInjector =
        IntegralRecordFragment_MembersInjector.create(integralRecordPresenterProvider);
    this.bookingRecordPresenterProvider =
        BookingRecordPresenter_Factory.create(
            MembersInjectors.<BookingRecordPresenter>noOp(), getTTApiProvider);
    // Wires BookingRecordFragment through bookingRecordPresenterProvider.
    this.bookingRecordFragmentMembersInjector =
        BookingRecordFragment_MembersInjector.create(bookingRecordPresenterProvider);
    // This provider must be assigned before both MessageFragment's injector and MessageActivity's
    // injector, which comes later in this method.
    this.messagePresenterProvider =
        MessagePresenter_Factory.create(
            MembersInjectors.<MessagePresenter>noOp(), getTTApiProvider);
    // Captures messagePresenterProvider, which is also used for MessageActivity.
    this.messageFragmentMembersInjector =
        MessageFragment_MembersInjector.create(messagePresenterProvider);
    this.tradingDetailPresenterProvider =
        TradingDetailPresenter_Factory.create(
            MembersInjectors.<TradingDetailPresenter>noOp(), getTTApiProvider);
    // Wires TradingDetailActivity through tradingDetailPresenterProvider.
    this.tradingDetailActivityMembersInjector =
        TradingDetailActivity_MembersInjector.create(tradingDetailPresenterProvider);
    this.payInfoPresenterProvider =
        PayInfoPresenter_Factory.create(
            MembersInjectors.<PayInfoPresenter>noOp(), getTTApiProvider);
    // Wires PayInfoActivity through payInfoPresenterProvider.
    this.payInfoActivityMembersInjector =
        PayInfoActivity_MembersInjector.create(payInfoPresenterProvider);
    this.payPresenterProvider =
        PayPresenter_Factory.create(
            MembersInjectors.<PayPresenter>noOp(), getTTApiProvider);
    // Wires PayActivity through payPresenterProvider.
    this.payActivityMembersInjector =
        PayActivity_MembersInjector.create(payPresenterProvider);
    this.tradingEvaluatePresenterProvider =
        TradingEvaluatePresenter_Factory.create(
            MembersInjectors.<TradingEvaluatePresenter>noOp(), getTTApiProvider);
    // Wires TradingEvaluateActivity through tradingEvaluatePresenterProvider.
    this.tradingEvaluateActivityMembersInjector =
        TradingEvaluateActivity_MembersInjector.create(tradingEvaluatePresenterProvider);
    this.userInfoPresenterProvider =
        UserInfoPresenter_Factory.create(
            MembersInjectors.<UserInfoPresenter>noOp(), getTTApiProvider);
    // UserInfoActivity is fed from com.talnobex.evcharge.presenter.UserInfoPresenterFactory over
    // ttApiProvider, so its API object is the CoreModule one.
    this.userInfoActivityMembersInjector =
        UserInfoActivity_MembersInjector.create(com.talnobex.evcharge.presenter.UserInfoPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    this.cityPickerPresenterProvider =
        CityPickerPresenter_Factory.create(
            MembersInjectors.<CityPickerPresenter>noOp(), getTTApiProvider);
    // CityPickerActivity is fed from com.talnobex.evcharge.presenter.CityPickerPresenterFactory
    // over ttApiProvider.
    this.cityPickerActivityMembersInjector =
        CityPickerActivity_MembersInjector.create(com.talnobex.evcharge.presenter.CityPickerPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    this.stationSearchPresenterProvider =
        StationSearchPresenter_Factory.create(
            MembersInjectors.<StationSearchPresenter>noOp(), getTTApiProvider);
    // Wires StationSearchActivity through stationSearchPresenterProvider, whose TTApi comes from
    // the AppComponent.
    this.stationSearchActivityMembersInjector =
        StationSearchActivity_MembersInjector.create(stationSearchPresenterProvider);
    // Reuses couponListPresenterProvider, assigned earlier in this method. No separate provider
    // field exists for this activity, so both coupon list screens change together if that factory
    // changes.
    this.couponListActivityMembersInjector =
        CouponListActivity_MembersInjector.create(couponListPresenterProvider);
    this.couponInfoPresenterProvider =
        CouponInfoPresenter_Factory.create(
            MembersInjectors.<CouponInfoPresenter>noOp(), getTTApiProvider);
    // Wires CouponInfoActivity through couponInfoPresenterProvider, assigned just above.
    this.couponInfoActivityMembersInjector =
        CouponInfoActivity_MembersInjector.create(couponInfoPresenterProvider);
    // Reuses messagePresenterProvider. It depends on that field having been assigned earlier in
    // this method.
    this.messageActivityMembersInjector =
        MessageActivity_MembersInjector.create(messagePresenterProvider);
    this.myMessagePresenterProvider =
        MyMessagePresenter_Factory.create(
            MembersInjectors.<MyMessagePresenter>noOp(), getTTApiProvider);
    // Wires MyMessageActivity through myMessagePresenterProvider.
    this.myMessageActivityMembersInjector =
        MyMessageActivity_MembersInjector.create(myMessagePresenterProvider);
    this.messageDetailPresenterProvider =
        MessageDetailPresenter_Factory.create(
            MembersInjectors.<MessageDetailPresenter>noOp(), getTTApiProvider);
    // MessageDetailActivity is fed from
    // com.talnobex.evcharge.presenter.MessageDetailPresenterFactory over ttApiProvider.
    this.messageDetailActivityMembersInjector =
        MessageDetailActivity_MembersInjector.create(com.talnobex.evcharge.presenter.MessageDetailPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    this.carPresenterProvider =
        CarPresenter_Factory.create(
            MembersInjectors.<CarPresenter>noOp(), getTTApiProvider);
    // Wires CarActivity through carPresenterProvider.
    this.carActivityMembersInjector =
        CarActivity_MembersInjector.create(carPresenterProvider);
    this.addCarPresenterProvider =
        AddCarPresenter_Factory.create(
            MembersInjectors.<AddCarPresenter>noOp(), getTTApiProvider);
    // Wires AddCarActivity through addCarPresenterProvider.
    this.addCarActivityMembersInjector =
        AddCarActivity_MembersInjector.create(addCarPresenterProvider);
    this.addFreeCarPresenterProvider =
        AddFreeCarPresenter_Factory.create(
            MembersInjectors.<AddFreeCarPresenter>noOp(), getTTApiProvider);
    // Wires AddFreeCarActivity through addFreeCarPresenterProvider.
    this.addFreeCarActivityMembersInjector =
        AddFreeCarActivity_MembersInjector.create(addFreeCarPresenterProvider);
    this.favoritePresenterProvider =
        FavoritePresenter_Factory.create(
            MembersInjectors.<FavoritePresenter>noOp(), getTTApiProvider);
    // Wires FavoriteActivity through favoritePresenterProvider.
    this.favoriteActivityMembersInjector =
        FavoriteActivity_MembersInjector.create(favoritePresenterProvider);
    this.feedbackListPresenterProvider =
        FeedbackListPresenter_Factory.create(
            MembersInjectors.<FeedbackListPresenter>noOp(), getTTApiProvider);
    // Wires FeedbackListActivity through feedbackListPresenterProvider.
    this.feedbackListActivityMembersInjector =
        FeedbackListActivity_MembersInjector.create(feedbackListPresenterProvider);
    this.feedbackPresenterProvider =
        FeedbackPresenter_Factory.create(
            MembersInjectors.<FeedbackPresenter>noOp(), getTTApiProvider);
    // Wires FeedbackActivity through feedbackPresenterProvider.
    this.feedbackActivityMembersInjector =
        FeedbackActivity_MembersInjector.create(feedbackPresenterProvider);
    this.feedbackDetailPresenterProvider =
        FeedbackDetailPresenter_Factory.create(
            MembersInjectors.<FeedbackDetailPresenter>noOp(), getTTApiProvider);
    // Wires FeedbackDetailActivity through feedbackDetailPresenterProvider.
    this.feedbackDetailActivityMembersInjector =
        FeedbackDetailActivity_MembersInjector.create(feedbackDetailPresenterProvider);
    this.authStatePresenterProvider =
        AuthStatePresenter_Factory.create(
            MembersInjectors.<AuthStatePresenter>noOp(), getTTApiProvider);
    // AuthStateActivity is fed from com.talnobex.evcharge.presenter.AuthStatePresenterFactory over
    // ttApiProvider.
    this.authStateActivityMembersInjector =
        AuthStateActivity_MembersInjector.create(com.talnobex.evcharge.presenter.AuthStatePresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    this.authUserInfoPresenterProvider =
        AuthUserInfoPresenter_Factory.create(
            MembersInjectors.<AuthUserInfoPresenter>noOp(), getTTApiProvider);
    // AuthUserInfoActivity is fed from
    // com.talnobex.evcharge.presenter.AuthUserInfoPresenter_Factory, a different class from the
    // AuthUserInfoPresenter_Factory imported from com.talnobex.evcharge.ue.presenter, over
    // ttApiProvider.
    this.authUserInfoActivityMembersInjector =
        AuthUserInfoActivity_MembersInjector.create(com.talnobex.evcharge.presenter.AuthUserInfoPresenter_Factory.create(MembersInjectors.noOp(), ttApiProvider));
    this.authPicPresenterProvider =
        AuthPicPresenter_Factory.create(
            MembersInjectors.<AuthPicPresenter>noOp(), getTTApiProvider);
    // AuthPictureActivity is fed from com.talnobex.evcharge.presenter.AuthPicPresenterFactory over
    // ttApiProvider.
    this.authPictureActivityMembersInjector =
        AuthPictureActivity_MembersInjector.create(com.talnobex.evcharge.presenter.AuthPicPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    // Assigned before CustomerInfoFragment's injector, which captures it.
    this.customerPresenterProvider =
        CustomerPresenter_Factory.create(
            MembersInjectors.<CustomerPresenter>noOp(), getTTApiProvider);
    // CustomerActivity is fed from com.talnobex.evcharge.presenter.CustomerPresenterFactory over
    // ttApiProvider. Its fragment CustomerInfoFragment, wired next, gets its presenter through
    // getTTApiProvider, so the two can hold API objects from different sources.
    this.customerActivityMembersInjector =
        CustomerActivity_MembersInjector.create(com.talnobex.evcharge.presenter.CustomerPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    // Captures customerPresenterProvider, which is assigned earlier in this method.
    this.customerInfoFragmentMembersInjector =
        CustomerInfoFragment_MembersInjector.create(customerPresenterProvider);
    this.accountsPresenterProvider =
        AccountsPresenter_Factory.create(
            MembersInjectors.<AccountsPresenter>noOp(), getTTApiProvider);
    // Wires AccountsFragment through accountsPresenterProvider.
    this.accountsFragmentMembersInjector =
        AccountsFragment_MembersInjector.create(accountsPresenterProvider);
    this.customerDiscountPresenterProvider =
        CustomerDiscountPresenter_Factory.create(
            MembersInjectors.<CustomerDiscountPresenter>noOp(), getTTApiProvider);
    // Wires CustomerDiscountFragment through customerDiscountPresenterProvider.
    this.customerDiscountFragmentMembersInjector =
        CustomerDiscountFragment_MembersInjector.create(customerDiscountPresenterProvider);
    this.rechargePresenterProvider =
        RechargePresenter_Factory.create(
            MembersInjectors.<RechargePresenter>noOp(), getTTApiProvider);
    // RechargeActivity is fed from com.talnobex.evcharge.presenter.RechargePresenter_Factory over
    // ttApiProvider.
    this.rechargeActivityMembersInjector =
        RechargeActivity_MembersInjector.create(com.talnobex.evcharge.presenter.RechargePresenter_Factory.create(MembersInjectors.noOp(), ttApiProvider));
    this.applyInvoicePresenterProvider =
        ApplyInvoicePresenter_Factory.create(
            MembersInjectors.<ApplyInvoicePresenter>noOp(), getTTApiProvider);
    // Wires ApplyInvoiceActivity through applyInvoicePresenterProvider.
    this.applyInvoiceActivityMembersInjector =
        ApplyInvoiceActivity_MembersInjector.create(applyInvoicePresenterProvider);
    this.allInvoiceRecordPresenterProvider =
        AllInvoiceRecordPresenter_Factory.create(
            MembersInjectors.<AllInvoiceRecordPresenter>noOp(), getTTApiProvider);
    // Wires AllInvoiceRecordFragment through allInvoiceRecordPresenterProvider.
    this.allInvoiceRecordFragmentMembersInjector =
        AllInvoiceRecordFragment_MembersInjector.create(allInvoiceRecordPresenterProvider);
    this.editHomePresenterProvider =
        EditHomePresenter_Factory.create(
            MembersInjectors.<EditHomePresenter>noOp(), getTTApiProvider);
    // EditHomeActivity is fed from com.talnobex.evcharge.presenter.EditHomePresenter_Factory over
    // ttApiProvider.
    this.editHomeActivityMembersInjector =
        EditHomeActivity_MembersInjector.create(com.talnobex.evcharge.presenter.EditHomePresenter_Factory.create(MembersInjectors.noOp(), ttApiProvider));
    this.addInvoicePresenterProvider =
        AddInvoicePresenter_Factory.create(
            MembersInjectors.<AddInvoicePresenter>noOp(), getTTApiProvider);
    // Wires AddInvoiceActivity through addInvoicePresenterProvider.
    this.addInvoiceActivityMembersInjector =
        AddInvoiceActivity_MembersInjector.create(addInvoicePresenterProvider);
    this.invoiceDetailPresenterProvider =
        InvoiceDetailPresenter_Factory.create(
            MembersInjectors.<InvoiceDetailPresenter>noOp(), getTTApiProvider);
    // Wires InvoiceDetailActivity through invoiceDetailPresenterProvider.
    this.invoiceDetailActivityMembersInjector =
        InvoiceDetailActivity_MembersInjector.create(invoiceDetailPresenterProvider);
    this.invoicePreviewPresenterProvider =
        InvoicePreviewPresenter_Factory.create(
            MembersInjectors.<InvoicePreviewPresenter>noOp(), getTTApiProvider);
    // Wires InvoicePreviewActivity through invoicePreviewPresenterProvider.
    this.invoicePreviewActivityMembersInjector =
        InvoicePreviewActivity_MembersInjector.create(invoicePreviewPresenterProvider);
    this.waitReviewInvoiceRecordPresenterProvider =
        WaitReviewInvoiceRecordPresenter_Factory.create(
            MembersInjectors.<WaitReviewInvoiceRecordPresenter>noOp(), getTTApiProvider);
    // Wires WaitReviewInvoiceRecordFragment through waitReviewInvoiceRecordPresenterProvider.
    this.waitReviewInvoiceRecordFragmentMembersInjector =
        WaitReviewInvoiceRecordFragment_MembersInjector.create(
            waitReviewInvoiceRecordPresenterProvider);
    this.isInvoiceRecordPresenterProvider =
        IsInvoiceRecordPresenter_Factory.create(
            MembersInjectors.<IsInvoiceRecordPresenter>noOp(), getTTApiProvider);
    // Wires IsInvoiceRecordFragment through isInvoiceRecordPresenterProvider.
    this.isInvoiceRecordFragmentMembersInjector =
        IsInvoiceRecordFragment_MembersInjector.create(isInvoiceRecordPresenterProvider);
    this.waitInvoiceRecordPresenterProvider =
        WaitInvoiceRecordPresenter_Factory.create(
            MembersInjectors.<WaitInvoiceRecordPresenter>noOp(), getTTApiProvider);
    // Wires WaitInvoiceRecordFragment through waitInvoiceRecordPresenterProvider.
    this.waitInvoiceRecordFragmentMembersInjector =
        WaitInvoiceRecordFragment_MembersInjector.create(waitInvoiceRecordPresenterProvider);
    this.unInvoiceRecordPresenterProvider =
        UnInvoiceRecordPresenter_Factory.create(
            MembersInjectors.<UnInvoiceRecordPresenter>noOp(), getTTApiProvider);
    // Wires UnInvoiceRecordFragment through unInvoiceRecordPresenterProvider.
    this.unInvoiceRecordFragmentMembersInjector =
        UnInvoiceRecordFragment_MembersInjector.create(unInvoiceRecordPresenterProvider);
    this.myBalancePersenterProvider =
        MyBalancePersenter_Factory.create(
            MembersInjectors.<MyBalancePersenter>noOp(), getTTApiProvider);
    // Wires MyBalanceActivity through myBalancePersenterProvider.
    this.myBalanceActivityMembersInjector =
        MyBalanceActivity_MembersInjector.create(myBalancePersenterProvider);
    this.chargeOrderPersenterProvider =
        ChargeOrderPersenter_Factory.create(
            MembersInjectors.<ChargeOrderPersenter>noOp(), getTTApiProvider);
    // ChargeOrderActivity is fed from com.talnobex.evcharge.presenter.ChargeOrderPresenterFactory
    // over ttApiProvider. This ends the first half of the wiring; initialize2 continues with the
    // remaining screens.
    this.chargeOrderActivityMembersInjector =
        ChargeOrderActivity_MembersInjector.create(com.talnobex.evcharge.presenter.ChargeOrderPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
  }

  /**
   * Finishes the wiring that initialize starts. It reads getTTApiProvider and ttApiProvider, which
   * only initialize assigns, and follows the same rule of assigning each provider before the
   * injector that captures it.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    this.aboutMorePersenterProvider =
        AboutMorePersenter_Factory.create(
            MembersInjectors.<AboutMorePersenter>noOp(), getTTApiProvider);
    // Wires AboutMoreActivity through aboutMorePersenterProvider, assigned just above.
    this.aboutMoreActivityMembersInjector =
        AboutMoreActivity_MembersInjector.create(aboutMorePersenterProvider);
    this.refundPersenterProvider =
        RefundPersenter_Factory.create(
            MembersInjectors.<RefundPersenter>noOp(), getTTApiProvider);
    // Wires RefundActivity through refundPersenterProvider.
    this.refundActivityMembersInjector =
        RefundActivity_MembersInjector.create(refundPersenterProvider);
    this.refundListPresenterProvider =
        RefundListPresenter_Factory.create(
            MembersInjectors.<RefundListPresenter>noOp(), getTTApiProvider);
    // RefundListActivity is fed from com.talnobex.evcharge.presenter.RefundListPresenterFactory
    // over ttApiProvider.
    this.refundListActivityMembersInjector =
        RefundListActivity_MembersInjector.create(com.talnobex.evcharge.presenter.RefundListPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    this.refundSuccessPersenterProvider =
        RefundSuccessPersenter_Factory.create(
            MembersInjectors.<RefundSuccessPersenter>noOp(), getTTApiProvider);
    // RefundSusscesActivity is fed from
    // com.talnobex.evcharge.presenter.RefundSuccessPresenterFactory over ttApiProvider.
    this.refundSusscesActivityMembersInjector =
        RefundSusscesActivity_MembersInjector.create(com.talnobex.evcharge.presenter.RefundSuccessPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    this.chargeSettingPersenterProvider =
        ChargeSettingPersenter_Factory.create(
            MembersInjectors.<ChargeSettingPersenter>noOp(), getTTApiProvider);
    // Wires ChargeSettingActivity through chargeSettingPersenterProvider.
    this.chargeSettingActivityMembersInjector =
        ChargeSettingActivity_MembersInjector.create(chargeSettingPersenterProvider);
    this.myRecordPresenterProvider =
        MyRecordPresenter_Factory.create(
            MembersInjectors.<MyRecordPresenter>noOp(), getTTApiProvider);
    // Wires MyRecordActivity through myRecordPresenterProvider.
    this.myRecordActivityMembersInjector =
        MyRecordActivity_MembersInjector.create(myRecordPresenterProvider);
    this.oneCardPresenterProvider =
        OneCardPresenter_Factory.create(
            MembersInjectors.<OneCardPresenter>noOp(), getTTApiProvider);
    // OneCardActivity is fed from com.talnobex.evcharge.presenter.OneCardPresenterFactory over
    // ttApiProvider. Its child fragments WaitOneCardFragment, ChargeOneCardFragment and
    // AllOneCardFragment are wired over getTTApiProvider instead.
    this.oneCardActivityMembersInjector =
        OneCardActivity_MembersInjector.create(com.talnobex.evcharge.presenter.OneCardPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    this.refundFialDetailPresenterProvider =
        RefundFialDetailPresenter_Factory.create(
            MembersInjectors.<RefundFialDetailPresenter>noOp(), getTTApiProvider);
    // Wires RefundFailDetailActivity through refundFialDetailPresenterProvider.
    this.refundFailDetailActivityMembersInjector =
        RefundFailDetailActivity_MembersInjector.create(refundFialDetailPresenterProvider);
    this.chargeDetailPresenterProvider =
        ChargeDetailPresenter_Factory.create(
            MembersInjectors.<ChargeDetailPresenter>noOp(), getTTApiProvider);
    // Wires ChargeDetailFragment through chargeDetailPresenterProvider.
    this.chargeDetailFragmentMembersInjector =
        ChargeDetailFragment_MembersInjector.create(chargeDetailPresenterProvider);
    this.chargePilePresenterProvider =
        ChargePilePresenter_Factory.create(
            MembersInjectors.<ChargePilePresenter>noOp(), getTTApiProvider);
    // Wires ChargePileFragment through chargePilePresenterProvider.
    this.chargePileFragmentMembersInjector =
        ChargePileFragment_MembersInjector.create(chargePilePresenterProvider);
    this.searchMapPersenterProvider =
        SearchMapPersenter_Factory.create(
            MembersInjectors.<SearchMapPersenter>noOp(), getTTApiProvider);
    // Wires SearchMapActivity through searchMapPersenterProvider.
    this.searchMapActivityMembersInjector =
        SearchMapActivity_MembersInjector.create(searchMapPersenterProvider);
    this.pickerCarBrandModelPresenterProvider =
        PickerCarBrandModelPresenter_Factory.create(
            MembersInjectors.<PickerCarBrandModelPresenter>noOp(), getTTApiProvider);
    // PickerCarBrandModelActivity is fed from
    // com.talnobex.evcharge.presenter.PickerCarBrandModelPresenterFactory over ttApiProvider.
    this.pickerCarBrandModelActivityMembersInjector =
        PickerCarBrandModelActivity_MembersInjector.create(com.talnobex.evcharge.presenter.PickerCarBrandModelPresenterFactory.create(MembersInjectors.noOp(), ttApiProvider));
    this.personalConsumePresenterProvider =
        PersonalConsumePresenter_Factory.create(
            MembersInjectors.<PersonalConsumePresenter>noOp(), getTTApiProvider);
    // Wires PersonalConsumeActivity through personalConsumePresenterProvider. This is the last
    // assignment, so construction is complete once it runs.
    this.personalConsumeActivityMembersInjector =
        PersonalConsumeActivity_MembersInjector.create(personalConsumePresenterProvider);
  }

  /**
   * Runs messageSwitchFragmentMembersInjector on the fragment and returns the same instance, so a
   * caller can inject and keep using the result in one expression.
   */
  @Override
  public MessageSwitchFragment inject(MessageSwitchFragment fragment) {
    messageSwitchFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects CouponListFragment from couponListPresenterProvider and hands the fragment back.
   */
  @Override
  public CouponListFragment inject(CouponListFragment fragment) {
    couponListFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Fills PersonalInfoFragment's injected members, then returns it.
   */
  @Override
  public PersonalInfoFragment inject(PersonalInfoFragment fragment) {
    personalInfoFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects SettingActivity; its presenter's API object comes from ttApiProvider.
   */
  @Override
  public SettingActivity inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects WaitOneCardFragment and returns the instance it was given.
   */
  @Override
  public WaitOneCardFragment inject(WaitOneCardFragment fragment) {
    waitOneCardFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects ChargeOneCardFragment and returns the instance it was given.
   */
  @Override
  public ChargeOneCardFragment inject(ChargeOneCardFragment fragment) {
    chargeOneCardFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects AllOneCardFragment and returns the instance it was given.
   */
  @Override
  public AllOneCardFragment inject(AllOneCardFragment fragment) {
    allOneCardFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects TradingRecordFragment; its presenter is built over ttApiProvider.
   */
  @Override
  public TradingRecordFragment inject(TradingRecordFragment fragment) {
    tradingRecordFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects RechargeRecordFragment and returns it.
   */
  @Override
  public RechargeRecordFragment inject(RechargeRecordFragment fragment) {
    rechargeRecordFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects IntegralRecordFragment and returns it.
   */
  @Override
  public IntegralRecordFragment inject(IntegralRecordFragment fragment) {
    integralRecordFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects BookingRecordFragment and returns it.
   */
  @Override
  public BookingRecordFragment inject(BookingRecordFragment fragment) {
    bookingRecordFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects MessageFragment from messagePresenterProvider, the provider MessageActivity also uses.
   */
  @Override
  public MessageFragment inject(MessageFragment fragment) {
    messageFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects TradingDetailActivity and returns it.
   */
  @Override
  public TradingDetailActivity inject(TradingDetailActivity activity) {
    tradingDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects PayInfoActivity and returns it.
   */
  @Override
  public PayInfoActivity inject(PayInfoActivity activity) {
    payInfoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects PayActivity and returns it.
   */
  @Override
  public PayActivity inject(PayActivity activity) {
    payActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects TradingEvaluateActivity and returns it.
   */
  @Override
  public TradingEvaluateActivity inject(TradingEvaluateActivity activity) {
    tradingEvaluateActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects UserInfoActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public UserInfoActivity inject(UserInfoActivity activity) {
    userInfoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects CityPickerActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public CityPickerActivity inject(CityPickerActivity activity) {
    cityPickerActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects StationSearchActivity and returns it.
   */
  @Override
  public StationSearchActivity inject(StationSearchActivity activity) {
    stationSearchActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects CouponListActivity from couponListPresenterProvider, the provider CouponListFragment
   * also uses.
   */
  @Override
  public CouponListActivity inject(CouponListActivity activity) {
    couponListActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects CouponInfoActivity and returns it.
   */
  @Override
  public CouponInfoActivity inject(CouponInfoActivity activity) {
    couponInfoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects MessageActivity from messagePresenterProvider, the provider MessageFragment also uses.
   */
  @Override
  public MessageActivity inject(MessageActivity activity) {
    messageActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects MyMessageActivity and returns it.
   */
  @Override
  public MyMessageActivity inject(MyMessageActivity activity) {
    myMessageActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects MessageDetailActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public MessageDetailActivity inject(MessageDetailActivity activity) {
    messageDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects CarActivity and returns it.
   */
  @Override
  public CarActivity inject(CarActivity activity) {
    carActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects AddCarActivity and returns it.
   */
  @Override
  public AddCarActivity inject(AddCarActivity activity) {
    addCarActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects AddFreeCarActivity and returns it.
   */
  @Override
  public AddFreeCarActivity inject(AddFreeCarActivity activity) {
    addFreeCarActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects FavoriteActivity and returns it.
   */
  @Override
  public FavoriteActivity inject(FavoriteActivity activity) {
    favoriteActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects FeedbackListActivity and returns it.
   */
  @Override
  public FeedbackListActivity inject(FeedbackListActivity activity) {
    feedbackListActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects FeedbackActivity and returns it.
   */
  @Override
  public FeedbackActivity inject(FeedbackActivity activity) {
    feedbackActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects FeedbackDetailActivity and returns it.
   */
  @Override
  public FeedbackDetailActivity inject(FeedbackDetailActivity activity) {
    feedbackDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects AuthStateActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public AuthStateActivity inject(AuthStateActivity activity) {
    authStateActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects AuthUserInfoActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public AuthUserInfoActivity inject(AuthUserInfoActivity activity) {
    authUserInfoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects AuthPictureActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public AuthPictureActivity inject(AuthPictureActivity activity) {
    authPictureActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects CustomerActivity; its presenter is built over ttApiProvider, unlike
   * CustomerInfoFragment's.
   */
  @Override
  public CustomerActivity inject(CustomerActivity activity) {
    customerActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects CustomerInfoFragment from customerPresenterProvider, which reads getTTApiProvider.
   */
  @Override
  public CustomerInfoFragment inject(CustomerInfoFragment fragment) {
    customerInfoFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects AccountsFragment and returns it.
   */
  @Override
  public AccountsFragment inject(AccountsFragment fragment) {
    accountsFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects CustomerDiscountFragment and returns it.
   */
  @Override
  public CustomerDiscountFragment inject(CustomerDiscountFragment fragment) {
    customerDiscountFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects RechargeActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public RechargeActivity inject(RechargeActivity activity) {
    rechargeActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects ApplyInvoiceActivity and returns it.
   */
  @Override
  public ApplyInvoiceActivity inject(ApplyInvoiceActivity activity) {
    applyInvoiceActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects AllInvoiceRecordFragment and returns it.
   */
  @Override
  public AllInvoiceRecordFragment inject(AllInvoiceRecordFragment fragment) {
    allInvoiceRecordFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects EditHomeActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public EditHomeActivity inject(EditHomeActivity activity) {
    editHomeActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects AddInvoiceActivity and returns it.
   */
  @Override
  public AddInvoiceActivity inject(AddInvoiceActivity activity) {
    addInvoiceActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects InvoiceDetailActivity and returns it.
   */
  @Override
  public InvoiceDetailActivity inject(InvoiceDetailActivity activity) {
    invoiceDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects InvoicePreviewActivity and returns it.
   */
  @Override
  public InvoicePreviewActivity inject(InvoicePreviewActivity activity) {
    invoicePreviewActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects WaitReviewInvoiceRecordFragment and returns it.
   */
  @Override
  public WaitReviewInvoiceRecordFragment inject(WaitReviewInvoiceRecordFragment fragment) {
    waitReviewInvoiceRecordFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects IsInvoiceRecordFragment and returns it.
   */
  @Override
  public IsInvoiceRecordFragment inject(IsInvoiceRecordFragment fragment) {
    isInvoiceRecordFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects WaitInvoiceRecordFragment and returns it.
   */
  @Override
  public WaitInvoiceRecordFragment inject(WaitInvoiceRecordFragment fragment) {
    waitInvoiceRecordFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects UnInvoiceRecordFragment and returns it.
   */
  @Override
  public UnInvoiceRecordFragment inject(UnInvoiceRecordFragment fragment) {
    unInvoiceRecordFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects MyBalanceActivity and returns it.
   */
  @Override
  public MyBalanceActivity inject(MyBalanceActivity activity) {
    myBalanceActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects ChargeOrderActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public ChargeOrderActivity inject(ChargeOrderActivity activity) {
    chargeOrderActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects AboutMoreActivity through the injector built in initialize2.
   */
  @Override
  public AboutMoreActivity inject(AboutMoreActivity activity) {
    aboutMoreActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects RefundActivity and returns it.
   */
  @Override
  public RefundActivity inject(RefundActivity activity) {
    refundActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects RefundListActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public RefundListActivity inject(RefundListActivity activity) {
    refundListActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects RefundSusscesActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public RefundSusscesActivity inject(RefundSusscesActivity activity) {
    refundSusscesActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects ChargeSettingActivity and returns it.
   */
  @Override
  public ChargeSettingActivity inject(ChargeSettingActivity activity) {
    chargeSettingActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects MyRecordActivity and returns it.
   */
  @Override
  public MyRecordActivity inject(MyRecordActivity activity) {
    myRecordActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects OneCardActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public OneCardActivity inject(OneCardActivity activity) {
    oneCardActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects RefundFailDetailActivity and returns it.
   */
  @Override
  public RefundFailDetailActivity inject(RefundFailDetailActivity activity) {
    refundFailDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects ChargeDetailFragment and returns it.
   */
  @Override
  public ChargeDetailFragment inject(ChargeDetailFragment fragment) {
    chargeDetailFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects ChargePileFragment and returns it.
   */
  @Override
  public ChargePileFragment inject(ChargePileFragment fragment) {
    chargePileFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects SearchMapActivity and returns it.
   */
  @Override
  public SearchMapActivity inject(SearchMapActivity activity) {
    searchMapActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects PickerCarBrandModelActivity; its presenter is built over ttApiProvider.
   */
  @Override
  public PickerCarBrandModelActivity inject(PickerCarBrandModelActivity activity) {
    pickerCarBrandModelActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Injects PersonalConsumeActivity, the last type wired in initialize2, and returns it.
   */
  @Override
  public PersonalConsumeActivity inject(PersonalConsumeActivity activity) {
    personalConsumeActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Collects the one required dependency. A Builder can be reused: each build call makes a new
   * component, and all of them query the same AppComponent.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent is called; build checks it before constructing anything.
     */
    private AppComponent appComponent;

    /**
     * Private so that instances come only from DaggerPersonalComponent.builder().
     */
    private Builder() {}

    /**
     * Fails with IllegalStateException when no AppComponent was supplied, so no component is ever
     * built whose TTApiProvider holds null.
     */
    public PersonalComponent build() {
      if (appComponent == null) {
        // The message names the type by its canonical name. Because AppComponent is in this
        // package, the text reads "com.talnobex.evcharge.component.AppComponent must be set".
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads appComponent during initialize, and TTApiProvider copies the
      // reference into a final field. Calling appComponent on this Builder afterwards does not
      // affect a component already built.
      return new DaggerPersonalComponent(this);
    }

    /**
     * Rejects null at once with the NullPointerException from Preconditions.checkNotNull. A second
     * call replaces the earlier value. Returns this Builder for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getTTApi to the Provider interface, so presenter factories ask for a TTApi
   * only when a presenter is actually built.
   */
  private static class TTApiProvider implements Provider<TTApi> {
    /**
     * Final, so this provider always queries the AppComponent it was given at construction.
     */
    private final AppComponent appComponent;

    TTApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls getTTApi on every get; nothing is cached here. A null result throws
     * NullPointerException with the given message, so a null API never reaches a presenter.
     */
    @Override
    public TTApi get() {
      return Preconditions.checkNotNull(
          appComponent.getTTApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
