/*
 * Declares a second Dagger component, also depending on AppComponent, with one members-injection
 * method for each of the auth, car, coupon, customer, feedback, invoice, message, one-card,
 * personal, record, refund and station screens and fragments. Each method takes an instance the
 * platform has already created, fills its @Inject members, and returns the same instance. None of
 * the types listed here also appears in ActivityComponent, so a screen never has to choose between
 * the two interfaces. Many fragment methods have names ending in View, Dialog, Panel or Adapter
 * that do not match their parameter types. Dagger matches only by parameter type, so pick a method
 * by its parameter.
 */
package com.talnobex.evcharge.di;

import com.talnobex.evcharge.ue.editHome.EditHomeActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthPictureActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthStateActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthUserInfoActivity;
import com.talnobex.evcharge.ue.ui.car.AddCarActivity;
import com.talnobex.evcharge.ue.ui.car.AddFreeCarActivity;
import com.talnobex.evcharge.ue.ui.car.CarActivity;
import com.talnobex.evcharge.ue.ui.car.PickerCarBrandModelActivity;
import com.talnobex.evcharge.ue.ui.coupon.CouponInfoActivity;
import com.talnobex.evcharge.ue.ui.coupon.CouponListActivity;
import com.talnobex.evcharge.ue.ui.coupon.CouponListFragment;
import com.talnobex.evcharge.ue.ui.customer.CustomerActivity;
import com.talnobex.evcharge.ue.ui.customer.CustomerInfoFragment;
import com.talnobex.evcharge.ue.ui.customer.PileDiscountFragment;
import com.talnobex.evcharge.ue.ui.customer.SubAccountFragment;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackDetailActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackListActivity;
import com.talnobex.evcharge.ue.ui.invoice.AddInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.ApplyInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceDetailActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoicePreviewActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceListFragment;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceStatusFragment;
import com.talnobex.evcharge.ue.ui.invoice.SpecialInvoiceListFragment;
import com.talnobex.evcharge.ue.ui.invoice.ElectronicInvoiceListFragment;
import com.talnobex.evcharge.ue.ui.map.CityPickerActivity;
import com.talnobex.evcharge.ue.ui.map.StationSearchActivity;
import com.talnobex.evcharge.ue.ui.notify.MessageDetailActivity;
import com.talnobex.evcharge.ue.ui.notify.MessageListFragment;
import com.talnobex.evcharge.ue.ui.notify.NotificationListFragment;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivity;
import com.talnobex.evcharge.ue.ui.onecard.OneCardActivity;
import com.talnobex.evcharge.ue.ui.onecard.OneCardAllFragment;
import com.talnobex.evcharge.ue.ui.onecard.OneCardWaitFragment;
import com.talnobex.evcharge.ue.ui.onecard.OneCardChargingFragment;
import com.talnobex.evcharge.ue.ui.personal.ChargeSettingActivity;
import com.talnobex.evcharge.ue.ui.personal.FavoriteActivity;
import com.talnobex.evcharge.ue.ui.personal.PayActivity;
import com.talnobex.evcharge.ue.ui.personal.PersonalCenterFragment;
import com.talnobex.evcharge.ue.ui.personal.RechargeActivity;
import com.talnobex.evcharge.ue.ui.personal.SettingActivity;
import com.talnobex.evcharge.ue.ui.personal.UserInfoActivity;
import com.talnobex.evcharge.ue.ui.record.BookingRecordFragment;
import com.talnobex.evcharge.ue.ui.record.IntegralRecordFragment;
import com.talnobex.evcharge.ue.ui.record.MyRecordActivity;
import com.talnobex.evcharge.ue.ui.record.PayInfoActivity;
import com.talnobex.evcharge.ue.ui.record.PersonalConsumeActivity;
import com.talnobex.evcharge.ue.ui.record.RechargeRecordFragment;
import com.talnobex.evcharge.ue.ui.record.TradingDetailActivity;
import com.talnobex.evcharge.ue.ui.record.TradingEvaluateActivity;
import com.talnobex.evcharge.ue.ui.record.TradingRecordFragment;
import com.talnobex.evcharge.ue.ui.refund.MyBalanceActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundFailDetailActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundListActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundSusscesActivity;
import com.talnobex.evcharge.ue.ui.search.AboutMoreActivity;
import com.talnobex.evcharge.ue.ui.search.SearchMapActivity;
import com.talnobex.evcharge.ue.ui.station.ChargeOrderActivity;
import com.talnobex.evcharge.ue.ui.station.ChargeStationDetailFragment;
import com.talnobex.evcharge.ue.ui.station.StationPileFragment;

