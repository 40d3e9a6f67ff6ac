/*
 * Presenter for the record screen. It asks TTApi for the invoice settings of a user and, when the
 * matching InvoiceSettingResp event arrives on the main thread with usable data, hands it to the
 * view.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.InvoiceSettingResp;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyRecordPresenter extends BasePresenter<IMyRecordContract> implements IMyRecordPresenter{
    private static final String TAG = ApplyInvoicePresenter.class.getSimpleName();
    private boolean isFirst = true;
    private int TAG_GET_USERBALANCE = hashCode()+1;
    /**
     * Derived from hashCode so that only the response to this instance's request passes the tag
     * check in the event handler.
     */
    private int TAG_INVOICE_SETTING = hashCode()+2;
    private int TAG_INVOICE_LIST = hashCode()+3;


    @Inject
    public MyRecordPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getInvoiceSetting(String userId){
        if (!TTApplication.isConnection()) {
            // 无网络连接
            return;
        }
        ttApi.getInvoiceSetting(mView.getCompositeSubscription(), userId,TAG_INVOICE_SETTING);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceSettingResp invoiceSettingResp){
        if(invoiceSettingResp.getTag()==TAG_INVOICE_SETTING){
            // Responses without usable data are dropped with no message to the user.
            if(invoiceSettingResp.hasAdaptaData()){
                //返回配置列表成功
                if(mView !=null)
                    mView.getInvoiceSettingList(invoiceSettingResp);
            }
        }
    }



}
