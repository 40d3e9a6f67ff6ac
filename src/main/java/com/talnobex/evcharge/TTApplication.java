/*
 * Holds process-wide state: the static instance and context, the logged-in account cached from the
 * database, an in-memory token, the device id, the last location fix, home-screen flags, and
 * lazily built helpers such as the component adapter and the upload manager. onCreate must run
 * before any static helper such as isLoggedIn or isNetworkConnected, because those read instance
 * and mContext. Many getters and setters are alternate names over one field, so a value set
 * through one name is seen through all of them. At login, setUserAccount and setToken fill the
 * session. isLoggedIn requires both, and setLoginFlag(0) clears both.
 */
package com.talnobex.evcharge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.orm.SugarContext;
import com.squareup.picasso.Picasso;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.di.DaggerAppComponent;
import com.talnobex.evcharge.di2.ContextModule;
import com.talnobex.evcharge.di2.CoreModule;
import com.talnobex.evcharge.util.ConfigManager;
import com.talnobex.evcharge.util.ConfigUtil;
import com.talnobex.evcharge.util.ELinkApplication;

import org.litepal.crud.DataSupport;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The application: settings from the manifest, the session (account and token), location and the
 * two component graphs. It extends ELinkApplication, so the older screens find their fields on the
 * same object.
 */
public class TTApplication extends ELinkApplication {
    /**
     * Set in onCreate from getApplicationContext(); it is null before that, and the static network
     * helpers depend on it.
     */
    public static Context mContext;
    /**
     * Returned by all four static getters below; null until onCreate runs.
     */
    private static TTApplication instance;

    /**
     * Built by initApi at most once per process; it is not rebuilt even when setInitUrl(false)
     * lets the settings be read again.
     */
    private AppComponent appComponent;
    /**
     * Cache of the active account; null means it is not loaded yet or none was found, and
     * getUserAccount then queries the database again.
     */
    private UserAccount userAccount;
    /**
     * Kept only in memory: after a process restart it stays empty until setToken is called, so
     * isLoggedIn is false even if a saved account is marked logged in.
     */
    private String token = "";
    private String imei = "";
    private String secretKey = "";
    private String cityName = "";
    private boolean debug;
    /**
     * Guards ensureInitialized; setInitUrl writes it directly.
     */
    private boolean initialized;
    private boolean hasNewVersion;
    private boolean updateVer;
    private int addCarRemindState;
    private int isShowAddCarDialog;
    private int skipAddCarDialog;
    private int vehicleState;
    private int loginFlag;
    private AMapLocation location;
    private AMapLocationClient locationClient;
    private CompositeDisposable compositeSubscription;
    private com.talnobex.evcharge.util.dataHelper.GlobalData globalData;
    private Object callback;