import dagger.Component;

@Component(dependencies = { AppComponent.class})
public interface SecondaryActivityComponent {
    // As in ActivityComponent, the parameter's static type decides what is injected. A subclass
    // passed here gets only the members of SearchMapActivity and its supertypes.
    public abstract SearchMapActivity injectSearchMapActivity(final SearchMapActivity activity);

    public abstract FeedbackListActivity injectFeedbackListActivity(final FeedbackListActivity activity);

    public abstract AuthUserInfoActivity injectAuthUserInfoActivity(final AuthUserInfoActivity activity);

    public abstract InvoiceDetailActivity injectInvoiceDetailActivity(final InvoiceDetailActivity activity);

    public abstract RefundSusscesActivity injectRefundSusscesActivity(final RefundSusscesActivity activity);

    // Name and type differ: this injects MessageListFragment. NotificationListFragment has its own
    // method, injectNotifyDialog, because each type needs a separate method.
    public abstract MessageListFragment injectNotifyFragment(final MessageListFragment fragment);

    public abstract MyMessageActivity injectMyMessageActivity(final MyMessageActivity activity);

    // Takes BookingRecordFragment. The other record fragments use injectRecordView (trading),
    // injectRecordDialog (recharge) and injectRecordPanel (integral).
    public abstract BookingRecordFragment injectRecordFragment(final BookingRecordFragment fragment);

    public abstract ChargeSettingActivity injectChargeSettingActivity(final ChargeSettingActivity activity);

    public abstract ApplyInvoiceActivity injectApplyInvoiceActivity(final ApplyInvoiceActivity activity);

    public abstract RefundListActivity injectRefundListActivity(final RefundListActivity activity);

    public abstract MyBalanceActivity injectMyBalanceActivity(final MyBalanceActivity activity);

    // Invoice fragments are spread over five methods whose names do not match their types:
    // InvoiceStatusFragment here, SpecialInvoiceListFragment in injectInvoiceView,
    // InvoiceRecordFragment in injectInvoiceDialog, ElectronicInvoiceListFragment in
    // injectInvoiceAdapter and InvoiceListFragment in injectInvoicePanel.
    public abstract InvoiceStatusFragment injectInvoiceFragment(final InvoiceStatusFragment fragment);

    // PickerCarBrandModelActivity shares the car package with AddCarActivity, AddFreeCarActivity
    // and CarActivity, and each of them is injected by its own method.
    public abstract PickerCarBrandModelActivity injectPickerCarBrandModelActivity(final PickerCarBrandModelActivity activity);

    // A fragment passed to the wrong invoice method does not compile unless its type is a subtype
    // of that method's parameter.
    public abstract SpecialInvoiceListFragment injectInvoiceView(final SpecialInvoiceListFragment fragment);

    public abstract AuthPictureActivity injectAuthPictureActivity(final AuthPictureActivity activity);

    public abstract MessageDetailActivity injectMessageDetailActivity(final MessageDetailActivity activity);

    public abstract AuthStateActivity injectAuthStateActivity(final AuthStateActivity activity);

    // Despite the Dialog suffix, this takes InvoiceRecordFragment. Dagger ignores method names.
    public abstract InvoiceRecordFragment injectInvoiceDialog(final InvoiceRecordFragment fragment);

    public abstract TradingEvaluateActivity injectTradingEvaluateActivity(final TradingEvaluateActivity activity);

    public abstract AboutMoreActivity injectAboutMoreActivity(final AboutMoreActivity activity);

    public abstract SettingActivity injectSettingActivity(final SettingActivity activity);

    // Customer screens are split across methods: CustomerInfoFragment here, PileDiscountFragment
    // in injectCustomerDialog, SubAccountFragment in injectCustomerView, and CustomerActivity in
    // injectCustomerActivity.
    public abstract CustomerInfoFragment injectCustomerFragment(final CustomerInfoFragment fragment);

    public abstract RefundActivity injectRefundActivity(final RefundActivity activity);

    // injectStationFragment takes ChargeStationDetailFragment and injectStationDialog takes
    // StationPileFragment. Both share the station package with ChargeOrderActivity.
    public abstract ChargeStationDetailFragment injectStationFragment(final ChargeStationDetailFragment fragment);

    // Takes TradingRecordFragment. TradingDetailActivity and TradingEvaluateActivity have their
    // own methods.
    public abstract TradingRecordFragment injectRecordView(final TradingRecordFragment fragment);

    public abstract InvoicePreviewActivity injectInvoicePreviewActivity(final InvoicePreviewActivity activity);

    public abstract ChargeOrderActivity injectChargeOrderActivity(final ChargeOrderActivity activity);

