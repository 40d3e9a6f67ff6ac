/*
 * Base fragment that ties a Dagger-injected presenter to the fragment lifecycle and the event bus.
 * onCreate initialises the application, records screen metrics, lets the subclass inject through
 * setupActivityComponent, and then registers the presenter on the event bus if the subclass opts
 * in. onDestroy clears pending Rx work and unregisters the presenter. Presenters share this
 * fragment's CompositeDisposable through getCompositeSubscription. Clicks and item clicks are
 * forwarded to abstract Effective hooks.
 */
package com.talnobex.evcharge.ue.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.util.ViewHelper;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * T is the presenter type that the subclass's component injects into mPresenter.
 */
public abstract class BaseIIFragment<T> extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "BaseIIFragment";
    @Inject
    protected T mPresenter;
    protected ViewHelper viewHelper;
    public Context mContext;
    public int dialogWidth;
    public int mHeight;
    /**
     * 订阅容器
     *
     * <p>每个Presenter若需要使用RXjava ,则通过 mView.getCompositeSubscription() 获取
     */
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        TTApplication.getInstance().initApp();
        //屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // getActivity() is dereferenced here, so the fragment must already be attached when
        // onCreate runs.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Dialogs get 90% of the screen width. Multiplying before dividing keeps integer
        // precision, so 1080 px gives 9720 / 10 = 972.
        dialogWidth = dm.widthPixels * 9/10;
        mHeight = dm.heightPixels;
        // Injection has to happen before the check below, because mPresenter stays null until the
        // subclass injects it. A subclass that does not inject therefore never registers a
        // presenter.
        setupActivityComponent(TTApplication.getInstance().getAppComponent());
        if (supportEventBus() && mPresenter != null) {
            EventBusManager.getInstance().register(mPresenter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewHelper stays null until the view exists, so subclasses can use it only from
        // onViewCreated onward.
        viewHelper = ViewHelper.getInstance(view);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消所有订阅
        unsubscribe();

        // Uses the same condition as registration in onCreate, so supportEventBus must return the
        // same value at both points.
        if (supportEventBus() && mPresenter != null) {
            EventBusManager.getInstance().unRegister(mPresenter);
        }
    }

    /**
     * Subclasses decide here whether their presenter receives event-bus messages.
     */
    protected abstract boolean supportEventBus();

    /**
     * The subclass must inject this fragment, and so fill mPresenter, through the given app
     * component.
     */
    protected abstract void setupActivityComponent(AppComponent appComponent);

    @Override
    public void onClick(View v) {
        onClickEffective(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClickEffective(parent, view, position, id);
    }

    /**
     * 点击事件有效处理
     *
     * @param v v
     */
    public abstract void onClickEffective(View v);

    public abstract void onItemClickEffective(AdapterView<?> parent, View view, int position, long id);

    /**
     * 取消所有的订阅
     */
    public void unsubscribe() {
        // After the clear, the field is set to null, so getCompositeSubscription returns null from
        // then on. A second call does nothing.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
            mCompositeSubscription = null;
        }
    }

    /**
     * 得到Composite订阅
     * <p>
     * 与Presenter为同一对象
     *
     * @return CompositeSubscription
     */
    public CompositeDisposable getCompositeSubscription() {
        // Returns null once unsubscribe has run, and presenters that pass this on must allow for
        // that.
        return mCompositeSubscription;
    }


}
