/*
 * Static helpers that open the app's screens. Each one builds an Intent for a single target
 * activity, puts the caller's values under fixed extra keys and calls startActivity on the given
 * Context or Activity. Many of them call checkLoginOrOpenLogin first; when no user is logged in it
 * opens the login screen and returns false, so the target is started only for a logged-in user.
 * The extra keys and value types are what each target screen receives, so renaming a key here
 * changes what that screen gets. A few helpers do other work: placing a phone call after a
 * permission check, adding an empty-list view, choosing the pull-to-refresh mode and delaying the
 * charging screen until older screens have been closed.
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
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;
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
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;

import java.util.ArrayList;

public class ActivityNavigator {
    /**
     * Without a logged-in user the login screen opens instead and the coupon list is not started.
     */
    public static void openCouponList(Context context, double balance) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            //打开优惠券列表页面
            Intent intent = new Intent(context, CouponListActivity.class);
            Bundle bundle = new Bundle();
            // balance is autoboxed to a Double and stored as a Serializable under "balance".
            bundle.putSerializable("balance", balance);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
    public static void openSearchCity(Context context) {
        Intent intent = new Intent(context, SearchCityActivity.class);
        context.startActivity(intent);
    }

    /**
     * No login check is made; yhzdCount is sent as an int next to the serialized customer info.
     */
    public static void openCustomer(Context context, CustomerInfo customerInfo, int yhzdCount) {
        Intent intent = new Intent(context, CustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customerInfo", customerInfo);
        bundle.putInt("yhzdCount", yhzdCount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * dataResp and pileInfo are serialized into the bundle; a null for either is stored as null,
     * so the map screen must handle it.
     */
    public static void openSearchMap(Context context, StationAddressDataResp dataResp, int type, SwitchFragmentInfo pileInfo) {
        Intent intent = new Intent(context, SearchMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("dataResp", dataResp);
        bundle.putSerializable("pileInfo", pileInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * customerType is the only extra.
     */
    public static void openDate(Context context, int customerType) {
        Intent intent = new Intent(context, DateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("customerType", customerType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only for logged-in users. The two values go straight onto the intent without a separate
     * Bundle; the target reads them from the same extras either way.
     */
    public static void openSetting(Context context, int appChargeMode, String phoneNumber) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, SettingActivity.class);
            intent.putExtra("appChargeMode", appChargeMode);
            intent.putExtra("phoneNumber", phoneNumber);
            context.startActivity(intent);
        }
    }

    /**
     * Carries the home screen's state to the edit screen in one bundle with no login check; the
     * bill message data is serialized.
     */
    public static void openEditHome(Context context, String serialNumber, UserBillMessageDataResp userBillMessageDataResp,
                                    boolean isShowDialog, int userType, int userFrom, int appChargeMode, boolean isMsg,
                                    String cityName, String cityCode) {
        //编辑家
        Intent intent = new Intent(context, EditHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("serialNumber", serialNumber);
        bundle.putSerializable("userBillMessageDataResp", userBillMessageDataResp);
        bundle.putBoolean("isShowDialog", isShowDialog);
        bundle.putInt("userType", userType);
        bundle.putInt("userFrom", userFrom);
        bundle.putInt("appChargeMode", appChargeMode);
        bundle.putBoolean("isMsg", isMsg);

        bundle.putString("cityName",cityName);
        bundle.putString("cityCode",cityCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openStationDetail(Context context, String stationId, String stationName, long distance) {
        // A null station name is replaced by the generic station-detail title, so the screen
        // always receives a name.
        if (stationName == null){
            stationName = context.getResources().getString(R.string.station_detail);
        }
        Intent intent = new Intent(context, StationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putString("stationName", stationName);
        // The distance is stored under "distanceInfo", the same key that openStationInfo uses;
        // openChargeStation uses "distance" instead.
        bundle.putLong("distanceInfo", distance);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the favourites only for a logged-in user.
     */
    public static void openFavorite(Context context) {
        //打开收藏夹
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, FavoriteActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Uses the same station id and distance keys as openStationDetail, but sends no name.
     */
    public static void openStationInfo(Context context, String stationId, long distance) {
        Intent intent = new Intent(context, StationInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putLong("distanceInfo", distance);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * No login check is made; feedBackRoute is sent as an int next to the station id and name.
     */
    public static void openFeedback(Context context, String stationId, String stationName, int feedBackRoute) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("stationId", stationId);
        intent.putExtra("stationName", stationName);
        intent.putExtra("feedBackRoute", feedBackRoute);
        context.startActivity(intent);
    }

    /**
     * The parameter names differ from the keys: the search key goes under "key", the city name
     * under "cityName" and the area code under "cityCode".
     */
    public static void openStationSearch(Context context, String fromHomeCityName,
                                         String areaCode, String homeSreachkey) {
        Intent intent = new Intent(context, StationSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key", homeSreachkey);
        bundle.putString("cityName", fromHomeCityName);
        bundle.putString("cityCode", areaCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only the feedback id is sent.
     */
    public static void openFeedbackDetail(Context context, String feedBackId) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("feedBackId", feedBackId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only the search key is sent; the map screen gets no area or city.
     */
    public static void openStationsMapBySearchKey(Context context, String homeSreachkey) {
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("homeSreachkey", homeSreachkey);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The station id is the only extra.
     */
    public static void openFeedbackList(Context context, String stationId) {
        Intent intent = new Intent(context, FeedbackListActivity.class);
        intent.putExtra("stationId", stationId);
        context.startActivity(intent);
    }

    /**
     * Opens the stations map on an area code, together with a station id.
     */
    public static void openStationsMapByArea(Context context, String areaCode, String stationId) {
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("areaCode", areaCode);
        bundle.putString("stationId", stationId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * icon is sent as an int together with the city name.
     */
    public static void openFilter(Context context, int icon, String cityName) {
        Intent intent = new Intent(context, FilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("icon", icon);
        bundle.putString("cityName", cityName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Among the helpers that open the stations map, only this one sends isShowMap; from is sent as
     * an int next to the search key, city name and area code.
     */
    public static void openStationsMap(Context context, String homeSreachkey, String fromHomeCityName, String areaCode, boolean isShowMap, int from) {
        //首页相关的打开地图页面
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle b = new Bundle();
        b.putString("homeSreachkey", homeSreachkey);
        b.putString("areaCode", areaCode);
        b.putString("fromHomeCityName", fromHomeCityName);
        b.putInt("from", from);
        b.putBoolean("isShowMap", isShowMap);
        intent.putExtras(b);
        context.startActivity(intent);

    }

    /**
     * The start and end points are sent as four doubles: sLat and sLon for the start, eLat and
     * eLon for the end.
     */
    public static void openGpsNav(Context context, double sLatitude, double sLongitude, double eLatitude, double eLongitude) {
        Intent intent = new Intent(context, GPSNavActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("sLat", sLatitude);
        bundle.putDouble("sLon", sLongitude);
        bundle.putDouble("eLat", eLatitude);
        bundle.putDouble("eLon", eLongitude);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Unlike the other map helpers, this one puts the city name under "selCityPicker" and not
     * under "fromHomeCityName".
     */
    public static void openStationsMapWithCity(Context context, String areaCode, String cityName, int from) {
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle b = new Bundle();
        b.putInt("from", from);
        b.putString("areaCode", areaCode);
        b.putString("selCityPicker", cityName);
        intent.putExtras(b);
        context.startActivity(intent);

    }

    public static void openGuide(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses the same keys as openStationsMapWithHome, except the search key.
     */
    public static void openStationsMapByCity(Context context, String areaCode, String fromHomeCityName, int from) {
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle b = new Bundle();
        b.putString("areaCode", areaCode);
        b.putInt("from", from);
        b.putString("fromHomeCityName", fromHomeCityName);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void openHome(Context context, boolean reopenApp) {
        //打开主页
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("reopen_app", reopenApp);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing HomeActivity in the task to the front
        // instead of stacking a new one; that instance then receives the reopen_app extra through
        // onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Uses the same extras as openStationsMap, except isShowMap.
     */
    public static void openStationsMapWithHome(Context context, String homeSreachkey, String fromHomeCityName,
                                               String areaCode, int from) {
        Intent intent = new Intent(context, StationsMapActivity.class);
        Bundle b = new Bundle();
        b.putString("fromHomeCityName", fromHomeCityName);
        b.putString("areaCode", areaCode);
        b.putInt("from", from);
        b.putString("homeSreachkey", homeSreachkey);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Only for logged-in users; the invoice id is the only extra.
     */
    public static void openInvoiceDetail(Context context, String invoiceId) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, InvoiceDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("invoiceId", invoiceId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }


    public static void openStrategy(Context context, int type, String plateNums) {
        Intent intent = new Intent(context, StrategyActivity.class);
        // The plate numbers are stored under the key "platNum", and type is sent as an int.
        intent.putExtra("platNum",plateNums);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * The invoice info is serialized under "invoiceInfo".
     */
    public static void openInvoicePreview(Context context, InvoiceInfo invoiceInfo) {
        Intent intent = new Intent(context, InvoicePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("invoiceInfo", invoiceInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openTextUI(Context context) {
        context.startActivity(new Intent(context, TextUI.class));
    }

    public static void callPhone(final Activity activity, final String phone) {
        // The call is placed only if the callback reports that the call permission was granted; if
        // it was refused nothing happens. ACTION_CALL dials at once without showing the dialer,
        // and the number is appended to "tel:" as given.
        PermissionHelper.requestCallPhonePermission(activity, new ResultCallback() {
            @Override
            public void doCallBack(boolean isOk) {
                if (isOk) {
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_CALL);
                    it.setData(Uri.parse("tel:" + phone));
                    activity.startActivity(it);
                }
            }
        });
    }

    /**
     * Shows TradingRecordFragment inside FragmentHolderActivity. The fragment's Class object is
     * sent as a Serializable under fragment_type, and its arguments as a nested Bundle under
     * fragment_data, with customerType fixed at 2.
     */
    public static void openCustomerRecord(Context context, String customerId, String accountName) {
        Bundle bundle = new Bundle();
        bundle.putInt("customerType", 2);
        bundle.putString("customerId", customerId);
        bundle.putString("accountName", accountName);
        Intent intent = new Intent(context, FragmentHolderActivity.class);
        intent.putExtra("fragment_type", TradingRecordFragment.class);
        intent.putExtra("fragment_data", bundle);
        context.startActivity(intent);
    }

    /**
     * Only for logged-in users; isRelief is sent as an int and isImmediate as a boolean next to
     * the gun and serial numbers.
     */
    public static void openLockState(Context context, String gunNum, String serialNumber, boolean isImmediate, int isRelief) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, LockStateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("gunNum", gunNum);
            bundle.putString("serialNumber", serialNumber);
            bundle.putInt("isRelief", isRelief);
            bundle.putBoolean("isImmediate", isImmediate);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Sets isBinding to false and puts the plate numbers under "carNum"; openCardBinding opens the
     * same screen with isBinding true and no plate.
     */
    public static void openCardBindingForCar(Context context, String plateNums) {
        //打开绑卡引导页面
        Intent intent = new Intent(context, CardBindingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carNum", plateNums);
        bundle.putBoolean("isBinding", false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the login screen with no extras; openLoginDirect does the same.
     */
    public static void openLogin(Context context) {
        Intent it = new Intent(context, LoginActivity.class);
        context.startActivity(it);
    }

    /**
     * Only for logged-in users; putExtra accepts the user info item only as a Serializable or a
     * Parcelable, and modifyAble is sent as a boolean.
     */
    public static void openUserInfo(Context context,
                                    UserInfoItem userInfoItem,
                                    boolean modifyAble) {
        //用户信息界面
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("userInfoItem", userInfoItem);
            intent.putExtra("modifyAble", modifyAble);
            context.startActivity(intent);
        }
    }

    /**
     * Like openLogin, but puts type 1 in the extras; requireLoginWithType calls it.
     */
    public static void openLoginWithType(Context context) {
        Intent it = new Intent(context, LoginActivity.class);
        Bundle b = new Bundle();
        b.putInt("type", 1);
        it.putExtras(b);
        context.startActivity(it);
    }

    public static void openWeb(Context context, String title, String url) {
        // The URL is logged at warning level before the web screen opens.
        DebugLog.logWarning("URL", url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openMyMessage(Context context, boolean isMsg, boolean isReceiver) {
        // Unlike most of the gated helpers, this one does nothing for a logged-out user and does
        // not open the login screen.
        if (TTApplication.getInstance().isLogin()) {
            Intent it = new Intent(context, MyMessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMsg", isMsg);
            bundle.putBoolean("isReceiver", isReceiver);
            it.putExtras(bundle);
            // setFlags replaces any existing flags. NEW_TASK lets a non-activity Context start the
            // screen, and CLEAR_TOP finishes the screens above an existing MyMessageActivity in
            // its task.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(it);
        }
    }

    public static void openLoginDirect(Context context) {
        Intent it = new Intent(context, LoginActivity.class);
        context.startActivity(it);
    }

    /**
     * The message is serialized under "messageText".
     */
    public static void openMessageDetail(Context context, MessageText messageText) {
        //消息详情界面
        Intent it = new Intent(context, MessageDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("messageText",messageText);
        it.putExtras(b);
        context.startActivity(it);
    }

    /**
     * Returns true when a user is logged in; otherwise it opens login with type 1 and returns
     * false.
     */
    public static boolean requireLoginWithType(Context context) {
        boolean loginState = TTApplication.getInstance().isLogin();
        if (!loginState) {
            ActivityNavigator.openLoginWithType(context);
            return false;
        }
        return true;
    }

    /**
     * No login check is made.
     */
    public static void openMyBalance(Context context) {
        //我的余额页面
        Intent intent = new Intent(context, MyBalanceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Behaves like checkLoginOrOpenLogin: both open LoginActivity without extras and return false
     * when no user is logged in.
     */
    public static boolean requireLoginPage(Context context) {
        //当前状态是否登录
        boolean loginState = TTApplication.getInstance().isLogin();
        if (!loginState) {
            ActivityNavigator.openLoginDirect(context);
            return false;
        }
        return true;
    }

    public static void openMyRecord(Context context, int selectPosition, boolean isInvoice) {
        //我的交易记录
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, MyRecordActivity.class);
            Bundle b = new Bundle();
            // isInvoice goes through a Bundle and position goes straight onto the intent; both end
            // up in the same extras.
            b.putBoolean("isInvoice", isInvoice);
            intent.putExtras(b);
            intent.putExtra("position", selectPosition);

            // NEW_TASK allows the start from a non-activity Context, and EXCLUDE_FROM_RECENTS
            // keeps the new task out of the recent-apps list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);

        }
    }

    /**
     * The guard used by most helpers here. It returns true when a user is logged in; otherwise it
     * starts the login screen and returns false, and the caller must then stop.
     */
    public static boolean checkLoginOrOpenLogin(Context context) {
        //检查或打开登入页面
        boolean loginState = TTApplication.getInstance().isLogin();
        if (!loginState) {
            //打开登入页面
            ActivityNavigator.openLogin(context);
            return false;
        }
        return true;
    }


    public static void openOneCard(Context context) {
        Intent intent = new Intent(context, OneCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Adds a NoDataTipsView sized to fill its parent to the list's parent and registers it as the
     * list's empty view, so the ListView shows it while the adapter is empty and hides it
     * otherwise. The list must already be inside a ViewGroup. Each call adds another view, so it
     * should be called once per list.
     */
    public static NoDataTipsView attachNoDataView(ListView listView) {
        NoDataTipsView emptyView = new NoDataTipsView(listView.getContext());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup parent = (ViewGroup) listView.getParent();
        parent.addView(emptyView);
        listView.setEmptyView(emptyView);
        return emptyView;
    }

    public static void openOrder(Context context, UserCurrentStatusResp currentStatusResp) {
        //打开订单相关信息
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            //订单详情
            Intent intent = new Intent(context, OrderActivity.class);

            // A null status reply opens the order screen with no extras. Otherwise the reply must
            // carry data with a user state, and the status is copied under "flag" next to the
            // serialized reply.
            if (currentStatusResp != null) {
                Bundle bundle = new Bundle();
                int status = currentStatusResp.getData().getUserStateInfo().getUserStatus();
                bundle.putInt("flag", status);
                bundle.putSerializable("currentStatusResp", currentStatusResp);
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }

    }

    /**
     * Picks the pull modes by whether the shown rows fill whole pages. The adapter must already be
     * set, and pageSize must not be 0.
     */
    public static void setupPushMode(PullToRefreshListView pListView, int pageSize) {
        //根据数据条数是否为整页设置列表的刷新模式
        ListView listView = pListView.getRefreshableView();
        Adapter adapter = listView.getAdapter();
        // When there are header or footer views, ListView.getAdapter returns the wrapping adapter,
        // whose count includes them, so they are subtracted to get the data rows.
        int headAndFooterCount = listView.getHeaderViewsCount() + listView.getFooterViewsCount();
        // Logs the same remainder that decides the mode.
        Log.d("xyz_count", "setupListViewPushMode: " + headAndFooterCount + "--" + adapter.getCount() + "]" + (adapter.getCount() - headAndFooterCount) % pageSize);

        // Example with pageSize 10: 20 rows leave a remainder of 0, so both pulls are allowed and
        // another page can be loaded. 23 rows leave 3, so only pull-down refresh remains. An empty
        // list also leaves 0 and gets both modes.
        if ((adapter.getCount() - headAndFooterCount) % pageSize == 0) {
            //显示两个方向的模式,也支持双向
            pListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            //只需要支持下拉,主动刷新模式
            pListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * Only for logged-in users; the serial number is the only extra.
     */
    public static void openPayInfo(Context context, String serialNumber) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, PayInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("serialNumber", serialNumber);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }

    public static void dialServicePhone(Activity activity) {
        // The call is placed only when the phone_no_format_text string is non-empty; the number
        // dialed is phone_no_text. No permission is asked for here; requestCallPermission calls
        // this method after the permission is granted.
        if (activity.getString(R.string.phone_no_format_text).length() != 0) {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_CALL);
            it.setData(Uri.parse("tel:" + activity.getString(R.string.phone_no_text)));
            activity.startActivity(it);
        }
    }

    public static void openPageView(Context context) {
        Intent intent = new Intent(context, PageViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * The station item is serialized under "data".
     */
    public static void openMapDisplay(Context context, GetStationInfoItem mItem) {
        //打开地图显示当前电站的所在位置
        Intent intent = new Intent(context, MapDisplayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openPassword(Context context, int title, String phoneNumber) {
        //打开修改密码页面
        if (title == R.string.change_passwd_text) {
            if (!ActivityNavigator.checkLoginOrOpenLogin(context)) {
                return;
            }
        }
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("type", title);
        intent.putExtra("phone", phoneNumber);
        context.startActivity(intent);
    }

    public static void openAbout(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * Only for logged-in users; the serial number is the only extra.
     */
    public static void openPay(Context context, String serialNumber) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, PayActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("serialNumber", serialNumber);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }

    /**
     * Serializes the address data, the list info and the list form, and sends from as an int, with
     * no login check.
     */
    public static void openAboutMore(Context context, int from, AddressDataResp dataResp, StationsListInfo info, StationsListForm stationsListForm) {
        Intent intent = new Intent(context, AboutMoreActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("dataResp", dataResp);
        bundle.putSerializable("info", info);
        bundle.putSerializable("stationsListForm", stationsListForm);
        bundle.putInt("from", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the same screen with the same serialNumber extra as openPayInfo.
     */
    public static void openPayInfoRecord(Context context, String serialNumber) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, PayInfoActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("serialNumber", serialNumber);
            intent.putExtras(bundle);
            context.startActivity(intent);

        }

    }

    public static void openActyDetail(Context context, ActivityPromotions record, String id) {
        Intent intent = new Intent(context, ActyDetailActivity.class);

        Bundle bundle = new Bundle();
        // id must not be null, because equals is called on it; either branch stores a string equal
        // to id.
        if (!id.equals("null")) {
            bundle.putString("id", id);
        } else {
            bundle.putString("id", "null");
        }
        bundle.putSerializable("record", record);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openPersonalConsume(Context context) {
        context.startActivity(new Intent(context, PersonalConsumeActivity.class));
    }

    public static void openActyList(Context context) {
        context.startActivity(new Intent(context, ActyListActivity.class));
    }

    public static void openPickerCarBrand(Context context) {
        //车辆品牌选择起始页面
        context.startActivity(new Intent(context, PickerCarBrandModelActivity.class));
    }

    /**
     * The trading record is serialized under "tradingRecord".
     */
    public static void openAddFreeCar(Context context, TradingRecord item) {
        //添加免费的车辆
        Intent intent = new Intent(context, AddFreeCarActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("tradingRecord", item);

        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * minDuration and defaultDuration are sent as ints next to the station id and the serialized
     * pile.
     */
    public static void openPileInfo(Context context, String stationId, StationPile pile, int minDuration, int defaultDuration) {
        Intent intent = new Intent(context, PileInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putSerializable("pile", pile);
        bundle.putInt("minDuration", minDuration);
        bundle.putInt("defaultDuration", defaultDuration);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * The amount is sent as a string under strActualAmount, next to the serialized invoice
     * setting.
     */
    public static void openAddInvoice(Context context, InvoiceSetting resp, String strActualAmount) {
        //添加发票信息
        Intent intent = new Intent(context, AddInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("resp", resp);
        bundle.putString("strActualAmount", strActualAmount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openPileJoinForResult(Activity context, int requestCode) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, PileJoinActivity.class);
            // The result comes back to this activity's onActivityResult with requestCode; a
            // logged-out user gets the login screen and no result.
            context.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * No login check is made; type, userType and userFrom are sent as ints, and the vehicle item
     * is serialized and may be null.
     */
    public static void openAddCar(Context context, int type, GetUserVehicleItem getUserVehicleItem, int userType, int userFrom) {

        Intent intent = new Intent(context, AddCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("getUserVehicleItem", getUserVehicleItem);
        bundle.putInt("userType", userType);
        bundle.putInt("userFrom", userFrom);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openPileJoin(Context context, GetPileJoinInfoItem joinInfoResp) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, PileJoinActivity.class);
            // The join info is attached only when it is present; without it the screen receives no
            // extras.
            if (joinInfoResp != null) {
                Bundle b = new Bundle();
                b.putSerializable("info", joinInfoResp);
                intent.putExtras(b);
            }
            context.startActivity(intent);
        }
    }

    public static void openApplyInvoice(Context context) {
        Intent intent = new Intent(context, ApplyInvoiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only for logged-in users, and no extras are sent.
     */
    public static void openPileJoinFinish(Context context) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, PileJoinFinishActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openAppointment(Context context,
                                       String stationId, ChargeType chargeType, ArrayList<Integer> powers,
                                       String gunNum,
                                       int minDuration, int defaultDuration, int normalToAppointment) {
        Intent intent = new Intent(context, AppointmentActivity.class);
        intent.putExtra("stationId", stationId);
        // powers is an ArrayList of Integer and is stored as a Serializable extra;
        // normalToAppointment and the two durations are sent as ints.
        intent.putExtra("powers", powers);
        intent.putExtra("chargeType", chargeType);
        intent.putExtra("gunNum", gunNum);
        intent.putExtra("minDuration", minDuration);
        intent.putExtra("defaultDuration", defaultDuration);
        intent.putExtra("normalToAppointment", normalToAppointment);
        context.startActivity(intent);
    }

    public static void openJoinAgreement(Context context) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            // Opens the join agreement page in WebActivity from staticUrl with show set to true;
            // openRealNameAgreement and openRegisterAgreement send show as false.
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", context.getString(R.string.join_title_text));
            intent.putExtra("url", AppUrlManager.staticUrl + "joinAgreement.html");
            intent.putExtra("show", true);
            context.startActivity(intent);
        }
    }

    public static void openAuthPicture(Context context) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, AuthPictureActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Takes a PileJoinActivity, not just any Context; the extras are address and the allowEdit
     * flag.
     */
    public static void openPileMap(PileJoinActivity context, String address, boolean editable) {
        Intent intent = new Intent(context, PileMapActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("allowEdit", editable);
        context.startActivity(intent);
    }

    /**
     * Only for logged-in users; putExtra takes the auth info only as a Serializable or a
     * Parcelable.
     */
    public static void openAuthState(Context context, AuthUserInfo authUserInfo) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, AuthStateActivity.class);
            intent.putExtra("authUserInfo", authUserInfo);
            context.startActivity(intent);
        }
    }

    /**
     * bitmap is a string, not image data, and cache is a boolean.
     */
    public static void openImagePreview(Context context, String bitmap, boolean isCache) {
        Intent intent = new Intent(context, PreImageViewActivity.class);
        intent.putExtra("bitmap", bitmap);
        intent.putExtra("cache", isCache);
        context.startActivity(intent);
    }

    /**
     * Only for logged-in users; the image path is sent as a string.
     */
    public static void openAuthUserInfo(Activity context, String imgPath) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, AuthUserInfoActivity.class);
            intent.putExtra("imgPath", imgPath);
            context.startActivity(intent);
        }
    }

    /**
     * No login check is made, and no show extra is sent.
     */
    public static void openViolationQuery(Context context) {

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", context.getString(R.string.ictext_server_wzcx));
        intent.putExtra("url", AppUrlManager.violationUrl );
        context.startActivity(intent);
    }

    /**
     * The vehicle item is stored under "carModel" next to isMine.
     */
    public static void openBatteryGuide(Context context, GetUserVehicleItem item ,boolean isMine) {
        Intent intent = new Intent(context, BatteryGuideActivity.class);
        intent.putExtra("carModel", item);
        intent.putExtra("isMine", isMine);
        context.startActivity(intent);
    }

    public static void openRealNameAgreement(Context context) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", context.getString(R.string.auth_protocol_text));
            intent.putExtra("url", AppUrlManager.staticUrl + "realNameCertification.html");
            intent.putExtra("show", false);
            context.startActivity(intent);
        }
    }

    public static void openCardBinding(Context context) {
        //绑定页面
        Intent intent = new Intent(context, CardBindingActivity.class);
        Bundle bundle = new Bundle();
        // Sets isBinding to true and sends no plate, unlike openCardBindingForCar.
        bundle.putBoolean("isBinding", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openRecharge(Context context, Double amount, boolean isCash, String serialNumber, String from) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, RechargeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("serialNumber", serialNumber);
            // A null amount leaves the "amount" extra out entirely, so the screen sees no amount
            // rather than zero.
            if (amount != null) {
                bundle.putDouble("amount", amount);
            }
            bundle.putString("from", from);
            bundle.putBoolean("isCash", isCash);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }

    /**
     * Dials the service phone only after the call permission is granted; a refusal does nothing.
     */
    public static void requestCallPermission(final Activity activity) {
        PermissionHelper.requestCallPhonePermission(activity, new ResultCallback() {
            @Override
            public void doCallBack(boolean isOk) {
                if (isOk) {
                    ActivityNavigator.dialServicePhone( activity);
                }
            }
        });

    }

    /**
     * Only for logged-in users; the serial number goes straight onto the intent.
     */
    public static void openTradingEvaluate(Context context, String serialNumber) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, TradingEvaluateActivity.class);
            intent.putExtra("serialNumber", serialNumber);
            context.startActivity(intent);
        }
    }

    /**
     * Only for logged-in users; userType and userFrom are sent as ints.
     */
    public static void openCar(Context context, int userType, int userFrom) {
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, CarActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("userType", userType);
            bundle.putInt("userFrom", userFrom);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void openRefund(Context context) {
        Intent intent = new Intent(context, RefundActivity.class);
        context.startActivity(intent);
    }

    public static void openCardApply(Context context) {
        //实体卡申请起始页面
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, CardApplyActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * The check reason is the only extra.
     */
    public static void openRefundFailDetail(Context context, String checkReason) {
        Intent intent = new Intent(context, RefundFailDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("checkReason", checkReason);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * No login check is made and no show extra is sent, unlike the other agreement pages.
     */
    public static void openCardApplyAgreement(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", context.getString(R.string.protocol_title_text));
        intent.putExtra("url", AppUrlManager.staticUrl + "entiyCardApplyAgreement.html");
        context.startActivity(intent);
    }

    /**
     * The refund type is sent as a string.
     */
    public static void openRefundSuccess(Context context, String type) {
        //退款成功页面
        Intent intent = new Intent(context, RefundSusscesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Only for logged-in users; the card info must be a Serializable or a Parcelable for putExtra.
     */
    public static void openCardStatus(Context context, CardInfo cardInfo) {
        //实体卡状态起始界面
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, CardStatusActivity.class);
            intent.putExtra("cardInfo", cardInfo);
            context.startActivity(intent);
        }

    }

    public static void openRefundList(Context context) {
        Intent intent = new Intent(context, RefundListActivity.class);
        context.startActivity(intent);
    }


    public static void openChargeOrder(Context context) {
        Intent intent = new Intent(context, ChargeOrderActivity.class);
        context.startActivity(intent);

    }

    public static void openRegister(Context context) {
        //注册界面打开
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * appChargeMode is the only extra, and no login check is made.
     */
    public static void openChargeSetting(Context context, int appChargeMode) {
        //充电设置界面
        Intent intent = new Intent(context, ChargeSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("appChargeMode", appChargeMode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openRegisterAgreement(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", context.getString(R.string.register_protocol_text));
        intent.putExtra("url", AppUrlManager.staticUrl + "licensingAgreement.html");
        intent.putExtra("show", false);
        context.startActivity(intent);
    }

    /**
     * Here the distance key is "distance", not "distanceInfo".
     */
    public static void openChargeStation(Context context, String stationId, String stationName, long distance) {

        Intent intent = new Intent(context, ChargeStationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("distance", distance);
        bundle.putString("stationId", stationId);
        bundle.putString("stationName", stationName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openScan(Activity activity, int scan_type, int barHeight, String qrCode) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("scanType", scan_type);
        intent.putExtra("bar_height", barHeight);
        // qrCode is sent under "gunNo".
        intent.putExtra("gunNo", qrCode);
        activity.startActivity(intent);

    }

    /**
     * Closes the order and charging screens, then starts a new charging screen 500 ms later, but
     * only for a logged-in user.
     */
    public static void startChargingDelayed(final Context context,
                                            final String gunNum,
                                            final String qrCode,
                                            final String serialNumber,
                                            final boolean isImmediate,
                                            final boolean isLock,
                                            final int isRelief,
                                            final int isChargeListActivity) {
        //先关闭订单和充电页面, 延迟后再打开充电页面
        if (ActivityNavigator.checkLoginOrOpenLogin(context)) {
            // Both close events are posted before the delay, so the screens that subscribe to them
            // can finish before the new ChargingWSActivity starts.
            EventBusManager.getInstance().post(new CloseOrderActivityEvent());
            EventBusManager.getInstance().post(new CloseWSActivityEvent());

            // new Handler() binds to the calling thread's Looper, so this method must be called on
            // a thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(context, ChargingWSActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("isChargeListActivity", isChargeListActivity);
                    bundle.putInt("isRelief", isRelief);
                    bundle.putString("gunNum", gunNum);
                    bundle.putString("qrCode", qrCode);
                    bundle.putString("serialNumber", serialNumber);
                    bundle.putBoolean("isImmediate", isImmediate);
                    bundle.putBoolean("isLock", isLock);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }, 500);

        }
    }

    public static void openScanChargeFragment(Fragment fragment, int scan_type_charging, int barHeight) {
        // Uses the fragment's Context, so the fragment must be attached; the activity is started
        // through the fragment.
        Intent intent = new Intent(fragment.getContext(), ScanChargeActivity.class);
        intent.putExtra("scanType", scan_type_charging);
        intent.putExtra("bar_height", barHeight);
        fragment.startActivity(intent);

    }

    public static void openCityPicker(Context context) {
        context.startActivity(new Intent(context, CityPickerActivity.class));
    }

    public static void openScanChargeActivity(Activity activity, int type, int height) {
        Intent intent = new Intent(activity, ScanChargeActivity.class);
        intent.putExtra("scanType", type);
        intent.putExtra("bar_height", height);
        activity.startActivity(intent);
    }

    /**
     * The activity user is serialized under "activityUser".
     */
    public static void openCouponInfo(Context context, ActivityUser activityUser) {
        Intent intent = new Intent(context, CouponInfoActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("activityUser",activityUser);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openSearch(Context context, String isFromHome,String cityName,String cityCode, int from) {
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("isFromHome", isFromHome);
        bundle.putString("cityCode", cityCode);
        bundle.putString("cityName", cityName);

        it.putExtras(bundle);
        // The target class is set after the extras with setClass; isFromHome is sent as a string.
        it.setClass(context, SearchActivity.class);
        context.startActivity(it);
    }
}
