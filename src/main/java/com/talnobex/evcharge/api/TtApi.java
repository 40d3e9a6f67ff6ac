/*
 * Wraps the charging backend in one shared object whose public methods each start a single
 * asynchronous request and return nothing. Every request method fills a request form, or passes a
 * bare id, and gets an Observable from the Retrofit-built EvChargeApi. A private helper runs that
 * Observable on the io scheduler and delivers results on the Android main thread. It also adds the
 * subscriber to the caller's CompositeDisposable, so the caller owns cancellation. The int event
 * travels into the NetSubscriber or StringNetSubscriber so the receiver can tell requests apart,
 * and an OkHttp interceptor attaches session headers read from TTApplication to every request.
 */
package com.talnobex.evcharge.api;

import android.content.Context;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.network.NetSubscriber;
import com.talnobex.evcharge.network.StringNetSubscriber;
import com.talnobex.evcharge.network.converter.TTStringConverterFactory;
import com.talnobex.evcharge.network.request.ActivityInfoForm;
import com.talnobex.evcharge.network.request.AddUserVehicleForm;
import com.talnobex.evcharge.network.request.AppChargeModeForm;
import com.talnobex.evcharge.network.request.ApplyAllianceForm;
import com.talnobex.evcharge.network.request.AppointmentForm;
import com.talnobex.evcharge.network.request.BalancePayOrderForm;
import com.talnobex.evcharge.network.request.BaseForm;
import com.talnobex.evcharge.network.request.BatteryAssessForm;
import com.talnobex.evcharge.network.request.BatteryResultForm;
import com.talnobex.evcharge.network.request.BlackUserActionForm;
import com.talnobex.evcharge.network.request.CancelBindCardForm;
import com.talnobex.evcharge.network.request.CardForm;
import com.talnobex.evcharge.network.request.ChargeForm;
import com.talnobex.evcharge.network.request.ChargeListForm;
import com.talnobex.evcharge.network.request.CityInfoForm;
import com.talnobex.evcharge.network.request.CustomerForm;
import com.talnobex.evcharge.network.request.DefaultVehicleForm;
import com.talnobex.evcharge.network.request.EvaluationForm;
import com.talnobex.evcharge.network.request.FeedbackForm;
import com.talnobex.evcharge.network.request.FeedbackListForm;
import com.talnobex.evcharge.network.request.IdForm;
import com.talnobex.evcharge.network.request.InvoiceForm;
import com.talnobex.evcharge.network.request.InvoiceInfoForm;
import com.talnobex.evcharge.network.request.JpushForm;
import com.talnobex.evcharge.network.request.LockForm;
import com.talnobex.evcharge.network.request.ModifyResForm;
import com.talnobex.evcharge.network.request.MonthRecordForm;
import com.talnobex.evcharge.network.request.OrderForm;
import com.talnobex.evcharge.network.request.ParkingInfoForm;
import com.talnobex.evcharge.network.request.ReChargeForm;
import com.talnobex.evcharge.network.request.RefundInfoForm;
import com.talnobex.evcharge.network.request.ReliefForm;
import com.talnobex.evcharge.network.request.RetPacketForm;
import com.talnobex.evcharge.network.request.StationColectionForm;
import com.talnobex.evcharge.network.request.StationInfoForm;
import com.talnobex.evcharge.network.request.StationPilesForm;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.request.StationsListForm;
import com.talnobex.evcharge.network.request.TradingRecordDetailForm;
import com.talnobex.evcharge.network.request.TradingRecordForm;
import com.talnobex.evcharge.network.request.UnionPayOrderForm;
import com.talnobex.evcharge.network.request.UserForm;
import com.talnobex.evcharge.network.request.VehicleModelForm;
import com.talnobex.evcharge.network.request.VerCodeForm;
import com.talnobex.evcharge.network.request.VerifyOptForm;
import com.talnobex.evcharge.network.request.VersionForm;
import com.talnobex.evcharge.network.request.WeiXinPayOrderForm;
import com.talnobex.evcharge.network.response.AccumulatedIncomeResp;
import com.talnobex.evcharge.network.response.ActivityInfoResp;
import com.talnobex.evcharge.network.response.ActivityPromotionsResp;
import com.talnobex.evcharge.network.response.ActivityRefundListResp;
import com.talnobex.evcharge.network.response.ActivityUserResp;
import com.talnobex.evcharge.network.response.AddressResp;
import com.talnobex.evcharge.network.response.AllVehiclesResp;
import com.talnobex.evcharge.network.response.AppointmentInfoResp;
import com.talnobex.evcharge.network.response.AuthUserInfoResp;
import com.talnobex.evcharge.network.response.BatteryAssessResp;
import com.talnobex.evcharge.network.response.BillDifferenceResp;
import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.BlackListResp;
import com.talnobex.evcharge.network.response.BookingRecordResp;
import com.talnobex.evcharge.network.response.CarBrandResp;
import com.talnobex.evcharge.network.response.CarModelResp;
import com.talnobex.evcharge.network.response.CardInfoResp;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.ChargeRecordDetailResp;
import com.talnobex.evcharge.network.response.ChargeTypeResp;
import com.talnobex.evcharge.network.response.ChargeVelocityResp;
import com.talnobex.evcharge.network.response.CityListResp;
import com.talnobex.evcharge.network.response.CityResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.DirectStartChargeResp;
import com.talnobex.evcharge.network.response.CustomerDiscountsResp;
import com.talnobex.evcharge.network.response.CustomerResp;
import com.talnobex.evcharge.network.response.FeedbackDetailResp;
import com.talnobex.evcharge.network.response.FeedbackListResp;
import com.talnobex.evcharge.network.response.FeedbackTypeResp;
import com.talnobex.evcharge.network.response.GunStatusResp;
import com.talnobex.evcharge.network.response.IntegralRecordResp;
import com.talnobex.evcharge.network.response.InvoiceBookResp;
import com.talnobex.evcharge.network.response.InvoiceDetailResp;
import com.talnobex.evcharge.network.response.InvoiceRecordResp;
import com.talnobex.evcharge.network.response.InvoiceSettingResp;
import com.talnobex.evcharge.network.response.LastSuccessInvoiceInfoResp;
import com.talnobex.evcharge.network.response.LockResp;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.network.response.MessageTextResp;
import com.talnobex.evcharge.network.response.ModifyResResp;
import com.talnobex.evcharge.network.response.MonthRecoedDayListResp;
import com.talnobex.evcharge.network.response.MonthRecoedListResp;
import com.talnobex.evcharge.network.response.MonthRecordStatisticsResp;
import com.talnobex.evcharge.network.response.MriDetailResp;
import com.talnobex.evcharge.network.response.MyPilesListResp;
import com.talnobex.evcharge.network.response.NewVersionResp;
import com.talnobex.evcharge.network.response.NewsResp;
import com.talnobex.evcharge.network.response.ParkingInfoResp;
import com.talnobex.evcharge.network.response.PaySettingResp;
import com.talnobex.evcharge.network.response.PileGunResp;
import com.talnobex.evcharge.network.response.PileJoinInfoResp;
import com.talnobex.evcharge.network.response.PileResp;
import com.talnobex.evcharge.network.response.PileStatisticResp;
import com.talnobex.evcharge.network.response.PileStrategyResp;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.RechargeRecordResp;
import com.talnobex.evcharge.network.response.RedPacketPicResp;
import com.talnobex.evcharge.network.response.RedPacketResp;
import com.talnobex.evcharge.network.response.RefundApplyResp;
import com.talnobex.evcharge.network.response.RefundInfoResp;
import com.talnobex.evcharge.network.response.StationInfoResp;
import com.talnobex.evcharge.network.response.StationLabelResp;
import com.talnobex.evcharge.network.response.StationPilesInfoResp;
import com.talnobex.evcharge.network.response.StationStatusResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.StopChargeResp;
import com.talnobex.evcharge.network.response.StringResp;
import com.talnobex.evcharge.network.response.SubCustomerResp;
import com.talnobex.evcharge.network.response.SubmitInvoiceBookResp;
import com.talnobex.evcharge.network.response.TradingRecordResp;
import com.talnobex.evcharge.network.response.UnpaidChargeLogResp;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.UserRegistrationResp;
import com.talnobex.evcharge.network.response.UserResp;
import com.talnobex.evcharge.network.response.UserVehicleResp;
import com.talnobex.evcharge.network.response.VerifyOptResp;
import com.talnobex.evcharge.network.response.VersionInfoResp;
import com.talnobex.evcharge.network.response.VoltageResp;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.network.response.entity.BatteryResultInfo;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.DeviceInfo;
import com.talnobex.evcharge.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily created singleton. Results reach the app only through the subscriber built for each
 * call's event, and callers never get a return value back.
 */
public class TtApi {
    private static final String TAG = "TTApi";
    /**
     * Shared instance read by getInstance. release clears it and setInstance replaces it, so after
     * either one the next getInstance call builds fresh clients or returns the supplied object.
     */
    private static TtApi instance = null;
    public static final int NO_TAG = -1;

    /**
     * Retrofit proxy whose responses are parsed by Gson into CommonResp subclasses. Every request
     * method except payOrder goes through it.
     */
    private EvChargeApi apiService;
    /**
     * Same EvChargeApi interface, HTTP client and base URL as apiService, but its bodies are
     * converted by TTStringConverterFactory. Only payOrder uses it, and its results go to a
     * StringNetSubscriber instead of a NetSubscriber.
     */
    private EvChargeApi stringApiService;

