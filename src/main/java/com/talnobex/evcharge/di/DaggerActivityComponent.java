/*
 * Wires a presenter into each activity and fragment of the app, taking the shared TtApi from an
 * AppComponent supplied to the Builder. Builder.appComponent must be called before build().
 * build() runs the private constructor, which calls initCoreProviders and then
 * initFeatureProviders. Those two methods create every presenter provider from its factory, always
 * passing a no-op members injector and the one coreServiceProvider. Each provider then feeds the
 * Dagger MembersInjector of the screen it serves. Only those two methods assign the fields, so the
 * component does not change after construction. Each public inject method hands its screen to one
 * stored injector and returns the same object.
 */
package com.talnobex.evcharge.di;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.presenter.ActivityPresenter;
import com.talnobex.evcharge.presenter.AboutMorePresenterFactory;
import com.talnobex.evcharge.presenter.AccountsPresenter;
import com.talnobex.evcharge.presenter.AccountsPresenterFactory;
import com.talnobex.evcharge.presenter.AddCarPresenter;
import com.talnobex.evcharge.presenter.AddCarPresenterFactory;
import com.talnobex.evcharge.presenter.AddFreeCarPresenter;
import com.talnobex.evcharge.presenter.AddFreeCarPresenterFactory;
import com.talnobex.evcharge.presenter.ApiPresenter;
import com.talnobex.evcharge.presenter.AddInvoicePresenterFactory;
import com.talnobex.evcharge.presenter.AllInvoiceRecordPresenter_Factory;
import com.talnobex.evcharge.presenter.AllOneCardPresenterFactory;
import com.talnobex.evcharge.presenter.AuthPresenter;
import com.talnobex.evcharge.presenter.ApplyInvoicePresenterFactory;
import com.talnobex.evcharge.presenter.AuthPicPresenter;
import com.talnobex.evcharge.presenter.AuthPicPresenterFactory;
import com.talnobex.evcharge.presenter.AuthStatePresenter;
import com.talnobex.evcharge.presenter.AuthStatePresenterFactory;
import com.talnobex.evcharge.presenter.ChargeListPresenter;
import com.talnobex.evcharge.presenter.AuthUserInfoPresenter_Factory;
import com.talnobex.evcharge.presenter.BookingRecordPresenter;
import com.talnobex.evcharge.presenter.BookingRecordPresenterFactory;
import com.talnobex.evcharge.presenter.MyVehiclePresenter;
import com.talnobex.evcharge.presenter.CarPresenterFactory;
import com.talnobex.evcharge.presenter.ChargeOneCardPresenterFactory;
import com.talnobex.evcharge.presenter.ChargeOneCardPresenter;
import com.talnobex.evcharge.presenter.ChargeOrderPresenterFactory;
import com.talnobex.evcharge.presenter.ChargePilePresenter;
import com.talnobex.evcharge.presenter.ChargePilePresenterFactory;
import com.talnobex.evcharge.presenter.ChargeModePresenter;
import com.talnobex.evcharge.presenter.ChargeSettingPresenter_Factory;
import com.talnobex.evcharge.presenter.CityPickerPresenter;
import com.talnobex.evcharge.presenter.CityPickerPresenterFactory;
import com.talnobex.evcharge.presenter.InvoiceBookPresenter;
import com.talnobex.evcharge.presenter.CouponInfoPresenterFactory;
import com.talnobex.evcharge.presenter.InvoicePresenter;
import com.talnobex.evcharge.presenter.CouponListPresenterFactory;
import com.talnobex.evcharge.presenter.CustomerDiscountsPresenter;
import com.talnobex.evcharge.presenter.CustomerDiscountPresenterFactory;
import com.talnobex.evcharge.presenter.CustomerPresenter;
import com.talnobex.evcharge.presenter.CustomerPresenterFactory;
import com.talnobex.evcharge.presenter.InvoicePreviewPresenter;
import com.talnobex.evcharge.presenter.EditHomePresenter_Factory;
import com.talnobex.evcharge.presenter.AddInvoicePresenter;
import com.talnobex.evcharge.presenter.FavoritePresenterFactory;
import com.talnobex.evcharge.presenter.FeedbackDetailPresenter;
import com.talnobex.evcharge.presenter.FeedbackDetailPresenterFactory;
import com.talnobex.evcharge.presenter.FeedbackListPresenter;
import com.talnobex.evcharge.presenter.FeedbackListPresenterFactory;
import com.talnobex.evcharge.presenter.FeedbackPresenter;
import com.talnobex.evcharge.presenter.FeedbackPresenterFactory;
import com.talnobex.evcharge.presenter.IntegralRecordPresenter;
import com.talnobex.evcharge.presenter.IntegralRecordPresenterFactory;
import com.talnobex.evcharge.presenter.InvoiceDetailPresenter;
import com.talnobex.evcharge.presenter.InvoiceDetailPresenterFactory;
import com.talnobex.evcharge.presenter.AllInvoiceRecordPresenter;
import com.talnobex.evcharge.presenter.InvoicePreviewPresenterFactory;
import com.talnobex.evcharge.presenter.InvoiceRecordPresenter;
import com.talnobex.evcharge.presenter.InvoiceRecordPresenterFactory;
import com.talnobex.evcharge.presenter.InvoiceSettingPresenter;
import com.talnobex.evcharge.presenter.MessageDetailPresenterFactory;
import com.talnobex.evcharge.presenter.MessagePresenter;
import com.talnobex.evcharge.presenter.MessagePresenterFactory;
import com.talnobex.evcharge.presenter.MessageSwitchPresenterFactory;
import com.talnobex.evcharge.presenter.MessageTextPresenter;
import com.talnobex.evcharge.presenter.MyBalancePresenterFactory;
import com.talnobex.evcharge.presenter.MyMessagePresenter;
import com.talnobex.evcharge.presenter.MyMessagePresenterFactory;
import com.talnobex.evcharge.presenter.MonthRecordPresenter;
import com.talnobex.evcharge.presenter.MyRecordPresenter_Factory;
import com.talnobex.evcharge.presenter.OneCardPresenter;
import com.talnobex.evcharge.presenter.OneCardPresenterFactory;
import com.talnobex.evcharge.mvp.presenter.PayInfoPresenter;
import com.talnobex.evcharge.presenter.PayInfoPresenterFactory;
import com.talnobex.evcharge.presenter.PayPresenter;
import com.talnobex.evcharge.presenter.PayPresenterFactory;
import com.talnobex.evcharge.presenter.OrderPresenter;
import com.talnobex.evcharge.presenter.PersonalConsumePresenter_Factory;
import com.talnobex.evcharge.presenter.PaymentPresenter;
import com.talnobex.evcharge.presenter.PersonalPresenterFactory;
import com.talnobex.evcharge.presenter.PersonalInfoPresenter;
import com.talnobex.evcharge.presenter.PickerCarBrandModelPresenterFactory;
import com.talnobex.evcharge.presenter.ProductPresenter;
import com.talnobex.evcharge.presenter.RechargePresenter_Factory;
import com.talnobex.evcharge.presenter.RechargeRecordPresenter;
import com.talnobex.evcharge.presenter.RechargeRecordPresenterFactory;
import com.talnobex.evcharge.presenter.ChargeStationDetailPresenter;
import com.talnobex.evcharge.presenter.RefundFailDetailPresenterFactory;
import com.talnobex.evcharge.presenter.RefundListPresenter;
import com.talnobex.evcharge.presenter.RefundListPresenterFactory;
import com.talnobex.evcharge.presenter.RefundPresenter;
import com.talnobex.evcharge.presenter.RefundPresenterFactory;
import com.talnobex.evcharge.presenter.RefundSuccessPresenter;
import com.talnobex.evcharge.presenter.RefundSuccessPresenterFactory;
import com.talnobex.evcharge.presenter.StationListPresenter;
import com.talnobex.evcharge.presenter.SearchMapPresenterFactory;
import com.talnobex.evcharge.presenter.SettingPresenter;
import com.talnobex.evcharge.presenter.SettingPresenterFactory;
import com.talnobex.evcharge.mvp.presenter.StationDetailPresenterFactory;
import com.talnobex.evcharge.presenter.StationsListPresenter;
import com.talnobex.evcharge.presenter.StationSearchPresenterFactory;
import com.talnobex.evcharge.presenter.TradingDetailPresenter;
import com.talnobex.evcharge.presenter.TradingDetailPresenter_Factory;
import com.talnobex.evcharge.presenter.TradingEvaluatePresenter;
import com.talnobex.evcharge.presenter.TradingEvaluatePresenterFactory;
import com.talnobex.evcharge.presenter.TradingRecordPresenter;
import com.talnobex.evcharge.presenter.TradingRecordPresenterFactory;
import com.talnobex.evcharge.presenter.UnInvoiceRecordPresenter;
import com.talnobex.evcharge.presenter.UnInvoiceRecordPresenterFactory;
import com.talnobex.evcharge.presenter.UserInfoPresenter;
import com.talnobex.evcharge.presenter.UserInfoPresenterFactory;
import com.talnobex.evcharge.presenter.WaitInvoiceRecordPresenterFactory;
import com.talnobex.evcharge.presenter.WaitOneCardPresenter;
import com.talnobex.evcharge.presenter.WaitOneCardPresenter_Factory;
import com.talnobex.evcharge.presenter.WaitReviewInvoiceRecordPresenter;
import com.talnobex.evcharge.presenter.WaitReviewInvoiceRecordPresenterFactory;
import com.talnobex.evcharge.presenter.StationsPresenter;
import com.talnobex.evcharge.presenter.SearchMapPresenter;
import com.talnobex.evcharge.presenter.UserActivityPresenter;
import com.talnobex.evcharge.presenter.UpdateUserInfoPresenter;
import com.talnobex.evcharge.presenter.UserServicePresenter;
import com.talnobex.evcharge.presenter.VehiclePresenter;
import com.talnobex.evcharge.ue.editHome.EditHomeActivity;
import com.talnobex.evcharge.ue.editHome.EditHomeActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.auth.AuthPictureActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthPictureActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.auth.AuthStateActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthStateActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.auth.AuthUserInfoActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthUserInfoActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.car.AddCarActivity;
import com.talnobex.evcharge.ue.ui.car.AddCarActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.car.AddFreeCarActivity;
import com.talnobex.evcharge.ue.ui.car.AddFreeCarActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.car.CarActivity;
import com.talnobex.evcharge.ue.ui.car.CarActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.car.PickerCarBrandModelActivity;
import com.talnobex.evcharge.ue.ui.car.PickerCarBrandModelActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.coupon.CouponInfoActivity;
import com.talnobex.evcharge.ue.ui.coupon.CouponInfoActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.coupon.CouponListActivity;
import com.talnobex.evcharge.ue.ui.coupon.CouponListActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.coupon.CouponListFragment;
import com.talnobex.evcharge.ue.ui.coupon.CouponListFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.customer.CustomerActivity;
import com.talnobex.evcharge.ue.ui.customer.CustomerActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.customer.CustomerInfoFragment;
import com.talnobex.evcharge.ue.ui.customer.CustomerInfoFragmentInjector;
import com.talnobex.evcharge.ue.ui.customer.PileDiscountFragment;
import com.talnobex.evcharge.ue.ui.customer.PileDiscountFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.customer.SubAccountFragment;
import com.talnobex.evcharge.ue.ui.customer.SubAccountFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackDetailActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackDetailActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackListActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackListActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.AddInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.AddInvoiceActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.ApplyInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.ApplyInvoiceActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.ElectronicInvoiceListFragment;
import com.talnobex.evcharge.ue.ui.invoice.ElectronicInvoiceListFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceDetailActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceDetailActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceListFragment;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceListFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.InvoicePreviewActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoicePreviewActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceRecordFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceStatusFragment;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceStatusFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.invoice.SpecialInvoiceListFragment;
import com.talnobex.evcharge.ue.ui.invoice.SpecialInvoiceListFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.map.CityPickerActivity;
import com.talnobex.evcharge.ue.ui.map.CityPickerActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.map.StationSearchActivity;
import com.talnobex.evcharge.ue.ui.map.StationSearchActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.notify.MessageDetailActivity;
import com.talnobex.evcharge.ue.ui.notify.MessageDetailActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.notify.MessageListFragment;
import com.talnobex.evcharge.ue.ui.notify.NotificationListFragment;
import com.talnobex.evcharge.ue.ui.notify.MessageListFragmentInjector;
import com.talnobex.evcharge.ue.ui.notify.MessageListFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivity;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivityInjector;
import com.talnobex.evcharge.ue.ui.onecard.OneCardActivity;
import com.talnobex.evcharge.ue.ui.onecard.OneCardActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.onecard.OneCardAllFragment;
import com.talnobex.evcharge.ue.ui.onecard.OneCardWaitFragment;
import com.talnobex.evcharge.ue.ui.onecard.OneCardWaitFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.onecard.OneCardAllFragmentInjector;
import com.talnobex.evcharge.ue.ui.onecard.OneCardChargingFragment;
import com.talnobex.evcharge.ue.ui.onecard.OneCardChargingFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.personal.ChargeSettingActivity;
import com.talnobex.evcharge.ue.ui.personal.ChargeSettingActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.personal.FavoriteActivity;
import com.talnobex.evcharge.ue.ui.personal.FavoriteActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.personal.PayActivity;
import com.talnobex.evcharge.ue.ui.personal.PayActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.personal.PersonalCenterFragment;
import com.talnobex.evcharge.ue.ui.personal.PersonalCenterFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.personal.RechargeActivity;
import com.talnobex.evcharge.ue.ui.personal.RechargeActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.personal.SettingActivity;
import com.talnobex.evcharge.ue.ui.personal.SettingActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.personal.UserInfoActivity;
import com.talnobex.evcharge.ue.ui.personal.UserInfoActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.record.BookingRecordFragment;
import com.talnobex.evcharge.ue.ui.record.BookingRecordFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.record.IntegralRecordFragment;
import com.talnobex.evcharge.ue.ui.record.IntegralRecordFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.record.MyRecordActivity;
import com.talnobex.evcharge.ue.ui.record.MyRecordActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.record.PayInfoActivity;
import com.talnobex.evcharge.ue.ui.record.PayInfoActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.record.PersonalConsumeActivity;
import com.talnobex.evcharge.ue.ui.record.PersonalConsumeActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.record.RechargeRecordFragment;
import com.talnobex.evcharge.ue.ui.record.RechargeRecordFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.record.TradingDetailActivity;
import com.talnobex.evcharge.ue.ui.record.TradingDetailActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.record.TradingEvaluateActivity;
import com.talnobex.evcharge.ue.ui.record.TradingEvaluateActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.record.TradingRecordFragment;
import com.talnobex.evcharge.ue.ui.record.TradingRecordFragment_MembersInjector;
import com.talnobex.evcharge.ue.ui.refund.MyBalanceActivity;
import com.talnobex.evcharge.ue.ui.refund.MyBalanceActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.refund.RefundActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.refund.RefundFailDetailActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundFailDetailActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.refund.RefundListActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundListActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.refund.RefundSusscesActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundSusscesActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.search.AboutMoreActivity;
import com.talnobex.evcharge.ue.ui.search.AboutMoreActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.search.SearchMapActivity;
import com.talnobex.evcharge.ue.ui.search.SearchMapActivityMembersInjector;
import com.talnobex.evcharge.ue.ui.station.ChargeOrderActivity;
import com.talnobex.evcharge.ue.ui.station.ChargeOrderActivity_MembersInjector;
import com.talnobex.evcharge.ue.ui.station.ChargeStationDetailFragment;
import com.talnobex.evcharge.ue.ui.station.ChargeStationDetailFragmentMembersInjector;
import com.talnobex.evcharge.ue.ui.station.StationPileFragment;
import com.talnobex.evcharge.ue.ui.station.StationPileFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements SecondaryActivityComponent with one inject method per screen type. The constructor is
 * private, so the only way to get an instance is builder() followed by build(), which fails unless
 * an AppComponent was set.
 */