    /** Both component generations ask the application for their parent component. */
    public interface AppComponent extends com.talnobex.evcharge.di.AppComponent,
            com.talnobex.evcharge.component.AppComponent {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and mContext are assigned before any other step, so code reached from the later
        // steps can already use getInstance and the static helpers.
        instance = this;
        mContext = getApplicationContext();
        SugarContext.init(this);
        // Picasso's own start-up provider sits in its library manifest, which this build doesn't merge.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // an earlier start in the same process set it
        }
        // The device id is read before the settings and components are set up.
        setIMEI();
        ensureInitialized();
    }

    /**
     * A device never calls onTerminate; emulators and test hosts do, and ELinkApplication's
     * System.exit there would end the host's process. The activities are still finished.
     */
    @Override
    public void onTerminate() {
        clearActivity();
    }

    /**
     * All four static accessors return this same object, or null before onCreate.
     */
    public static TTApplication getInstance() {
        return instance;
    }

    public static TTApplication getApp() {
        return instance;
    }

    public static TTApplication getSession() {
        return instance;
    }

    public static TTApplication getUserManager() {
        return instance;
    }

    public static Context getAppContext() {
        return mContext;
    }

    /** Reads the settings (manifest meta-data, then a saved config_info) and builds the clients. */
    public void ensureInitialized() {
        // The flag is set before the work starts, so a repeat call during loading returns at once
        // instead of loading twice.
        if (initialized) {
            return;
        }
        initialized = true;
        ConfigManager.loadConfigInfo(this);
        ConfigUtil.initConfigurationInfo(this);
        // The settings are loaded first, so the component adapter is built only after they have
        // been read.
        initApi();
    }

    public void initApp() {
        ensureInitialized();
    }

    public void initApi() {
        // Runs once per process; later calls, including the one in getAppComponent, return
        // immediately.
        if (appComponent != null) {
            return;
        }
        final com.talnobex.evcharge.di.AppComponent component = DaggerAppComponent.builder()
                .appModule(new ContextModule(this)).coreModule(new CoreModule()).build();
        // Joins both component interfaces. getContext and getConfApi delegate to the generated
        // graph, while getTTApi calls TTApi.getApi() on every use, so after destoryApi it hands
        // out the newly built client.
        appComponent = new AppComponent() {
            @Override
            public Context getContext() {
                return component.getContext();
            }

            @Override
            public TtApi getConfApi() {
                return component.getConfApi();
            }

            @Override
            public TTApi getTTApi() {
                return TTApi.getApi();
            }
        };
    }

    public AppComponent getAppComponent() {
        // Calling initApi first means the adapter exists before it is returned.
        initApi();
        return appComponent;
    }

    /**
     * Passing false makes the next ensureInitialized reload the settings, but initApi still keeps
     * the existing component.
     */
    public void setInitUrl(boolean initUrl) {
        initialized = initUrl;
    }

    // ---- network ----
    public static boolean isNetworkConnected() {
        // Reads network state through the static context; a missing ConnectivityManager and no
        // active network both give false.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static boolean isConnection() {
        return isNetworkConnected();
    }

    // ---- debug flags ----
    public boolean isDebug() {
        return debug;
    }

    public boolean isDEBUG() {
        return debug;
    }

    public boolean isDebugMode() {
        return debug;
    }

    public boolean isRelease() {
        return !debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setDEBUG(boolean debug) {
        this.debug = debug;
    }

    // ---- session ----
    public UserAccount getUserAccount() {
        // Loads the accounts whose loginStatus is "1" and keeps the last one in the returned list.
        // An empty result leaves the cache null, so the query runs again on the next call.
        if (userAccount == null) {
            List<UserAccount> accounts = DataSupport.where("loginStatus = ?", "1").find(UserAccount.class);
            userAccount = accounts.isEmpty() ? null : accounts.get(accounts.size() - 1);
        }
        return userAccount;
    }

    /**
     * Caches the account and persists it with save(); null clears only the cache and leaves stored
     * rows untouched.
     */
    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
        if (userAccount != null) {
            userAccount.save();
        }
    }

    public UserAccount getCurrentAccount() {
        return getUserAccount();
    }

    public void setCurrentAccount(UserAccount account) {
        setUserAccount(account);
    }

    public UserAccount getCurAccount() {
        return getUserAccount();
    }

    public void setCurAccount(UserAccount account) {
        setUserAccount(account);
    }

    public UserAccount getCurrentUser() {
        return getUserAccount();
    }

    public UserAccount getUserInfo() {
        return getUserAccount();
    }

    public UserAccount getUserConfig() {
        return getUserAccount();
    }

    /**
     * Returns "" both when there is no account and when the account has no name, so callers need
     * no null check.
     */
    public String getAccount() {
        UserAccount account = getUserAccount();
        return account == null || account.getAccount() == null ? "" : account.getAccount();
    }

    public String getLoginAccount() {
        return getAccount();
    }

    public String getUserName() {
        UserAccount account = getUserAccount();
        return account == null ? "" : account.getNickName();
    }

    /** The account's user id (named _2: Context already has an int getUserId()). */
    public String getUserId_2() {
        UserAccount account = getUserAccount();
        return account == null || account.getUserId() == null ? "" : account.getUserId();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // A null token is stored as "", which lets isLoggedIn call isEmpty without a null check.
        this.token = token == null ? "" : token;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getImei() {
        return imei;
    }

    public String getIMEI() {
        return imei;
    }

    public void setIMEI() {
        // ANDROID_ID is kept in the field named imei; a null result becomes "".
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        imei = id == null ? "" : id;
    }

    /** Logged in: an account marked "1" and a token from the server. */
    public static boolean isLoggedIn() {
        // Static, and it reads instance, so it needs onCreate to have run. It is true only with an
        // account marked "1" and a non-empty token.
        UserAccount account = instance.getUserAccount();
        return account != null && "1".equals(account.getLoginStatus()) && !instance.token.isEmpty();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean cruUserLogin() {
        return isLoggedIn();
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
        // Only 0 logs out. The stored account is marked "0" and saved, then the cache and token
        // are cleared, so isLoggedIn turns false and the next getUserAccount finds no active
        // account. Any other value just records the flag.
        if (loginFlag == 0) {
            UserAccount account = getUserAccount();
            if (account != null) {
                account.setLoginStatus("0");
                account.save();
            }
            userAccount = null;
            token = "";
        }
    }

    /** Logs the saved account in again (the home screen's auto re-login). */
    public void autoLogin(CompositeDisposable subscription) {
        UserAccount account = getUserAccount();
        // Without a saved account or a network connection nothing is sent, and the caller gets no
        // signal either way.
        if (account != null && isNetworkConnected()) {
            // Sends the stored account name and password with the push registration id and the
            // device id, tagged NO_TAG, through the TtApi client rather than TTApi.
            TtApi.getInstance().login(subscription, account.getAccount(), account.getPassword(),
                    JPushInterface.getRegistrationID(this), imei, this, TtApi.NO_TAG);
        }
    }

    public boolean hasUnreadMessages() {
        // isLoggedIn is checked first, so a logged-out user never reaches the message lookup.
        return isLoggedIn() && EvMessage.hasUnreadMessage(getUserId_2());
    }

    public String getUnReadFlag() {
        return hasUnreadMessages() ? "1" : "0";
    }

    // ---- location ----
    public void startLocation(boolean once, boolean needAddress) {
        // One client is created and then reused, and its listener is attached only at creation, so
        // repeated starts do not add listeners.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(aMapLocation -> {
                // Each fix updates both this field and the inherited currentLocation.
                location = aMapLocation;
                currentLocation = aMapLocation;
                // A fix without a city keeps the previous cityName.
                if (aMapLocation.getCity() != null) {
                    cityName = aMapLocation.getCity();
                }
                // The posted event carries no data; subscribers read the position back through
                // getLocation.
                com.talnobex.evcharge.network.EventBusManager.getInstance().post(new com.talnobex.evcharge.network.response.entity.LocationInfo());
            });
        }
        // A fresh option is applied on every call, so the once and needAddress values of the
        // latest caller are the ones in force.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(once);
        option.setNeedAddress(needAddress);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    public void stopLocation() {
        // Does nothing when location was never started.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public AMapLocation getLocation() {
        return location;
    }

    public AMapLocation getCurMapLocation() {
        return location;
    }

    public AMapLocation getLastLocation() {
        return location;
    }

    public AMapLocation getAMapLocation() {
        return location;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCity(String city) {
        // Writes the inherited city field, which is separate from the cityName that location fixes
        // update.
        this.city = city;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    // ---- home flags ----
    public boolean hasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public boolean isUpdateVer() {
        return updateVer;
    }

    public void setUpdateVer(boolean updateVer) {
        this.updateVer = updateVer;
    }

    public boolean isLatestVersion() {
        return !hasNewVersion;
    }

    public int getAddCarRemindState() {
        return addCarRemindState;
    }

    public void setAddCarRemindState(int state) {
        addCarRemindState = state;
    }

    public int getIsShowAddCarDialog() {
        return isShowAddCarDialog;
    }

    public void setIsShowAddCarDialog(int state) {
        isShowAddCarDialog = state;
    }

    public int getSkipAddCarDialog() {
        return skipAddCarDialog;
    }

    public void setSkipAddCarDialog(int state) {
        skipAddCarDialog = state;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public void setCompositeSubscription(CompositeDisposable compositeSubscription) {
        this.compositeSubscription = compositeSubscription;
    }

    public void addSubscription(CompositeDisposable subscription) {
        // The app-wide composite is created on first use. The caller's composite is added to it as
        // a single disposable, so clearing this one also disposes the caller's subscriptions.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeDisposable();
        }
        compositeSubscription.add(subscription);
        if (globalData == null) { // the start screen hands over its subscription once the urls are set
            // GlobalData is created and initialised only on the first call, using that call's
            // subscription.
            globalData = new com.talnobex.evcharge.util.dataHelper.GlobalData();
            globalData.init(subscription);
        }
    }

    public void onHomeDestroyed() {
        stopLocation();
        // clear disposes everything added so far but leaves the composite usable for later
        // addSubscription calls.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    // ---- picture upload ----
    private com.talnobex.evcharge.util.upload.UploadManager uploadManager;

    public com.talnobex.evcharge.util.upload.UploadManager getUploadManager() {
        // Created on first request and then reused for the rest of the process.
        if (uploadManager == null) {
            uploadManager = new com.talnobex.evcharge.util.upload.UploadManager();
        }
        return uploadManager;
    }

    // ---- banner images saved by AppUrlManager ----
    public List<AppUrlDetailInfo> getAppUrlDetailList() {
        // A null result from listAll becomes a new empty list, so callers can iterate without a
        // check.
        List<AppUrlDetailInfo> list = AppUrlDetailInfo.listAll(AppUrlDetailInfo.class);
        return list == null ? new ArrayList<>() : list;
    }

    public List<AppUrlDetailInfo> getUrlDetails() {
        return getAppUrlDetailList();
    }

    public List<AppUrlDetailInfo> getDownloadList() {
        return getAppUrlDetailList();
    }
}