    /**
     * Builds one OkHttpClient and shares it between both Retrofit instances, so the header
     * interceptor, debug logging and timeouts apply to every call either service makes.
     */
    private TtApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Interceptor mInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Runs on every outgoing call and reads user id, token, imei and secret key from
                // TTApplication at that moment. Logging in or out therefore changes the headers of
                // the next request without rebuilding the client or this object.
                Request.Builder oldRequestBuilder = chain.request().newBuilder();
                String userId = TTApplication.getInstance().getUserId_2();
                String token = TTApplication.getInstance().getToken();
                String imei = TTApplication.getInstance().getImei();
                String secretKey = TTApplication.getInstance().getSecretKey();
                // The full session header set is sent only when user id, token and imei are all
                // non-null and non-empty. If any one is missing, the request goes out with the
                // device headers alone. For example, a device with an imei but no token yet sends
                // only imei and, if present, secretKey.
                if (userId != null && !userId.equals("")
                        && token != null && !token.equals("")
                        && imei != null && !imei.equals("")) {
                    oldRequestBuilder.addHeader("userId", userId).addHeader("token", token);
                    // secretKey is optional in both branches and is added only when non-null.
                    // Unlike the other three values, it is not checked for an empty string.
                    if (secretKey != null) oldRequestBuilder.addHeader("secretKey", secretKey);
                    return chain.proceed(oldRequestBuilder.addHeader("imei", imei).build());
                } else {
                    // This branch adds imei whenever it is non-null, including an empty string,
                    // because the emptiness test belongs only to the full-session condition above.
                    if (imei != null) oldRequestBuilder.addHeader("imei", imei);
                    if (secretKey != null) oldRequestBuilder.addHeader("secretKey", secretKey);
                    return chain.proceed(oldRequestBuilder.build());
                }
            }
        };
        //如果是debug 模式 增加logger
        if (TTApplication.getInstance().isDebug()) {
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        // A connection taking longer than 60 seconds, or a response read stalling past 90 seconds,
        // fails the call with an IOException. The RxJava adapter turns that into an error on the
        // Observable, which reaches the subscriber's error path.
        final OkHttpClient httpClient = builder.addInterceptor(mInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS).readTimeout(90, TimeUnit.SECONDS).build();
        try {
            // An unusable base URL makes Retrofit.Builder throw. That exception, like any other in
            // this block, is caught below rather than escaping the constructor.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(AppUrlManager.apiUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // The RxJava2 call adapter lets EvChargeApi methods return Observable. Each such
            // Observable is cold: its HTTP call starts only when subscribeCommon or
            // subscribeString subscribes to it.
            apiService = retrofit.create(EvChargeApi.class);
            retrofit = new Retrofit.Builder().baseUrl(AppUrlManager.apiUrl)
                    .client(httpClient)
                    .addConverterFactory(TTStringConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // The string service differs from apiService only in the converter factory, so the two
            // can be swapped per endpoint without touching the client or headers.
            stringApiService = retrofit.create(EvChargeApi.class);
        } catch (Exception e) {
            // The exception is not rethrown. getInstance still returns this object, and the
            // server-error toast is the only signal that construction went wrong.
            ToastUtils.showToast(R.string.sever_err);
        }
    }

    public static TtApi getInstance() {
        // The first call builds both clients, which reads TTApplication and AppUrlManager. Later
        // calls return the same object until release or setInstance clears or replaces it.
        if (instance == null) {
            instance = new TtApi();
        }
        return instance;
    }

    /**
     * Replaces the shared instance. Passing null makes the next getInstance() build a new client
     * from AppUrlManager.apiUrl and the debug flag as they are at that moment.
     */
    public static void setInstance(TtApi ttApi) {
        instance = ttApi;
    }

    /**
     * rxjava 订阅的  观察者
     *
     * @param subscriber
     * @param rep
     */
    private <T extends CommonResp> void subscribeCommon(CompositeDisposable subscriber, Observable<T> rep, NetSubscriber<T> netSubscriber) {
        // subscribeOn puts the blocking HTTP call on the io scheduler, and observeOn moves the
        // callbacks to the main thread so the subscriber may update views. subscribeWith returns
        // the subscriber itself, and that is what the CompositeDisposable stores. Disposing the
        // composite therefore cancels a pending call and suppresses its callbacks.
        subscriber.add(rep.subscribeOn(io.reactivex.schedulers.Schedulers.io())          //订阅者工作线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())              //观察者切换主线程
                .subscribeWith(netSubscriber));                         //添加观察者 处理回调结果
    }

    /**
     * rxjava 订阅的  观察者
     *
     * @param subscriber
     * @param rep
     */
    private <T extends StringResp> void subscribeString(CompositeDisposable subscriber, Observable<T> rep, StringNetSubscriber netSubscriber) {
        // Same threading and disposal as subscribeCommon. The only difference is the StringResp
        // bound and the StringNetSubscriber type, which takes no response class.
        subscriber.add(rep.subscribeOn(io.reactivex.schedulers.Schedulers.io())          //订阅者工作线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())              //观察者切换主线程
                .subscribeWith(netSubscriber));                         //添加观察者 处理回调结果
    }


    /**
     * 查询所有 车辆信息
     *
     * @param subscriber
     */
    public void getAllVehicles(CompositeDisposable subscriber, int event) {
        // No field of the BaseForm is set here, so the request carries no caller data. Any
        // identity the server sees comes only from the interceptor headers.
        BaseForm forms = new BaseForm();
        Observable<AllVehiclesResp> rep = apiService.getAllVehicles(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(AllVehiclesResp.class, event));
    }

    /**
     * 分页查询 站点列表
     *
     * @param subscriber
     */
    public void queryStationsPage(CompositeDisposable subscriber, int event, StationsListForm listForm, int curPage, int pageSize) {
        // Paging is written into the caller's form, so the same StationsListForm can be reused
        // page after page. For example, curPage 2 with pageSize 20 sets packageCurrent 2 and
        // pageSize 20 before findStationsByList is called.
        listForm.setPageSize(pageSize);
        listForm.setPackageCurrent(curPage);
        Observable<StationsRes> rep = apiService.findStationsByList(listForm);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(StationsRes.class, event));
    }

    /**
     * 获取充电联盟信息
     *
     * @param subscriber
     */
    public void getPileJoinInfo(CompositeDisposable subscriber, String userId, int event) {
        // Uses the userId argument rather than the logged-in user held in TTApplication, and
        // returns the alliance information as PileJoinInfoResp.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        Observable<PileJoinInfoResp> rep = apiService.getAllianceInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(PileJoinInfoResp.class, event));
    }

    /**
     * 获取充电桩 预约信息
     *
     * @param subscriber
     */
    public void getStationPiles(CompositeDisposable subscriber, String stationId, int event) {
        // The user id comes from TTApplication at call time instead of from a parameter, so the
        // result follows whoever is logged in when the call is made.
        String userId = TTApplication.getInstance().getUserId_2();
        StationPilesForm forms = new StationPilesForm();
        forms.setStationId(stationId);
        forms.setUserId(userId);
        Observable<StationPilesInfoResp> rep = apiService.getStationAppointmentInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(StationPilesInfoResp.class, event));
    }

    /**
     * 获取 发票记录
     *
     * @param subscriber
     */
    public void getInvoiceRecords(CompositeDisposable subscriber, String userId, int pageNo, int status, int event) {
        // Page size is fixed at 20, and pageNo goes into currentPage, which is a different field
        // from the packageCurrent used by most other paged calls here. status is passed through as
        // the caller gives it.
        InvoiceForm forms = new InvoiceForm();
        forms.setUserId(userId);
        forms.setStatus(status);
        forms.setCurrentPage(pageNo);
        forms.setPageSize(20);
        Observable<InvoiceRecordResp> rep = apiService.getInvoiceList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(InvoiceRecordResp.class, event));
    }

    /**
     * 获取充电站详细信息
     *
     * @param subscriber
     */
    public void getStationInfo(CompositeDisposable subscriber,
                               String stationId, String lon,
                               String lat, String osType,
                               String sizeType, int event) {
        // The user id is read from TTApplication. The coordinates are sent as the strings
        // received, and isThirdParty is set to the fixed value "2", as queryStationsNearby also
        // does.
        StationInfoForm forms = new StationInfoForm();
        String userId = TTApplication.getInstance().getUserId_2();
        forms.setStationId(stationId);
        forms.setUserId(userId);
        forms.setOsType(osType);
        forms.setSizeType(sizeType);
        forms.setLat(lat);
        forms.setLon(lon);
        forms.setIsThirdParty("2");
        Observable<StationInfoResp> rep = apiService.getStationInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(StationInfoResp.class, event));
    }

    /**
     * 获取充电站状态
     *
     * @param subscriber
     */
    public void getStationStatus(CompositeDisposable subscriber,
                                 String userId,
                                 String stationId,
                                 int event) {
        // Puts both the caller's userId and the stationId into one UserForm for
        // getStationStatusToUser, so the status returned is specific to that user and station
        // pair.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        forms.setStationId(stationId);
        Observable<StationStatusResp> rep = apiService.getStationStatusToUser(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(StationStatusResp.class, event));
    }

    /**
     * 获取消息通知
     *
     * @param subscriber
     * @param userId
     * @param packageCurrent
     */
    public void getMessages(final CompositeDisposable subscriber, String userId, int packageCurrent, int event) {
        // packageCurrent selects the page. No page size is set here, unlike queryStationsPage, and
        // getMessageText reaches a different notice endpoint with no paging at all.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        forms.setPackageCurrent(packageCurrent);
        Observable<MessageTextResp> rep = apiService.getAppNoticeList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(MessageTextResp.class, event));
    }

    /**
     * 查询所有 站点 信息
     *
     * @param subscriber
     */
    public void queryStationsByForm(CompositeDisposable subscriber, int event, StationsForm requestForm) {
        // Passes the caller's form unchanged to findStationList. queryStationsByArea reaches the
        // same endpoint with a form it builds from coordinates and a city code.
        Observable<StationsRes> rep = apiService.findStationList(requestForm);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(StationsRes.class, event));
    }

    /**
     * 电池评估
     *
     * @param subscriber
     */
    public void requestBatteryAssess(CompositeDisposable subscriber, String userId, String licensePlate, String userName, int event) {
        // Asks getBatteryDiagnosis about one plate and user. submitBatteryResult posts a result
        // through generateBatteryLog, and both calls deliver the same BatteryAssessResp type.
        BatteryAssessForm forms = new BatteryAssessForm();
        forms.setUserId(userId);
        forms.setLicensePlate(licensePlate);
        forms.setUserName(userName);
        Observable<BatteryAssessResp> rep = apiService.getBatteryDiagnosis(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(BatteryAssessResp.class, event));
    }

    /**
     * 查询所有 站点 信息
     *
     * @param subscriber
     */
    public void queryStationsByFilter(CompositeDisposable subscriber, int event, StationsForm requestForm) {
        // Same form type and response type as queryStationsByForm, but sent to findStations
        // instead of findStationList. The caller's form is not modified.
        Observable<StationsRes> rep = apiService.findStations(requestForm);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(StationsRes.class, event));
    }

    /**
     * 获取 账单是否有费用差额
     *
     * @param subscriber
     * @param userId
     */
    public void getBillDifference(CompositeDisposable subscriber, String userId, int event) {
        // Asks by user whether a fee difference exists. getBillDifferenceByOrder asks the same
        // question for one order number, and getBillSettle settles the difference; all three use
        // UserForm.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        Observable<BillDifferenceResp> rep = apiService.getBillDifference(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(BillDifferenceResp.class, event));
    }

    /**
     * 分页查询 站点列表
     *
     * @param subscriber
     */
    public void queryStationsPageV2(CompositeDisposable subscriber, int event, StationsListForm listForm, int curPage, int pageSize) {
        // Same paging as queryStationsPage, over the chargeStation/getStations path. The caller's form
        // is modified in the same way.
        listForm.setPageSize(pageSize);
        listForm.setPackageCurrent(curPage);
        // getStations takes the same StationsListForm and returns StationsRes, so callers can
        // switch between this and queryStationsPage without changing their result handling.
        Observable<StationsRes> rep = apiService.getStations(listForm);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(StationsRes.class, event));
    }

    /**
     * 根据订单获取 账单的费用差额
     *
     * @param subscriber
     * @param orderNo
     */
    public void getBillDifferenceByOrder(CompositeDisposable subscriber, String orderNo, int event) {
        UserForm forms = new UserForm();
        // Only orderNo is set. The form carries no user id, so the order number alone identifies
        // the bill here.
        forms.setOrderNo(orderNo);
        Observable<BillDifferenceResp> rep = apiService.getBillDifferenceByOrderNo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(BillDifferenceResp.class, event));
    }

    /**
     * 获取当前未 支付的订单
     *
     * @param subscriber
     * @param userid
     */
    public void getUnpaidChargeLogs(CompositeDisposable subscriber, String userid, int event) {
        UserForm forms = new UserForm();
        // Returns the user's unpaid charge records as UnpaidChargeLogResp. The parameter spelled
        // userid is the user id, the same as userId elsewhere in this class.
        forms.setUserId(userid);
        Observable<UnpaidChargeLogResp> rep = apiService.getUnpaidChargeLog(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(UnpaidChargeLogResp.class, event));
    }

    /**
     * 获取黑名单
     *
     * @param subscriber
     * @param userId
     */
    public void getBlackList(CompositeDisposable subscriber, String userId, int event) {
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        // Reads the user's blacklist. addBlackUser and removeBlackUser change it by phone number
        // through BlackUserActionForm.
        Observable<BlackListResp> rep = apiService.getBlackList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(BlackListResp.class, event));
    }

    /**
     * 获取用户信息
     *
     * @param subscriber
     */

    public void getUserProfile(CompositeDisposable subscriber, String userId, int event) {
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        // Calls getUserDetail and yields UserResp. getUserInfo below takes the same UserForm but
        // calls a different endpoint and yields UserInfoResp, so the two response types are not
        // interchangeable.
        Observable<UserResp> rep = apiService.getUserDetail(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(UserResp.class, event));
    }

    /**
     * 获取预约记录
     *
     * @param subscriber
     * @param packageCurrent
     * @param userId
     */
    public void getBookingRecords(CompositeDisposable subscriber, String userId, int packageCurrent, int event) {
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        // Paged by packageCurrent only. Each call returns one page of the given user's booking
        // records.
        forms.setPackageCurrent(packageCurrent);
        Observable<BookingRecordResp> rep = apiService.getBookingRecords(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(BookingRecordResp.class, event));
    }

    /**
     * 获取预约信息
     *
     * @param subscriber
     */
    public void getAppointmentInfo(CompositeDisposable subscriber, String userId, String orderNo, int event) {
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        // Identifies the appointment by both user id and order number.
        forms.setOrderNo(orderNo);
        Observable<AppointmentInfoResp> rep = apiService.getUserAppointment(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(AppointmentInfoResp.class, event));
    }

    /**
     * 获取 全部的 用户订单情况
     *
     * @param subscriber
     */
    public void getChargeList(CompositeDisposable subscriber, String userId, String searchKey, int event) {
        ChargeListForm forms = new ChargeListForm();
        forms.setUserId(userId);
        // searchKey is forwarded unchanged, and filtering happens on the server side of
        // getChargeList.
        forms.setSearchKey(searchKey);
        Observable<ChargeListResp> rep = apiService.getChargeList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(ChargeListResp.class, event));
    }

    /**
     * 获取用户的 认证信息
     *
     * @param subscriber
     * @param userId
     */
    public void getAuthUserInfo(CompositeDisposable subscriber, String userId, int event) {
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        // Reads the user's stored authentication data. submitAuthUserInfo writes it back as an
        // AuthUserInfo object that the caller builds.
        Observable<AuthUserInfoResp> rep = apiService.getUserAuthentication(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(AuthUserInfoResp.class, event));
    }

    /**
     * 获取 充电订单 详情
     *
     * @param subscriber
     */
    public void getChargeRecordDetail(CompositeDisposable subscriber, String userId, String serialNumber, int event) {
        TradingRecordDetailForm forms = new TradingRecordDetailForm();
        forms.setUserId(userId);
        // The order is identified by serialNumber together with the user id, and the reply is
        // parsed as ChargeRecordDetailResp.
        forms.setSerialNumber(serialNumber);
        Observable<ChargeRecordDetailResp> rep = apiService.getChargeLogDetail(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(ChargeRecordDetailResp.class, event));
    }

    /**
     * 查询所有收藏的站点
     *
     * @param subscriber
     */
    public void queryStationsNearby(CompositeDisposable subscriber, String userId, String lat, String lon, int event) {
        UserForm forms = new UserForm();
        // Sends the user id and the current coordinates to getUserCollections and parses the reply
        // as StationsRes, the same type the station search calls use. isThirdParty is fixed at "2"
        // as in getStationInfo.
        forms.setUserId(userId);
        forms.setLat(lat);
        forms.setLon(lon);
        forms.setIsThirdParty("2");
        Observable<StationsRes> rep = apiService.getUserCollections(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(StationsRes.class, event));
    }

    /**
     * 获取 充电 类型
     *
     * @param subscriber
     */
    public void getChargeTypes(CompositeDisposable subscriber, int event) {
        BaseForm forms = new BaseForm();
        // Reference list with no caller data. getChargeVelocity and getVoltage follow the same
        // pattern, each through a BaseForm with no fields set here.
        Observable<ChargeTypeResp> rep = apiService.getChargeTypes(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(ChargeTypeResp.class, event));
    }

    /**
     * 用户卡信息查询
     *
     * @param subscriber
     */
    public void getCardInfo(CompositeDisposable subscriber, String userId, int event) {
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        // Looks up the physical card bound to the user. bindCard and unbindCard change that
        // binding.
        Observable<CardInfoResp> rep = apiService.getUserEntityCard(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CardInfoResp.class, event));
    }

    /**
     * 获取 充电速度
     *
     * @param subscriber
     */
    public void getChargeVelocity(CompositeDisposable subscriber, int event) {
        BaseForm forms = new BaseForm();
        // Fetches the charging-speed options through getChargeVelocitys with no caller data.
        Observable<ChargeVelocityResp> rep = apiService.getChargeVelocitys(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(ChargeVelocityResp.class, event));
    }

    /**
     * 获取用户信息
     *
     * @param subscriber
     */
    public void getUserInfo(CompositeDisposable subscriber, String userId, int event) {
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        // Separate from getUserProfile: this calls getUserInfo and yields UserInfoResp.
        Observable<UserInfoResp> rep = apiService.getUserInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(UserInfoResp.class, event));
    }

    /**
     * 获取子账号 交易记录
     *
     * @param subscriber
     */
    public void getTradingRecords(CompositeDisposable subscriber, String customerId, int pageNo, long startTime, long endTime, int event) {
        // Sub-account records are keyed by customerId, not userId. startTime and endTime are longs
        // passed through unchanged, and the page size is fixed at 20.
        TradingRecordForm forms = new TradingRecordForm();
        forms.setCustomerId(customerId);
        forms.setPackageCurrent(pageNo);
        forms.setStartTime(startTime);
        forms.setEndTime(endTime);
        forms.setPageSize(20);
        Observable<TradingRecordResp> rep = apiService.getChildAccountTradingRecords(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(TradingRecordResp.class, event));
    }

    /**
     * 获取用户的 账户记录
     *
     * @param subscriber
     */
    public void getTradingRecordsByUser(CompositeDisposable subscriber, String userId, long startTime, long endTime, int pageNo, int event) {
        TradingRecordForm forms = new TradingRecordForm();
        // Note the parameter order, with startTime and endTime before pageNo, which differs from
        // getTradingRecords. Swapping them at a call site still compiles when the values happen to
        // fit, because pageNo is an int that widens to long.
        forms.setEndTime(endTime);
        forms.setStartTime(startTime);
        forms.setUserId(userId);
        forms.setPackageCurrent(pageNo);
        forms.setPageSize(20);
        Observable<TradingRecordResp> rep = apiService.getUserTradingRecords(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(TradingRecordResp.class, event));
    }

    /**
     * 获取 子账号列表
     *
     * @param subscriber
     * @param customerId
     */
    public void getSubCustomer(CompositeDisposable subscriber, String customerId, int event) {
        CustomerForm forms = new CustomerForm();
        // Lists the sub-accounts under one customerId. Their records are then fetched with
        // getTradingRecords using the same kind of id.
        forms.setCustomerId(customerId);
        Observable<SubCustomerResp> rep = apiService.getChildAccounts(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(SubCustomerResp.class, event));
    }

    /**
     * 获取用户车辆信息
     *
     * @param subscriber
     */
    public void getUserVehicles(CompositeDisposable subscriber, String userId, int event) {
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        // Returns the user's registered vehicles. addUserVehicle, updateUserVehicle,
        // setDefaultVehicle and setDefaultCard all change this list.
        Observable<UserVehicleResp> rep = apiService.getUserVehicles(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(UserVehicleResp.class, event));
    }

    /**
     * 获取城市信息
     *
     * @param subscriber
     * @param cityInfo
     */
    public void getCityInfo(CompositeDisposable subscriber, int event, CityInfoForm cityInfo) {
        // The caller builds the CityInfoForm, and it is sent as given to getCitysInfoDetail.
        Observable<CityResp> rep = apiService.getCitysInfoDetail(cityInfo);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CityResp.class, event));
    }

    /**
     * 获取 站点标签
     *
     * @param subscriber
     */
    public void getStationLabels(CompositeDisposable subscriber, int event) {
        UserForm forms = new UserForm();
        // Uses the V2 label endpoint, with the user id taken from TTApplication instead of from a
        // parameter.
        forms.setUserId(TTApplication.getInstance().getUserId_2());
        Observable<StationLabelResp> rep = apiService.getStationSelectLabelsV2(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(StationLabelResp.class, event));
    }

    /**
     * 获取 城市列表
     *
     * @param subscriber
     */
    public void getCarBrands(CompositeDisposable subscriber, int event) {
        // Sends the logged-in user id to getCityList and delivers CityListResp. The vehicle brand
        // list comes from getCities below, through getVehicleBrands.
        UserForm forms = new UserForm();
        forms.setUserId(TTApplication.getInstance().getUserId_2());
        Observable<CityListResp> rep = apiService.getCityList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CityListResp.class, event));
    }

    /**
     * 获取车辆所有 品牌
     *
     * @param subscriber
     */
    public void getCities(CompositeDisposable subscriber, int event) {
        // Calls getVehicleBrands with no caller data and delivers CarBrandResp. getCarModels then
        // takes one brand id from this result.
        BaseForm forms = new BaseForm();
        Observable<CarBrandResp> rep = apiService.getVehicleBrands(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CarBrandResp.class, event));
    }

    /**
     * 获取 城市信息
     *
     * @param subscriber
     */
    public void getAllCities(CompositeDisposable subscriber, int event) {
        // Unlike getCityInfo, which takes a caller-built CityInfoForm, this calls getCitysInfo
        // with a BaseForm that has no fields set here, and the reply uses the same CityResp type.
        BaseForm forms = new BaseForm();
        Observable<CityResp> rep = apiService.getCitysInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CityResp.class, event));
    }

    /**
     * 获取 短信
     *
     * @param subscriber
     * @param phoneNum
     * @param sendType
     */
    public void sendSmsCode(CompositeDisposable subscriber, String phoneNum, int sendType, int event) {
        // One of three code senders. This one uses sendVaildCode with phoneNum and sendType, while
        // sendVerCode and sendVerCodeWithToken use getVerificationCode with a VerCodeForm.
        UserForm userForm = new UserForm();
        userForm.setPhoneNum(phoneNum);
        userForm.setSendType(sendType);
        Observable<CommonResp> rep = apiService.sendVaildCode(userForm);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取充电状态
     *
     * @param subscriber
     */
    public void getUserCurrentStatus(CompositeDisposable subscriber, String userId, int event) {
        // Polls the user's current charging state. The method takes no gun or order, so the server
        // picks the active session from the user id alone.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        Observable<UserCurrentStatusResp> rep = apiService.getCurrentStatus(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(UserCurrentStatusResp.class, event));
    }

    /**
     * 获取验证码
     *
     * @param subscriber
     * @param phoneNumber
     */
    public void sendVerCode(CompositeDisposable subscriber, String phoneNumber, String style, int event) {
        // Same endpoint and form as sendVerCodeWithToken, but k and t are left unset.
        VerCodeForm forms = new VerCodeForm();
        forms.setPhoneNumber(phoneNumber);
        forms.setStyle(style);
        Observable<CommonResp> rep = apiService.getVerificationCode(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取用户的 账户状态
     *
     * @param subscriber
     */
    public void getCustomerInfo(CompositeDisposable subscriber, String userId, int event) {
        // Reads account status keyed by userId, while getCustomerDiscounts and getSubCustomer key
        // on customerId.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        Observable<CustomerResp> rep = apiService.getCustomerAccountInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CustomerResp.class, event));
    }

    /**
     * 获取验证码
     *
     * @param subscriber
     * @param phoneNumber
     */
    public void sendVerCodeWithToken(CompositeDisposable subscriber, String phoneNumber, String style, String k, String t, int event) {
        // Adds k and t, copied as given, to the same form and endpoint as sendVerCode. Both
        // deliver a bare CommonResp.
        VerCodeForm forms = new VerCodeForm();
        forms.setPhoneNumber(phoneNumber);
        forms.setStyle(style);
        forms.setK(k);
        forms.setT(t);
        Observable<CommonResp> rep = apiService.getVerificationCode(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取 账户与充电方式的关系
     *
     * @param subscriber
     * @param customerId
     */
    public void getCustomerDiscounts(CompositeDisposable subscriber, String customerId, int event) {
        // Keyed by customerId, and returns how that account relates to the charging methods as
        // CustomerDiscountsResp.
        CustomerForm forms = new CustomerForm();
        forms.setCustomerId(customerId);
        Observable<CustomerDiscountsResp> rep = apiService.getCustomerDiscounts(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CustomerDiscountsResp.class, event));
    }

    /**
     * 获取 充电电压
     *
     * @param subscriber
     */
    public void getVoltage(CompositeDisposable subscriber, int event) {
        BaseForm forms = new BaseForm();
        // Fetches the voltage options through getVoltages with no caller data.
        Observable<VoltageResp> rep = apiService.getVoltages(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(VoltageResp.class, event));
    }

    /**
     * 查看反馈 详情
     *
     * @param subscriber
     */
    public void getFeedbackDetail(CompositeDisposable subscriber, String feedBackId, int event) {
        // Looks up one feedback entry by feedBackId. deleteFeedback fills the same field of the
        // same form type.
        FeedbackListForm forms = new FeedbackListForm();
        forms.setFeedBackId(feedBackId);
        Observable<FeedbackDetailResp> rep = apiService.getFeedbackDetail(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(FeedbackDetailResp.class, event));
    }

    /**
     * 充电枪锁操作
     *
     * @param subscriber
     */
    public void lockGun(CompositeDisposable subscriber, String userId, String gunNum, int event) {
        // operation and userType are both fixed at 1. No other method in this class sends a
        // LockForm, so this is the only lock operation requested.
        LockForm forms = new LockForm();
        forms.setUserId(userId);
        forms.setGunNum(gunNum);
        forms.setOperation(1);
        forms.setUserType(1);
        Observable<LockResp> rep = apiService.lockOperation(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(LockResp.class, event));
    }

    /**
     * 查询反馈列表
     *
     * @param subscriber
     */
    public void getFeedbackList(CompositeDisposable subscriber, String userId, int pageNo, int pageSize, int event) {
        // Paged with pageCurrent and a pageSize chosen by the caller, unlike the fixed page size
        // of 20 in the trading and invoice lists.
        FeedbackListForm forms = new FeedbackListForm();
        forms.setUserId(userId);
        forms.setPageCurrent(pageNo);
        forms.setPageSize(pageSize);
        Observable<FeedbackListResp> rep = apiService.listFeedbacks(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(FeedbackListResp.class, event));
    }

    /**
     * 修改预约
     *
     * @param subscriber
     */
    public void modifyReservation(CompositeDisposable subscriber, String userId, String gunNum, int durationAppointment,
                                  int type, int advance, String qrCode, String serialNumber, int event) {
        ModifyResForm forms = new ModifyResForm();
        forms.setUserId(userId);
        // qrCode is set only when non-null. A null leaves the field at whatever ModifyResForm
        // holds by default, the same pattern as cancelAppointment and checkVerifyOpt.
        if (qrCode != null) {
            forms.setQrCode(qrCode);
        }
        forms.setGunNum(gunNum);
        // The serialNumber argument becomes the form's orderNo. clientType 1 below matches
        // createAppointment and checkVerifyOpt.
        forms.setOrderNo(serialNumber);
        forms.setDurationAppointment(durationAppointment);
        forms.setAdvance(advance);
        forms.setType(type);
        forms.setClientType(1);
        Observable<ModifyResResp> rep = apiService.modifyReservation(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(ModifyResResp.class, event));
    }

    /**
     * 获取反馈类型
     *
     * @param subscriber
     */
    public void getFeedbackTypes(CompositeDisposable subscriber, int event) {
        UserForm forms = new UserForm();
        forms.setUserId("");
        // Takes no user argument. The reply lists the feedback categories that submitFeedback's
        // feedbackType refers to.
        Observable<FeedbackTypeResp> rep = apiService.getFeedbackTypes(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(FeedbackTypeResp.class, event));
    }


    /**
     * 用户信息修改
     *
     * @param subscriber
     */
    public void updateUserInfo(CompositeDisposable subscriber, String userId,
                               String userName, String nickName, int sex,
                               String birthDate, String imagUrl, int event) {
        // Sends the whole profile in one request. imagUrl maps to headPicUrl, nickName to nickname
        // and birthDate to birthdate, so callers must pass every value they want kept.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        forms.setUserName(userName);
        forms.setNickname(nickName);
        forms.setSex(sex);
        forms.setHeadPicUrl(imagUrl);
        forms.setBirthdate(birthDate);
        Observable<CommonResp> rep = apiService.modifyUserInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取单枪状态
     *
     * @param subscriber
     */
    public void getGunStatus(CompositeDisposable subscriber, String gunNum, int event) {
        // Queries a single gun by number. getPileInfo and getPileInfoByUser return the wider pile
        // details for the same kind of gunNum.
        ChargeForm forms = new ChargeForm();
        forms.setGunNum(gunNum);
        Observable<GunStatusResp> rep = apiService.getGunStatus(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(GunStatusResp.class, event));
    }

    /**
     * 获取一月里的 每天的 收入记录
     *
     * @param subscriber
     * @param userId
     * @param month
     */
    public void getMonthRecordDays(CompositeDisposable subscriber, String userId, String month, int event) {
        // The three month queries (day list, record list and statistics) share MonthRecordForm
        // with userId and month, and differ only in endpoint and response type.
        MonthRecordForm forms = new MonthRecordForm();
        forms.setUserId(userId);
        forms.setMonth(month);
        Observable<MonthRecoedDayListResp> rep = apiService.getMonthRecordDayList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(MonthRecoedDayListResp.class, event));
    }

    /**
     * 添加黑名单
     *
     * @param subscriber
     */
    public void addBlackUser(CompositeDisposable subscriber, String userId, String blackPhone, int event) {
        // The blocked user is identified by phone number, not by id, and removeBlackUser reverses
        // this with the same two fields.
        BlackUserActionForm forms = new BlackUserActionForm();
        forms.setUserId(userId);
        forms.setBlackPhone(blackPhone);
        Observable<CommonResp> rep = apiService.addBlackList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取 充电枪 信息
     *
     * @param subscriber
     */
    public void getPileGun(CompositeDisposable subscriber, String platNumStr, int event) {
        // Looks guns up by platNumStr, a different key from the gunNum used by getGunStatus.
        ChargeForm forms = new ChargeForm();
        forms.setPlatNumStr(platNumStr);
        Observable<PileGunResp> rep = apiService.getGuns(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(PileGunResp.class, event));
    }

    /**
     * 获取一月的 收入记录
     *
     * @param subscriber
     * @param userId
     * @param month
     */
    public void getMonthRecords(CompositeDisposable subscriber, String userId, String month, int event) {
        MonthRecordForm forms = new MonthRecordForm();
        forms.setUserId(userId);
        forms.setMonth(month);
        Observable<MonthRecoedListResp> rep = apiService.getMonthRecordList(forms);
        // Returns the month's income entries as MonthRecoedListResp.
        subscribeCommon(subscriber, rep, new NetSubscriber<>(MonthRecoedListResp.class, event));
    }


    /**
     * 绑定用户的 regId 到服务器
     *
     * @param subscriber
     * @param userId
     * @param registerId
     */
    public void bindJpush(CompositeDisposable subscriber, String userId, String registerId, int event) {
        // Registers the push registration id for the user on the server. unbindJpush sends only
        // the user id to removeUserRegisterId.
        JpushForm forms = new JpushForm();
        forms.setUserId(userId);
        forms.setRegisterId(registerId);
        Observable<CommonResp> rep = apiService.addUserRegisterId(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取充值记录
     *
     * @param subscriber
     */
    public void getRechargeRecords(CompositeDisposable subscriber, String userId, int event) {
        // The user id is passed as a bare argument rather than in a form. getRechargeRecordsPage
        // is the paged variant through getPayRecords with the same response type.
        Observable<RechargeRecordResp> rep = apiService.getIncomeStatement(userId);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(RechargeRecordResp.class, event));
    }

    /**
     * 获取一个月的收入统计
     *
     * @param subscriber
     * @param userId
     * @param month
     */
    public void getMonthRecordStatistics(CompositeDisposable subscriber, String userId, String month, int event) {
        MonthRecordForm forms = new MonthRecordForm();
        forms.setUserId(userId);
        forms.setMonth(month);
        Observable<MonthRecordStatisticsResp> rep = apiService.getMonthRecordStatistics(forms);
        // Returns the month's totals as MonthRecordStatisticsResp, using the same inputs as the
        // day and record lists.
        subscribeCommon(subscriber, rep, new NetSubscriber<>(MonthRecordStatisticsResp.class, event));
    }

    /**
     * 添加用户车辆
     *
     * @param subscriber
     */
    public void addUserVehicle(CompositeDisposable subscriber, String userId,
                               String carName, String plateNumber, String vehicelModelId,
                               String frameId, String engineId, String imgUrl, String isCarChange, int event) {
        // Argument names differ from form fields: vehicelModelId goes to modelId, frameId to
        // frameNumber and engineId to engineNumber. No id is set, and that is what separates this
        // from updateUserVehicle.
        AddUserVehicleForm forms = new AddUserVehicleForm();
        forms.setUserId(userId);
        forms.setCarName(carName);
        forms.setPlateNumber(plateNumber);
        forms.setModelId(vehicelModelId);
        forms.setFrameNumber(frameId);
        forms.setEngineNumber(engineId);
        forms.setImgUrl(imgUrl);
        forms.setIsCarChange(isCarChange);
        Observable<CommonResp> rep = apiService.addVehicle(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取积分记录
     *
     * @param subscriber
     */
    public void getIntegralRecords(CompositeDisposable subscriber, String userId, int packageCurrent, int event) {
        // Paged by packageCurrent and returns the point history as IntegralRecordResp.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        forms.setPackageCurrent(packageCurrent);
        Observable<IntegralRecordResp> rep = apiService.getIntegralDetail(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(IntegralRecordResp.class, event));
    }

    /**
     * 获取 车辆 型号
     *
     * @param subscriber
     * @param brandId
     */
    public void getCarModels(CompositeDisposable subscriber, String brandId, int event) {
        // brandId goes into the lowercase brandid field. Its values come from the brand list that
        // getCities returns.
        VehicleModelForm forms = new VehicleModelForm();
        forms.setBrandid(brandId);
        Observable<CarModelResp> rep = apiService.getVehicles(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CarModelResp.class, event));
    }

    /**
     * 申请加入联盟
     *
     * @param subscriber
     * @param userId
     */
    public void applyAlliance(CompositeDisposable subscriber, String userId, int allianceNature,
                              String contactPhone, String name, String contact, int parkingType,
                              int pileInstall, String stationAddress, String email, String imgs, int event) {
        // contact is stored as contacts and parkingType as parkingSpaceType. imgs is one string,
        // so any joining of several images is done by the caller.
        ApplyAllianceForm forms = new ApplyAllianceForm();
        forms.setUserId(userId);
        forms.setAllianceNature(allianceNature);
        forms.setContactPhone(contactPhone);
        forms.setContacts(contact);
        forms.setName(name);
        forms.setEmail(email);
        forms.setParkingSpaceType(parkingType);
        forms.setPileInstall(pileInstall);
        forms.setStationAddress(stationAddress);
        forms.setImgs(imgs);
        Observable<CommonResp> rep = apiService.applyAlliance(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取 开票记录
     *
     * @param subscriber
     */
    public void getInvoiceBook(CompositeDisposable subscriber, String settingId, String startDate, String endDate,
                               String userId, int event) {
        // Lists billable records for one invoice setting between startDate and endDate, with the
        // date strings sent in the caller's format.
        InvoiceForm forms = new InvoiceForm();
        forms.setUserId(userId);
        forms.setStartDate(startDate);
        forms.setEndDate(endDate);
        forms.setSettingId(settingId);
        Observable<InvoiceBookResp> rep = apiService.getInvoiceBooks(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(InvoiceBookResp.class, event));
    }

    /**
     * 获取 退费列表
     *
     * @param subscriber
     * @param userId
     */
    public void getActivityRefundList(CompositeDisposable subscriber, String userId, int event) {
        // Returns the refund list for the user. getRefundInfo reads the refundable amount from a
        // separate endpoint.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        Observable<ActivityRefundListResp> rep = apiService.queryRefundInformation(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(ActivityRefundListResp.class, event));
    }

    /**
     * 关联 绑卡
     *
     * @param subscriber
     */
    public void bindCard(CompositeDisposable subscriber, CardForm cardForm, int event) {
        // The caller fills the whole CardForm. This method only sends it and reports a CommonResp.
        Observable<CommonResp> rep = apiService.applyCardToUser(cardForm);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取 发票详情
     *
     * @param subscriber
     */
    public void getInvoiceDetail(CompositeDisposable subscriber, String invoiceId, int event) {
        InvoiceForm forms = new InvoiceForm();
        forms.setInvoiceId(invoiceId);
        // Looks up one invoice by invoiceId alone, so no user id is sent.
        Observable<InvoiceDetailResp> rep = apiService.getInvoiceDetail(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(InvoiceDetailResp.class, event));
    }

    /**
     * 申请减免
     *
     * @param subscriber
     */
    public void applyRelief(CompositeDisposable subscriber, String userId, String orderNum,
                            String plateNum, int reliefType, int event) {
        // orderNum goes into orderNo and reliefType into type.
        ReliefForm forms = new ReliefForm();
        forms.setUserId(userId);
        forms.setOrderNo(orderNum);
        forms.setPlateNum(plateNum);
        forms.setType(reliefType);
        Observable<CommonResp> rep = apiService.relief(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 申请退款
     *
     * @param subscriber
     */
    public void applyRefund(CompositeDisposable subscriber, String userId, String refundAmount,
                            String alipayNumber, String realName, String reason, int event) {
        // The full refund request includes an Alipay account number, a real name and a reason, and
        // yields RefundApplyResp. requestBalanceRefund sends only the user and the amount to a
        // different endpoint.
        RefundInfoForm forms = new RefundInfoForm();
        forms.setUserId(userId);
        forms.setReason(reason);
        forms.setRefundAmount(refundAmount);
        forms.setAlipayNumber(alipayNumber);
        forms.setRealName(realName);
        Observable<RefundApplyResp> rep = apiService.applyRefund(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(RefundApplyResp.class, event));
    }

    /**
     * 获取 发票设置
     *
     * @param subscriber
     */
    public void getInvoiceSetting(CompositeDisposable subscriber, String userId, int event) {
        // Reads the invoice settings that getInvoiceBook later filters by through settingId.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        Observable<InvoiceSettingResp> rep = apiService.getInvoiceSetting(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(InvoiceSettingResp.class, event));
    }

    /**
     * 解绑 Jpush
     *
     * @param subscriber
     * @param userId
     */
    public void unbindJpush(CompositeDisposable subscriber, String userId, int event) {
        JpushForm forms = new JpushForm();
        forms.setUserId(userId);
        // Removes the push registration for the user. No registration id is needed, unlike
        // bindJpush.
        Observable<CommonResp> rep = apiService.removeUserRegisterId(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 账单结算
     *
     * @param subscriber
     * @param userId
     */
    public void getBillSettle(CompositeDisposable subscriber, String userId, int event) {
        // Settles the fee difference reported by getBillDifference for the same user.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        Observable<BillSettleResp> rep = apiService.billDifferenceSettle(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(BillSettleResp.class, event));
    }

    /**
     * 获取最后一次成功发票抬头信息
     *
     * @param subscriber
     * @param userid
     */
    public void getLastInvoiceInfo(CompositeDisposable subscriber, String userid, int event) {
        UserForm forms = new UserForm();
        forms.setUserId(userid);
        // Returns the most recent successful invoice header for the user, for example to prefill a
        // new invoice.
        Observable<LastSuccessInvoiceInfoResp> rep = apiService.getLastSuccessInvoiceInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(LastSuccessInvoiceInfoResp.class, event));
    }

    /**
     * 删除车辆
     *
     * @param subscriber
     * @param userId
     * @param carId
     */
    public void setDefaultVehicle(CompositeDisposable subscriber, String userId, String carId, int event, Object... viewData) {
        // Sends carId and userId to removeVehicle, which matches the doc comment's delete action.
        // viewData is attached to the subscriber so it can be used when the result arrives.
        DefaultVehicleForm forms = new DefaultVehicleForm();
        forms.setCarId(carId);
        forms.setUserId(userId);
        Observable<CommonResp> rep = apiService.removeVehicle(forms);
        NetSubscriber netSubscriber = new NetSubscriber<>(CommonResp.class, event);
        netSubscriber.setViewData(viewData);
        subscribeCommon(subscriber, rep, netSubscriber);
    }

    /**
     * 删除已申请的 联盟
     *
     * @param subscriber
     * @param id
     */
    public void deleteItem(CompositeDisposable subscriber, String id, int event) {
        // Sends one id in an IdForm to cancelAlliance, withdrawing an alliance application made
        // through applyAlliance.
        IdForm forms = new IdForm();
        forms.setId(id);
        Observable<CommonResp> rep = apiService.cancelAlliance(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取Mri 详情
     *
     * @param subscriber
     * @param id
     * @param osType
     * @param sizeType
     */
    public void getMriDetail(CompositeDisposable subscriber, String id,
                             String osType, String sizeType, int event) {
        // The same ActivityInfoForm serves getActivityInfo and getActivityPromotions. Here only
        // id, osType and sizeType are set.
        ActivityInfoForm forms = new ActivityInfoForm();
        forms.setId(id);
        forms.setOsType(osType);
        forms.setSizeType(sizeType);
        Observable<MriDetailResp> rep = apiService.getMriDetail(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(MriDetailResp.class, event));
    }

    /**
     * 提交认证信息
     *
     * @param subscriber
     */
    public void submitAuthUserInfo(CompositeDisposable subscriber, AuthUserInfo authUserInfo, int event) {
        // The caller's AuthUserInfo is sent as the request body itself, not wrapped in a form.
        Observable<CommonResp> rep = apiService.saveUserAuthentication(authUserInfo);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 取消预约
     *
     * @param subscriber
     * @param userId
     * @param serialNumber
     */
    public void updateOrder(CompositeDisposable subscriber, String userId, String serialNumber, int event) {
        // Sends userId and serialNumber in an OrderForm to cancelAppointment, matching the doc
        // comment.
        OrderForm forms = new OrderForm();
        forms.setUserId(userId);
        forms.setSerialNumber(serialNumber);
        Observable<CommonResp> rep = apiService.cancelAppointment(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取 我的桩 列表
     *
     * @param subscriber
     * @param userId
     */
    public void getMyPiles(CompositeDisposable subscriber, String userId, int event) {
        // The user id is passed bare, as are the ids in getPileStatistics and
        // getAccumulatedIncome.
        Observable<MyPilesListResp> rep = apiService.getMyPilesList(userId);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(MyPilesListResp.class, event));
    }

    /**
     * 对电站做 评价
     *
     * @param subscriber
     */
    public void submitEvaluation(CompositeDisposable subscriber, String userId,
                                 String serialNumber, String evaluation,
                                 String star, String picturesUrl, int event) {
        // star is a string, not a number, and picturesUrl is stored as pictures. The order being
        // rated is identified by serialNumber.
        EvaluationForm form = new EvaluationForm();
        form.setSerialNumber(serialNumber);
        form.setUserId(userId);
        form.setEvaluation(evaluation);
        form.setStar(star);
        form.setPictures(picturesUrl);
        Observable<CommonResp> rep = apiService.sendEvaluation(form);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 解绑卡
     *
     * @param subscriber
     */
    public void unbindCard(CompositeDisposable subscriber, String userId, String phoneNum, String vaildCode, int event) {
        // Unbinding requires the phone number and a verification code besides the user id.
        // vaildCode is the form's own field spelling.
        CancelBindCardForm forms = new CancelBindCardForm();
        forms.setUserId(userId);
        forms.setPhoneNum(phoneNum);
        forms.setVaildCode(vaildCode);
        Observable<CommonResp> rep = apiService.cancelBindCard(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取 充电桩 的 统计信息
     *
     * @param subscriber
     * @param alliacneId
     */
    public void getPileStatistics(CompositeDisposable subscriber, String alliacneId, int event) {
        // Keyed by the alliance id, passed as a bare argument rather than in a form.
        Observable<PileStatisticResp> rep = apiService.getMyPilesStatistics(alliacneId);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(PileStatisticResp.class, event));
    }

    /**
     * 删除反馈
     *
     * @param subscriber
     */
    public void deleteFeedback(CompositeDisposable subscriber, String id, int event) {
        // Deletion goes through sendFeedbackTime with only the feedBackId set.
        FeedbackListForm forms = new FeedbackListForm();
        forms.setFeedBackId(id);
        Observable<CommonResp> rep = apiService.sendFeedbackTime(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 用户申请余额退款
     *
     * @param subscriber
     */
    public void requestBalanceRefund(CompositeDisposable subscriber, String userId, String refundAmount, int event) {
        // Only the user and the amount string are sent, to checkRefund. Compare applyRefund, which
        // sends the full refund details.
        RefundInfoForm forms = new RefundInfoForm();
        forms.setUserId(userId);
        forms.setRefundAmount(refundAmount);
        Observable<CommonResp> rep = apiService.checkRefund(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取版本配置
     *
     * @param subscriber
     */
    public void getVersionInfo(CompositeDisposable subscriber, int event) {
        // Fetches the version configuration with no caller data. getNewVersion instead sends the
        // caller's osStyle.
        BaseForm forms = new BaseForm();
        Observable<VersionInfoResp> rep = apiService.getNewVersionConfig(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(VersionInfoResp.class, event));
    }

    /**
     * 提交反馈
     *
     * @param subscriber
     */
    public void submitFeedback(CompositeDisposable subscriber, String userId, String content,
                               String chargeStationName, String stationId, String email,
                               String phoneNum, String feedbackType, String imgUrls, int feedbackRoute, int event) {
        // phoneNum is stored as phoneNumber and chargeStationName as chargeStation. channel is
        // fixed at 1, while feedbackRoute comes from the caller.
        FeedbackForm forms = new FeedbackForm();
        forms.setUserId(userId);
        forms.setContent(content);
        forms.setPhoneNumber(phoneNum);
        forms.setChargeStation(chargeStationName);
        forms.setStationId(stationId);
        forms.setEmail(email);
        forms.setImgUrls(imgUrls);
        forms.setFeedbackType(feedbackType);
        forms.setChannel(1);
        forms.setFeedBackRoute(feedbackRoute);
        Observable<CommonResp> rep = apiService.sendFeedback(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 收藏
     *
     * @param subscriber
     */
    public void collectStation(CompositeDisposable subscriber, String stationId, int event) {
        // The user id is taken from TTApplication, whereas uncollectStation takes it as a
        // parameter. setUserI is the form's own setter name.
        String userId = TTApplication.getInstance().getUserId_2();
        StationColectionForm forms = new StationColectionForm();
        forms.setUserI(userId);
        forms.setStationId(stationId);
        Observable<CommonResp> rep = apiService.saveCollection(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取版本配置
     *
     * @param subscriber
     */
    public void getNewVersion(CompositeDisposable subscriber, String osStyle, int event) {
        // osStyle goes through the VersionForm constructor rather than a setter.
        VersionForm versionForm = new VersionForm(osStyle);
        Observable<NewVersionResp> rep = apiService.getNewVersion(versionForm);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(NewVersionResp.class, event));
    }

    /**
     * 各种方式充值
     *
     * @param subscriber
     */
    public void payOrder(CompositeDisposable subscriber, String userId, String amount,
                         String channel, String clientIp, String currency,
                         String subjectId, int applicationType, int appId, int event, boolean isPayCash, String serialNumber) {
        // Left as a raw Observable because the branches produce different string-response types.
        // It stays null when no case matches.
        Observable rep = null;
        // Switching on a String throws NullPointerException when channel is null, so callers must
        // always pass a channel. Matching is exact and case-sensitive.
        switch (channel) {
            case "alipay"://阿里支付
                // Alipay receives the amount as the original string in total_amount, while the wx
                // and upacp branches convert it to an integer.
                ReChargeForm rechargeForm = new ReChargeForm();
                rechargeForm.setUserId(userId);
                rechargeForm.setChannel(channel);
                rechargeForm.setClient_ip(clientIp);
                rechargeForm.setCurrency(currency);
                rechargeForm.setSubjectId(subjectId);
                rechargeForm.setTotal_amount(amount);
                rechargeForm.setApplicationType(applicationType);
                rechargeForm.setAppId(appId);
                // isPayCash chooses between paying an existing bill, identified by serialNumber
                // and sent to payCashByAliPay, and topping up the account through payByAliPay. The
                // body text is set to match the choice.
                if (isPayCash) {
                    rechargeForm.setBody("账单支付");
                    rechargeForm.setSerialNumber(serialNumber);
                    rep = stringApiService.payCashByAliPay(rechargeForm);
                } else {
                    rechargeForm.setBody("账户充值");
                    /**
                     * 将订单 传给后台 ， 后台 创建订单信息
                     */
                    rep = stringApiService.payByAliPay(rechargeForm);
                }
                break;
            case "wx":
                WeiXinPayOrderForm weiXinPayOrderForm = new WeiXinPayOrderForm();
                weiXinPayOrderForm.setClient_ip(clientIp);
                // Converts yuan to an integer count of fen through BigDecimal, so "12.34" becomes
                // 1234 with no floating-point rounding. Digits past the second decimal are dropped
                // by intValue. A non-numeric or null amount throws here, before any request is
                // made.
                weiXinPayOrderForm.setAmount(new BigDecimal(amount).multiply(new BigDecimal(100)).intValue());
                weiXinPayOrderForm.setUserId(userId);
                if (isPayCash) {
                    weiXinPayOrderForm.setBody("账单支付");
                    weiXinPayOrderForm.setSerialNumber(serialNumber);
                    rep = stringApiService.payWeixinCash(weiXinPayOrderForm);
                } else {
                    weiXinPayOrderForm.setBody("账户充值");
                    rep = stringApiService.payByWeixin(weiXinPayOrderForm);
                }
                break;
            // Balance payment sends only serialNumber with type 0. userId, amount, clientIp and
            // isPayCash are not used in this branch.
            case "yue":
                BalancePayOrderForm balancePayOrderForm = new BalancePayOrderForm();
                balancePayOrderForm.setSerialNumber(serialNumber);
                balancePayOrderForm.setType(0);
                rep = stringApiService.payBalance(balancePayOrderForm);
                break;
            // Same conversion to fen and the same bill-versus-top-up split as the wx branch,
            // through the UnionPay endpoints.
            case "upacp":
                UnionPayOrderForm unionPayOrderForm = new UnionPayOrderForm();
                unionPayOrderForm.setClient_ip(clientIp);
                unionPayOrderForm.setAmount(new BigDecimal(amount).multiply(new BigDecimal(100)).intValue());
                unionPayOrderForm.setUserId(userId);
                if (isPayCash) {
                    unionPayOrderForm.setBody("账单支付");
                    unionPayOrderForm.setSerialNumber(serialNumber);
                    rep = stringApiService.submitUnionPayCashOrder(unionPayOrderForm);
                } else {
                    unionPayOrderForm.setBody("账户充值");
                    rep = stringApiService.submitUnionPayOrder(unionPayOrderForm);
                }
                break;
        }
        // For an unrecognised channel nothing is subscribed, so no callback of any kind fires for
        // that event.
        if (rep != null) {
            StringNetSubscriber stringNetSubscriber = new StringNetSubscriber(event);
            // The channel string is attached to the subscriber, so the result handler receives it
            // along with the event.
            stringNetSubscriber.setViewData(channel);
            subscribeString(subscriber, rep, stringNetSubscriber);
        }
    }

    /**
     * 查询 消息列表
     *
     * @param subscriber
     */
    public void getNews(CompositeDisposable subscriber, int event) {
        // Sends the logged-in user to getNewsList. getNewsList below, despite the shared name,
        // calls getNewsTopList.
        String userId = TTApplication.getInstance().getUserId_2();
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        Observable<NewsResp> rep = apiService.getNewsList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(NewsResp.class, event));
    }

    /**
     * 设置 充电模式
     *
     * @param subscriber
     */
    public void setAppChargeMode(CompositeDisposable subscriber, String userId, int type, int event) {
        AppChargeModeForm forms = new AppChargeModeForm();
        forms.setUserId(userId);
        // The caller's type value is stored as appChargeMode without any check here.
        forms.setAppChargeMode(type);
        Observable<CommonResp> rep = apiService.setAppChargeMode(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 开具发票
     *
     * @param subscriber
     */
    public void submitInvoiceInfo(CompositeDisposable subscriber, String userId,
                                  int invoiceType, int titleType,
                                  String invoiceTitle, String ratepayerNum,
                                  String invoiceContent, String bankName,
                                  String bankAccount, String remark,
                                  String address, String name,
                                  String email, String phone, boolean updateFlag, String userInfoId,
                                  String serialnums, int postage, String invoiceId,
                                  String registAddr, String registPhone, int event) {
        // Builds a new invoice or, when updateFlag is set, one tied to existing data through
        // invoiceId and userInfoId, as the server interprets them. serialnums lists the records
        // being invoiced as a single string.
        InvoiceInfoForm forms = new InvoiceInfoForm();
        forms.setUserId(userId);
        forms.setInvoiceId(invoiceId);
        forms.setInvoiceType(invoiceType);
        forms.setTitleType(titleType);
        forms.setInvoiceTitle(invoiceTitle);
        forms.setRatepayerNum(ratepayerNum);
        forms.setInvoiceContent(invoiceContent);
        forms.setBankName(bankName);
        forms.setBankAccount(bankAccount);
        forms.setRemark(remark);
        forms.setAddress(address);
        forms.setName(name);
        forms.setEmail(email);
        forms.setPhone(phone);
        forms.setUpdateFlag(updateFlag);
        forms.setUserInfoId(userInfoId);
        forms.setSerialnums(serialnums);
        forms.setRegistAddr(registAddr);
        forms.setRegistPhone(registPhone);
        // postage is an int passed through unchanged. Its unit is whatever the server expects.
        forms.setPostage(postage);
        Observable<CommonResp> rep = apiService.createNewInvoice(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 查询 消息列表
     *
     * @param subscriber
     */
    public void getNewsList(CompositeDisposable subscriber, int event) {
        // Same form as getNews but sent to getNewsTopList.
        String userId = TTApplication.getInstance().getUserId_2();
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        Observable<NewsResp> rep = apiService.getNewsTopList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(NewsResp.class, event));
    }

    /**
     * 设置 默认车辆
     *
     * @param subscriber
     * @param userId
     * @param carId
     */
    public void setDefaultCard(CompositeDisposable subscriber, String userId, String carId, int event, Object... viewData) {
        // Sends carId to setDefaultVehicle, matching its doc comment. viewData is attached to the
        // subscriber in the same way as in setDefaultVehicle above.
        DefaultVehicleForm forms = new DefaultVehicleForm();
        forms.setUserId(userId);
        forms.setCarId(carId);
        Observable<CommonResp> rep = apiService.setDefaultVehicle(forms);
        NetSubscriber netSubscriber = new NetSubscriber<>(CommonResp.class, event);
        netSubscriber.setViewData(viewData);
        subscribeCommon(subscriber, rep, netSubscriber);
    }

    /**
     * 删除黑名单
     *
     * @param subscriber
     */
    public void removeBlackUser(CompositeDisposable subscriber, String userId, String blackPhone, int event) {
        BlackUserActionForm forms = new BlackUserActionForm();
        forms.setBlackPhone(blackPhone);
        // Reverses addBlackUser with the same phone number and user id.
        forms.setUserId(userId);
        Observable<CommonResp> rep = apiService.deleteBlackList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取 停车信息
     *
     * @param subscriber
     * @param userId
     * @param orderNum
     */
    public void getParkingInfo(CompositeDisposable subscriber, String userId, String orderNum, int event) {
        ParkingInfoForm forms = new ParkingInfoForm();
        forms.setOrderNum(orderNum);
        // orderNum is written to the form's orderNum field, unlike applyRelief, which writes to
        // orderNo.
        forms.setUserId(userId);
        Observable<ParkingInfoResp> rep = apiService.getParkingInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(ParkingInfoResp.class, event));
    }

    /**
     * 停止充电
     *
     * @param subscriber
     */
    public void stopCharge(CompositeDisposable subscriber, String userId, String gunNum, String qrCode,
                           String snnum, String qrType, int event) {
        // loginType is fixed at 1, and snnum becomes the form's orderNo.
        ChargeForm forms = new ChargeForm();
        forms.setUserId(userId);
        forms.setGunNum(gunNum);
        forms.setLoginType(1);
        forms.setOrderNo(snnum);
        // qrType must be non-null, since equals is called on it. The value "101" leaves type
        // unset, and any other value, for example "102", is copied into the form.
        if (!qrType.equals("101")) {
            forms.setType(qrType);
        }
        Observable<StopChargeResp> rep = apiService.stopCharge(forms);

        subscribeCommon(subscriber, rep, new NetSubscriber<>(StopChargeResp.class, event));
    }

    public void release() {
        // Only the static reference is cleared. This object keeps working for callers that still
        // hold it, and the next getInstance builds a new one.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 获取支付信息
     *
     * @param subscriber
     */
    public void getPaySetting(CompositeDisposable subscriber, int event) {
        // Fetches the payment settings with no caller data.
        BaseForm forms = new BaseForm();
        Observable<PaySettingResp> rep = apiService.getPaySetting(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(PaySettingResp.class, event));
    }

    /**
     * 生成预约单
     *
     * @param subscriber
     * @param chargeType
     * @param stationId
     * @param startTimeAppointment
     * @param durationAppointment
     * @param maxPower
     * @param gunNum
     */
    public void createAppointment(CompositeDisposable subscriber, String userId,
                                  String chargeType, String stationId, String startTimeAppointment,
                                  String durationAppointment, String maxPower, String gunNum,
                                  boolean isStyleJudge, int event) {
        // clientType is fixed at 1, and the station id, start time and duration go through as
        // strings.
        AppointmentForm forms = new AppointmentForm();
        forms.setUserId(userId);
        forms.setChargeType(chargeType);
        forms.setClientType(1);
        forms.setStartTimeAppointment(startTimeAppointment);
        forms.setDurationAppointment(durationAppointment);
        forms.setStationId(stationId);
        // With a gun number the form gets aType "0" plus that gun. With null it gets aType "1" and
        // no gun, so the booking is made for the station as a whole.
        if (gunNum != null) {
            forms.setGunNum(gunNum);
            forms.setaType("0");
        } else {
            forms.setaType("1");
        }
        // style is fixed at "1" here.
        forms.setStyle("1");
        Observable<CommonResp> rep = apiService.submitAppointment(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 取消预约 充电
     *
     * @param subscriber
     * @param userId
     * @param gunNum
     * @param serialNumber
     */
    public void cancelAppointment(CompositeDisposable subscriber, String userId,
                                  String gunNum, String qrCode,
                                  String serialNumber, int enent) {
        // Despite the method name, the request goes to directStartCharge and yields
        // DirectStartChargeResp. qrCode is added only when non-null, and enent is the event passed
        // to the subscriber.
        ModifyResForm forms = new ModifyResForm();
        forms.setUserId(userId);
        if (qrCode != null) {
            forms.setQrCode(qrCode);
        }
        forms.setOrderNo(serialNumber);
        forms.setGunNum(gunNum);
        Observable<DirectStartChargeResp> rep = apiService.directStartCharge(forms);

        subscribeCommon(subscriber, rep, new NetSubscriber<>(DirectStartChargeResp.class, enent));
    }


    /**
     * 获取充值记录
     *
     * @param subscriber
     */
    public void getRechargeRecordsPage(CompositeDisposable subscriber, String userId, int packageCurrent, int event) {
        // Paged through getPayRecords, and returns the same RechargeRecordResp type as the unpaged
        // getRechargeRecords.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        forms.setPackageCurrent(packageCurrent);
        Observable<RechargeRecordResp> rep = apiService.getPayRecords(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(RechargeRecordResp.class, event));
    }

    /**
     * 提交开具发票
     *
     * @param subscriber
     * @param userid
     */
    public void submitInvoiceBook(CompositeDisposable subscriber,
                                  String userid, String serialnums, int event) {
        // Sends only the user id and the serial numbers to submitInvoiceBook. submitInvoiceInfo
        // sends the full invoice details.
        InvoiceInfoForm forms = new InvoiceInfoForm();
        forms.setUserId(userid);
        forms.setSerialnums(serialnums);
        Observable<SubmitInvoiceBookResp> rep = apiService.submitInvoiceBook(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(SubmitInvoiceBookResp.class, event));
    }

    /**
     * 更新 用户车辆信息
     *
     * @param subscriber
     * @param userId
     * @param carName
     * @param plateNumber
     * @param vehicelModelId
     * @param carId
     * @param frameNumber
     * @param engineNumber
     * @param imgUrl
     * @param isCarChange
     * @param isNewApplication
     * @param defaultCar
     * @param event
     */
    public void updateUserVehicle(CompositeDisposable subscriber, String userId,
                                  String carName, String plateNumber, String vehicelModelId,
                                  String carId, String frameNumber, String engineNumber, String imgUrl,
                                  String isCarChange, String isNewApplication, String defaultCar, int event) {
        // Uses the same form as addUserVehicle, plus id to pick the vehicle, isNewApplication and
        // defaultCar, all sent to editVehicle.
        AddUserVehicleForm forms = new AddUserVehicleForm();
        forms.setUserId(userId);
        forms.setCarName(carName);
        forms.setPlateNumber(plateNumber);
        forms.setModelId(vehicelModelId);
        forms.setId(carId);
        forms.setFrameNumber(frameNumber);
        forms.setEngineNumber(engineNumber);
        forms.setImgUrl(imgUrl);
        forms.setIsCarChange(isCarChange);
        forms.setIsNewApplication(isNewApplication);
        forms.setDefaultCar(defaultCar);
        Observable<CommonResp> rep = apiService.editVehicle(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取充值记录
     *
     * @param subscriber
     */
    public void getRechargeRecordsByPage(CompositeDisposable subscriber, String userId, int packageCurrent, int event) {
        // Calls getPayRecordsForInvoice and yields InvoiceRecordResp, not RechargeRecordResp, so
        // its handler differs from the other recharge listings.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        forms.setPackageCurrent(packageCurrent);
        Observable<InvoiceRecordResp> rep = apiService.getPayRecordsForInvoice(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(InvoiceRecordResp.class, event));
    }

    /**
     * 取消收藏
     *
     * @param subscriber
     */
    public void uncollectStation(CompositeDisposable subscriber, String userId, String stationId, int event) {
        // Same form as collectStation, but the user id comes from the argument rather than from
        // TTApplication.
        StationColectionForm forms = new StationColectionForm();
        forms.setUserI(userId);
        forms.setStationId(stationId);
        Observable<CommonResp> rep = apiService.deleteCollection(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 桩 强制结束操作
     *
     * @param subscriber
     * @param userId
     * @param gunNum
     */
    public void sendVerifyOpt(CompositeDisposable subscriber, String userId, String gunNum, String orderNo, int event) {
        // Sends a forced-end request for one gun and order. checkVerifyOpt checks operation
        // results through a different endpoint.
        VerifyOptForm forms = new VerifyOptForm();
        forms.setUserId(userId);
        forms.setGunNum(gunNum);
        forms.setOrderNo(orderNo);
        Observable<CommonResp> rep = apiService.forceEnd(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 获取桩的 信息
     *
     * @param subscriber
     */
    public void getPileInfo(CompositeDisposable subscriber, String gunNum, int event) {
        // Gun number only. getPileInfoByUser calls the same endpoint with a user id added.
        ChargeForm forms = new ChargeForm();
        forms.setGunNum(gunNum);
        Observable<PileResp> rep = apiService.getPileDetailInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(PileResp.class, event));
    }

    /**
     * 重置密码
     *
     * @param subscriber
     */
    public void resetPassword(CompositeDisposable subscriber, String phoneNum, String password,
                              String verificationCode, int event) {
        // password is stored as newPassword. The phone number and verification code identify the
        // account.
        UserForm forms = new UserForm();
        forms.setPhoneNum(phoneNum);
        forms.setNewPassword(password);
        forms.setVerificationCode(verificationCode);
        Observable<CommonResp> rep = apiService.updatePwd(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(CommonResp.class, event));
    }

    /**
     * 提交电池 评估结果
     *
     * @param subscriber
     */
    public void submitBatteryResult(CompositeDisposable subscriber, String userId, String userName,
                                    GetUserVehicleItem vehicleItem, BatteryResultInfo resultInfo, int event) {
        // vehicleItem and resultInfo are dereferenced directly, so neither may be null. The plate
        // number becomes licensePlate and the frame number becomes vin.
        BatteryResultForm requestForm = new BatteryResultForm();
        requestForm.setUserId(userId);
        requestForm.setUserName(userName);
        requestForm.setLicensePlate(vehicleItem.getPlateNumber());
        requestForm.setVin(vehicleItem.getFrameNumber());
        requestForm.setDefinition(resultInfo.getDefinition());
        requestForm.setSafeabilityValue(resultInfo.getSafeabilityValue());
        requestForm.setBatterylifeValue(resultInfo.getBatterylifeValue());
        requestForm.setCompositebilityValue(resultInfo.getCompositebilityValue());
        requestForm.setCalculateTime(resultInfo.getCalculateTime());
        requestForm.setCurrentTime(resultInfo.getCurrentTime());
        Observable<BatteryAssessResp> rep = apiService.generateBatteryLog(requestForm);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(BatteryAssessResp.class, event));
    }

    /**
     * 获取桩的 信息, 根据用户匹配权限
     *
     * @param subscriber
     */
    public void getPileInfoByUser(CompositeDisposable subscriber, String gunNum, String userId, int event) {
        // Adding userId lets getPileDetailInfo answer with respect to that user, while the
        // response type stays PileResp.
        ChargeForm forms = new ChargeForm();
        forms.setGunNum(gunNum);
        forms.setUserId(userId);
        Observable<PileResp> rep = apiService.getPileDetailInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(PileResp.class, event));
    }

    /**
     * *
     * 登录请求
     *
     * @param subscriber
     * @param userName
     * @param password
     * @param regId
     * @param imei
     */
    public void login(CompositeDisposable subscriber,
                      String userName, String password,
                      String regId, String imei, Context context, int event) {
        UserForm forms = new UserForm();
        // Registration sends the same three credentials through UserForm, but to userRegister.
        forms.setPassword(password);
        forms.setUserName(userName);
        forms.setRegistId(regId);
        // imei is also sent in the body here, while the interceptor header uses TTApplication's
        // imei, not this argument.
        forms.setImei(imei);
        forms.setLoginDate(DeviceInfo.getLoginDate());  //登录日期
        forms.setLoginIp(DeviceInfo.getIpAddress());    //登录ip
        // context is used only to read the app's version name, and the other device values are
        // captured when login is called.
        forms.setLoginVerName(DeviceInfo.getVersionName(context));//登录app
        forms.setLoginBrand(DeviceInfo.getBrand());//手机品牌
        forms.setLoginModel(DeviceInfo.getModel());//手机型号
        forms.setLoginSdk(DeviceInfo.getSdkVersion());//手机sdk
        Observable<LoginInfoResp> rep = apiService.userLogin(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(LoginInfoResp.class, event));
    }

    /**
     * 获取用户的 累计收入
     *
     * @param subscriber
     * @param userId
     */
    public void getAccumulatedIncome(CompositeDisposable subscriber, String userId, int event) {
        // Bare user id, returned as AccumulatedIncomeResp.
        Observable<AccumulatedIncomeResp> rep = apiService.getAccumulatedIncome(userId);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(AccumulatedIncomeResp.class, event));
    }

    /**
     * 获取充电桩的 计费策略
     *
     * @param subscriber
     */
    public void getPileStrategy(CompositeDisposable subscriber, String platNum, int event) {
        // platNum is written into the form's stationId field. getPileStrategyV2 does the same and
        // adds a user id.
        ChargeForm forms = new ChargeForm();
        forms.setStationId(platNum);
        Observable<PileStrategyResp> rep = apiService.getPileOsgy(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(PileStrategyResp.class, event));
    }

    /**
     * 注册用户
     */
    public void register(CompositeDisposable subscriber,
                         String userName, String password,
                         String verificationCode, int event) {
        // Sends username, password and verification code to userRegister, and yields
        // UserRegistrationResp instead of a login response.
        UserForm forms = new UserForm();
        forms.setPassword(password);
        forms.setUserName(userName);
        forms.setVerificationCode(verificationCode);
        Observable<UserRegistrationResp> rep = apiService.userRegister(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(UserRegistrationResp.class, event));
    }

    /**
     * 获取消息通知
     *
     * @param subscriber
     * @param userId
     */
    public void getMessageText(CompositeDisposable subscriber, String userId, int event) {
        // Calls getActiveAppNoticeList without paging, whereas getMessages pages through
        // getAppNoticeList.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        Observable<MessageTextResp> rep = apiService.getActiveAppNoticeList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(MessageTextResp.class, event));
    }

    /**
     * 获取充电桩的 计费策略
     *
     * @param subscriber
     */

    public void getPileStrategyV2(CompositeDisposable subscriber, String platNum, String userId, int event) {
        ChargeForm forms = new ChargeForm();
        forms.setStationId(platNum);
        forms.setUserId(userId);
        // The V2 endpoint returns PileStrategyV2Resp, a type distinct from PileStrategyResp.
        Observable<PileStrategyV2Resp> rep = apiService.getPileOsgyV2(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(PileStrategyV2Resp.class, event));
    }

    /**
     * 校验操作结果
     *
     * @param subscriber
     * @param userId
     * @param gunNum
     * @param type
     */

    public void checkVerifyOpt(CompositeDisposable subscriber, String userId,
                               String gunNum, int type,
                               String qrCode, int event) {
        VerifyOptForm forms = new VerifyOptForm();
        // qrCode is set only when non-null. type and clientType 1 are always sent.
        if (qrCode != null) {
            forms.setQrCode(qrCode);
        }
        forms.setUserId(userId);
        forms.setGunNum(gunNum);
        forms.setType(type);
        forms.setClientType(1);
        Observable<VerifyOptResp> rep = apiService.verifyOperation(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(VerifyOptResp.class, event));
    }

    /**
     * 获取充电活动
     *
     * @param subscriber
     */
    public void getActivityInfo(CompositeDisposable subscriber, String activityId, String userId, int event) {
        // Only activityId and userId are set on the shared ActivityInfoForm.
        ActivityInfoForm forms = new ActivityInfoForm();
        forms.setActivityId(activityId);
        forms.setUserId(userId);
        Observable<ActivityInfoResp> rep = apiService.getActivityInfo(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(ActivityInfoResp.class, event));
    }


    /**
     * 获取红包
     *
     * @param subscriber
     */
    public void getRedPacket(CompositeDisposable subscriber, String userId, int sizeType, int clickFlag, int event) {
        // getRedPacketPic sends the same three fields to getRedEnvelopePics. sizeType is an int
        // here but a String in the activity calls.
        RetPacketForm forms = new RetPacketForm();
        forms.setUserId(userId);
        forms.setSizeType(sizeType);
        forms.setClickFlag(clickFlag);
        Observable<RedPacketResp> rep = apiService.getRedEnvelopes(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(RedPacketResp.class, event));
    }

    /**
     * 获取 Activity Promotions
     *
     * @param subscriber
     */
    public void getActivityPromotions(CompositeDisposable subscriber, int obtainType, String osType, String sizeType, int event) {
        // Only obtainType, osType and sizeType are set, and no user id is sent.
        ActivityInfoForm forms = new ActivityInfoForm();
        forms.setObtainType(obtainType);
        forms.setOsType(osType);
        forms.setSizeType(sizeType);
        Observable<ActivityPromotionsResp> rep = apiService.getActivityPromotionList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(ActivityPromotionsResp.class, event));
    }

    /**
     * 获取 红包 图片 URL
     *
     * @param subscriber
     */
    public void getRedPacketPic(CompositeDisposable subscriber, String userId, int sizeType, int clickFlag, int event) {
        // Same form contents as getRedPacket, but the reply is RedPacketPicResp.
        RetPacketForm forms = new RetPacketForm();
        forms.setUserId(userId);
        forms.setSizeType(sizeType);
        forms.setClickFlag(clickFlag);
        Observable<RedPacketPicResp> rep = apiService.getRedEnvelopePics(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(RedPacketPicResp.class, event));
    }

    /**
     * 获取活动用户信息
     *
     * @param subscriber
     */
    public void getActivityUser(CompositeDisposable subscriber, String userId, int event) {
        // Returns the user's activity participation as ActivityUserResp.
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        Observable<ActivityUserResp> rep = apiService.getActivityUserList(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(ActivityUserResp.class, event));
    }

    /**
     * 获取 退款信息
     *
     * @param subscriber
     * @param userId
     */
    public void getRefundInfo(CompositeDisposable subscriber, String userId, int event) {
        UserForm forms = new UserForm();
        forms.setUserId(userId);
        // Reads the refundable amount through getRefundMoney. applyRefund and requestBalanceRefund
        // submit refunds.
        Observable<RefundInfoResp> rep = apiService.getRefundMoney(forms);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(RefundInfoResp.class, event));
    }

    /**
     * 获取 地址信息
     *
     * @param subscriber
     */
    public void getAddress(CompositeDisposable subscriber, int enent, StationsForm stationsForm) {
        // Reuses StationsForm for an address lookup. The caller's form is sent as given, and enent
        // is the event id.
        Observable<AddressResp> rep = apiService.getAddress(stationsForm);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(AddressResp.class, enent));
    }

    /**
     * 按区域 查询站点
     */
    public void queryStationsByArea(CompositeDisposable subscriber, String longitude, String latitude, String cityCode, int event) {
        // cityCode goes into area_code. The form then goes to findStationList, the same endpoint
        // as queryStationsByForm, with only these three fields set.
        StationsForm requestForm = new StationsForm();
        requestForm.setArea_code(cityCode);
        requestForm.setLon(longitude);
        requestForm.setLat(latitude);
        Observable<StationsRes> rep = apiService.findStationList(requestForm);
        subscribeCommon(subscriber, rep, new NetSubscriber<>(StationsRes.class, event));
    }
}
