/*
 * Builds one Retrofit service against URLUtil.CONF_SERVER and runs its calls through RxJava. The
 * OkHttp client adds identity headers read from TTApplication at send time, so a login or logout
 * takes effect on the next call without rebuilding the client. Callers get the instance from
 * getApi, then call getAppUrlSetting with a CompositeDisposable they own. warp ties the
 * subscription to that container, does the work on the io scheduler and delivers results on the
 * main thread.
 */
package com.talnobex.evcharge.api;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.network.NetSubscriber;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ConfURLResp;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.URLUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TTConfApi {

    private static final String TAG = "TTConfApi";

    private static TTConfApi api;

    /**
     * Lazily creates the shared instance on first use; after destoryApi or setApi(null), the next
     * call builds a fresh client and service.
     */
    public static TTConfApi getApi() {
        if (api == null) {
            api = new TTConfApi();
        }
        return api;
    }

    public static void setApi(TTConfApi api) {
        TTConfApi.api = api;
    }

    private ApiService service;

    private TTConfApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                // Values are read per request, not once in the constructor, so the headers follow
                // whatever TTApplication holds when each call is sent.
                String userId = TTApplication.getInstance().getUserId_2();
                String token = TTApplication.getInstance().getToken();
                String imei = TTApplication.getInstance().getIMEI();
                String SecretKey = TTApplication.getInstance().getSecretKey();

                Request requests;
                // Full identity headers go out only when userId, token and imei are all non-empty;
                // for example userId "u1", token "" and imei "x" sends just imei and, if non-null,
                // secretKey.
                if (null == userId || userId.equals("") || null == token || token.equals("")
                        || null == imei || imei.equals("")) {
                    if (null != imei) {
                        request.addHeader("imei", imei);
                    }
                    if (null != SecretKey) {
                        request.addHeader("secretKey", SecretKey);
                    }
                    requests = request.build();
                } else {
                    request.addHeader("userId", userId)
                            .addHeader("token", token)
                            .addHeader("imei", imei);
                    if (null != SecretKey) {
                        request.addHeader("secretKey", SecretKey);
                    }
                    requests = request.build();
                }

                return chain.proceed(requests);
            }
        };

        // This is added before the header interceptor, so the logged request is the one seen
        // before userId, token, imei and secretKey are attached.
        if (TTApplication.getInstance().isDEBUG()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            builder.addInterceptor(httpLoggingInterceptor);
        }

        builder.addInterceptor(headerInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();

        try {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(URLUtil.CONF_SERVER)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

            Retrofit retrofit = retrofitBuilder.build();
            service = retrofit.create(ApiService.class);
        } catch (Exception e) {
            ToastUtil.show(R.string.sever_err);
        }
    }

    public void destoryApi() {
        if (api != null) {
            api = null;
        }
    }

    /**
     * subscribeWith returns the subscriber itself, which is added to the caller's
     * CompositeDisposable, so clearing or disposing that container cancels the request.
     */
    private <T extends CommonResp> void warp(CompositeDisposable disposable, Observable<T> observable, NetSubscriber<T> subscriber) {
        disposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        );
    }

    /**
     * appType is stored as the request's sizeType; code is handed to NetSubscriber together with
     * ConfURLResp.class.
     */
    public void getAppUrlSetting(CompositeDisposable disposable, int code, String osType, String appType) {
        AppUrlDetailInfo info = new AppUrlDetailInfo();
        info.setOsType(osType);
        info.setSizeType(appType);
        warp(disposable, service.getAppUrlSetting(info), new NetSubscriber<>(ConfURLResp.class, code));
    }

}
