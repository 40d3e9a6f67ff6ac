/*
 * Keeps one replaceable TtConfUrlApi that wraps a Retrofit EvChargeApi service for fetching app
 * URL settings. The constructor builds an OkHttp client and then binds Retrofit to
 * AppUrlManager.defaultApiUrl. In debug builds the client logs request and response bodies. Its
 * header interceptor adds identity values from TTApplication to each request as it is sent.
 * fetchConfUrl wraps osType and sizeType in an AppUrlDetailInfo body and hands the call to
 * subscribe. subscribe runs it on the io scheduler, delivers the result on the Android main
 * thread, and registers it with the caller's CompositeDisposable.
 */
package com.talnobex.evcharge.api;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.network.NetSubscriber;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ConfURLResp;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ToastUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 配置地址接口的Retrofit客户端，请求统一附带设备及用户信息头
 */

public class TtConfUrlApi {

    private static final String                    TAG      = "TTConfApi";
    private              EvChargeApi               service;
    /**
     * The shared instance: getInstance creates it on first use, setInstance swaps it, and release
     * clears it so the next getInstance builds a new client.
     */
    private static       TtConfUrlApi        instance = null;

    public static TtConfUrlApi getInstance() {
        if (instance == null) instance = new TtConfUrlApi();
        return instance;
    }

    /**
     * Accepts any value, null included; after a null, the next getInstance constructs a fresh
     * object.
     */
    public static void setInstance(TtConfUrlApi api){
        instance=api;
    }



    private TtConfUrlApi() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();

                // These are read on every request, not once at construction, so a change to the
                // user, token or key in TTApplication shows up in the next call's headers.
                String userId = TTApplication.getInstance().getUserId_2();
                String token = TTApplication.getInstance().getToken();
                String imei = TTApplication.getInstance().getImei();
                String key = TTApplication.getInstance().getSecretKey();

                Request request;
                /*当userId、token或imei为空时*/
                if ((userId == null || userId.equals(""))|| (token == null || token.equals("")) || (imei == null || imei.equals(""))){
                    // If any of userId, token or imei is null or empty, only imei and secretKey
                    // are sent. imei is still added even when it is the empty one; a null value is left out.
                    if (imei != null) builder.addHeader("imei", imei);
                    if (key != null) builder.addHeader("secretKey", key);
                    request = builder.build();
                }else{
                    // All four headers go out only when userId, token and imei are all non-empty.
                    // secretKey is left out when it is null.
                    builder.addHeader("userId", userId)
                            .addHeader("token", token)
                            .addHeader("imei", imei);
                    if (key != null) builder.addHeader("secretKey", key);
                    request = builder.build();
                }

                return chain.proceed(request);
            }
        };

        if (TTApplication.getInstance().isDebug()) {
            /*网络请求日志监听*/
            okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            // Application interceptors run in the order they were added, so this logger sees the
            // request before the header interceptor adds userId, token, imei and secretKey, and
            // those headers are absent from the log.
            builder.addInterceptor(httpLoggingInterceptor);
        }

        /*请求头拦截器在日志拦截器之后添加*/
        builder.addInterceptor(headerInterceptor);

        // Each phase has its own 30-second limit, so one call can spend up to 30 seconds
        // connecting and up to 30 more writing or reading.
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();


        // If building Retrofit throws, for example on a base URL it rejects, only a toast with
        // R.string.sever_err is shown and service is left null.
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppUrlManager.defaultApiUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = retrofit.create(EvChargeApi.class);
        }catch (Exception e){
            ToastUtils.showToast(R.string.sever_err);
        }

    }


    /**
     * Clears only the static reference; the object this is called on keeps its service, and any
     * holder of it can still make requests.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
    }


    /**
     * subscribeWith returns netSubscriber, which is handed to subscription.add, so the caller's
     * subscription object holds every request made here.
     */
    private <T extends CommonResp> void subscribe( io.reactivex.disposables.CompositeDisposable subscription, Observable<T> apiRequest, NetSubscriber<T> netSubscriber) {
        subscription
                .add(apiRequest
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(netSubscriber));
    }


    /**
     * tag goes unchanged, with ConfURLResp.class, to the NetSubscriber. The request starts only
     * when subscribe attaches that subscriber. Disposing the caller's CompositeDisposable disposes
     * the subscription.
     */
    public void fetchConfUrl( io.reactivex.disposables.CompositeDisposable subscription,int tag, String osType, String sizeType){
        AppUrlDetailInfo appUrlDetailInfo = new AppUrlDetailInfo();
        appUrlDetailInfo.setOsType(osType);
        appUrlDetailInfo.setSizeType(sizeType);
        Observable<ConfURLResp> request = service.getAppUrlSetting(appUrlDetailInfo);
        NetSubscriber<ConfURLResp> subscriber = new NetSubscriber(ConfURLResp.class,tag);
        subscribe(subscription,request,subscriber);
    }






}
