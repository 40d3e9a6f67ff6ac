/*
 * Builds one Retrofit ApiService over OkHttp and wraps each server endpoint in a method that fills
 * a request form from its arguments and hands the resulting observable to warp. The shared
 * instance comes from getApi. Its header interceptor reads the user id, token, device id and
 * secret key from TTApplication on every request, so login and logout take effect without
 * rebuilding, while the base URL and debug logging are fixed when the instance is built. Results
 * reach callers only through the tagged subscriber, and disposing the caller's CompositeDisposable
 * cancels the call. commitRechargeData subscribes on its own with a StringNetSubscriber.
 */
package com.talnobex.evcharge.api;

import android.content.Context;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.network.NetSubscriber;
import com.talnobex.evcharge.network.StringNetSubscriber;
import com.talnobex.evcharge.network.request.*;
import com.talnobex.evcharge.network.response.*;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.network.response.entity.BatteryResultInfo;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.util.DeviceInfo;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.URLUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of ApiService on URLUtil.SERVER. Every call subscribes on io, observes on the main
 * thread and posts its reply, tagged, through NetSubscriber (StringNetSubscriber for payments).
 */
public class TTApi {

    /**
     * The shared instance; null until the first getApi and again after destoryApi or setApi(null).
     */
    private static TTApi api;

    /**
     * Builds lazily on first use, so the base URL and debug flag in effect at that moment are the
     * ones this client keeps.
     */
    public static TTApi getApi() {
        if (api == null) {
            api = new TTApi();
        }
        return api;
    }

    /**
     * Replaces the instance getApi returns; passing null makes the next getApi build a fresh one.
     */
    public static void setApi(TTApi api) {
        TTApi.api = api;
    }

    /**
     * Retrofit proxy behind every endpoint method; assigned only in the constructor.
     */
    private ApiService service;

