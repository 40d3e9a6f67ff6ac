/*
 * Starts the app's screens from anywhere by building explicit Intents, filling them with extras
 * under fixed string keys and calling startActivity on the given Context, Activity or Fragment.
 * Many routes first call isUserLogin, which reads the login state from TTApplication, opens the
 * login screen itself when the user is logged out and returns false so the route stops there. The
 * extra keys are a contract with each target screen, and several differ from the parameter names,
 * so a key renamed here must also be renamed where it is read. Two ListView helpers attach an
 * empty-state view and choose the pull-to-refresh mode from how many rows the adapter holds.
 */
package com.talnobex.evcharge.ue.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.CloseOrderActivityEvent;
import com.talnobex.evcharge.network.event.CloseWSActivityEvent;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.data.AddressDataResp;
import com.talnobex.evcharge.network.response.data.StationAddressDataResp;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.network.response.entity.ActivityUser;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.network.response.entity.CardInfo;
import com.talnobex.evcharge.network.response.entity.CustomerInfo;
import com.talnobex.evcharge.network.response.entity.GetPileJoinInfoItem;
import com.talnobex.evcharge.network.response.entity.GetStationInfoItem;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.network.response.entity.InvoiceInfo;
import com.talnobex.evcharge.network.response.entity.InvoiceSetting;
import com.talnobex.evcharge.network.response.entity.MessageText;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.network.response.entity.StationsListInfo;
import com.talnobex.evcharge.network.response.entity.SwitchFragmentInfo;
import com.talnobex.evcharge.network.response.entity.TradingRecord;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;
import com.talnobex.evcharge.ue.editHome.EditHomeActivity;
import com.talnobex.evcharge.ue.ui.about.AboutActivity;
import com.talnobex.evcharge.ue.ui.about.WebActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyDetailActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyListActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthPictureActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthStateActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthUserInfoActivity;
import com.talnobex.evcharge.ue.ui.battery.BatteryGuideActivity;
import com.talnobex.evcharge.ue.ui.car.AddCarActivity;
import com.talnobex.evcharge.ue.ui.car.AddFreeCarActivity;
import com.talnobex.evcharge.ue.ui.car.CarActivity;
import com.talnobex.evcharge.ue.ui.car.PickerCarBrandModelActivity;
import com.talnobex.evcharge.ue.ui.card.CardApplyActivity;
import com.talnobex.evcharge.ue.ui.card.CardBindingActivity;
import com.talnobex.evcharge.ue.ui.card.CardStatusActivity;
import com.talnobex.evcharge.ue.ui.coupon.CouponInfoActivity;
import com.talnobex.evcharge.ue.ui.coupon.CouponListActivity;
import com.talnobex.evcharge.ue.ui.customer.CustomerActivity;
import com.talnobex.evcharge.ue.ui.customer.DateActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackDetailActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackListActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.home.PageViewActivity;
import com.talnobex.evcharge.ue.ui.invoice.AddInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.ApplyInvoiceActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceDetailActivity;
import com.talnobex.evcharge.ue.ui.invoice.InvoicePreviewActivity;
import com.talnobex.evcharge.ue.ui.join.PileJoinActivity;
import com.talnobex.evcharge.ue.ui.join.PileJoinFinishActivity;
import com.talnobex.evcharge.ue.ui.join.PileMapActivity;
import com.talnobex.evcharge.ue.ui.map.CityPickerActivity;
import com.talnobex.evcharge.ue.ui.map.FilterActivity;
import com.talnobex.evcharge.ue.ui.map.MapDisplayActivity;
import com.talnobex.evcharge.ue.ui.map.SearchActivity;
import com.talnobex.evcharge.ue.ui.map.SearchCityActivity;
import com.talnobex.evcharge.ue.ui.map.StationSearchActivity;
import com.talnobex.evcharge.ue.ui.map.StationsMapActivity;
import com.talnobex.evcharge.ue.ui.notify.MessageDetailActivity;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivity;
import com.talnobex.evcharge.ue.ui.onecard.OneCardActivity;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.ue.ui.order.LockStateActivity;
import com.talnobex.evcharge.ue.ui.order.OrderActivity;
import com.talnobex.evcharge.ue.ui.personal.ChargeSettingActivity;
import com.talnobex.evcharge.ue.ui.personal.FavoriteActivity;
import com.talnobex.evcharge.ue.ui.personal.PayActivity;
import com.talnobex.evcharge.ue.ui.personal.RechargeActivity;
import com.talnobex.evcharge.ue.ui.personal.SettingActivity;
import com.talnobex.evcharge.ue.ui.personal.UserInfoActivity;
import com.talnobex.evcharge.charging.ui.pile.AppointmentActivity;
import com.talnobex.evcharge.charging.ui.pile.PileInfoActivity;
import com.talnobex.evcharge.charging.ui.pile.StrategyActivity;
import com.talnobex.evcharge.ue.ui.record.MyRecordActivity;
import com.talnobex.evcharge.ue.ui.record.PayInfoActivity;
import com.talnobex.evcharge.ue.ui.record.PersonalConsumeActivity;
import com.talnobex.evcharge.ue.ui.record.TradingEvaluateActivity;
import com.talnobex.evcharge.ue.ui.record.TradingRecordFragment;
import com.talnobex.evcharge.ue.ui.refund.MyBalanceActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundFailDetailActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundListActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundSusscesActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanChargeActivity;
import com.talnobex.evcharge.ue.ui.search.AboutMoreActivity;
import com.talnobex.evcharge.ue.ui.search.SearchMapActivity;
import com.talnobex.evcharge.ue.ui.station.ChargeOrderActivity;
import com.talnobex.evcharge.ue.ui.station.ChargeStationActivity;
import com.talnobex.evcharge.ue.ui.station.StationDetailActivity;
import com.talnobex.evcharge.ue.ui.station.StationInfoActivity;
import com.talnobex.evcharge.ue.ui.textui.TextUI;
import com.talnobex.evcharge.ue.ui.user.LoginActivity;
import com.talnobex.evcharge.ue.ui.user.PasswordActivity;
import com.talnobex.evcharge.ue.ui.user.RegisterActivity;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.AuthUtil;
import com.talnobex.evcharge.util.CallBack;
import com.talnobex.evcharge.util.LogUtils;
import com.talnobex.evcharge.util.URLUtil;

