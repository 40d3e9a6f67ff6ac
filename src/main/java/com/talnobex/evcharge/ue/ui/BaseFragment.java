/*
 * Base for fragments that receive an injected presenter and pass clicks on to subclasses. onCreate
 * captures the context and a screen size, lets the subclass inject through setupComponent, then
 * registers the presenter on the event bus when useEventBus says so. onDestroy disposes the
 * subscriptions and unregisters the presenter under the same condition. onViewCreated wraps the
 * view in a ViewFinder, and onClick and onItemClick forward straight to the abstract onViewClicked
 * and onItemClicked.
 */
package com.talnobex.evcharge.ue.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.util.ViewFinder;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public abstract class BaseFragment<T> extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    public Context context;
    public int screenWidth;
    public int screenHeight;
    @Inject
    protected T presenter;
    protected ViewFinder viewHelper;
    /**
     * Created with the fragment and disposed through clearSubscriptions in onDestroy, so it cannot
     * be used after that.
     */
    private CompositeDisposable compositeSubscription = new CompositeDisposable();
    private final static String TAG = BaseFragment.class.getSimpleName();

    /**
     * Calls dispose() once and drops the reference. Later calls do nothing, and getCompositeSubscription
     * then returns null.
     */
    public void clearSubscriptions() {
        if (compositeSubscription != null) {
            compositeSubscription.dispose();
            compositeSubscription = null;
        }
    }

    public CompositeDisposable getCompositeSubscription() {
        return compositeSubscription;
    }

    public abstract void onViewClicked(View v);

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Runs before getAppComponent is read further down, so the component exists when
        // setupComponent needs it.
        TTApplication.getInstance().ensureInitialized();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is kept at nine tenths of the display width, e.g. 1080 px gives 972, while height
        // is the full value.
        screenWidth = dm.widthPixels * 9 / 10;
        screenHeight = dm.heightPixels;
        // Must come before the event bus check, because presenter stays null until the subclass's
        // injection sets it, and a null presenter is not registered.
        setupComponent(TTApplication.getInstance().getAppComponent());
        if (useEventBus() && presenter != null) {
            EventBusManager.getInstance().register(presenter);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        clearSubscriptions();
        // Same condition as registration, so only a presenter that was registered gets
        // unregistered.
        if (useEventBus() && presenter != null) {
            EventBusManager.getInstance().unRegister(presenter);
        }
    }

    public abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClicked(parent, view, position, id);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper = ViewFinder.getInstance(view);
    }

    protected abstract void setupComponent(AppComponent appComponent);

    protected abstract boolean useEventBus();

}
