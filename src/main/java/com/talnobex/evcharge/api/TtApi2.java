package com.talnobex.evcharge.api;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.network.NetSubscriber;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ConfURLResp;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ToastUtils;

import g.a.y;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import l.c0;
import l.e0;
import l.w;
import l.z;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 配置地址接口的Retrofit客户端，请求统一附带设备及用户信息头
 */

public class TtApi2 {

    private static final String                    TAG      = "TTConfApi";
    private              EvChargeApi               service;
    private static       TtApi2        instance = null;

    /**
     * Created on the first call and reused after that. setInstance and release replace or clear
     * this shared reference.
     */
    public static TtApi2 getInstance() {
        if (instance == null) instance = new TtApi2();
        return instance;
    }

    /**
     * Stores the given object as is. Passing null makes the next getInstance build a new client.
     */
    public static void setInstance(TtApi2 api){
        instance=api;
    }



    private TtApi2() {

        z.b_2 builder = new z.b_2();

        w headerInterceptor = new w() {
            @Override
            public e0 intercept(w.a_2 chain) throws IOException {
                c0.a_2 builder = chain.request().h();

                String userId = TTApplication.getInstance().getUserId();
                String token = TTApplication.getInstance().getToken();
                String imei = TTApplication.getInstance().getImei();
                String key = TTApplication.getInstance().getSecretKey();

                // These values are read again on every request, so a new login or logout applies
                // to the next call without rebuilding the client.
                c0 request;
                /*当userId、token或imei为空时*/
                if ((userId == null || userId.equals(""))|| (token == null || token.equals("")) || (imei == null || imei.equals(""))){
                    // If any of userId, token or imei is null or empty, only imei and secretKey
                    // are sent. imei is still added even when it is the empty one.
                    request = builder
                            .a("imei", imei)
                            .a("secretKey",key)
                            .b();
                }else{
                    // All four headers go out only when userId, token and imei are all non-empty.
                    // secretKey is never checked.
                    request = builder.a("userId", userId)
                            .a("token", token)
                            .a("imei", imei)
                            .a("secretKey",key)
                            .b();
                }

                return chain.e(request);
            }
        };

        // This extra interceptor is added only when isDebug() is true, so other builds go without
        // it.
        if (TTApplication.getInstance().isDebug()) {
            /*网络请求日志监听*/
            l.l0.a_2 httpLoggingInterceptor = new l.l0.a_2();
            httpLoggingInterceptor.d(l.l0.a_2.a_3.BODY);
            builder.a(httpLoggingInterceptor);
        }

        /*请求头拦截器在日志拦截器之后添加*/
        z.b_2 clientBuilder = builder.a(headerInterceptor);

        // Three 30-second limits are set on the builder before the client is built.
        clientBuilder.i(30, TimeUnit.SECONDS)
                .J(30, TimeUnit.SECONDS)
                .C(30, TimeUnit.SECONDS);
        z client = builder.d();


        // If building fails, service stays null and the error is shown only as a toast.
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppUrlManager.DEFAULT_API_URL)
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
     * Only the shared reference is cleared. This object and its service keep working for anyone
     * still holding it, and the next getInstance builds a new one.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
    }


    /**
     * subscribeWith returns netSubscriber, which is handed to subscription.b, so the caller's
     * subscription object holds every request made here.
     */
    private <T extends CommonResp> void subscribe( g.a.p0.b_2 subscription, y<T> apiRequest, NetSubscriber<T> netSubscriber) {
        subscription
                .b(apiRequest
                        .subscribeOn(g.a.z0.a_2.c())
                        .observeOn(g.a.n0.e.a_2.b())
                        .subscribeWith(netSubscriber));
    }


    /**
     * tag is passed unchanged to the NetSubscriber. osType and sizeType are carried in the
     * AppUrlDetailInfo sent with the request.
     */
    public void fetchConfUrl( g.a.p0.b_2 subscription,int tag, String osType, String sizeType){
        AppUrlDetailInfo appUrlDetailInfo = new AppUrlDetailInfo();
        appUrlDetailInfo.setOsType(osType);
        appUrlDetailInfo.setSizeType(sizeType);
        y<ConfURLResp> request = service.getAppUrlSetting(appUrlDetailInfo);
        NetSubscriber<ConfURLResp> subscriber = new NetSubscriber(ConfURLResp.class,tag);
        subscribe(subscription,request,subscriber);
    }






}