import java.util.ArrayList;

/**
 * 工具类
 */
public class UiHelper {

    /**
     * When the user is logged out, isUserLogin has already opened login and nothing else happens.
     * amount is boxed so that null can mean no preset amount: the "amount" key is then left out of
     * the bundle, and the receiver finds no key rather than 0.0.
     */
    public static void gotoRechargeActivity(Context context, Double amount, boolean isCash, String serialNumber, String from) {
        if (isUserLogin(context)) {
            Intent intent = new Intent(context, RechargeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("serialNumber", serialNumber);
            if (amount != null) {
                bundle.putDouble("amount", amount);
            }
            // from and serialNumber are written even when they are null; Bundle accepts null
            // Strings, so the receiver can find the key present with a null value.
            bundle.putString("from", from);
            bundle.putBoolean("isCash", isCash);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Follows the same pattern as the recharge route without from and isCash: a login gate,
     * serialNumber always and amount only when it is non-null.
     */
    public static void gotoPayActivity(Context context, Double amount, String serialNumber) {
        if (isUserLogin(context)) {
            Intent intent = new Intent(context, PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("serialNumber", serialNumber);
            if (amount != null) {
                bundle.putDouble("amount", amount);
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * A plain login launch with no extras; isUserLogin uses it as its redirect.
     */
    public static void gotoLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as gotoLoginActivity and is kept as the redirect that isHomeUserLogin
     * uses.
     */
    public static void homeGotoLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Differs from the other login routes only by the int extra type = 1, which is the redirect
     * isGotoUserLogin uses; what 1 changes is decided by the receiver.
     */
    public static void gotoLoginActivity2(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Launches through the fragment, so the fragment must be attached: a detached fragment returns
     * null from getContext(), and the Intent constructor needs a context to resolve the package.
     * There is no login check here.
     */
    public static void gotoScanChargeActivity(Fragment fragment, int scanType, int height) {
        Intent intent = new Intent(fragment.getContext(), ScanChargeActivity.class);
        intent.putExtra("scanType", scanType);
        intent.putExtra("bar_height", height);
        fragment.startActivity(intent);
    }

    /**
     * Targets ScanActivity rather than ScanChargeActivity and also passes gunNo; scanType and
     * bar_height use the same keys as the scan-charge routes.
     */
    public static void gotoScanActivity(Activity activity, int scanType, int height, String gunNo) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("scanType", scanType);
        intent.putExtra("bar_height", height);
        intent.putExtra("gunNo", gunNo);
        activity.startActivity(intent);
    }

    /**
     * Sends the same target and extras as the fragment overload, launched from an Activity
     * instead.
     */
    public static void gotoScanChargeActivity123(Activity activity, int scanType, int height) {
        Intent intent = new Intent(activity, ScanChargeActivity.class);
        intent.putExtra("scanType", scanType);
        intent.putExtra("bar_height", height);
        activity.startActivity(intent);
    }

    /**
     * A null resp still opens the order screen, only without extras.
     */
    public static void gotoOrderActivity(Context context, UserCurrentStatusResp resp) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, OrderActivity.class);
            if (resp != null) {
                Bundle bundle = new Bundle();
                // When resp is given, both its data and its user-state info must be non-null,
                // because the status stored under "flag" is read through that chain. The whole
                // response also travels as a Serializable, so the receiver gets both.
                bundle.putInt("flag", resp.getData().getUserStateInfo().getUserStatus());
                bundle.putSerializable("currentStatusResp", resp);
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }
    }

    public static void gotoMyRecordActivity(Context context, int position, boolean isInvoice) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, MyRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInvoice", isInvoice);
            intent.putExtras(bundle);
            // position is added with putExtra after putExtras; both go into the same extras map,
            // so getExtras() on the receiving side sees isInvoice and position together.
            intent.putExtra("position", position);
            // setFlags replaces any flags set earlier. NEW_TASK allows a launch from a
            // non-Activity context, and EXCLUDE_FROM_RECENTS keeps the task it starts out of the
            // recents list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }

    public static void gotoPasswordActivity(final Context context, int type, String phone) {
        // Only the change-password type needs a login; for that type a logged-out user gets the
        // login screen from isUserLogin and the method returns. Any other type opens the password
        // screen directly. type is a string resource id and is compared by id, then passed on as
        // an int extra.
        if (type == R.string.change_passwd_text && !isUserLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    public static void gotoRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    public static void gotoSettingActivity(Context context) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, SettingActivity.class);
            context.startActivity(intent);
        }
    }

    public static void gotoPileJoinActivity(Activity activity, int isPileJoinActivity) {
        if (UiHelper.isUserLogin(activity)) {
            Intent intent = new Intent(activity, PileJoinActivity.class);
            // isPileJoinActivity is the request code, so the calling activity's onActivityResult
            // receives it back when PileJoinActivity finishes with a result.
            activity.startActivityForResult(intent, isPileJoinActivity);
        }
    }

    public static void gotoPileJoinActivity(Context context, GetPileJoinInfoItem item) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, PileJoinActivity.class);
            // Existing join info is attached under "info" only when it is non-null; a null item
            // opens the screen without that key.
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", item);
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }
    }

    public static void gotoAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public static void gotoFavoriteActivity(Context context) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, FavoriteActivity.class);
            context.startActivity(intent);
        }
    }

    public static void gotoAuthPictureActivity(Context context) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, AuthPictureActivity.class);
            context.startActivity(intent);
        }
    }

    public static void gotoAuthUserInfoActivity(Activity activity, String imgPath) {
        if (UiHelper.isUserLogin(activity)) {
            Intent intent = new Intent(activity, AuthUserInfoActivity.class);
            intent.putExtra("imgPath", imgPath);
            activity.startActivity(intent);
        }
    }

    public static void gotoAuthStatusActivity(Context context, AuthUserInfo authUserInfo) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, AuthStateActivity.class);
            intent.putExtra("authUserInfo", authUserInfo);
            context.startActivity(intent);
        }
    }

    /**
     * The protocol pages share WebActivity, with the URL built from URLUtil.HTML_SERVER plus a
     * page name and the title taken from a string resource. show is false here and in the register
     * protocol and true in the join protocol; the card protocol sets none, which leaves the
     * receiver's default.
     */
    public static void gotoRealNameProtocol(Context context) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", context.getString(R.string.auth_protocol_text));
            intent.putExtra("url", URLUtil.HTML_SERVER + "realNameCertification.html");
            intent.putExtra("show", false);
            context.startActivity(intent);
        }
    }

    /**
     * Builds the same kind of protocol page as the real-name route but without a login gate, so it
     * opens for logged-out users too.
     */
    public static void gotoRegisterProtocol(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", context.getString(R.string.register_protocol_text));
        intent.putExtra("url", URLUtil.HTML_SERVER + "licensingAgreement.html");
        intent.putExtra("show", false);
        context.startActivity(intent);
    }

    /**
     * Runs only for a logged-in user. The two close events are posted synchronously and the
     * charging screen is started about half a second later on the calling thread's Handler.
     */
    public static void gotoChargingWSActivity(final Context context, final String gunNum, final String qrcode, final String serialNumber,
                                              final boolean isImmediate, final boolean isLock, final int isRelief, final int isCharge) {
        if (UiHelper.isUserLogin(context)) {
            // Both close events are posted before the delayed launch, so handlers listening on
            // EventBusManager get them before the new ChargingWSActivity exists.
            EventBusManager.getInstance().post(new CloseOrderActivityEvent());
            EventBusManager.getInstance().post(new CloseWSActivityEvent());
            // new Handler() binds to the calling thread's Looper, so this route must run on a
            // thread that has one, normally the main thread; on a thread without a Looper the
            // constructor throws.
            Handler action = new Handler();
            // The Runnable holds context and all the arguments until it runs 500 ms later; if the
            // context is an Activity that finishes in that window, the launch still comes from it.
            action.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, ChargingWSActivity.class);
                    Bundle bundle = new Bundle();
                    // Keys differ from the parameter names: isCharge is stored as
                    // isChargeListActivity and qrcode as qrCode; the receiver must read these
                    // exact keys.
                    bundle.putInt("isChargeListActivity", isCharge);
                    bundle.putInt("isRelief", isRelief);
                    bundle.putString("gunNum", gunNum);
                    bundle.putString("qrCode", qrcode);
                    bundle.putString("serialNumber", serialNumber);
                    bundle.putBoolean("isImmediate", isImmediate);
                    bundle.putBoolean("isLock", isLock);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }, 500);
        }
    }

    public static void gotoStrategyActivity(Context context, int type, String signalCode) {
        Intent intent = new Intent(context, StrategyActivity.class);
        // signalCode travels under the key platNum.
        intent.putExtra("platNum", signalCode);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void gotoPileInfoActivity(Context context, String stationId, StationPile pile,
                                            int minCharge, int cruCharge) {
        Intent intent = new Intent(context, PileInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putSerializable("pile", pile);
        // minCharge and cruCharge arrive as minDuration and defaultDuration, the same keys
        // gotoAppointmentActivity uses for its duration values.
        bundle.putInt("minDuration", minCharge);
        bundle.putInt("defaultDuration", cruCharge);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoPileJoinFinishActivity(Context context) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, PileJoinFinishActivity.class);
            context.startActivity(intent);
        }
    }

    public static void gotoPreImageViewActivity(Context context, String imgPath, boolean isAddressByNetWork) {
        Intent intent = new Intent(context, PreImageViewActivity.class);
        // The image path goes under "bitmap" and the network flag under "cache", not under their
        // parameter names.
        intent.putExtra("bitmap", imgPath);
        intent.putExtra("cache", isAddressByNetWork);
        context.startActivity(intent);
    }

    /**
     * Takes a PileJoinActivity parameter, so only that screen can call it; isEdit arrives as
     * allowEdit.
     */
    public static void gotoPileMapActivity(PileJoinActivity activity, String address, boolean isEdit) {
        Intent intent = new Intent(activity, PileMapActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("allowEdit", isEdit);
        activity.startActivity(intent);
    }

    public static void gotoWebActivity(Context context, String title, String url) {
        // Logs the URL at warn level through LogUtils before the launch; no "show" extra is set
        // here, so the receiver's default applies.
        LogUtils.w("URL", url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void gotoFeedbackListActivity(Context context, String stationId) {
        Intent intent = new Intent(context, FeedbackListActivity.class);
        intent.putExtra("stationId", stationId);
        context.startActivity(intent);
    }

    public static void gotoFeedbackActivity(Context context, String stationId, String stationName, int feedBackRoute) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("stationId", stationId);
        intent.putExtra("stationName", stationName);
        // feedBackRoute is passed as an int; its meaning is decided by FeedbackActivity.
        intent.putExtra("feedBackRoute", feedBackRoute);
        context.startActivity(intent);
    }

    public static void gotoFeedbackDetailActivity(Context context, String feedBackId) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("feedBackId", feedBackId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoCallService(final Activity activity) {
        // AuthUtil.isCallCanUse decides whether calling may go ahead and gets
        // R.string.open_call_text for its prompt. takeCall runs only when the callback reports
        // true; on false nothing happens.
        AuthUtil.isCallCanUse(activity, new CallBack() {
            @Override
            public void doCallBack(boolean isChecked) {
                if (isChecked) {
                    takeCall(activity);
                }
            }
        }, R.string.open_call_text);
    }

    public static void takeCall(final Activity activity) {
        // Dials only when the phone_no_format_text resource is non-empty, and the number dialed
        // comes from phone_no_text. android.intent.action.CALL places the call directly instead of
        // opening the dialer, so the CALL_PHONE permission must be granted when this runs.
        if (activity.getString(R.string.phone_no_format_text).length() != 0) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + activity.getString(R.string.phone_no_text)));
            activity.startActivity(intent);
        }
    }

    /**
     * Uses the same permission flow as gotoCallService but dials the number the caller supplies.
     * The number is put into a tel: URI unchanged, so any spaces or dashes go along as given.
     */
    public static void gotoIsThirdPartyCallService(final Activity activity, final String phone) {
        AuthUtil.isCallCanUse(activity, new CallBack() {
            @Override
            public void doCallBack(boolean isChecked) {
                if (isChecked) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + phone));
                    activity.startActivity(intent);
                }
            }
        }, R.string.open_call_text);
    }

    public static void gotoCarActivity(Context context, int isCarActivity, int isMyActivity) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, CarActivity.class);
            Bundle bundle = new Bundle();
            // isCarActivity arrives as userType and isMyActivity as userFrom, the keys
            // gotoAddMyCarActivity and gotoEditHomeActivity also use.
            bundle.putInt("userType", isCarActivity);
            bundle.putInt("userFrom", isMyActivity);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void gotMapDisplayActivity(Context context, GetStationInfoItem stationInfo) {
        Intent intent = new Intent(context, MapDisplayActivity.class);
        Bundle bundle = new Bundle();
        // The station info object travels as a Serializable under the generic key "data".
        bundle.putSerializable("data", stationInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoPileJoinProtocol(Context context) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", context.getString(R.string.join_title_text));
            intent.putExtra("url", URLUtil.HTML_SERVER + "joinAgreement.html");
            // This protocol page sets show to true, unlike the real-name and register protocols.
            intent.putExtra("show", true);
            context.startActivity(intent);
        }
    }

    /**
     * Produces the same intent as gotoPayInfoActivity: PayInfoActivity with serialNumber in a
     * bundle, behind the login gate.
     */
    public static void gotoOrderInfoActivity(Context context, String serialNumber) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, PayInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("serialNumber", serialNumber);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void gotoRecordEvaluateActivity(Context context, String serialNumber) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, TradingEvaluateActivity.class);
            intent.putExtra("serialNumber", serialNumber);
            context.startActivity(intent);
        }
    }

    public static void gotoCardStatusActivity(Context context, CardInfo cardInfo) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, CardStatusActivity.class);
            // cardInfo goes through putExtra with no null check; a null value is stored as a
            // present key holding null.
            intent.putExtra("cardInfo", cardInfo);
            context.startActivity(intent);
        }
    }

    public static void gotoCardApplyActivity(Context context) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, CardApplyActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Has no login gate, unlike gotoCarActivity. A null getUserVehicleItem is still stored, so the
     * receiver sees the key with a null value. userFrome arrives as userFrom.
     */
    public static void gotoAddMyCarActivity(Context context, int type, GetUserVehicleItem getUserVehicleItem, int userType, int userFrome) {
        Intent intent = new Intent(context, AddCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("getUserVehicleItem", getUserVehicleItem);
        bundle.putInt("userType", userType);
        bundle.putInt("userFrom", userFrome);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoAddFreeCarActivity(Context context, TradingRecord tradingRecord) {
        Intent intent = new Intent(context, AddFreeCarActivity.class);
        Bundle bundle = new Bundle();
        // tradingRecord is stored as a Serializable with no null check and no login gate.
        bundle.putSerializable("tradingRecord", tradingRecord);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoStationDetailActivity(Context context, String stationId, String stationName, long distanceInfo) {
        // A null stationName is replaced by the station_detail string, so the receiver always gets
        // a non-null title; an empty string is passed through unchanged.
        if (stationName == null) {
            stationName = context.getResources().getString(R.string.station_detail);
        }
        Intent intent = new Intent(context, StationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putString("stationName", stationName);
        // The distance goes under "distanceInfo" here and in gotoStationInfoActivity, but
        // gotoChargeStationActivity uses "distance".
        bundle.putLong("distanceInfo", distanceInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoStationInfoActivity(Context context, String stationId, long distanceInfo) {
        Intent intent = new Intent(context, StationInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putLong("distanceInfo", distanceInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * No login gate. standardPowers goes through the Serializable overload of putExtra because
     * ArrayList is Serializable. isCharge arrives as normalToAppointment, and the durations arrive
     * as minDuration and defaultDuration.
     */
    public static void gotoAppointmentActivity(Context context, String stationId, ChargeType chargeType, ArrayList<Integer> standardPowers, String gunNum, int minCharge, int cruCharge, int isCharge) {
        Intent intent = new Intent(context, AppointmentActivity.class);
        intent.putExtra("stationId", stationId);
        intent.putExtra("powers", standardPowers);
        intent.putExtra("chargeType", chargeType);
        intent.putExtra("gunNum", gunNum);
        intent.putExtra("minDuration", minCharge);
        intent.putExtra("defaultDuration", cruCharge);
        intent.putExtra("normalToAppointment", isCharge);
        context.startActivity(intent);
    }

    public static boolean isUserLogin(Context context) {
        // The central login gate: it reads the current state from TTApplication and, when the user
        // is logged out, opens login as a side effect before returning false. Callers therefore
        // just skip their own launch on false. Two gated calls while logged out open login twice.
        boolean result = TTApplication.getInstance().cruUserLogin();
        if (!result) {
            gotoLoginActivity(context);
        }
        return result;
    }

    public static boolean isHomeUserLogin(Context context) {
        // Runs the same check but redirects through homeGotoLoginActivity.
        boolean result = TTApplication.getInstance().cruUserLogin();
        if (!result) {
            homeGotoLoginActivity(context);
        }
        return result;
    }

    public static boolean isGotoUserLogin(Context context) {
        // Runs the same check but redirects through gotoLoginActivity2, so the login screen
        // receives type 1.
        boolean result = TTApplication.getInstance().cruUserLogin();
        if (!result) {
            gotoLoginActivity2(context);
        }
        return result;
    }

    public static void gotoHomeActivity(Context context, boolean reopenAPP) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("reopen_app", reopenAPP);
        // REORDER_TO_FRONT brings an existing HomeActivity in the task to the front instead of
        // creating another, and reopen_app is delivered with the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void gotoGuideActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    public static void gotoWelcomeActivity(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    public static void gotoWelcomeActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        // reopen_app is set before the caller's bundle is merged, so a reopen_app entry inside
        // bundle overrides the true set here. NEW_TASK allows a launch from a non-Activity
        // context.
        intent.putExtra("reopen_app", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoPageActivity(Context context) {
        Intent intent = new Intent(context, PageViewActivity.class);
        context.startActivity(intent);
    }

    public static void gotoCardProtocol(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        // No "show" extra is set, so the receiver's default applies, unlike the other protocol
        // routes.
        intent.putExtra("title", context.getString(R.string.protocol_title_text));
        intent.putExtra("url", URLUtil.HTML_SERVER + "entiyCardApplyAgreement.html");
        context.startActivity(intent);
    }

    public static void gotoUserInfoActivity(Context context, UserInfoItem userInfoItem, boolean isShowPupop) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("userInfoItem", userInfoItem);
            // isShowPupop is delivered as modifyAble.
            intent.putExtra("modifyAble", isShowPupop);
            context.startActivity(intent);
        }
    }

    public static void gotoSearchActivity(final Context context, String cityname, String cruCity, String code, int from) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        // Keys differ from the parameter names: cityname goes under isFromHome, cruCity under
        // cityName and code under cityCode. The intent starts empty and gets its target from
        // setClass, which gives the same explicit intent as the constructor form.
        bundle.putString("isFromHome", cityname);
        bundle.putString("cityCode", code);
        bundle.putString("cityName", cruCity);
        intent.putExtras(bundle);
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public static void gotoCouponListActivity(Context context, double balance) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, CouponListActivity.class);
            Bundle bundle = new Bundle();
            // balance is autoboxed and stored with putSerializable rather than putDouble.
            bundle.putSerializable("balance", balance);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void gotoUnBindingCardActivity(Context context, String realCardNum) {
        Intent intent = new Intent(context, CardBindingActivity.class);
        Bundle bundle = new Bundle();
        // realCardNum travels under carNum. isBinding false selects unbinding, while
        // gotoBindingCardActivity sends true and no card number.
        bundle.putString("carNum", realCardNum);
        bundle.putBoolean("isBinding", false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoBindingCardActivity(Context context) {
        Intent intent = new Intent(context, CardBindingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBinding", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @Title setupListViewNoData
     * @Description 设置ListView没有数据时需要显示的数据
     */
    public static NoDataTipsView setupListViewNoData(ListView listView) {
        // Builds the tips view from the list's own context and sizes it to fill the parent, so it
        // covers the list's area when shown.
        NoDataTipsView noDataTipsView = new NoDataTipsView(listView.getContext());
        noDataTipsView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) listView.getParent()).addView(noDataTipsView);
        // setEmptyView makes ListView show the tips view and hide itself whenever the adapter
        // reports no items, and switch back when items appear.
        listView.setEmptyView(noDataTipsView);
        return noDataTipsView;
    }

    /**
     * @Title setupListViewPushMode
     * @Description ListView设置推送模式
     */
    public static void setupListViewPushMode(PullToRefreshListView listView, int pageSize) {
        //获取内部的AbsListView实例
        ListView lv = listView.getRefreshableView();
        //获取适配器
        Adapter adapter = lv.getAdapter();

        //满一页的数据设置两种模式
        //头部条目和尾部条目的数量, 从适配器条目数中减去后为真实条目数

        int totalCount = lv.getHeaderViewsCount() + lv.getFooterViewsCount();
        if (adapter != null) {
            // Debug log of the header and footer count, the adapter count and the remainder the
            // decision below uses; it is skipped when there is no adapter.
            Log.d("dzh_count", "setupListViewPushMode: " + totalCount + "--" + adapter.getCount() + "]" + (adapter.getCount() - totalCount) % pageSize);
        }
        // Real rows are the adapter count minus header and footer views. A whole number of pages
        // enables pulling from both ends, and anything else allows only pull from the start. For
        // example, with 1 header, 1 footer, pageSize 10 and 22 items, (22 − 2) % 10 = 0 gives
        // BOTH, while 17 items give 15 % 10 = 5 and start only. Zero real rows also give 0 and
        // BOTH. A null adapter gives start only, and pageSize 0 throws ArithmeticException.
        if (adapter != null && ((adapter.getCount() - totalCount) % pageSize == 0)) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    public static void gotoStationsMapActivityFromHomeSearch(Context context, String homeSreachkey, String mCityCode, String areaCode, int from) {
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle bundle = new Bundle();
        // The value passed as mCityCode travels under fromHomeCityName; the search text goes under
        // homeSreachkey.
        bundle.putString("fromHomeCityName", mCityCode);
        bundle.putString("areaCode", areaCode);
        bundle.putInt("from", from);
        bundle.putString("homeSreachkey", homeSreachkey);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoStationsMapActivity(Context context, String homeSreachkey) {
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle bundle = new Bundle();
        // Sends only the search key. The StationsMapActivity overloads each send a different
        // subset of keys, so the receiver must handle any of them being absent.
        bundle.putString("homeSreachkey", homeSreachkey);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoStationsMapActivityByHome(Context context, String areaCode, String fromHomeCityName, int from) {
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle bundle = new Bundle();
        // Used for entry from home with an area code, a city name and an origin value, but no
        // search key.
        bundle.putString("areaCode", areaCode);
        bundle.putInt("from", from);
        bundle.putString("fromHomeCityName", fromHomeCityName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoStationsMapActivity(Context context, String homeSreachkey, String mCityCode, String areaCode, boolean isFromImageBtn, int from) {
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("homeSreachkey", homeSreachkey);
        bundle.putString("areaCode", areaCode);
        bundle.putString("fromHomeCityName", mCityCode);
        bundle.putInt("from", from);
        // The widest variant: it adds isShowMap, taken from isFromImageBtn, on top of the search,
        // area, city and origin keys.
        bundle.putBoolean("isShowMap", isFromImageBtn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoStationsMapActivity(Context context, String areaCode, String stationId) {
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle bundle = new Bundle();
        // Sends just an area code and a stationId, with no origin value under "from".
        bundle.putString("areaCode", areaCode);
        bundle.putString("stationId", stationId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoStationsMapActivityByCityPickActivity(Context context, String city, String cityName, int from) {
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        // city travels under areaCode and cityName under selCityPicker.
        bundle.putString("areaCode", city);
        bundle.putString("selCityPicker", cityName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoStationsBySearch(Context context, String cityName, String areaCode, String info) {
        // Targets StationSearchActivity rather than the map: info travels under key and areaCode
        // under cityCode.
        Intent intent = new Intent(context, StationSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key", info);
        bundle.putString("cityName", cityName);
        bundle.putString("cityCode", areaCode);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    public static void gotoQueryViolation(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", context.getString(R.string.ictext_server_wzcx));
        // Uses URLUtil.VIOLATION_URL as it is, not built from HTML_SERVER, and sets no "show"
        // extra.
        intent.putExtra("url", URLUtil.VIOLATION_URL);
        context.startActivity(intent);
    }

    public static void gotoCouponInfoActivity(Context context, ActivityUser activityUser) {
        Intent intent = new Intent(context, CouponInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("activityUser", activityUser);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoMessageActivity(Context context, boolean isMyMessage, boolean isScheme) {
        // Checks login without a redirect, so a logged-out user gets neither the message screen
        // nor a login prompt, unlike isUserLogin. isScheme arrives as isReceiver.
        if (TTApplication.getInstance().cruUserLogin()) {
            Intent intent = new Intent(context, MyMessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMsg", isMyMessage);
            bundle.putBoolean("isReceiver", isScheme);
            intent.putExtras(bundle);
            // CLEAR_TOP finishes activities above an existing MyMessageActivity in its task, and
            // NEW_TASK allows a launch from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    public static void gotoCustomerActivity(Context context, CustomerInfo customerInfo, int yhzdCount) {
        Intent intent = new Intent(context, CustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customerInfo", customerInfo);
        // yhzdCount is passed as an int alongside the serialized customer info.
        bundle.putInt("yhzdCount", yhzdCount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoActysActivity(Context context) {
        Intent intent = new Intent(context, ActyListActivity.class);
        context.startActivity(intent);
    }

    public static void gotoActyDetailActivity(Context context, ActivityPromotions test, String id) {
        Intent intent = new Intent(context, ActyDetailActivity.class);
        Bundle bundle = new Bundle();
        // id must not be null, because equals is called on it. The comparison is with the
        // four-character text "null", and either branch stores a String under "id".
        if (!id.equals("null")) {
            bundle.putString("id", id);
        } else {
            bundle.putString("id", "null");
        }
        // The promotion object travels as a Serializable under "record" and may be null.
        bundle.putSerializable("record", test);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoDateActivity(Context context, int customerType) {
        Intent intent = new Intent(context, DateActivity.class);
        Bundle bundle = new Bundle();
        // customerType is an int that DateActivity reads from the bundle.
        bundle.putInt("customerType", customerType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoTradingRecordActivity(Context context, String customerId, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("customerType", 2);
        bundle.putString("customerId", customerId);
        bundle.putString("accountName", name);
        // Opens the fragment through FragmentHolderActivity: fragment_type carries the
        // TradingRecordFragment class, which is Serializable like every Class, and fragment_data
        // carries the bundle built above with customerType fixed at 2 plus customerId and
        // accountName.
        Intent intent = new Intent(context, FragmentHolderActivity.class);
        intent.putExtra("fragment_type", TradingRecordFragment.class);
        intent.putExtra("fragment_data", bundle);
        context.startActivity(intent);
    }

    public static void gotoLockStateActivity(Context context, String gunNum, String serialNumber, boolean isImmediate, int lockState) {
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, LockStateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("gunNum", gunNum);
            bundle.putString("serialNumber", serialNumber);
            // lockState travels under isRelief, the key gotoChargingWSActivity also uses for its
            // relief value.
            bundle.putInt("isRelief", lockState);
            bundle.putBoolean("isImmediate", isImmediate);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void gotoGPSNavActivity(Context context, double slat, double slon, double elat, double elon) {
        Intent intent = new Intent(context, GPSNavActivity.class);
        Bundle bundle = new Bundle();
        // Start and end coordinates go as four doubles with no range check; the receiver gets
        // exactly what the caller passed.
        bundle.putDouble("sLat", slat);
        bundle.putDouble("sLon", slon);
        bundle.putDouble("eLat", elat);
        bundle.putDouble("eLon", elon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoFilterActivity(Context context, int acIconResId, String mCity) {
        Intent intent = new Intent(context, FilterActivity.class);
        Bundle bundle = new Bundle();
        // The drawable resource id goes under "icon" and the city under cityName.
        bundle.putInt("icon", acIconResId);
        bundle.putString("cityName", mCity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoSearchCityActivity(Context context) {
        Intent intent = new Intent(context, SearchCityActivity.class);
        context.startActivity(intent);
    }

    public static void gotoApplyInvoiceActivity(Context context) {
        Intent intent = new Intent(context, ApplyInvoiceActivity.class);
        context.startActivity(intent);
    }

    public static void gotoAddInvoiceActivity(Context context, InvoiceSetting resp, String strActualAmount) {
        Intent intent = new Intent(context, AddInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("resp", resp);
        // The amount is passed as text in strActualAmount, not as a number.
        bundle.putString("strActualAmount", strActualAmount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @Title gotoInvoiceDetailActivity
     * @Description 去发票详情
     */
    public static void gotoInvoiceDetailActivity(Context context, String invoiceId) {
        // Gated on login, unlike the preview route below.
        if (UiHelper.isUserLogin(context)) {
            Intent intent = new Intent(context, InvoiceDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("invoiceId", invoiceId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * @Title gotoInvoicePreviewActivity
     * @Description 发票预览
     */
    public static void gotoInvoicePreviewActivity(Context context, InvoiceInfo invoiceInfo) {

        // No login gate; the invoice object may be null and is stored as is.
        Intent intent = new Intent(context, InvoicePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("invoiceInfo", invoiceInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    public static void gotoMyBalanceActivity(Context context) {
        Intent intent = new Intent(context, MyBalanceActivity.class);
        context.startActivity(intent);
    }

    public static void gotoRefundActivity(Context context) {
        Intent intent = new Intent(context, RefundActivity.class);
        context.startActivity(intent);
    }

    public static void gotoRefundListActivity(Context context) {
        Intent intent = new Intent(context, RefundListActivity.class);
        context.startActivity(intent);
    }

    /**
     * @Title gotoRefundFinishActivity
     * @Description 去退款完成界面
     */
    public static void gotoRefundFinishActivity(Context context, String type) {
        Intent intent = new Intent(context, RefundSusscesActivity.class);
        Bundle bundle = new Bundle();
        // type is a String and its meaning is decided by the receiving screen.
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoChargeSettingActivity(Context context, int appChargeMode) {
        Intent intent = new Intent(context, ChargeSettingActivity.class);
        Bundle bundle = new Bundle();
        // appChargeMode uses the same key that gotoEditHomeActivity sends.
        bundle.putInt("appChargeMode", appChargeMode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoMessageDetailActivity(Context context, MessageText messageText) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("messageText", messageText);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @Title gotoRefundFailDetailActivity
     * @Description 退款失败详情界面
     */
    public static void gotoRefundFailDetailActivity(Context context, String checkReason) {
        Intent intent = new Intent(context, RefundFailDetailActivity.class);
        Bundle bundle = new Bundle();
        // checkReason is passed through as text, with no null check.
        bundle.putString("checkReason", checkReason);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoChargeStationActivity(Context context, String stationId, String stationName, long distanceInfo) {
        Intent intent = new Intent(context, ChargeStationActivity.class);
        Bundle bundle = new Bundle();
        // The distance uses the key "distance" here, not "distanceInfo" as the station detail
        // route does.
        bundle.putLong("distance", distanceInfo);
        bundle.putString("stationId", stationId);
        bundle.putString("stationName", stationName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoEditHomeActivity(Context context, String serialNumber, boolean isAuth,
                                            int userType, int userFrom, int appChargeMode, boolean isMsg, String cruCity, String homeCode) {
        Intent intent = new Intent(context, EditHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("serialNumber", serialNumber);
        // isAuth arrives as isShowDialog, and cruCity and homeCode arrive as cityName and
        // cityCode, the same keys gotoSearchActivity uses.
        bundle.putBoolean("isShowDialog", isAuth);
        bundle.putInt("userType", userType);
        bundle.putInt("userFrom", userFrom);
        bundle.putInt("appChargeMode", appChargeMode);
        bundle.putBoolean("isMsg", isMsg);
        bundle.putString("cityName", cruCity);
        bundle.putString("cityCode", homeCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoChargeOrderActivity(Context context) {
        Intent intent = new Intent(context, ChargeOrderActivity.class);
        context.startActivity(intent);
    }

    public static void gotoCityPickerActivity(Context context) {
        Intent intent = new Intent(context, CityPickerActivity.class);
        context.startActivity(intent);
    }

    public static void gotoAboutMoreActivity(Context context, int isFrom, AddressDataResp resp, StationsListInfo stationInfo, StationsListForm form) {
        Intent intent = new Intent(context, AboutMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataResp", resp);
        bundle.putSerializable("info", stationInfo);
        bundle.putSerializable("stationsListForm", form);
        // isFrom goes under "from" here, while gotoSearchMapActivity stores its own origin value
        // under "type".
        bundle.putInt("from", isFrom);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoSearchMapActivity(Context context, StationAddressDataResp dataResp, int isFrom, SwitchFragmentInfo pileInfo) {
        Intent intent = new Intent(context, SearchMapActivity.class);
        Bundle bundle = new Bundle();
        // isFrom is stored under "type", next to two serialized objects that may be null.
        bundle.putInt("type", isFrom);
        bundle.putSerializable("dataResp", dataResp);
        bundle.putSerializable("pileInfo", pileInfo);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoPickerCarBrandModelActivity(Context context) {
        Intent intent = new Intent(context, PickerCarBrandModelActivity.class);
        context.startActivity(intent);
    }

    public static void gotoTextUI(Context context) {
        Intent intent = new Intent(context, TextUI.class);
        context.startActivity(intent);
    }

    public static void gotoPersonalConsumeActivity(Context context) {
        Intent intent = new Intent(context, PersonalConsumeActivity.class);
        context.startActivity(intent);
    }

    public static void gotoOneCardActivity(Context context) {
        Intent intent = new Intent(context, OneCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Identical in effect to gotoOrderInfoActivity: same target, same key and the same login gate.
     */
    public static void gotoPayInfoActivity(Context context, String serialNumber) {
        if (isUserLogin(context)) {
            Intent intent = new Intent(context, PayInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("serialNumber", serialNumber);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void gotoBatteryGuideActivity(Context context, GetUserVehicleItem carModel, boolean isMine) {
        Intent intent = new Intent(context, BatteryGuideActivity.class);
        // carModel is passed with putExtra and no null check, next to the isMine flag.
        intent.putExtra("carModel", carModel);
        intent.putExtra("isMine", isMine);
        context.startActivity(intent);
    }
}
