/*
 * Declares a Dagger component that fills the @Inject fields of the activities and fragments
 * imported above, drawing every dependency from AppComponent. A screen obtains the generated
 * implementation through its builder, hands it the AppComponent instance, builds it, and then
 * passes itself to the matching inject overload. This normally happens before any injected field
 * is read, because those fields stay null until that call. Since no modules are listed, each
 * binding must come either from a provision method on AppComponent or from a class with an @Inject
 * constructor, and Dagger checks this at compile time.
 */
package com.talnobex.evcharge.component;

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
import com.talnobex.evcharge.ue.ui.customer.AccountsFragment;
import com.talnobex.evcharge.ue.ui.customer.CustomerActivity;
import com.talnobex.evcharge.ue.ui.customer.CustomerDiscountFragment;
import com.talnobex.evcharge.ue.ui.customer.CustomerInfoFragment;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackDetailActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackListActivity;
import com.talnobex.evcharge.ue.ui.invoice.AddInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.AllInvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.ApplyInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceDetailActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoicePreviewActivity;
import com.talnobex.evcharge.ue.ui.invoice.IsInvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.UnInvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.WaitInvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.WaitReviewInvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.map.CityPickerActivity;
import com.talnobex.evcharge.ue.ui.map.StationSearchActivity;
import com.talnobex.evcharge.ue.ui.notify.MessageActivity;
import com.talnobex.evcharge.ue.ui.notify.MessageDetailActivity;
import com.talnobex.evcharge.ue.ui.notify.MessageFragment;
import com.talnobex.evcharge.ue.ui.notify.MessageSwitchFragment;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivity;
import com.talnobex.evcharge.ue.ui.onecard.AllOneCardFragment;
import com.talnobex.evcharge.ue.ui.onecard.ChargeOneCardFragment;
import com.talnobex.evcharge.ue.ui.onecard.OneCardActivity;
import com.talnobex.evcharge.ue.ui.onecard.WaitOneCardFragment;
import com.talnobex.evcharge.ue.ui.personal.ChargeSettingActivity;
import com.talnobex.evcharge.ue.ui.personal.FavoriteActivity;
import com.talnobex.evcharge.ue.ui.personal.PayActivity;
import com.talnobex.evcharge.ue.ui.personal.PersonalInfoFragment;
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
import com.talnobex.evcharge.ue.ui.station.ChargeDetailFragment;
import com.talnobex.evcharge.ue.ui.station.ChargeOrderActivity;
import com.talnobex.evcharge.ue.ui.station.ChargePileFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface PersonalComponent {

    EditHomeActivity inject(EditHomeActivity editHomeActivity);

    AuthStateActivity inject(AuthStateActivity authStateActivity);

    AuthPictureActivity inject(AuthPictureActivity authPictureActivity);

    AuthUserInfoActivity inject(AuthUserInfoActivity authUserInfoActivity);

    AddCarActivity inject(AddCarActivity addCarActivity);

    AddFreeCarActivity inject(AddFreeCarActivity addFreeCarActivity);

    CarActivity inject(CarActivity carActivity);

    PickerCarBrandModelActivity inject(PickerCarBrandModelActivity pickerCarBrandModelActivity);

    CouponInfoActivity inject(CouponInfoActivity couponInfoActivity);

    CouponListActivity inject(CouponListActivity couponListActivity);

    /**
     * Fragments get their own overloads and must call them themselves; injecting the host activity
     * does not reach the fragments it contains.
     */
    CouponListFragment inject(CouponListFragment couponListFragment);

    AccountsFragment inject(AccountsFragment accountsFragment);

    CustomerActivity inject(CustomerActivity customerActivity);

    CustomerDiscountFragment inject(CustomerDiscountFragment customerDiscountFragment);

    CustomerInfoFragment inject(CustomerInfoFragment customerInfoFragment);

    FeedbackActivity inject(FeedbackActivity feedbackActivity);

    FeedbackDetailActivity inject(FeedbackDetailActivity feedbackDetailActivity);

    FeedbackListActivity inject(FeedbackListActivity feedbackListActivity);

    AddInvoiceActivity inject(AddInvoiceActivity addInvoiceActivity);

    AllInvoiceRecordFragment inject(AllInvoiceRecordFragment allInvoiceRecordFragment);

    ApplyInvoiceActivity inject(ApplyInvoiceActivity applyInvoiceActivity);

    InvoiceDetailActivity inject(InvoiceDetailActivity invoiceDetailActivity);

    InvoicePreviewActivity inject(InvoicePreviewActivity invoicePreviewActivity);

    IsInvoiceRecordFragment inject(IsInvoiceRecordFragment isInvoiceRecordFragment);

    UnInvoiceRecordFragment inject(UnInvoiceRecordFragment unInvoiceRecordFragment);

    WaitInvoiceRecordFragment inject(WaitInvoiceRecordFragment waitInvoiceRecordFragment);

    WaitReviewInvoiceRecordFragment inject(WaitReviewInvoiceRecordFragment waitReviewInvoiceRecordFragment);

    CityPickerActivity inject(CityPickerActivity cityPickerActivity);

    StationSearchActivity inject(StationSearchActivity stationSearchActivity);

    MessageActivity inject(MessageActivity messageActivity);

    MessageDetailActivity inject(MessageDetailActivity messageDetailActivity);

    /**
     * Calling inject again on the same object is allowed; it resolves and assigns the fields
     * again.
     */
    MessageFragment inject(MessageFragment messageFragment);

    MessageSwitchFragment inject(MessageSwitchFragment messageSwitchFragment);

    MyMessageActivity inject(MyMessageActivity myMessageActivity);

    AllOneCardFragment inject(AllOneCardFragment allOneCardFragment);

    ChargeOneCardFragment inject(ChargeOneCardFragment chargeOneCardFragment);

    OneCardActivity inject(OneCardActivity oneCardActivity);

    WaitOneCardFragment inject(WaitOneCardFragment waitOneCardFragment);

    ChargeSettingActivity inject(ChargeSettingActivity chargeSettingActivity);

    FavoriteActivity inject(FavoriteActivity favoriteActivity);

    PayActivity inject(PayActivity payActivity);

    /**
     * A fragment or activity recreated after a configuration change is a new object, so it must
     * call its overload again before using injected fields.
     */
    PersonalInfoFragment inject(PersonalInfoFragment personalInfoFragment);

    RechargeActivity inject(RechargeActivity rechargeActivity);

    SettingActivity inject(SettingActivity settingActivity);

    UserInfoActivity inject(UserInfoActivity userInfoActivity);

    BookingRecordFragment inject(BookingRecordFragment bookingRecordFragment);

    IntegralRecordFragment inject(IntegralRecordFragment integralRecordFragment);

    MyRecordActivity inject(MyRecordActivity myRecordActivity);

    PayInfoActivity inject(PayInfoActivity payInfoActivity);

    PersonalConsumeActivity inject(PersonalConsumeActivity personalConsumeActivity);

    RechargeRecordFragment inject(RechargeRecordFragment rechargeRecordFragment);

    TradingDetailActivity inject(TradingDetailActivity tradingDetailActivity);

    TradingEvaluateActivity inject(TradingEvaluateActivity tradingEvaluateActivity);

    /**
     * Each members-injection method must take exactly one parameter and return either void or that
     * parameter's type; Dagger rejects other shapes at compile time.
     */
    TradingRecordFragment inject(TradingRecordFragment tradingRecordFragment);

    MyBalanceActivity inject(MyBalanceActivity myBalanceActivity);

    RefundActivity inject(RefundActivity refundActivity);

    RefundFailDetailActivity inject(RefundFailDetailActivity refundFailDetailActivity);

    RefundListActivity inject(RefundListActivity refundListActivity);

    RefundSusscesActivity inject(RefundSusscesActivity refundSusscesActivity);

    AboutMoreActivity inject(AboutMoreActivity aboutMoreActivity);

    SearchMapActivity inject(SearchMapActivity searchMapActivity);

    ChargeDetailFragment inject(ChargeDetailFragment chargeDetailFragment);

    ChargeOrderActivity inject(ChargeOrderActivity chargeOrderActivity);

    /**
     * A new screen needs its own overload declaring its exact class. Without one, its inject call
     * either fails to compile or falls back to a supertype overload and skips the subclass's
     * fields.
     */
    ChargePileFragment inject(ChargePileFragment chargePileFragment);

}