    public abstract AddCarActivity injectAddCarActivity(final AddCarActivity activity);

    // One-card fragments: OneCardChargingFragment here, OneCardWaitFragment in injectOneCardView,
    // OneCardAllFragment in injectOneCardDialog; the two OneCardAll types need separate methods.
    public abstract OneCardChargingFragment injectOneCardFragment(final OneCardChargingFragment fragment);

    public abstract CustomerActivity injectCustomerActivity(final CustomerActivity activity);

    public abstract PayActivity injectPayActivity(final PayActivity activity);

    public abstract CouponListActivity injectCouponListActivity(final CouponListActivity activity);

    public abstract PayInfoActivity injectPayInfoActivity(final PayInfoActivity activity);

    // Takes PileDiscountFragment, despite the Dialog in the method name.
    public abstract PileDiscountFragment injectCustomerDialog(final PileDiscountFragment fragment);

    // Takes RechargeRecordFragment. RechargeActivity is injected separately by
    // injectRechargeActivity.
    public abstract RechargeRecordFragment injectRecordDialog(final RechargeRecordFragment fragment);

    public abstract SubAccountFragment injectCustomerView(final SubAccountFragment fragment);

    public abstract AddFreeCarActivity injectAddFreeCarActivity(final AddFreeCarActivity activity);

    public abstract OneCardActivity injectOneCardActivity(final OneCardActivity activity);

    // Takes ElectronicInvoiceListFragment, although the method name ends in Adapter.
    public abstract ElectronicInvoiceListFragment injectInvoiceAdapter(final ElectronicInvoiceListFragment fragment);

    public abstract CarActivity injectCarActivity(final CarActivity activity);

    public abstract PersonalConsumeActivity injectPersonalConsumeActivity(final PersonalConsumeActivity activity);

    public abstract OneCardWaitFragment injectOneCardView(final OneCardWaitFragment fragment);

    public abstract CouponListFragment injectCouponFragment(final CouponListFragment fragment);

    public abstract EditHomeActivity injectEditHomeActivity(final EditHomeActivity activity);

    public abstract IntegralRecordFragment injectRecordPanel(final IntegralRecordFragment fragment);

    public abstract FavoriteActivity injectFavoriteActivity(final FavoriteActivity activity);

    // PersonalCenterFragment is the only fragment from the personal package; the other personal
    // screens here are activities.
    public abstract PersonalCenterFragment injectPersonalFragment(final PersonalCenterFragment fragment);

    public abstract MyRecordActivity injectMyRecordActivity(final MyRecordActivity activity);

    // Pairs with injectNotifyFragment: NotificationListFragment comes here and MessageListFragment
    // goes there. MyMessageActivity and MessageDetailActivity have their own methods.
    public abstract NotificationListFragment injectNotifyDialog(final NotificationListFragment fragment);

    public abstract RechargeActivity injectRechargeActivity(final RechargeActivity activity);

    public abstract CouponInfoActivity injectCouponInfoActivity(final CouponInfoActivity activity);

    // OneCardActivity is injected separately by injectOneCardActivity, and each one-card fragment
    // must be passed to its own method.
    public abstract OneCardAllFragment injectOneCardDialog(final OneCardAllFragment fragment);

    public abstract RefundFailDetailActivity injectRefundFailDetailActivity(final RefundFailDetailActivity activity);

    public abstract StationPileFragment injectStationDialog(final StationPileFragment fragment);

    public abstract TradingDetailActivity injectTradingDetailActivity(final TradingDetailActivity activity);

    public abstract FeedbackDetailActivity injectFeedbackDetailActivity(final FeedbackDetailActivity activity);

    // CityPickerActivity is injected here, while CityPickerFragment from the same map package uses
    // injectMapPanel in ActivityComponent.
    public abstract CityPickerActivity injectCityPickerActivity(final CityPickerActivity activity);

    public abstract UserInfoActivity injectUserInfoActivity(final UserInfoActivity activity);

    public abstract FeedbackActivity injectFeedbackActivity(final FeedbackActivity activity);

    // Takes InvoiceListFragment. This is a different type from SpecialInvoiceListFragment and
    // ElectronicInvoiceListFragment, which use injectInvoiceView and injectInvoiceAdapter.
    public abstract InvoiceListFragment injectInvoicePanel(final InvoiceListFragment fragment);

    public abstract StationSearchActivity injectStationSearchActivity(final StationSearchActivity activity);


    // A new screen needs one more method of this shape, taking and returning its own type, plus a
    // call to it from that screen. Without that call, the screen's @Inject fields stay null.
    public abstract AddInvoiceActivity injectAddInvoiceActivity(final AddInvoiceActivity activity);

}