public final class DaggerActivityComponent implements SecondaryActivityComponent {

    /**
     * Returns a new, empty Builder. Nothing is checked until appComponent() or build() is called
     * on it.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Passes the activity to searchMapInjector, which was built over the SearchMapPresenter
     * provider. Returns the same instance, so a caller can inject and keep using the object in one
     * expression. Every inject method below follows this pattern, with a different injector field.
     */
    @Override
    public SearchMapActivity injectSearchMapActivity(SearchMapActivity activity){
        searchMapInjector.injectMembers(activity);
        return activity;
    }

    /**
     * FeedbackListActivity gets its members from the injector built over FeedbackListPresenter.
     */
    @Override
    public FeedbackListActivity injectFeedbackListActivity(FeedbackListActivity activity){
        feedbackListInjector.injectMembers(activity);
        return activity;
    }

    /**
     * AuthUserInfoActivity is served by a provider typed AuthPresenter, not a type named after the
     * screen. The factory used is AuthUserInfoPresenter_Factory.
     */
    @Override
    public AuthUserInfoActivity injectAuthUserInfoActivity(AuthUserInfoActivity activity){
        authUserInfoInjector.injectMembers(activity);
        return activity;
    }

    /**
     * InvoiceDetailActivity is injected from the InvoiceDetailPresenter provider.
     */
    @Override
    public InvoiceDetailActivity injectInvoiceDetailActivity(InvoiceDetailActivity activity){
        invoiceDetailInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The screen type is spelled RefundSusscesActivity and its injector field is
     * refundSuccessInjector. Search for both spellings when tracing it. The presenter type is
     * RefundSuccessPresenter.
     */
    @Override
    public RefundSusscesActivity injectRefundSusscesActivity(RefundSusscesActivity activity){
        refundSuccessInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectNotifyFragment, but it takes a MessageListFragment. Its injector
     * is notifyFragmentInjector, which is backed by MessagePresenter. This is a different screen
     * from the NotificationListFragment handled by injectNotifyDialog.
     */
    @Override
    public MessageListFragment injectNotifyFragment(MessageListFragment fragment){
        notifyFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * MyMessageActivity goes through an injector made by MyMessageActivityInjector over the
     * MyMessagePresenter provider.
     */
    @Override
    public MyMessageActivity injectMyMessageActivity(MyMessageActivity activity){
        myMessageInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectRecordFragment, but it takes a BookingRecordFragment. It uses
     * bookingRecordFragmentInjector, which is backed by BookingRecordPresenter.
     * TradingRecordFragment has its own method, injectRecordView.
     */
    @Override
    public BookingRecordFragment injectRecordFragment(BookingRecordFragment fragment){
        bookingRecordFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * ChargeSettingActivity is served by a provider typed ChargeModePresenter, which is built by
     * ChargeSettingPresenter_Factory.
     */
    @Override
    public ChargeSettingActivity injectChargeSettingActivity(ChargeSettingActivity activity){
        chargeSettingInjector.injectMembers(activity);
        return activity;
    }

    /**
     * ApplyInvoiceActivity gets InvoiceBookPresenter through applyInvoiceInjector.
     */
    @Override
    public ApplyInvoiceActivity injectApplyInvoiceActivity(ApplyInvoiceActivity activity){
        applyInvoiceInjector.injectMembers(activity);
        return activity;
    }

    /**
     * RefundListActivity is injected from the RefundListPresenter provider. That provider is
     * created in initFeatureProviders.
     */
    @Override
    public RefundListActivity injectRefundListActivity(RefundListActivity activity){
        refundListInjector.injectMembers(activity);
        return activity;
    }

    /**
     * MyBalanceActivity is served by the provider typed UserInfoPresenter. UserInfoActivity gets
     * UpdateUserInfoPresenter instead, so do not swap the two when editing.
     */
    @Override
    public MyBalanceActivity injectMyBalanceActivity(MyBalanceActivity activity){
        myBalanceInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectInvoiceFragment, and its parameter is named activity, but the type
     * is InvoiceStatusFragment. It goes through invoiceStatusFragmentInjector, which is backed by
     * InvoiceRecordPresenter.
     */
    @Override
    public InvoiceStatusFragment injectInvoiceFragment(InvoiceStatusFragment activity){
        invoiceStatusFragmentInjector.injectMembers(activity);
        return activity;
    }

    /**
     * PickerCarBrandModelActivity uses pickerCarInjector, which is backed by a provider typed
     * VehiclePresenter.
     */
    @Override
    public PickerCarBrandModelActivity injectPickerCarBrandModelActivity(PickerCarBrandModelActivity activity){
        pickerCarInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectInvoiceView, but it takes a SpecialInvoiceListFragment. Its
     * injector, specialInvoiceListInjector, draws on the InvoicePresenter-typed provider.
     */
    @Override
    public SpecialInvoiceListFragment injectInvoiceView(SpecialInvoiceListFragment activity){
        specialInvoiceListInjector.injectMembers(activity);
        return activity;
    }

    /**
     * AuthPictureActivity is injected from the AuthPicPresenter provider.
     */
    @Override
    public AuthPictureActivity injectAuthPictureActivity(AuthPictureActivity activity){
        authPictureInjector.injectMembers(activity);
        return activity;
    }

    /**
     * MessageDetailActivity is served by a provider typed ProductPresenter, which is created by
     * MessageDetailPresenterFactory.
     */
    @Override
    public MessageDetailActivity injectMessageDetailActivity(MessageDetailActivity activity){
        messageDetailInjector.injectMembers(activity);
        return activity;
    }

    /**
     * AuthStateActivity is injected through authStateInjector from the AuthStatePresenter
     * provider.
     */
    @Override
    public AuthStateActivity injectAuthStateActivity(AuthStateActivity activity){
        authStateInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectInvoiceDialog, but it takes an InvoiceRecordFragment. Its injector
     * field, invoiceFragmentInjector, is backed by AllInvoiceRecordPresenter.
     */
    @Override
    public InvoiceRecordFragment injectInvoiceDialog(InvoiceRecordFragment fragment){
        invoiceFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * TradingEvaluateActivity is injected from the TradingEvaluatePresenter provider.
     */
    @Override
    public TradingEvaluateActivity injectTradingEvaluateActivity(TradingEvaluateActivity activity){
        tradingEvaluateInjector.injectMembers(activity);
        return activity;
    }

    /**
     * AboutMoreActivity uses aboutMoreInjector, which is backed by a provider typed
     * StationListPresenter. The provider and the injector are built in separate init methods.
     */
    @Override
    public AboutMoreActivity injectAboutMoreActivity(AboutMoreActivity activity){
        aboutMoreInjector.injectMembers(activity);
        return activity;
    }

    /**
     * SettingActivity is injected from the SettingPresenter provider.
     */
    @Override
    public SettingActivity injectSettingActivity(SettingActivity activity){
        settingInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectCustomerFragment and takes a CustomerInfoFragment. It draws on the
     * same customerPresenterProvider as CustomerActivity, through a separate injector.
     */
    @Override
    public CustomerInfoFragment injectCustomerFragment(CustomerInfoFragment fragment){
        customerFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * RefundActivity is injected from the RefundPresenter provider. That provider is created in
     * initFeatureProviders.
     */
    @Override
    public RefundActivity injectRefundActivity(RefundActivity activity){
        refundInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectStationFragment and takes a ChargeStationDetailFragment. Its
     * injector is stationFragmentInjector, not the similarly named stationDetailFragmentInjector.
     */
    @Override
    public ChargeStationDetailFragment injectStationFragment(ChargeStationDetailFragment fragment){
        stationFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * The method is named injectRecordView, but it takes a TradingRecordFragment. It goes through
     * recordFragmentInjector, which is backed by TradingRecordPresenter.
     */
    @Override
    public TradingRecordFragment injectRecordView(TradingRecordFragment fragment){
        recordFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * InvoicePreviewActivity is injected from the InvoicePreviewPresenter provider.
     */
    @Override
    public InvoicePreviewActivity injectInvoicePreviewActivity(InvoicePreviewActivity activity){
        invoicePreviewInjector.injectMembers(activity);
        return activity;
    }

    /**
     * ChargeOrderActivity is served by a provider typed OrderPresenter, which is built by
     * ChargeOrderPresenterFactory.
     */
    @Override
    public ChargeOrderActivity injectChargeOrderActivity(ChargeOrderActivity activity){
        chargeOrderInjector.injectMembers(activity);
        return activity;
    }

    /**
     * AddCarActivity is injected from the AddCarPresenter provider.
     */
    @Override
    public AddCarActivity injectAddCarActivity(AddCarActivity activity){
        addCarInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectOneCardFragment, but it takes a OneCardChargingFragment. It uses
     * oneCardListFragmentInjector, which is backed by ChargeOneCardPresenter.
     */
    @Override
    public OneCardChargingFragment injectOneCardFragment(OneCardChargingFragment fragment){
        oneCardListFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * CustomerActivity shares customerPresenterProvider with CustomerInfoFragment. Each screen has
     * its own injector over that one provider.
     */
    @Override
    public CustomerActivity injectCustomerActivity(CustomerActivity activity){
        customerInjector.injectMembers(activity);
        return activity;
    }

    /**
     * PayActivity is injected from the PayPresenter provider.
     */
    @Override
    public PayActivity injectPayActivity(PayActivity activity){
        payInjector.injectMembers(activity);
        return activity;
    }

    /**
     * CouponListActivity uses the same provider as CouponListFragment. That provider is typed
     * UserActivityPresenter.
     */
    @Override
    public CouponListActivity injectCouponListActivity(CouponListActivity activity){
        couponListInjector.injectMembers(activity);
        return activity;
    }

    /**
     * PayInfoActivity gets the PayInfoPresenter type that is imported from the mvp.presenter
     * package. Its factory, however, comes from the presenter package.
     */
    @Override
    public PayInfoActivity injectPayInfoActivity(PayInfoActivity activity){
        payInfoInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectCustomerDialog, but it takes a PileDiscountFragment. Its injector
     * is backed by a provider typed CustomerDiscountsPresenter.
     */
    @Override
    public PileDiscountFragment injectCustomerDialog(PileDiscountFragment fragment){
        pileDiscountFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * The method is named injectRecordDialog, but it takes a RechargeRecordFragment. It uses
     * rechargeRecordFragmentInjector, which is backed by RechargeRecordPresenter.
     */
    @Override
    public RechargeRecordFragment injectRecordDialog(RechargeRecordFragment fragment){
        rechargeRecordFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * The method is named injectCustomerView, but it takes a SubAccountFragment. It goes through
     * subAccountFragmentInjector, which is backed by AccountsPresenter.
     */
    @Override
    public SubAccountFragment injectCustomerView(SubAccountFragment fragment){
        subAccountFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * AddFreeCarActivity is injected from the AddFreeCarPresenter provider.
     */
    @Override
    public AddFreeCarActivity injectAddFreeCarActivity(AddFreeCarActivity activity){
        addFreeCarInjector.injectMembers(activity);
        return activity;
    }

    /**
     * OneCardActivity is injected from the OneCardPresenter provider. That provider is created in
     * initFeatureProviders.
     */
    @Override
    public OneCardActivity injectOneCardActivity(OneCardActivity activity){
        oneCardInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectInvoiceAdapter, and its parameter is named activity, but the type
     * is ElectronicInvoiceListFragment. It uses electronicInvoiceListInjector.
     */
    @Override
    public ElectronicInvoiceListFragment injectInvoiceAdapter(ElectronicInvoiceListFragment activity){
        electronicInvoiceListInjector.injectMembers(activity);
        return activity;
    }

    /**
     * CarActivity is served by a provider typed MyVehiclePresenter, which is built by
     * CarPresenterFactory.
     */
    @Override
    public CarActivity injectCarActivity(CarActivity activity){
        carInjector.injectMembers(activity);
        return activity;
    }

    /**
     * PersonalConsumeActivity is served by a provider typed MonthRecordPresenter. That provider is
     * the last one built in initFeatureProviders.
     */
    @Override
    public PersonalConsumeActivity injectPersonalConsumeActivity(PersonalConsumeActivity activity){
        personalConsumeInjector.injectMembers(activity);
        return activity;
    }

    /**
     * OneCardWaitFragment goes through oneCardFragmentInjector.
     */
    @Override
    public OneCardWaitFragment injectOneCardView(OneCardWaitFragment fragment){
        oneCardFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * The method is named injectCouponFragment and takes a CouponListFragment. It uses
     * couponFragmentInjector, which reads the same provider as CouponListActivity.
     */
    @Override
    public CouponListFragment injectCouponFragment(CouponListFragment fragment){
        couponFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * EditHomeActivity is served by a provider typed UserServicePresenter, which is made by
     * EditHomePresenter_Factory.
     */
    @Override
    public EditHomeActivity injectEditHomeActivity(EditHomeActivity activity){
        editHomeInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectRecordPanel, but it takes an IntegralRecordFragment. It goes
     * through integralRecordFragmentInjector, which is backed by IntegralRecordPresenter.
     */
    @Override
    public IntegralRecordFragment injectRecordPanel(IntegralRecordFragment fragment){
        integralRecordFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * FavoriteActivity is served by a provider typed StationsPresenter. Do not confuse it with
     * StationsListPresenter or StationListPresenter, which are separate types used by other
     * screens.
     */
    @Override
    public FavoriteActivity injectFavoriteActivity(FavoriteActivity activity){
        favoriteInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectPersonalFragment and takes a PersonalCenterFragment. Its injector
     * is backed by a provider typed PersonalInfoPresenter.
     */
    @Override
    public PersonalCenterFragment injectPersonalFragment(PersonalCenterFragment fragment){
        personalFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * MyRecordActivity is served by a provider typed InvoiceSettingPresenter, which is built by
     * MyRecordPresenter_Factory.
     */
    @Override
    public MyRecordActivity injectMyRecordActivity(MyRecordActivity activity){
        myRecordInjector.injectMembers(activity);
        return activity;
    }

    /**
     * NotificationListFragment goes through notifyDetailFragmentInjector, which is backed by
     * MessageTextPresenter.
     */
    @Override
    public NotificationListFragment injectNotifyDialog(NotificationListFragment fragment){
        notifyDetailFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * RechargeActivity is served by a provider typed PaymentPresenter, which is built by
     * RechargePresenter_Factory.
     */
    @Override
    public RechargeActivity injectRechargeActivity(RechargeActivity activity){
        rechargeInjector.injectMembers(activity);
        return activity;
    }

    /**
     * CouponInfoActivity is served by a provider typed ActivityPresenter, which is built by
     * CouponInfoPresenterFactory.
     */
    @Override
    public CouponInfoActivity injectCouponInfoActivity(CouponInfoActivity activity){
        couponInfoInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectOneCardDialog, but it takes a OneCardAllFragment. Its injector
     * field, oneCardPanelFragmentInjector, is backed by ChargeListPresenter.
     */
    @Override
    public OneCardAllFragment injectOneCardDialog(OneCardAllFragment fragment){
        oneCardPanelFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * RefundFailDetailActivity is served by a provider typed ApiPresenter, which is built by
     * RefundFailDetailPresenterFactory.
     */
    @Override
    public RefundFailDetailActivity injectRefundFailDetailActivity(RefundFailDetailActivity activity){
        refundFailDetailInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectStationDialog, but it takes a StationPileFragment. Its injector
     * field is stationDetailFragmentInjector, which is backed by ChargePilePresenter and not by
     * the station detail presenter.
     */
    @Override
    public StationPileFragment injectStationDialog(StationPileFragment fragment){
        stationDetailFragmentInjector.injectMembers(fragment);
        return fragment;
    }

    /**
     * TradingDetailActivity is injected from the TradingDetailPresenter provider.
     */
    @Override
    public TradingDetailActivity injectTradingDetailActivity(TradingDetailActivity activity){
        tradingDetailInjector.injectMembers(activity);
        return activity;
    }

    /**
     * FeedbackDetailActivity is injected from the FeedbackDetailPresenter provider.
     */
    @Override
    public FeedbackDetailActivity injectFeedbackDetailActivity(FeedbackDetailActivity activity){
        feedbackDetailInjector.injectMembers(activity);
        return activity;
    }

    /**
     * CityPickerActivity is injected from the CityPickerPresenter provider.
     */
    @Override
    public CityPickerActivity injectCityPickerActivity(CityPickerActivity activity){
        cityPickerInjector.injectMembers(activity);
        return activity;
    }

    /**
     * UserInfoActivity is served by the provider typed UpdateUserInfoPresenter, even though that
     * provider's factory is UserInfoPresenterFactory.
     */
    @Override
    public UserInfoActivity injectUserInfoActivity(UserInfoActivity activity){
        userInfoInjector.injectMembers(activity);
        return activity;
    }

    /**
     * FeedbackActivity is injected from the FeedbackPresenter provider.
     */
    @Override
    public FeedbackActivity injectFeedbackActivity(FeedbackActivity activity){
        feedbackInjector.injectMembers(activity);
        return activity;
    }

    /**
     * The method is named injectInvoicePanel, and its parameter is named activity, but the type is
     * InvoiceListFragment. It uses invoiceListFragmentInjector, which is backed by
     * UnInvoiceRecordPresenter.
     */
    @Override
    public InvoiceListFragment injectInvoicePanel(InvoiceListFragment activity){
        invoiceListFragmentInjector.injectMembers(activity);
        return activity;
    }

    /**
     * StationSearchActivity is served by a provider typed StationsListPresenter, which is built by
     * StationSearchPresenterFactory.
     */
    @Override
    public StationSearchActivity injectStationSearchActivity(StationSearchActivity activity){
        stationSearchInjector.injectMembers(activity);
        return activity;
    }

    /**
     * AddInvoiceActivity is injected from the AddInvoicePresenter provider.
     */
    @Override
    public AddInvoiceActivity injectAddInvoiceActivity(AddInvoiceActivity activity){
        addInvoiceInjector.injectMembers(activity);
        return activity;
    }


    /**
     * The one TtApi source that every presenter factory in this component receives. It must be
     * assigned before any factory is created.
     */
    private Provider<TtApi> coreServiceProvider;
    /**
     * Holds MessageTextPresenter, although the field is named after message switching. It feeds
     * only NotificationListFragment.
     */
    private Provider<MessageTextPresenter> messageSwitchPresenterProvider;
    private MembersInjector<NotificationListFragment> notifyDetailFragmentInjector;
    /**
     * Typed UserActivityPresenter. It is read by two injectors, couponFragmentInjector and
     * couponListInjector.
     */
    private Provider<UserActivityPresenter> couponListPresenterProvider;
    private MembersInjector<CouponListFragment> couponFragmentInjector;
    private Provider<PersonalInfoPresenter> personalPresenterProvider;
    private MembersInjector<PersonalCenterFragment> personalFragmentInjector;
    private Provider<SettingPresenter> settingPresenterProvider;
    private MembersInjector<SettingActivity> settingInjector;
    private Provider<WaitOneCardPresenter> waitOneCardPresenterProvider;
    private MembersInjector<OneCardWaitFragment> oneCardFragmentInjector;
    private Provider<ChargeOneCardPresenter> chargeOneCardPresenterProvider;
    private MembersInjector<OneCardChargingFragment> oneCardListFragmentInjector;
    /**
     * Typed ChargeListPresenter, despite the field name. It backs OneCardAllFragment.
     */
    private Provider<ChargeListPresenter> allOneCardPresenterProvider;
    private MembersInjector<OneCardAllFragment> oneCardPanelFragmentInjector;
    private Provider<TradingRecordPresenter> tradingRecordPresenterProvider;
    private MembersInjector<TradingRecordFragment> recordFragmentInjector;
    private Provider<RechargeRecordPresenter> rechargeRecordPresenterProvider;
    private MembersInjector<RechargeRecordFragment> rechargeRecordFragmentInjector;
    private Provider<IntegralRecordPresenter> integralRecordPresenterProvider;
    private MembersInjector<IntegralRecordFragment> integralRecordFragmentInjector;
    private Provider<BookingRecordPresenter> bookingRecordPresenterProvider;
    private MembersInjector<BookingRecordFragment> bookingRecordFragmentInjector;
    private Provider<MessagePresenter> messagePresenterProvider;
    private MembersInjector<MessageListFragment> notifyFragmentInjector;
    private Provider<TradingDetailPresenter> tradingDetailPresenterProvider;
    private MembersInjector<TradingDetailActivity> tradingDetailInjector;
    private Provider<PayInfoPresenter> payInfoPresenterProvider;
    private MembersInjector<PayInfoActivity> payInfoInjector;
    private Provider<PayPresenter> payPresenterProvider;
    private MembersInjector<PayActivity> payInjector;
    private Provider<TradingEvaluatePresenter> tradingEvaluatePresenterProvider;
    private MembersInjector<TradingEvaluateActivity> tradingEvaluateInjector;
    /**
     * Typed UpdateUserInfoPresenter. The separate UserInfoPresenter type lives in
     * myBalancePresenterProvider.
     */
    private Provider<UpdateUserInfoPresenter> userInfoPresenterProvider;
    private MembersInjector<UserInfoActivity> userInfoInjector;
    private Provider<CityPickerPresenter> cityPickerPresenterProvider;
    private MembersInjector<CityPickerActivity> cityPickerInjector;
    /**
     * Typed StationsListPresenter. It serves only StationSearchActivity.
     */
    private Provider<StationsListPresenter> stationSearchPresenterProvider;
    private MembersInjector<StationSearchActivity> stationSearchInjector;
    private MembersInjector<CouponListActivity> couponListInjector;
    /**
     * Typed ActivityPresenter. It serves CouponInfoActivity.
     */
    private Provider<ActivityPresenter> couponInfoPresenterProvider;
    private MembersInjector<CouponInfoActivity> couponInfoInjector;
    private Provider<MyMessagePresenter> myMessagePresenterProvider;
    private MembersInjector<MyMessageActivity> myMessageInjector;
    /**
     * Typed ProductPresenter. It serves MessageDetailActivity.
     */
    private Provider<ProductPresenter> messageDetailPresenterProvider;
    private MembersInjector<MessageDetailActivity> messageDetailInjector;
    /**
     * Typed MyVehiclePresenter. It serves CarActivity.
     */
    private Provider<MyVehiclePresenter> carPresenterProvider;
    private MembersInjector<CarActivity> carInjector;
    private Provider<AddCarPresenter> addCarPresenterProvider;
    private MembersInjector<AddCarActivity> addCarInjector;
    private Provider<AddFreeCarPresenter> addFreeCarPresenterProvider;
    private MembersInjector<AddFreeCarActivity> addFreeCarInjector;
    /**
     * Typed StationsPresenter. It serves FavoriteActivity.
     */
    private Provider<StationsPresenter> favoritePresenterProvider;
    private MembersInjector<FavoriteActivity> favoriteInjector;
    private Provider<FeedbackListPresenter> feedbackListPresenterProvider;
    private MembersInjector<FeedbackListActivity> feedbackListInjector;
    private Provider<FeedbackPresenter> feedbackPresenterProvider;
    private MembersInjector<FeedbackActivity> feedbackInjector;
    private Provider<FeedbackDetailPresenter> feedbackDetailPresenterProvider;
    private MembersInjector<FeedbackDetailActivity> feedbackDetailInjector;
    private Provider<AuthStatePresenter> authStatePresenterProvider;
    private MembersInjector<AuthStateActivity> authStateInjector;
    /**
     * Typed AuthPresenter. It serves AuthUserInfoActivity.
     */
    private Provider<AuthPresenter> authUserInfoPresenterProvider;
    private MembersInjector<AuthUserInfoActivity> authUserInfoInjector;
    private Provider<AuthPicPresenter> authPicPresenterProvider;
    private MembersInjector<AuthPictureActivity> authPictureInjector;
    /**
     * Read by both customerInjector and customerFragmentInjector. Changing its factory affects
     * both screens.
     */
    private Provider<CustomerPresenter> customerPresenterProvider;
    private MembersInjector<CustomerActivity> customerInjector;
    private MembersInjector<CustomerInfoFragment> customerFragmentInjector;
    private Provider<AccountsPresenter> accountsPresenterProvider;
    private MembersInjector<SubAccountFragment> subAccountFragmentInjector;
    private Provider<CustomerDiscountsPresenter> customerDiscountPresenterProvider;
    private MembersInjector<PileDiscountFragment> pileDiscountFragmentInjector;
    /**
     * Typed PaymentPresenter. It serves RechargeActivity.
     */
    private Provider<PaymentPresenter> rechargePresenterProvider;
    private MembersInjector<RechargeActivity> rechargeInjector;
    /**
     * Typed InvoiceBookPresenter. It serves ApplyInvoiceActivity.
     */
    private Provider<InvoiceBookPresenter> applyInvoicePresenterProvider;
    private MembersInjector<ApplyInvoiceActivity> applyInvoiceInjector;
    private Provider<AllInvoiceRecordPresenter> allInvoiceRecordPresenterProvider;
    private MembersInjector<InvoiceRecordFragment> invoiceFragmentInjector;
    /**
     * Typed UserServicePresenter. It serves EditHomeActivity.
     */
    private Provider<UserServicePresenter> editHomePresenterProvider;
    private MembersInjector<EditHomeActivity> editHomeInjector;
    private Provider<AddInvoicePresenter> addInvoicePresenterProvider;
    private MembersInjector<AddInvoiceActivity> addInvoiceInjector;
    private Provider<InvoiceDetailPresenter> invoiceDetailPresenterProvider;
    private MembersInjector<InvoiceDetailActivity> invoiceDetailInjector;
    private Provider<InvoicePreviewPresenter> invoicePreviewPresenterProvider;
    private MembersInjector<InvoicePreviewActivity> invoicePreviewInjector;
    private Provider<WaitReviewInvoiceRecordPresenter> waitReviewInvoiceRecordPresenterProvider;
    private MembersInjector<ElectronicInvoiceListFragment> electronicInvoiceListInjector;
    private Provider<InvoiceRecordPresenter> invoiceRecordPresenterProvider;
    private MembersInjector<InvoiceStatusFragment> invoiceStatusFragmentInjector;
    /**
     * Typed InvoicePresenter. It serves SpecialInvoiceListFragment.
     */
    private Provider<InvoicePresenter> waitInvoiceRecordPresenterProvider;
    private MembersInjector<SpecialInvoiceListFragment> specialInvoiceListInjector;
    private Provider<UnInvoiceRecordPresenter> unInvoiceRecordPresenterProvider;
    private MembersInjector<InvoiceListFragment> invoiceListFragmentInjector;
    /**
     * Typed UserInfoPresenter. It serves MyBalanceActivity.
     */
    private Provider<UserInfoPresenter> myBalancePresenterProvider;
    private MembersInjector<MyBalanceActivity> myBalanceInjector;
    /**
     * Typed OrderPresenter. It serves ChargeOrderActivity.
     */
    private Provider<OrderPresenter> chargeOrderPresenterProvider;
    private MembersInjector<ChargeOrderActivity> chargeOrderInjector;
    /**
     * Typed StationListPresenter. It is assigned in initCoreProviders but only read in
     * initFeatureProviders.
     */
    private Provider<StationListPresenter> aboutMorePresenterProvider;
    private MembersInjector<AboutMoreActivity> aboutMoreInjector;
    private Provider<RefundPresenter> refundPresenterProvider;
    private MembersInjector<RefundActivity> refundInjector;
    private Provider<RefundListPresenter> refundListPresenterProvider;
    private MembersInjector<RefundListActivity> refundListInjector;
    private Provider<RefundSuccessPresenter> refundSuccessPresenterProvider;
    private MembersInjector<RefundSusscesActivity> refundSuccessInjector;
    /**
     * Typed ChargeModePresenter. It serves ChargeSettingActivity.
     */
    private Provider<ChargeModePresenter> chargeSettingPresenterProvider;
    private MembersInjector<ChargeSettingActivity> chargeSettingInjector;
    /**
     * Typed InvoiceSettingPresenter. It serves MyRecordActivity.
     */
    private Provider<InvoiceSettingPresenter> myRecordPresenterProvider;
    private MembersInjector<MyRecordActivity> myRecordInjector;
    private Provider<OneCardPresenter> oneCardPresenterProvider;
    private MembersInjector<OneCardActivity> oneCardInjector;
    /**
     * Typed ApiPresenter. It serves RefundFailDetailActivity.
     */
    private Provider<ApiPresenter> refundFailDetailPresenterProvider;
    private MembersInjector<RefundFailDetailActivity> refundFailDetailInjector;
    private Provider<ChargeStationDetailPresenter> stationDetailPresenterProvider;
    private MembersInjector<ChargeStationDetailFragment> stationFragmentInjector;
    private Provider<ChargePilePresenter> chargePilePresenterProvider;
    private MembersInjector<StationPileFragment> stationDetailFragmentInjector;
    private Provider<SearchMapPresenter> searchMapPresenterProvider;
    private MembersInjector<SearchMapActivity> searchMapInjector;
    /**
     * Typed VehiclePresenter. It serves PickerCarBrandModelActivity.
     */
    private Provider<VehiclePresenter> pickerCarBrandModelPresenterProvider;
    private MembersInjector<PickerCarBrandModelActivity> pickerCarInjector;
    /**
     * Typed MonthRecordPresenter. It serves PersonalConsumeActivity.
     */
    private Provider<MonthRecordPresenter> personalConsumePresenterProvider;
    private MembersInjector<PersonalConsumeActivity> personalConsumeInjector;

    /**
     * Builds the first group of provider and injector pairs. From the builder it reads only
     * appComponent, which build() has already checked is set.
     */
    private void initCoreProviders(final Builder builder) {

        // Must come first, because every factory call below captures this field's current value.
        // Moving it lower would hand earlier factories a null provider. The constructor itself
        // never calls get() on it.
        this.coreServiceProvider = new CoreServiceProvider(builder.appComponent);

        // Like every presenter factory here, it receives MembersInjectors.noOp(), so this
        // component performs no member injection on the presenter itself. Only the TtApi provider
        // is passed on.
        this.messageSwitchPresenterProvider = MessageSwitchPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        // NotificationListFragment is paired with MessageTextPresenter here. MessageListFragment is
        // paired with MessagePresenter further down. Field names do not show which presenter a
        // screen gets, so go by the types.
        this.notifyDetailFragmentInjector = MessageListFragmentInjector.create(messageSwitchPresenterProvider);

        // CouponListPresenterFactory produces the UserActivityPresenter type. The same provider is
        // reused for CouponListActivity further down.
        this.couponListPresenterProvider = CouponListPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        // The fragment's injector is created before the activity's. Both wrap the same provider,
        // and no scoping wrapper is applied here, so whether the two screens share a presenter
        // instance depends on the factory.
        this.couponFragmentInjector = CouponListFragmentMembersInjector.create(couponListPresenterProvider);

        // PersonalCenterFragment is paired with the PersonalInfoPresenter provider.
        this.personalPresenterProvider = PersonalPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.personalFragmentInjector = PersonalCenterFragment_MembersInjector.create(personalPresenterProvider);

        // SettingActivity is paired with the SettingPresenter provider.
        this.settingPresenterProvider = SettingPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.settingInjector = SettingActivity_MembersInjector.create(settingPresenterProvider);

        // OneCardWaitFragment gets WaitOneCardPresenter. OneCardAllFragment is different: it gets
        // ChargeListPresenter through oneCardPanelFragmentInjector.
        this.waitOneCardPresenterProvider = WaitOneCardPresenter_Factory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.oneCardFragmentInjector = OneCardWaitFragment_MembersInjector.create(waitOneCardPresenterProvider);

        // OneCardChargingFragment gets ChargeOneCardPresenter, through the field named
        // oneCardListFragmentInjector.
        this.chargeOneCardPresenterProvider = ChargeOneCardPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.oneCardListFragmentInjector = OneCardChargingFragment_MembersInjector.create(chargeOneCardPresenterProvider);

        // AllOneCardPresenterFactory yields the ChargeListPresenter-typed provider. It is wired to
        // OneCardAllFragment by OneCardAllFragmentInjector.
        this.allOneCardPresenterProvider = AllOneCardPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.oneCardPanelFragmentInjector = OneCardAllFragmentInjector.create(allOneCardPresenterProvider);

        // TradingRecordFragment is paired with TradingRecordPresenter. Its injector field is the
        // generically named recordFragmentInjector.
        this.tradingRecordPresenterProvider = TradingRecordPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.recordFragmentInjector = TradingRecordFragment_MembersInjector.create(tradingRecordPresenterProvider);

        // Each of the three record fragments that follow has its own provider. Recharge, integral
        // and booking records do not share presenters.
        this.rechargeRecordPresenterProvider = RechargeRecordPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.rechargeRecordFragmentInjector = RechargeRecordFragmentMembersInjector.create(rechargeRecordPresenterProvider);

        this.integralRecordPresenterProvider = IntegralRecordPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.integralRecordFragmentInjector = IntegralRecordFragmentMembersInjector.create(integralRecordPresenterProvider);

        this.bookingRecordPresenterProvider = BookingRecordPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.bookingRecordFragmentInjector = BookingRecordFragmentMembersInjector.create(bookingRecordPresenterProvider);

        // MessageListFragment is wired by MessageListFragment_MembersInjector. The other
        // notification screen above uses MessageListFragmentInjector, a different class.
        this.messagePresenterProvider = MessagePresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.notifyFragmentInjector = MessageListFragment_MembersInjector.create(messagePresenterProvider);

        // TradingDetailActivity is paired with TradingDetailPresenter via
        // TradingDetailPresenter_Factory.
        this.tradingDetailPresenterProvider = TradingDetailPresenter_Factory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.tradingDetailInjector = TradingDetailActivityMembersInjector.create(tradingDetailPresenterProvider);

        // The factory comes from the presenter package, while the PayInfoPresenter type held by
        // the field is imported from mvp.presenter.
        this.payInfoPresenterProvider = PayInfoPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.payInfoInjector = PayInfoActivityMembersInjector.create(payInfoPresenterProvider);

        // PayActivity is paired with the PayPresenter provider.
        this.payPresenterProvider = PayPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.payInjector = PayActivityMembersInjector.create(payPresenterProvider);

        // TradingEvaluateActivity is paired with the TradingEvaluatePresenter provider.
        this.tradingEvaluatePresenterProvider = TradingEvaluatePresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.tradingEvaluateInjector = TradingEvaluateActivityMembersInjector.create(tradingEvaluatePresenterProvider);

        // UserInfoPresenterFactory yields UpdateUserInfoPresenter for UserInfoActivity. The
        // UserInfoPresenter type is wired to MyBalanceActivity later.
        this.userInfoPresenterProvider = UserInfoPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.userInfoInjector = UserInfoActivity_MembersInjector.create(userInfoPresenterProvider);

        // CityPickerActivity is paired with the CityPickerPresenter provider.
        this.cityPickerPresenterProvider = CityPickerPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.cityPickerInjector = CityPickerActivity_MembersInjector.create(cityPickerPresenterProvider);

        // StationSearchPresenterFactory yields the StationsListPresenter-typed provider for
        // StationSearchActivity.
        this.stationSearchPresenterProvider = StationSearchPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.stationSearchInjector = StationSearchActivityMembersInjector.create(stationSearchPresenterProvider);

        // No new provider is made here. CouponListActivity reuses couponListPresenterProvider, so
        // that assignment must stay above this line.
        this.couponListInjector = CouponListActivityMembersInjector.create(couponListPresenterProvider);

        // CouponInfoPresenterFactory yields the ActivityPresenter-typed provider.
        this.couponInfoPresenterProvider = CouponInfoPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.couponInfoInjector = CouponInfoActivityMembersInjector.create(couponInfoPresenterProvider);

        // MyMessageActivity uses an injector class without the _MembersInjector suffix,
        // MyMessageActivityInjector.
        this.myMessagePresenterProvider = MyMessagePresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.myMessageInjector = MyMessageActivityInjector.create(myMessagePresenterProvider);

        // MessageDetailPresenterFactory yields the ProductPresenter-typed provider.
        this.messageDetailPresenterProvider = MessageDetailPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.messageDetailInjector = MessageDetailActivity_MembersInjector.create(messageDetailPresenterProvider);

        // CarPresenterFactory yields the MyVehiclePresenter-typed provider for CarActivity.
        this.carPresenterProvider = CarPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.carInjector = CarActivityMembersInjector.create(carPresenterProvider);

        // The two add-car screens get separate presenters. AddCarActivity gets AddCarPresenter and
        // AddFreeCarActivity gets AddFreeCarPresenter.
        this.addCarPresenterProvider = AddCarPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.addCarInjector = AddCarActivityMembersInjector.create(addCarPresenterProvider);

        this.addFreeCarPresenterProvider = AddFreeCarPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.addFreeCarInjector = AddFreeCarActivityMembersInjector.create(addFreeCarPresenterProvider);

        // FavoritePresenterFactory yields the StationsPresenter-typed provider for
        // FavoriteActivity.
        this.favoritePresenterProvider = FavoritePresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.favoriteInjector = FavoriteActivityMembersInjector.create(favoritePresenterProvider);

        // The three feedback screens, list, submit and detail, each have their own presenter
        // provider and injector.
        this.feedbackListPresenterProvider = FeedbackListPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.feedbackListInjector = FeedbackListActivityMembersInjector.create(feedbackListPresenterProvider);

        this.feedbackPresenterProvider = FeedbackPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.feedbackInjector = FeedbackActivityMembersInjector.create(feedbackPresenterProvider);

        this.feedbackDetailPresenterProvider = FeedbackDetailPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.feedbackDetailInjector = FeedbackDetailActivityMembersInjector.create(feedbackDetailPresenterProvider);

        // AuthStateActivity is paired with the AuthStatePresenter provider.
        this.authStatePresenterProvider = AuthStatePresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.authStateInjector = AuthStateActivity_MembersInjector.create(authStatePresenterProvider);

        // AuthUserInfoPresenter_Factory yields the AuthPresenter-typed provider.
        this.authUserInfoPresenterProvider = AuthUserInfoPresenter_Factory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.authUserInfoInjector = AuthUserInfoActivity_MembersInjector.create(authUserInfoPresenterProvider);

        // AuthPictureActivity is paired with the AuthPicPresenter provider.
        this.authPicPresenterProvider = AuthPicPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.authPictureInjector = AuthPictureActivity_MembersInjector.create(authPicPresenterProvider);

        // Created once and used by two injectors, this line's and the CustomerInfoFragmentInjector
        // below.
        this.customerPresenterProvider = CustomerPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.customerInjector = CustomerActivity_MembersInjector.create(customerPresenterProvider);

        // Reuses customerPresenterProvider. It must stay after the assignment above, or the
        // fragment's injector would capture null.
        this.customerFragmentInjector = CustomerInfoFragmentInjector.create(customerPresenterProvider);

        // SubAccountFragment is paired with AccountsPresenter.
        this.accountsPresenterProvider = AccountsPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.subAccountFragmentInjector = SubAccountFragment_MembersInjector.create(accountsPresenterProvider);

        // CustomerDiscountPresenterFactory yields the CustomerDiscountsPresenter-typed provider
        // for PileDiscountFragment.
        this.customerDiscountPresenterProvider = CustomerDiscountPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.pileDiscountFragmentInjector = PileDiscountFragment_MembersInjector.create(customerDiscountPresenterProvider);

        // RechargePresenter_Factory yields the PaymentPresenter-typed provider for
        // RechargeActivity.
        this.rechargePresenterProvider = RechargePresenter_Factory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.rechargeInjector = RechargeActivity_MembersInjector.create(rechargePresenterProvider);

        // ApplyInvoicePresenterFactory yields the InvoiceBookPresenter-typed provider.
        this.applyInvoicePresenterProvider = ApplyInvoicePresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.applyInvoiceInjector = ApplyInvoiceActivityMembersInjector.create(applyInvoicePresenterProvider);

        // InvoiceRecordFragment gets AllInvoiceRecordPresenter, through the field named
        // invoiceFragmentInjector.
        this.allInvoiceRecordPresenterProvider = AllInvoiceRecordPresenter_Factory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.invoiceFragmentInjector = InvoiceRecordFragmentMembersInjector.create(allInvoiceRecordPresenterProvider);

        // EditHomePresenter_Factory yields the UserServicePresenter-typed provider.
        this.editHomePresenterProvider = EditHomePresenter_Factory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.editHomeInjector = EditHomeActivity_MembersInjector.create(editHomePresenterProvider);

        // The add, detail and preview invoice activities each get their own matching presenter
        // provider.
        this.addInvoicePresenterProvider = AddInvoicePresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.addInvoiceInjector = AddInvoiceActivityMembersInjector.create(addInvoicePresenterProvider);

        this.invoiceDetailPresenterProvider = InvoiceDetailPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.invoiceDetailInjector = InvoiceDetailActivityMembersInjector.create(invoiceDetailPresenterProvider);

        this.invoicePreviewPresenterProvider = InvoicePreviewPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.invoicePreviewInjector = InvoicePreviewActivityMembersInjector.create(invoicePreviewPresenterProvider);

        // The three invoice list fragments below each get a different presenter.
        // ElectronicInvoiceListFragment gets WaitReviewInvoiceRecordPresenter.
        // SpecialInvoiceListFragment gets InvoicePresenter. InvoiceListFragment gets
        // UnInvoiceRecordPresenter.
        this.waitReviewInvoiceRecordPresenterProvider = WaitReviewInvoiceRecordPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.electronicInvoiceListInjector = ElectronicInvoiceListFragmentMembersInjector.create(waitReviewInvoiceRecordPresenterProvider);

        // InvoiceStatusFragment gets InvoiceRecordPresenter. That presenter is not used by
        // InvoiceRecordFragment, which gets AllInvoiceRecordPresenter.
        this.invoiceRecordPresenterProvider = InvoiceRecordPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.invoiceStatusFragmentInjector = InvoiceStatusFragmentMembersInjector.create(invoiceRecordPresenterProvider);

        // WaitInvoiceRecordPresenterFactory yields the InvoicePresenter-typed provider.
        this.waitInvoiceRecordPresenterProvider = WaitInvoiceRecordPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.specialInvoiceListInjector = SpecialInvoiceListFragmentMembersInjector.create(waitInvoiceRecordPresenterProvider);

        this.unInvoiceRecordPresenterProvider = UnInvoiceRecordPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.invoiceListFragmentInjector = InvoiceListFragmentMembersInjector.create(unInvoiceRecordPresenterProvider);

        // MyBalancePresenterFactory yields the UserInfoPresenter-typed provider for
        // MyBalanceActivity.
        this.myBalancePresenterProvider = MyBalancePresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.myBalanceInjector = MyBalanceActivityMembersInjector.create(myBalancePresenterProvider);

        // ChargeOrderPresenterFactory yields the OrderPresenter-typed provider.
        this.chargeOrderPresenterProvider = ChargeOrderPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.chargeOrderInjector = ChargeOrderActivity_MembersInjector.create(chargeOrderPresenterProvider);

        // Only the provider is created here. Its injector is built at the start of
        // initFeatureProviders, which is why the constructor must run the two init methods in this
        // order.
        this.aboutMorePresenterProvider = AboutMorePresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);

    }

    /**
     * Builds the remaining pairs. It relies on coreServiceProvider and aboutMorePresenterProvider
     * having been set by initCoreProviders.
     */
    private void initFeatureProviders(final Builder builder) {
        // Reads the provider assigned at the end of initCoreProviders. If this method ran first,
        // the injector would capture null.
        this.aboutMoreInjector = AboutMoreActivityMembersInjector.create(aboutMorePresenterProvider);

        // The refund screens are wired next. Refund, refund list and refund success each get their
        // own provider.
        this.refundPresenterProvider = RefundPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.refundInjector = RefundActivityMembersInjector.create(refundPresenterProvider);

        this.refundListPresenterProvider = RefundListPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.refundListInjector = RefundListActivityMembersInjector.create(refundListPresenterProvider);

        // The activity class is spelled RefundSusscesActivity, and its injector class follows that
        // spelling.
        this.refundSuccessPresenterProvider = RefundSuccessPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.refundSuccessInjector = RefundSusscesActivityMembersInjector.create(refundSuccessPresenterProvider);

        // ChargeSettingPresenter_Factory yields the ChargeModePresenter-typed provider.
        this.chargeSettingPresenterProvider = ChargeSettingPresenter_Factory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.chargeSettingInjector = ChargeSettingActivityMembersInjector.create(chargeSettingPresenterProvider);

        // MyRecordPresenter_Factory yields the InvoiceSettingPresenter-typed provider.
        this.myRecordPresenterProvider = MyRecordPresenter_Factory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.myRecordInjector = MyRecordActivityMembersInjector.create(myRecordPresenterProvider);

        // OneCardActivity is paired with OneCardPresenter, separate from the three one-card
        // fragments' presenters.
        this.oneCardPresenterProvider = OneCardPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.oneCardInjector = OneCardActivity_MembersInjector.create(oneCardPresenterProvider);

        // RefundFailDetailPresenterFactory yields the ApiPresenter-typed provider.
        this.refundFailDetailPresenterProvider = RefundFailDetailPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.refundFailDetailInjector = RefundFailDetailActivityMembersInjector.create(refundFailDetailPresenterProvider);

        // ChargeStationDetailFragment uses the field named stationFragmentInjector and gets
        // ChargeStationDetailPresenter.
        this.stationDetailPresenterProvider = StationDetailPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.stationFragmentInjector = ChargeStationDetailFragmentMembersInjector.create(stationDetailPresenterProvider);

        // StationPileFragment gets ChargePilePresenter through the field named
        // stationDetailFragmentInjector. Despite that name, it does not use
        // stationDetailPresenterProvider.
        this.chargePilePresenterProvider = ChargePilePresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.stationDetailFragmentInjector = StationPileFragmentMembersInjector.create(chargePilePresenterProvider);

        // SearchMapActivity is paired with the SearchMapPresenter provider.
        this.searchMapPresenterProvider = SearchMapPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.searchMapInjector = SearchMapActivityMembersInjector.create(searchMapPresenterProvider);

        // PickerCarBrandModelPresenterFactory yields the VehiclePresenter-typed provider.
        this.pickerCarBrandModelPresenterProvider = PickerCarBrandModelPresenterFactory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.pickerCarInjector = PickerCarBrandModelActivityMembersInjector.create(pickerCarBrandModelPresenterProvider);

        // PersonalConsumePresenter_Factory yields the MonthRecordPresenter-typed provider. No
        // later pair depends on it.
        this.personalConsumePresenterProvider = PersonalConsumePresenter_Factory.create(MembersInjectors.noOp(), coreServiceProvider);
        this.personalConsumeInjector = PersonalConsumeActivityMembersInjector.create(personalConsumePresenterProvider);

    }

    /**
     * Only Builder.build() calls this, after confirming that appComponent is set.
     */
    private DaggerActivityComponent(Builder builder) {
        // Runs first, because initFeatureProviders reads fields that this call assigns.
        initCoreProviders(builder);
        initFeatureProviders(builder);
    }


    // Supplies the API instance held by the application component.
    private static class CoreServiceProvider implements Provider<TtApi> {
        /**
         * Fixed at construction. Every get() asks this component again, rather than holding a
         * TtApi here.
         */
        private final AppComponent appComponent;

        CoreServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TtApi get() {
            // Each call re-reads getConfApi(). A null result makes Dagger's
            // Preconditions.checkNotNull throw a NullPointerException with the given message.
            // Otherwise the value is returned as is.
            return Preconditions.checkNotNull(
                    appComponent.getConfApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the one required dependency before construction. Calling build() twice yields two
     * separate components with separate provider objects.
     */
    public static final class Builder {

        /**
         * Stays null until appComponent() is called. build() rejects that state.
         */
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here with a NullPointerException, so the error appears at the
            // call site rather than at build(). Returns this for chaining.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SecondaryActivityComponent build() {
            // For example, if appComponent() was never called, this throws an
            // IllegalStateException whose message is the canonical name of AppComponent followed
            // by " must be set".
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The new component reads only appComponent from this builder. Later changes to the
            // builder do not affect a component that has already been built.
            return new DaggerActivityComponent(this);
        }

        /**
         * Private, so the static builder() method is the only entry point.
         */
        private Builder() {
        }
    }
}
