/*
 * Base activity for screens with an injected presenter. onCreate builds the API, runs the
 * subclass's injection, then measures the screen to derive dialogWidth, mHeight and mWidth before
 * optionally registering the presenter on the event bus. View clicks and list item clicks are
 * forwarded to onClickEffective and onItemClickEffective for subclasses to handle. onPause and
 * onResume report to the push and analytics SDKs, and onDestroy disposes the CompositeDisposable
 * and unregisters the presenter.
 */
package com.talnobex.evcharge.ue.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.api.TtConfUrlApi;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewFinder;
import com.talnobex.evcharge.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/***
 * 基础Activity
 */

public abstract class BaseIIActivity<T> extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = BaseIIActivity.class.getSimpleName();

    public Context mContext;
    /**
     * unsubscribe sets this to null, so getCompositeSubscription returns null after onDestroy.
     */
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    public CompositeDisposable getCompositeSubscription() { return this.mCompositeSubscription; }

    /**
     * Filled by setupActivityComponent; it stays null if injection does not set it, which is why
     * the event-bus calls check it.
     */
    @Inject
    protected T mPresenter;

    protected ViewFinder viewHelper;


    /**
     * 对话框宽度、屏幕高度、宽度
     */
    public int dialogWidth;
    public int mHeight;
    public int mWidth;

    @Override
    public void onClick(View view) {
        onClickEffective(view);
    }

    public abstract void onClickEffective(View view);

    /**
     * 添加DI注入
     */
    protected abstract void setupActivityComponent(AppComponent component);

    /**
     * 需要用到EventBus的子类覆写该方法
     */
    protected abstract boolean supportEventBus();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        TTApplication.getInstance().initApi();
        // Injection has to come before the event-bus registration below, which uses mPresenter.
        setupActivityComponent(TTApplication.getInstance().getAppComponent());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer arithmetic: a width of 1080 gives 972, and 1081 also gives 972.
        dialogWidth = dm.widthPixels * 9 / 10;
        mHeight = dm.heightPixels;
        mWidth = dm.widthPixels;
        // supportEventBus is queried again in onDestroy, so it has to return the same value both
        // times for register and unRegister to match.
        if (supportEventBus() && mPresenter != null) {
            EventBusManager.getInstance().register(mPresenter);
        }
        Log.d("TAG", "=======================================");
        Log.d("TAG", "mHeight:" + mHeight);
        Log.d("TAG", "mWidth:" + mWidth);
        Log.d("TAG", "=======================================");
        viewHelper = ViewFinder.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
        if (supportEventBus() && mPresenter != null) {
            EventBusManager.getInstance().unRegister(mPresenter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClickEffective(parent, view, position, id);
    }

    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        /* 极光 */
        if (ViewUtils.isJPushEnabled(mContext)) {
            JPushInterface.onPause(mContext);
        }
        /* 友盟  */
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        //释放掉已有的对象，等待下次使用。
        TtApi.getInstance().release();
        TtConfUrlApi.getInstance().release();
        TTApplication.getInstance().initApi();

        // When offline, marks the cached account's login status "0" and shows a toast; when
        // online, hands this activity's disposable to the application.
        if (!TTApplication.isNetworkAvailable()) {
            UserAccount account = TTApplication.getInstance().getUserAccount();
            if (account != null) {
                account.setLoginStatus("0");
            }
            ToastUtils.showToast(R.string.network_disconnect_text);
        } else {
            TTApplication.getInstance().setCompositeSubscription(getCompositeSubscription());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        /* 极光 */
        if (ViewUtils.isJPushEnabled(mContext)) {
            JPushInterface.onResume(mContext);
        }
        /* 友盟  */
        MobclickAgent.onResume(mContext);
    }

    public void unsubscribe() {
        // The null check makes repeated calls harmless.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.dispose();
            mCompositeSubscription = null;
        }
    }

}
