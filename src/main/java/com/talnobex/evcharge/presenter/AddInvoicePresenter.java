/*
 * Presenter for an invoice booking screen. It requests the last invoice details, the user's info
 * and invoice submission through TtApi, and shows the replies on an InvoiceBookingView. Each
 * request carries its own tag built from this instance's hashCode(), and each EventBus handler
 * ignores replies with any other tag. The handlers judge success differently: the user-info reply
 * uses isSuccess(), the last-invoice reply treats result "1" as empty before checking isSuccess(),
 * and the submit reply counts only result "0" as success.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.InvoiceBookingView;
import com.talnobex.evcharge.network.response.LastSuccessInvoiceInfoResp;
import com.talnobex.evcharge.network.response.SubmitInvoiceBookResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddInvoicePresenter extends BasePresenter<InvoiceBookingView> implements InvoiceContract {
    private static final String TAG = AddInvoicePresenter.class.getSimpleName();
    private boolean firstLoad = true;
    /**
     * Tags are hashCode() plus 1 to 4. Two of them are declared after the constructor, but field
     * initializers still run before the constructor body.
     */
    private int invoiceInfoTag = hashCode() + 1;
    private int invoiceListTag = hashCode() + 2;

    @Inject
    public AddInvoicePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }
    
    private int submitTag = hashCode() + 3;
    private int userInfoTag = hashCode() + 4;
    @Override
    public void requestInvoiceInfo(String userId) {
        // When offline, each request method returns without any message.
        if (!TTApplication.isNetworkAvailable()) return;
        if (firstLoad) {
            firstLoad = false;
        }
        ttApi.getLastInvoiceInfo(view.getCompositeSubscription(), userId, invoiceInfoTag);
    }

    
    @Override
    public void submitInvoiceBook(String userId, String serialnums) {
        if (!TTApplication.isNetworkAvailable()) return;
        ttApi.submitInvoiceBook(view.getCompositeSubscription(), userId, serialnums, submitTag);
    }
    @Override
    public void requestUserInfo(String userId) {
        if (!TTApplication.isNetworkAvailable()) return;
       // A null user id ends the call before any request is made; requestInvoiceInfo has no such
       // check.
       if (userId==null)return;
        if (firstLoad) {
            firstLoad = false;
        }
        ttApi.getUserInfo(view.getCompositeSubscription(), userId, userInfoTag);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp response) {
        if (response.getTag() == userInfoTag) {
            if (response.isSuccess()) {
                // Only the balance from the nested user info is passed to the view.
                if (response.hasAdaptaData() && view != null){
                    view.showInvoiceAmount(response.getData().getUserInfo().getBalance());
                }
            }else {
                ViewUtils.showErrorToast(context,response.getMessage());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LastSuccessInvoiceInfoResp response) {
        if (response.getTag() == invoiceInfoTag) {
            // Result "1" is handled first and always shows the empty state, whatever isSuccess()
            // reports.
            if (response.getResult().equals("1")){
                view.showInvoiceEmpty();
                return;
            }
            if (response.isSuccess()) {
                if (response.hasAdaptaData() && view != null) {
                    view.showLastInvoiceInfo(response.getData());
                }
            } else {
                ViewUtils.showErrorToast(context, response.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubmitInvoiceBookResp response) {
        if (response.getTag() == submitTag) {
            // Any result other than "0" is shown as an error toast with the server message.
            if (response.getResult().equals("0")) {
                if (response.hasAdaptaData() && view != null){
                    view.showSubmitResult(response.getData());
                }
            }else {
                ViewUtils.showErrorToast(context, response.getMessage());
            }
        }
    }
    
}