    /**
     * Private, so instances come only from getApi.
     */
    private TTApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Runs for every request, so it uses the session as it is when the request goes out, not
        // as it was when the client was built.
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                String userId = TTApplication.getInstance().getUserId_2();
                String token = TTApplication.getInstance().getToken();
                String imei = TTApplication.getInstance().getIMEI();
                String secretKey = TTApplication.getInstance().getSecretKey();
                // Full identity is sent only when all three values are non-empty. A user with no
                // loaded account gets an empty userId from getUserId_2, and a user whose token was
                // cleared falls into this branch too; both send only imei.
                if (null == userId || userId.equals("") || null == token || token.equals("")
                        || null == imei || imei.equals("")) {
                    if (null != imei) {
                        request.addHeader("imei", imei);
                    }
                } else {
                    request.addHeader("userId", userId).addHeader("token", token)
                            .addHeader("imei", imei);
                }
                // secretKey is added whenever it is non-null, whichever branch ran above.
                if (null != secretKey) {
                    request.addHeader("secretKey", secretKey);
                }
                return chain.proceed(request.build());
            }
        };
        // Logging is decided once, here; a later setDebug does not add or remove the logger on
        // this instance. The logger is added before the header interceptor, so OkHttp runs it
        // first and the logged request does not yet carry the headers added below.
        if (TTApplication.getInstance().isDEBUG()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
        // The read timeout (90 s) is longer than the connect and write timeouts (60 s).
        builder.addInterceptor(headerInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS);
        // If the build fails, for example because Retrofit rejects URLUtil.SERVER as a base URL,
        // the server-error toast is shown instead of the exception reaching getApi.
        try {
            service = new Retrofit.Builder()
                    .baseUrl(URLUtil.SERVER)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
        } catch (Exception e) {
            ToastUtil.show(R.string.sever_err);
        }
    }

    /**
     * Clears only the shared reference; the next getApi() builds a client on the URLs of that time.
     */
    public void destoryApi() {
        // The service on this object is left in place, so code that kept a reference still talks
        // to the old base URL.
        api = null;
    }

    /**
     * Subscribes on the io scheduler, delivers on the main thread and adds the subscription to the
     * caller's composite, so clearing or disposing that composite cancels the request and drops
     * its reply.
     */
    private <T extends CommonResp> void warp(CompositeDisposable disposable, Observable<T> observable, NetSubscriber<T> subscriber) {
        disposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    /**
     * The common case: a fresh NetSubscriber built from cls and tag.
     */
    private <T extends CommonResp> void warp(CompositeDisposable disposable, Observable<T> observable, Class<T> cls, int tag) {
        warp(disposable, observable, new NetSubscriber<T>(cls, tag));
    }

    /**
     * A form with only userId set; many endpoints below need nothing more.
     */
    private UserForm userForm(String userId) {
        UserForm form = new UserForm();
        form.setUserId(userId);
        return form;
    }

    /**
     * Reads the current account at call time and gives "" when none is loaded.
     */
    private String currentUserId() {
        return TTApplication.getInstance().getUserId_2();
    }

    /* ---------------------------------- user ---------------------------------- */

    public void userLogin(CompositeDisposable disposable, String userName, String password, String regId,
                          String imei, Context context, int tag) {
        // Besides the credentials and push registration id, the form carries device and client
        // details from DeviceInfo; context is used only to read the version name.
        UserForm form = new UserForm();
        form.setUserName(userName);
        form.setPassword(password);
        form.setRegistId(regId);
        form.setImei(imei);
        form.setLoginDate(DeviceInfo.getLoginDate());
        form.setLoginIp(DeviceInfo.getIpAddress());
        form.setLoginVerName(DeviceInfo.getVersionName(context));
        form.setLoginBrand(DeviceInfo.getBrand());
        form.setLoginModel(DeviceInfo.getModel());
        form.setLoginSdk(DeviceInfo.getSdkVersion());
        // The DeviceInfo values are read when this method runs, so the login date and IP reflect
        // the moment of the call.
        warp(disposable, service.userLogin(form), LoginInfoResp.class, tag);
    }

    public void userRegistration(CompositeDisposable disposable, String userName, String password, String verificationCode, int tag) {
        UserForm form = new UserForm();
        form.setUserName(userName);
        form.setPassword(password);
        form.setVerificationCode(verificationCode);
        warp(disposable, service.userRegister(form), UserRegistrationResp.class, tag);
    }

    /** Sets a new password: the new one, the one typed again, and the SMS code. */
    public void updatePwd(CompositeDisposable disposable, String password, String lastPassword, String verificationCode, int tag) {
        // The first password argument goes into newPassword and lastPassword into password;
        // swapping the arguments swaps the fields sent.
        UserForm form = new UserForm();
        form.setNewPassword(password);
        form.setPassword(lastPassword);
        form.setVerificationCode(verificationCode);
        warp(disposable, service.updatePwd(form), CommonResp.class, tag);
    }

    /**
     * This overload and the next share the getVerificationCode endpoint and VerCodeForm; the
     * longer one adds userType and certificateNum.
     */
    public void getVerificationCode(CompositeDisposable disposable, String phoneNumber, String style, int tag) {
        VerCodeForm form = new VerCodeForm();
        form.setPhoneNumber(phoneNumber);
        form.setStyle(style);
        warp(disposable, service.getVerificationCode(form), CommonResp.class, tag);
    }

    public void getVerificationCode(CompositeDisposable disposable, String phoneNumber, String userType,
                                    String style, String certificateNum, int tag) {
        VerCodeForm form = new VerCodeForm();
        form.setPhoneNumber(phoneNumber);
        form.setStyle(style);
        form.setUserType(userType);
        form.setCertificateNum(certificateNum);
        warp(disposable, service.getVerificationCode(form), CommonResp.class, tag);
    }

    /** The card screens' SMS code (card/sendVaildCode). */
    public void getVerificationCode(CompositeDisposable disposable, String phoneNum, int sendType, int tag) {
        // Java picks this overload when the third argument is an int, e.g. getVerificationCode(d,
        // phone, 2, tag), and it calls sendVaildCode with a UserForm, while a String third
        // argument selects the VerCodeForm versions.
        UserForm form = new UserForm();
        form.setPhoneNum(phoneNum);
        form.setSendType(sendType);
        warp(disposable, service.sendVaildCode(form), CommonResp.class, tag);
    }

    public void getUserInfo(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.getUserInfo(userForm(userId)), UserInfoResp.class, tag);
    }

    public void getUser(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.getUser(userForm(userId)), UserResp.class, tag);
    }

    public void modifyUserInfo(CompositeDisposable disposable, String userId, String nickName, String email,
                               int sex, String birthDate, String address, int tag) {
        // userForm supplies userId, and the five profile fields are copied unchanged, sex as an
        // int.
        UserForm form = userForm(userId);
        form.setNickname(nickName);
        form.setEmail(email);
        form.setSex(sex);
        form.setBirthdate(birthDate);
        form.setAddress(address);
        warp(disposable, service.modifyUserInfo(form), CommonResp.class, tag);
    }

    public void getCurrentStatus(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.getCurrentStatus(userForm(userId)), UserCurrentStatusResp.class, tag);
    }

    public void setAppChargeMode(CompositeDisposable disposable, String userId, int appChargeMode, int tag) {
        AppChargeModeForm form = new AppChargeModeForm();
        // appChargeMode is sent as given; no range check happens here.
        form.setUserId(userId);
        form.setAppChargeMode(appChargeMode);
        warp(disposable, service.setAppChargeMode(form), CommonResp.class, tag);
    }

    public void getUserAuthentication(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.getUserAuthentication(userForm(userId)), AuthUserInfoResp.class, tag);
    }

    public void saveUserAuthentication(CompositeDisposable disposable, AuthUserInfo authUserInfo, int tag) {
        // The caller's AuthUserInfo object itself is sent as the body.
        warp(disposable, service.saveUserAuthentication(authUserInfo), CommonResp.class, tag);
    }

    public void addUserRegisterId(CompositeDisposable disposable, String userId, String registerId, int tag) {
        // The push registration id travels in JpushForm with the user id.
        JpushForm form = new JpushForm();
        form.setUserId(userId);
        form.setRegisterId(registerId);
        warp(disposable, service.addUserRegisterId(form), CommonResp.class, tag);
    }

    /**
     * Only userId is set on this form; no register id is sent.
     */
    public void removeUserRegisterId(CompositeDisposable disposable, String userId, int tag) {
        JpushForm form = new JpushForm();
        form.setUserId(userId);
        warp(disposable, service.removeUserRegisterId(form), CommonResp.class, tag);
    }

    public void getNewVersion(CompositeDisposable disposable, int tag) {
        // An empty BaseForm: the caller is identified only by the headers the interceptor adds.
        warp(disposable, service.getNewVersion(new BaseForm()), VersionInfoResp.class, tag);
    }

    /* -------------------------------- stations -------------------------------- */

    public void getStations(CompositeDisposable disposable, int tag, StationsForm form) {
        warp(disposable, service.getStations(form), StationsRes.class, tag);
    }

    public void getStationsAllList(CompositeDisposable disposable, int tag, StationsForm form) {
        warp(disposable, service.getStationsAllList(form), StationsRes.class, tag);
    }

    /** Writes the page into the caller's form, which keeps it for the next call. */
    public void getStationsPageSize(CompositeDisposable disposable, int tag, StationsListForm form, int curPage, int pageSize) {
        // curPage goes into packageCurrent, the page field most paged calls here use.
        form.setPageSize(pageSize);
        form.setPackageCurrent(curPage);
        warp(disposable, service.getStationsPageSize(form), StationsRes.class, tag);
    }

    /**
     * Same paging as getStationsPageSize, and it changes the caller's form the same way, but on
     * the shake endpoint.
     */
    public void getShakeStations(CompositeDisposable disposable, int tag, StationsListForm form, int curPage, int pageSize) {
        form.setPageSize(pageSize);
        form.setPackageCurrent(curPage);
        warp(disposable, service.getShakeStations(form), StationsRes.class, tag);
    }

    public void getStationInfo(CompositeDisposable disposable, String stationId, String lon, String lat,
                               String osType, String sizeType, int tag) {
        StationInfoForm form = new StationInfoForm();
        form.setStationId(stationId);
        // The current account's id is read here rather than passed in, and it is "" when no
        // account is loaded.
        form.setUserId(currentUserId());
        form.setLon(lon);
        form.setLat(lat);
        form.setOsType(osType);
        form.setSizeType(sizeType);
        // isThirdParty is always the fixed string "2", here and in getUserCollections.
        form.setIsThirdParty("2");
        warp(disposable, service.getStationInfo(form), StationInfoResp.class, tag);
    }

    public void getStationStatusToUser(CompositeDisposable disposable, String stationId, String userId, int tag) {
        UserForm form = userForm(userId);
        // The caller's userId plus stationId, so the station status is requested for that user.
        form.setStationId(stationId);
        warp(disposable, service.getStationStatusToUser(form), StationStatusResp.class, tag);
    }

    public void getStationAppointmentInfo(CompositeDisposable disposable, String stationId, int tag) {
        StationPilesForm form = new StationPilesForm();
        form.setStationId(stationId);
        // Also takes the current account at call time rather than as an argument.
        form.setUserId(currentUserId());
        warp(disposable, service.getStationAppointmentInfo(form), StationPilesInfoResp.class, tag);
    }

    public void getAddress(CompositeDisposable disposable, int tag, StationsForm form) {
        // Reuses the same StationsForm type as the station queries, on the address endpoint.
        warp(disposable, service.getAddress(form), AddressResp.class, tag);
    }

    public void getCityInfo(CompositeDisposable disposable, int tag, CityInfoForm form) {
        warp(disposable, service.getCityInfo(form), CityResp.class, tag);
    }

    /**
     * The service method takes no body, so nothing beyond the headers identifies the caller.
     */
    public void getCitysInfo(CompositeDisposable disposable, int tag) {
        warp(disposable, service.getCitysInfo(), CityResp.class, tag);
    }

    public void getCityList(CompositeDisposable disposable, int tag) {
        warp(disposable, service.getCityList(userForm(currentUserId())), CityListResp.class, tag);
    }

    public void getV2StationSelectLabels(CompositeDisposable disposable, int tag) {
        warp(disposable, service.getV2StationSelectLabels(userForm(currentUserId())), StationLabelResp.class, tag);
    }

    /**
     * Uses the current account, while unCollectStation takes the user id as an argument; both set
     * it through setUserI.
     */
    public void collectStation(CompositeDisposable disposable, String stationId, int tag) {
        StationColectionForm form = new StationColectionForm();
        form.setUserI(currentUserId());
        form.setStationId(stationId);
        warp(disposable, service.collectStation(form), CommonResp.class, tag);
    }

    public void unCollectStation(CompositeDisposable disposable, String userId, String stationId, int tag) {
        StationColectionForm form = new StationColectionForm();
        form.setUserI(userId);
        form.setStationId(stationId);
        warp(disposable, service.unCollectStation(form), CommonResp.class, tag);
    }

    public void getUserCollections(CompositeDisposable disposable, String userId, String lat, String lon, int tag) {
        UserForm form = userForm(userId);
        form.setLat(lat);
        form.setLon(lon);
        form.setIsThirdParty("2");
        warp(disposable, service.getUserCollections(form), StationsRes.class, tag);
    }

    /**
     * This lookup and the next two take no form at all.
     */
    public void getChargeTypes(CompositeDisposable disposable, int tag) {
        warp(disposable, service.getChargeTypes(), ChargeTypeResp.class, tag);
    }

    public void getChargeVelocitys(CompositeDisposable disposable, int tag) {
        warp(disposable, service.getChargeVelocitys(), ChargeVelocityResp.class, tag);
    }

    public void getVoltages(CompositeDisposable disposable, int tag) {
        warp(disposable, service.getVoltages(), VoltageResp.class, tag);
    }

    public void getParkingInfo(CompositeDisposable disposable, String userId, String orderNum, int tag) {
        ParkingInfoForm form = new ParkingInfoForm();
        form.setUserId(userId);
        form.setOrderNum(orderNum);
        warp(disposable, service.getParkingInfo(form), ParkingInfoResp.class, tag);
    }

    /** type 1: the fixed plate, 2: another plate. */
    public void relief(CompositeDisposable disposable, String userId, String plateNum, String adUserId, int type, int tag) {
        ReliefForm form = new ReliefForm();
        form.setUserId(userId);
        form.setPlateNum(plateNum);
        form.setAdUserId(adUserId);
        form.setType(type);
        warp(disposable, service.relief(form), CommonResp.class, tag);
    }

    /* ------------------------------ pile / charge ------------------------------ */

    public void getPileDetailInfo(CompositeDisposable disposable, String gunNum, int tag) {
        ChargeForm form = new ChargeForm();
        // The gun number alone identifies the pile on this call.
        form.setGunNum(gunNum);
        warp(disposable, service.getPileDetailInfo(form), PileResp.class, tag);
    }

    public void getGuns(CompositeDisposable disposable, String platNumStr, int tag) {
        ChargeForm form = new ChargeForm();
        // platNumStr is passed through as a single string.
        form.setPlatNumStr(platNumStr);
        warp(disposable, service.getGuns(form), PileGunResp.class, tag);
    }

    /**
     * The argument named platNum is stored in the form's stationId.
     */
    public void getPileOsgy(CompositeDisposable disposable, String platNum, int tag) {
        ChargeForm form = new ChargeForm();
        form.setStationId(platNum);
        warp(disposable, service.getPileOsgy(form), PileStrategyResp.class, tag);
    }

    /**
     * Same mapping as getPileOsgy plus userId, on the V2 endpoint with its own response type.
     */
    public void getPileOsgyV2(CompositeDisposable disposable, String platNum, String userId, int tag) {
        ChargeForm form = new ChargeForm();
        form.setStationId(platNum);
        form.setUserId(userId);
        warp(disposable, service.getPileOsgyV2(form), PileStrategyV2Resp.class, tag);
    }

    /**
     * qrCode is set only when non-null, otherwise the form keeps its default for that field;
     * clientType is always 1.
     */
    public void verifyOperation(CompositeDisposable disposable, String userId, String gunNum, int type, String qrCode, int tag) {
        VerifyOptForm form = new VerifyOptForm();
        if (qrCode != null) {
            form.setQrCode(qrCode);
        }
        form.setUserId(userId);
        form.setGunNum(gunNum);
        form.setType(type);
        form.setClientType(1);
        warp(disposable, service.verifyOperation(form), VerifyOptResp.class, tag);
    }

    /**
     * serialNumber is sent as orderNo; durationAppointment, advance and type are copied unchanged,
     * and clientType is fixed at 1.
     */
    public void modifyReservation(CompositeDisposable disposable, String userId, String gunNum, int durationAppointment,
                                  int type, int advance, String qrCode, String serialNumber, int tag) {
        ModifyResForm form = new ModifyResForm();
        form.setUserId(userId);
        if (qrCode != null) {
            form.setQrCode(qrCode);
        }
        form.setGunNum(gunNum);
        form.setOrderNo(serialNumber);
        form.setDurationAppointment(durationAppointment);
        form.setAdvance(advance);
        form.setType(type);
        form.setClientType(1);
        warp(disposable, service.modifyReservation(form), ModifyResResp.class, tag);
    }

    /**
     * Same form type as modifyReservation, but only the user, gun, order number and optional QR
     * code are set.
     */
    public void directStartCharge(CompositeDisposable disposable, String userId, String gunNum, String qrCode,
                                  String serialNumber, int tag) {
        ModifyResForm form = new ModifyResForm();
        form.setUserId(userId);
        if (qrCode != null) {
            form.setQrCode(qrCode);
        }
        form.setOrderNo(serialNumber);
        form.setGunNum(gunNum);
        warp(disposable, service.directStartCharge(form), CommonResp.class, tag);
    }

    /** Ends a charge that cannot be stopped the normal way. */
    public void forceEnd(CompositeDisposable disposable, String userId, String orderNo, String token, int tag) {
        // This token is the argument, sent in the body; the interceptor still adds the session
        // token header separately.
        VerifyOptForm form = new VerifyOptForm();
        form.setUserId(userId);
        form.setOrderNo(orderNo);
        form.setToken(token);
        warp(disposable, service.forceEnd(form), CommonResp.class, tag);
    }

    /** qrType "101" is the plain app stop and is not sent. */
    public void stopCharge(CompositeDisposable disposable, String userId, String gunNum, String qrCode,
                           String orderNo, String qrType, int tag) {
        // loginType is fixed at 1 for every stop request.
        ChargeForm form = new ChargeForm();
        form.setUserId(userId);
        form.setGunNum(gunNum);
        form.setLoginType(1);
        form.setOrderNo(orderNo);
        if (!"101".equals(qrType)) {
            form.setType(qrType);
        }
        warp(disposable, service.stopCharge(form), StopChargeResp.class, tag);
    }

    public void getChargeList(CompositeDisposable disposable, String userId, String searchKey, int tag) {
        // searchKey is sent unchanged, and this call adds no paging.
        ChargeListForm form = new ChargeListForm();
        form.setUserId(userId);
        form.setSearchKey(searchKey);
        warp(disposable, service.getChargeList(form), ChargeListResp.class, tag);
    }

    /**
     * operation arrives as text and is parsed with Integer.parseInt, so a null or non-numeric
     * value throws NumberFormatException before any request is made; userType is fixed at 1.
     */
    public void lockOperation(CompositeDisposable disposable, String gunNum, String operation, int tag) {
        LockForm form = new LockForm();
        form.setUserId(currentUserId());
        form.setGunNum(gunNum);
        form.setOperation(Integer.parseInt(operation));
        form.setUserType(1);
        warp(disposable, service.lockOperation(form), LockResp.class, tag);
    }

    public void getBatteryDiagnosis(CompositeDisposable disposable, String userId, String licensePlate, String userName, int tag) {
        BatteryAssessForm form = new BatteryAssessForm();
        form.setUserId(userId);
        form.setLicensePlate(licensePlate);
        form.setUserName(userName);
        warp(disposable, service.getBatteryDiagnosis(form), BatteryAssessResp.class, tag);
    }

    /**
     * vehicleItem and resultInfo are dereferenced while the form is filled, so a null for either
     * throws before sending; the reply uses the same BatteryAssessResp type as
     * getBatteryDiagnosis.
     */
    public void generateBatteryLog(CompositeDisposable disposable, String userId, String userName,
                                   GetUserVehicleItem vehicleItem, BatteryResultInfo resultInfo, int tag) {
        BatteryResultForm form = new BatteryResultForm();
        form.setUserId(userId);
        form.setUserName(userName);
        form.setLicensePlate(vehicleItem.getPlateNumber());
        form.setVin(vehicleItem.getFrameNumber());
        form.setDefinition(resultInfo.getDefinition());
        form.setSafeabilityValue(resultInfo.getSafeabilityValue());
        form.setBatterylifeValue(resultInfo.getBatterylifeValue());
        form.setCompositebilityValue(resultInfo.getCompositebilityValue());
        form.setCalculateTime(resultInfo.getCalculateTime());
        form.setCurrentTime(resultInfo.getCurrentTime());
        warp(disposable, service.generateBatteryLog(form), BatteryAssessResp.class, tag);
    }

    /* ------------------------------- appointment ------------------------------- */

    public void submitAppointment(CompositeDisposable disposable, String userId, String stationId, String platNum,
                                  String gunNum, String durationAppointment, String licensePlateNo, String address,
                                  boolean isStyleJudge, int tag) {
        // aType is "0" when a gun is given and "1" when gunNum is null. isStyleJudge travels as
        // the string "true" or "false", and clientType 1 and style "1" are fixed.
        AppointmentForm form = new AppointmentForm();
        form.setUserId(userId);
        form.setStationId(stationId);
        form.setPlatNum(platNum);
        form.setGunNum(gunNum);
        form.setDurationAppointment(durationAppointment);
        form.setLicensePlateNo(licensePlateNo);
        form.setAddress(address);
        form.setIsStyleJudge(String.valueOf(isStyleJudge));
        form.setClientType(1);
        form.setaType(gunNum != null ? "0" : "1");
        form.setStyle("1");
        warp(disposable, service.submitAppointment(form), CommonResp.class, tag);
    }

    public void cancelAppointment(CompositeDisposable disposable, String userId, String serialNumber, int tag) {
        // The booking's serial number selects which appointment to cancel.
        OrderForm form = new OrderForm();
        form.setUserId(userId);
        form.setSerialNumber(serialNumber);
        warp(disposable, service.cancelAppointment(form), CommonResp.class, tag);
    }

    public void getUserAppointment(CompositeDisposable disposable, String userId, String orderNo, int tag) {
        UserForm form = userForm(userId);
        form.setOrderNo(orderNo);
        warp(disposable, service.getUserAppointment(form), AppointmentInfoResp.class, tag);
    }

    public void getBookingRecords(CompositeDisposable disposable, String userId, int packageCurrent, int tag) {
        UserForm form = userForm(userId);
        // packageCurrent carries the page and no page size is sent, unlike the trading-record
        // calls.
        form.setPackageCurrent(packageCurrent);
        warp(disposable, service.getBookingRecords(form), BookingRecordResp.class, tag);
    }

    /* ------------------------------ records / bills ------------------------------ */

    public void getChargeLogDetail(CompositeDisposable disposable, String userId, String serialNumber, int tag) {
        TradingRecordDetailForm form = new TradingRecordDetailForm();
        form.setUserId(userId);
        form.setSerialNumber(serialNumber);
        warp(disposable, service.getChargeLogDetail(form), ChargeRecordDetailResp.class, tag);
    }

    public void getUnpaidChargeLog(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.getUnpaidChargeLog(userForm(userId)), UnpaidChargeLogResp.class, tag);
    }

    public void sendEvaluation(CompositeDisposable disposable, String userId, String serialNumber, String environment,
                               String carContent, String evaluation, int tag) {
        EvaluationForm form = new EvaluationForm();
        form.setUserId(userId);
        form.setSerialNumber(serialNumber);
        form.setEnvironment(environment);
        form.setCarContent(carContent);
        form.setEvaluation(evaluation);
        warp(disposable, service.sendEvaluation(form), CommonResp.class, tag);
    }

    /**
     * Page size is fixed at 20; pageNo goes into packageCurrent and the times are sent as given.
     */
    public void getUserTradingRecords(CompositeDisposable disposable, String userId, long startTime, long endTime,
                                      int pageNo, int tag) {
        TradingRecordForm form = new TradingRecordForm();
        form.setUserId(userId);
        form.setStartTime(startTime);
        form.setEndTime(endTime);
        form.setPackageCurrent(pageNo);
        form.setPageSize(20);
        warp(disposable, service.getUserTradingRecords(form), TradingRecordResp.class, tag);
    }

    /**
     * Keyed by customerId instead of userId, and the argument order differs from
     * getUserTradingRecords, with pageNo before the times.
     */
    public void getChildAccountTradingRecords(CompositeDisposable disposable, String customerId, int pageNo,
                                              long startTime, long endTime, int tag) {
        TradingRecordForm form = new TradingRecordForm();
        form.setCustomerId(customerId);
        form.setPackageCurrent(pageNo);
        form.setStartTime(startTime);
        form.setEndTime(endTime);
        form.setPageSize(20);
        warp(disposable, service.getChildAccountTradingRecords(form), TradingRecordResp.class, tag);
    }

    /**
     * Shared by the three month calls below, which differ only in endpoint and response type.
     */
    private MonthRecordForm monthForm(String userId, String month) {
        MonthRecordForm form = new MonthRecordForm();
        form.setUserId(userId);
        form.setMonth(month);
        return form;
    }

    public void monthRecoedList(CompositeDisposable disposable, String userId, String month, int tag) {
        warp(disposable, service.monthRecoedList(monthForm(userId, month)), MonthRecoedListResp.class, tag);
    }

    public void monthRecoedDayList(CompositeDisposable disposable, String userId, String month, int tag) {
        warp(disposable, service.monthRecoedDayList(monthForm(userId, month)), MonthRecoedDayListResp.class, tag);
    }

    public void monthRecordStatistics(CompositeDisposable disposable, String userId, String month, int tag) {
        warp(disposable, service.monthRecordStatistics(monthForm(userId, month)), MonthRecordStatisticsResp.class, tag);
    }

    public void getPayRecords(CompositeDisposable disposable, String userId, int packageCurrent, int tag) {
        UserForm form = userForm(userId);
        form.setPackageCurrent(packageCurrent);
        warp(disposable, service.getPayRecords(form), RechargeRecordResp.class, tag);
    }

    /** The same pay log, read as invoice records. */
    public void getPayRecordsForInvoice(CompositeDisposable disposable, String userId, int packageCurrent, int tag) {
        // Same form as getPayRecords; only the endpoint and the response type differ.
        UserForm form = userForm(userId);
        form.setPackageCurrent(packageCurrent);
        warp(disposable, service.getPayRecordsForInvoice(form), InvoiceRecordResp.class, tag);
    }

    public void getIntegralDetail(CompositeDisposable disposable, String userId, int packageCurrent, int tag) {
        // Points history pages the same way, with packageCurrent only.
        UserForm form = userForm(userId);
        form.setPackageCurrent(packageCurrent);
        warp(disposable, service.getIntegralDetail(form), IntegralRecordResp.class, tag);
    }

    /* --------------------------------- payment --------------------------------- */

    public void getPayChannel(CompositeDisposable disposable, int tag) {
        // Reads the available payment settings with an empty BaseForm, so identity comes only from
        // the headers.
        warp(disposable, service.reqPaySetting(new BaseForm()), PaySettingResp.class, tag);
    }

    /**
     * Pays by channel "alipay", "wx", "yue" (balance, bills only) or "upacp"; a bill when isPayCash,
     * else a top-up. wx and upacp send the amount in hundredths. Any other channel goes to
     * rechargeElink/commitRechargeData. The raw reply comes back as StringResp with the channel
     * as its view data.
     */
    public void commitRechargeData(CompositeDisposable disposable, String userId, String amount, String channel,
                                   String clientIp, String currency, String subjectId, int applicationType, int appId,
                                   int tag, boolean isPayCash, String serialNumber) {
        // Each branch below assigns exactly one observable here before the shared subscription at
        // the end.
        Observable<StringResp> rep;
        if ("wx".equals(channel) || "upacp".equals(channel)) {
            // BigDecimal keeps the decimal exact and intValue drops any fraction: "12.34" gives
            // 1234, and "12.345" gives 1234 because 1234.500 is truncated. A null or non-numeric
            // amount throws before any request is made.
            int cents = new BigDecimal(amount).multiply(new BigDecimal(100)).intValue();
            // The body text marks a bill payment when isPayCash and a top-up otherwise.
            String body = isPayCash ? "账单支付" : "账户充值";
            if ("wx".equals(channel)) {
                WeiXinPayOrderForm form = new WeiXinPayOrderForm();
                form.setClient_ip(clientIp);
                form.setAmount(cents);
                form.setUserId(userId);
                form.setBody(body);
                // serialNumber identifies the bill and is sent only for bill payments.
                if (isPayCash) {
                    form.setSerialNumber(serialNumber);
                }
                rep = isPayCash ? service.cashReqCreateWeiXinPayOrder(form) : service.reqCreateWeiXinPayOrder(form);
            } else {
                UnionPayOrderForm form = new UnionPayOrderForm();
                form.setClient_ip(clientIp);
                form.setAmount(cents);
                form.setUserId(userId);
                form.setBody(body);
                if (isPayCash) {
                    form.setSerialNumber(serialNumber);
                }
                rep = isPayCash ? service.cashReqCreateUnionPayOrder(form) : service.reqCreateUnionPayOrder(form);
            }
        } else if ("yue".equals(channel)) {
            // Balance payment sends only serialNumber and type 0; userId, the amount and isPayCash
            // are not used on this path.
            BalancePayOrderForm form = new BalancePayOrderForm();
            form.setSerialNumber(serialNumber);
            form.setType(0);
            rep = service.cashReqCreateBalancePayOrder(form);
        } else {
            // Here the amount stays the original decimal string in total_amount instead of being
            // converted to hundredths.
            ReChargeForm form = new ReChargeForm();
            form.setUserId(userId);
            form.setChannel(channel);
            form.setClient_ip(clientIp);
            form.setCurrency(currency);
            form.setSubjectId(subjectId);
            form.setTotal_amount(amount);
            form.setApplicationType(applicationType);
            form.setAppId(appId);
            form.setBody(isPayCash ? "账单支付" : "账户充值");
            if (isPayCash) {
                form.setSerialNumber(serialNumber);
            }
            // In this branch only alipay has separate bill and top-up endpoints; every other
            // channel goes to commitRechargeData whatever isPayCash is.
            if ("alipay".equals(channel)) {
                rep = isPayCash ? service.cashCommitZhiFuBaoData(form) : service.commitZhiFuBaoData(form);
            } else {
                rep = service.commitRechargeData(form);
            }
        }
        // Uses the same schedulers as warp but a StringNetSubscriber, and the channel is attached
        // as view data before subscribing.
        StringNetSubscriber subscriber = new StringNetSubscriber(tag);
        subscriber.setViewData(channel);
        disposable.add(rep.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    /* --------------------------------- invoice --------------------------------- */

    public void getAllinvoice(CompositeDisposable disposable, String userId, int pageNo, int status, int tag) {
        // This endpoint pages with currentPage rather than packageCurrent; page size is fixed at
        // 20 and status is sent as given.
        InvoiceForm form = new InvoiceForm();
        form.setUserId(userId);
        form.setStatus(status);
        form.setCurrentPage(pageNo);
        form.setPageSize(20);
        warp(disposable, service.getAllinvoice(form), InvoiceRecordResp.class, tag);
    }

    public void getInvoiceDetail(CompositeDisposable disposable, String invoiceId, int tag) {
        InvoiceForm form = new InvoiceForm();
        // Only invoiceId is set; the user is identified by the headers.
        form.setInvoiceId(invoiceId);
        warp(disposable, service.getInvoiceDetail(form), InvoiceDetailResp.class, tag);
    }

    public void getInvoiceSetting(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.getInvoiceSetting(userForm(userId)), InvoiceSettingResp.class, tag);
    }

    public void getLastSuccessInvoiceInfo(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.getLastSuccessInvoiceInfo(userForm(userId)), LastSuccessInvoiceInfoResp.class, tag);
    }

    public void getInvoiceBooks(CompositeDisposable disposable, String userId, String startDate, String endDate,
                                String settingId, int tag) {
        InvoiceForm form = new InvoiceForm();
        form.setUserId(userId);
        // The dates and settingId are strings copied unchanged.
        form.setStartDate(startDate);
        form.setEndDate(endDate);
        form.setSettingId(settingId);
        warp(disposable, service.getInvoiceBooks(form), InvoiceBookResp.class, tag);
    }

    /**
     * serialnums is one string holding the chosen records in whatever format the caller built.
     */
    public void submitInvoiceBook(CompositeDisposable disposable, String userId, String serialnums, int tag) {
        InvoiceInfoForm form = new InvoiceInfoForm();
        form.setUserId(userId);
        form.setSerialnums(serialnums);
        warp(disposable, service.submitInvoiceBook(form), SubmitInvoiceBookResp.class, tag);
    }

    public void createNewInvoice(CompositeDisposable disposable, String serialnums, int invoiceType, int titleType,
                                 String invoiceTitle, String ratepayerNum, String registAddr, String registPhone,
                                 String bankName, String bankAccount, String email, String name, String phone,
                                 String address, boolean isPlateNum, String remark, String invoiceContent,
                                 int invoiceMoneyType, String custId, String userId, String rankNo, int tag) {
        // All twenty fields are copied straight from positional arguments, many of them Strings,
        // so a call that swaps two neighbouring String arguments still compiles and sends them in
        // the wrong fields.
        InvoiceInfoForm form = new InvoiceInfoForm();
        form.setSerialnums(serialnums);
        form.setInvoiceType(invoiceType);
        form.setTitleType(titleType);
        form.setInvoiceTitle(invoiceTitle);
        form.setRatepayerNum(ratepayerNum);
        form.setRegistAddr(registAddr);
        form.setRegistPhone(registPhone);
        form.setBankName(bankName);
        form.setBankAccount(bankAccount);
        form.setEmail(email);
        form.setName(name);
        form.setPhone(phone);
        form.setAddress(address);
        form.setIsPlateNum(isPlateNum);
        form.setRemark(remark);
        form.setInvoiceContent(invoiceContent);
        form.setInvoiceMoneyType(invoiceMoneyType);
        form.setCustId(custId);
        form.setUserId(userId);
        form.setRankNo(rankNo);
        warp(disposable, service.createNewInvoice(form), CommonResp.class, tag);
    }

    /* ----------------------------- refund / activity ----------------------------- */

    public void getRefundMoney(CompositeDisposable disposable, String orderNo, int tag) {
        // Uses the current account rather than an argument.
        UserForm form = userForm(currentUserId());
        form.setOrderNo(orderNo);
        warp(disposable, service.getRefundMoney(form), RefundInfoResp.class, tag);
    }

    /**
     * Shared by applyRefund and checkRefund; both always take the current account's id.
     */
    private RefundInfoForm refundForm(String orderNo, String chargeOrderNo) {
        RefundInfoForm form = new RefundInfoForm();
        form.setUserId(currentUserId());
        form.setOrderNo(orderNo);
        form.setChargeOrderNo(chargeOrderNo);
        return form;
    }

    public void applyRefund(CompositeDisposable disposable, String orderNo, String chargeOrderNo, String refundAmount,
                            String damageDesc, String reason, int tag) {
        RefundInfoForm form = refundForm(orderNo, chargeOrderNo);
        // refundAmount stays a string; no parsing or range check happens here.
        form.setRefundAmount(refundAmount);
        form.setDamageDesc(damageDesc);
        form.setReason(reason);
        warp(disposable, service.applyRefund(form), RefundApplyResp.class, tag);
    }

    public void checkRefund(CompositeDisposable disposable, String orderNo, String chargeOrderNo, int tag) {
        // Sends the same two order numbers as applyRefund but no amount, description or reason.
        warp(disposable, service.checkRefund(refundForm(orderNo, chargeOrderNo)), CommonResp.class, tag);
    }

    public void queryRefundInformation(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.queryRefundInformation(userForm(userId)), ActivityRefundListResp.class, tag);
    }

    public void getActivityPromoTionList(CompositeDisposable disposable, int obtainType, String osType, String sizeType, int tag) {
        ActivityInfoForm form = new ActivityInfoForm();
        // obtainType, osType and sizeType are copied unchanged, and no user id is set.
        form.setObtainType(obtainType);
        form.setOsType(osType);
        form.setSizeType(sizeType);
        warp(disposable, service.getActivityPromoTionList(form), ActivityPromotionsResp.class, tag);
    }

    public void getMriDetail(CompositeDisposable disposable, String activityId, String id, String userId, int tag) {
        ActivityInfoForm form = new ActivityInfoForm();
        form.setActivityId(activityId);
        form.setId(id);
        form.setUserId(userId);
        warp(disposable, service.getMriDetail(form), MriDetailResp.class, tag);
    }

    public void getActivityInfo(CompositeDisposable disposable, String activityId, String userId, int tag) {
        ActivityInfoForm form = new ActivityInfoForm();
        form.setActivityId(activityId);
        form.setUserId(userId);
        warp(disposable, service.getActivityInfo(form), ActivityInfoResp.class, tag);
    }

    public void getActivityUserList(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.getActivityUserList(userForm(userId)), ActivityUserResp.class, tag);
    }

    /**
     * Shared by getRedEnvelopes and getRedEnvelopesPic, which send identical forms to different
     * endpoints.
     */
    private RetPacketForm packetForm(String userId, int sizeType, int clickFlag) {
        RetPacketForm form = new RetPacketForm();
        form.setUserId(userId);
        form.setSizeType(sizeType);
        form.setClickFlag(clickFlag);
        return form;
    }

    public void getRedEnvelopes(CompositeDisposable disposable, String userId, int sizeType, int clickFlag, int tag) {
        warp(disposable, service.getRedEnvelopes(packetForm(userId, sizeType, clickFlag)), RedPacketResp.class, tag);
    }

    public void getRedEnvelopesPic(CompositeDisposable disposable, String userId, int sizeType, int clickFlag, int tag) {
        warp(disposable, service.getRedEnvelopesPic(packetForm(userId, sizeType, clickFlag)), RedPacketPicResp.class, tag);
    }

    public void getAppNoticeList(CompositeDisposable disposable, String userId, int packageCurrent, int tag) {
        UserForm form = userForm(userId);
        form.setPackageCurrent(packageCurrent);
        // Paged through packageCurrent with no page size.
        warp(disposable, service.getAppNoticeList(form), MessageTextResp.class, tag);
    }

    public void getActiveAppNoticeList(CompositeDisposable disposable, String userId, int tag) {
        // Active notices take no page argument.
        warp(disposable, service.getActiveAppNoticeList(userForm(userId)), MessageTextResp.class, tag);
    }

    /* --------------------------- cards / vehicles / customer --------------------------- */

    public void applyCardToUser(CompositeDisposable disposable, CardForm cardForm, int tag) {
        // The caller's CardForm is sent as it is.
        warp(disposable, service.applyCardToUser(cardForm), CommonResp.class, tag);
    }

    public void cannelBindCard(CompositeDisposable disposable, String cmsCardId, String phoneNum, String vaildCode, int tag) {
        // Unbinding uses the current account together with the phone number and the code the user
        // entered.
        CancelBindCardForm form = new CancelBindCardForm();
        form.setUserId(currentUserId());
        form.setCmsCardId(cmsCardId);
        form.setPhoneNum(phoneNum);
        form.setVaildCode(vaildCode);
        warp(disposable, service.cannelBindCard(form), CommonResp.class, tag);
    }

    public void getUserEntityCard(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.getUserEntityCard(userForm(userId)), CardInfoResp.class, tag);
    }

    public void getUserVehicle(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.getUserVehicles(userForm(userId)), UserVehicleResp.class, tag);
    }

    public void getAllVehicles(CompositeDisposable disposable, int tag) {
        // No arguments; the full vehicle list comes back as AllVehiclesResp.
        warp(disposable, service.getAllVehicles(), AllVehiclesResp.class, tag);
    }

    public void queryCarModel(CompositeDisposable disposable, String brandId, int tag) {
        VehicleModelForm form = new VehicleModelForm();
        form.setBrandid(brandId);
        warp(disposable, service.queryCarModel(form), CarModelResp.class, tag);
    }

    public void addUserVehicle(CompositeDisposable disposable, String userId, String plateNumber, String carName,
                               String plateShortName, String modelId, String brandId, String color, String notes, int tag) {
        AddUserVehicleForm form = new AddUserVehicleForm();
        // All eight fields are copied as strings, unchanged.
        form.setUserId(userId);
        form.setPlateNumber(plateNumber);
        form.setCarName(carName);
        form.setPlateShortName(plateShortName);
        form.setModelId(modelId);
        form.setBrandId(brandId);
        form.setColor(color);
        form.setNotes(notes);
        warp(disposable, service.addUserVehicle(form), CommonResp.class, tag);
    }

    public void editVehicle(CompositeDisposable disposable, String userId, String plateNumber, String carName,
                            String plateShortName, String modelId, String owner, String color, String notes,
                            String engineNumber, String frameNumber, String remark, int tag) {
        // Unlike addUserVehicle, editing sends owner, engine number, frame number and remark, but
        // no brandId.
        AddUserVehicleForm form = new AddUserVehicleForm();
        form.setUserId(userId);
        form.setPlateNumber(plateNumber);
        form.setCarName(carName);
        form.setPlateShortName(plateShortName);
        form.setModelId(modelId);
        form.setOwner(owner);
        form.setColor(color);
        form.setNotes(notes);
        form.setEngineNumber(engineNumber);
        form.setFrameNumber(frameNumber);
        form.setRemark(remark);
        warp(disposable, service.editVehicle(form), CommonResp.class, tag);
    }

    /**
     * viewData is the caller's varargs array (empty when none were passed) and is attached to the
     * subscriber before subscribing, so it travels with the request.
     */
    private void vehicleAction(CompositeDisposable disposable, Observable<CommonResp> rep, int tag, Object[] viewData) {
        NetSubscriber<CommonResp> subscriber = new NetSubscriber<>(CommonResp.class, tag);
        subscriber.setViewData(viewData);
        warp(disposable, rep, subscriber);
    }

    private DefaultVehicleForm vehicleForm(String userId, String carId) {
        DefaultVehicleForm form = new DefaultVehicleForm();
        form.setUserId(userId);
        form.setCarId(carId);
        return form;
    }

    /**
     * Any extra arguments after tag become the view data.
     */
    public void setDefaultVehicle(CompositeDisposable disposable, String userId, String carId, int tag, Object... viewData) {
        vehicleAction(disposable, service.setDefaultVehicle(vehicleForm(userId, carId)), tag, viewData);
    }

    /**
     * Note the parameter order: carId comes before userId here but after it in setDefaultVehicle.
     */
    public void removeVehicle(CompositeDisposable disposable, String carId, String userId, int tag, Object... viewData) {
        vehicleAction(disposable, service.removeVehicle(vehicleForm(userId, carId)), tag, viewData);
    }

    public void getCustomerAccountInfo(CompositeDisposable disposable, String userId, int tag) {
        // Account info is looked up by userId, while the two calls below use customerId instead.
        warp(disposable, service.getCustomerAccountInfo(userForm(userId)), CustomerResp.class, tag);
    }

    private CustomerForm customerForm(String customerId) {
        CustomerForm form = new CustomerForm();
        form.setCustomerId(customerId);
        return form;
    }

    public void getCustomerDiscounts(CompositeDisposable disposable, String customerId, int tag) {
        warp(disposable, service.getcustomerDiscounts(customerForm(customerId)), CustomerDiscountsResp.class, tag);
    }

    public void getChildAccounts(CompositeDisposable disposable, String customerId, int tag) {
        warp(disposable, service.getChildAccounts(customerForm(customerId)), SubCustomerResp.class, tag);
    }

    /* ------------------------------- alliance / feedback ------------------------------- */

    public void getAllianceInfo(CompositeDisposable disposable, String userId, int tag) {
        warp(disposable, service.getAllianceInfo(userForm(userId)), PileJoinInfoResp.class, tag);
    }

    public void applyAlliance(CompositeDisposable disposable, String orgnizationCode, int pileType, String name,
                              String pileDesc, String network, int cityCode, int type, String imgs, String station, int tag) {
        ApplyAllianceForm form = new ApplyAllianceForm();
        // The applicant is the current account; cityCode, pileType and type are ints and imgs is a
        // single string.
        form.setUserId(currentUserId());
        form.setOrgnizationCode(orgnizationCode);
        form.setPileType(pileType);
        form.setName(name);
        form.setPileDesc(pileDesc);
        form.setNetwork(network);
        form.setCityCode(cityCode);
        form.setType(type);
        form.setImgs(imgs);
        form.setStation(station);
        warp(disposable, service.applyAlliance(form), CommonResp.class, tag);
    }

    public void cancelAlliance(CompositeDisposable disposable, String id, int tag) {
        // Cancels by id alone, wrapped in IdForm.
        IdForm form = new IdForm();
        form.setId(id);
        warp(disposable, service.cancelAlliance(form), CommonResp.class, tag);
    }

    public void sendFeedback(CompositeDisposable disposable, String userId, String content, String imgUrls,
                             String imgSuffix, String voice, String voiceSuffix, String audioDuration,
                             String sceneData, int sceneId, int tag) {
        // channel is fixed at 1 on every feedback sent.
        FeedbackForm form = new FeedbackForm();
        form.setUserId(userId);
        form.setContent(content);
        form.setImgUrls(imgUrls);
        form.setImgSuffix(imgSuffix);
        form.setVoice(voice);
        form.setVoiceSuffix(voiceSuffix);
        form.setAudioDuration(audioDuration);
        form.setSceneData(sceneData);
        form.setSceneId(sceneId);
        form.setChannel(1);
        warp(disposable, service.sendFeedback(form), CommonResp.class, tag);
    }

    public void getFeedbackLists(CompositeDisposable disposable, String userId, int pageNo, int pageSize, int tag) {
        FeedbackListForm form = new FeedbackListForm();
        form.setUserId(userId);
        // This endpoint pages with pageCurrent, and the caller chooses pageSize.
        form.setPageCurrent(pageNo);
        form.setPageSize(pageSize);
        warp(disposable, service.getFeedbackLists(form), FeedbackListResp.class, tag);
    }

    public void getFeedBcakDetail(CompositeDisposable disposable, String feedBackId, int tag) {
        // The detail and time calls both reuse FeedbackListForm with only feedBackId set.
        FeedbackListForm form = new FeedbackListForm();
        form.setFeedBackId(feedBackId);
        warp(disposable, service.getFeedBcakDetail(form), FeedbackDetailResp.class, tag);
    }

    public void sendFeedBackTime(CompositeDisposable disposable, String feedBackId, int tag) {
        FeedbackListForm form = new FeedbackListForm();
        form.setFeedBackId(feedBackId);
        warp(disposable, service.sendFeedBackTime(form), CommonResp.class, tag);
    }

    public void getFeedbackTypes(CompositeDisposable disposable, int tag) {
        // Sends a form whose userId is the empty string rather than the current account's id.
        warp(disposable, service.getFeedbackTypes(userForm("")), FeedbackTypeResp.class, tag);
    }
}
