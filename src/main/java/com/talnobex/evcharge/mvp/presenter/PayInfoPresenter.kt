/*
 * Drives the bill payment screen: it sends charge detail, payment and billing difference requests
 * through TtApi and receives their results as EventBus events on the main thread. Each request
 * carries a tag unique to this instance and request kind, and every handler acts only when the
 * event's tag matches, since other subscribers can receive the same response types. Requests read
 * the view's compositeSubscription, so a view must be attached before any load or submit call. The
 * detail and commit handlers dismiss the shared progress dialog once a matching response arrives.
 */
package com.talnobex.evcharge.mvp.presenter

import com.talnobex.evcharge.R
import com.talnobex.evcharge.TTApplication
import com.talnobex.evcharge.api.TtApi
import com.talnobex.evcharge.mvp.view.BillPayView
import com.talnobex.evcharge.network.response.BillDifferenceResp
import com.talnobex.evcharge.network.response.BillSettleResp
import com.talnobex.evcharge.network.response.ChargeRecordDetailResp
import com.talnobex.evcharge.network.response.StringResp
import com.talnobex.evcharge.presenter.BasePresenter
import com.talnobex.evcharge.presenter.PayCallback
import com.talnobex.evcharge.util.LoadingDialogManager
import com.talnobex.evcharge.util.ToastUtils
import com.talnobex.evcharge.util.ViewUtils
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class PayInfoPresenter @Inject constructor(ttApi: TtApi) : BasePresenter<BillPayView>(), PayCallback {
    /**
     * Each tag is this instance's hashCode plus a distinct offset from 1 to 4, so a hashCode of
     * 1000 gives tags 1001 to 1004, one per request kind.
     */
    private val tagGetDetail = hashCode() + 1
    private val tagCommit = hashCode() + 2
    private val tagBillDifferenceSettle = hashCode() + 3
    private val tagBillDifferencePayInfo = hashCode() + 4

    init {
        // Stores the injected client in the inherited ttApi property that every request method
        // uses.
        this.ttApi = ttApi
    }

    /**
     * 获取计费差额结算状态
     */
    fun loadBillDifferenceSettle(userId: String) {
        LoadingDialogManager.showProgressDialog(context, R.string.loading)
        // The BillSettleResp handler accepts only responses carrying this tag.
        ttApi.getBillSettle(view.compositeSubscription, userId, tagBillDifferenceSettle)
    }

    /**
     * 获取计费差额支付信息
     */
    fun loadBillDifferencePayInfo(userId: String?) {
        // When logged out, no request is sent and the view gets no callback.
        if (!TTApplication.isLoggedIn()) {
            return
        }
        ttApi.getBillDifference(view.compositeSubscription, userId, tagBillDifferencePayInfo)
    }

    /**
     * These getters expose the tags so other code can tell which request a response event belongs
     * to.
     */
    fun getTagBillDifferenceSettle(): Int {
        return tagBillDifferenceSettle
    }

    fun getTagCommit(): Int {
        return tagCommit
    }

    fun getTagBillDifferencePayInfo(): Int {
        return tagBillDifferencePayInfo
    }

    fun getTagGetDetail(): Int {
        return tagGetDetail
    }

    override fun submitPayment(payMoney: Double, type: String, userId: String, applicationType: Int, isCash: Boolean, serialNumber: String) {
        LoadingDialogManager.showProgressDialog(context, R.string.loading)
        // The amount goes out as its Double text, so 12.5 is sent as "12.5", with currency "cny";
        // the reply arrives as a StringResp tagged tagCommit.
        ttApi.payOrder(
                view.compositeSubscription, userId, "" + payMoney.toString(), type,
                ViewUtils.getIpAddress(), "cny", "1", applicationType, 0, tagCommit, isCash, serialNumber)
    }

    override fun queryChargeRecordDetail(serialNumber: String, userId: String) {
        if (!TTApplication.isLoggedIn()) return
        view.showLoading()
        ttApi.getChargeRecordDetail(view.compositeSubscription, userId, serialNumber, tagGetDetail)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(resp: ChargeRecordDetailResp) {
        if (resp.tag != tagGetDetail) return
        // Runs after the tag check, so only this presenter's ChargeRecordDetailResp closes the loading dialog.
        LoadingDialogManager.dismissProgressDialog()
        // A flagged error shows the error view, and a response without adaptable data also ends in
        // showError.
        if(ViewUtils.checkError(context, resp)) {
            view.showError()
        } else if(resp.hasAdaptaData()) {
            view.showChargeRecordDetail(resp.data)
        } else {
            view.showError()
        }
    }

    /**
     * 支付订单回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(resp: StringResp?) {
        if (resp == null) return
        // Null and foreign-tagged responses return before the dismiss, so they leave this
        // presenter's dialog open.
        if (resp.tag != tagCommit) return
        LoadingDialogManager.dismissProgressDialog()
        if (!resp.isSuccess) {
            ToastUtils.showToast(R.string.pay_fail_text)
            return
        }
        try {
            // The content must be a JSON object with an int result and a string message; result 0
            // passes "0" and the message to showPaySuccess, and any other value toasts the
            // message.
            val rootJson = JSONObject(resp.content)
            if (rootJson.getInt("result") == 0) {
                view.showPaySuccess(rootJson.getString("result"), rootJson.getString("message"))
            } else {
                ToastUtils.showToast(rootJson.getString("message"))
            }
        } catch (e: JSONException) {
            // A malformed body is only logged, so the user sees no message.
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(billDifferenceResp:BillDifferenceResp) {
        if(billDifferenceResp.tag == tagBillDifferencePayInfo) {
            // The view receives only the userBillMessage part of the response data.
            view.billDifferenceInfo(billDifferenceResp.data.userBillMessage)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(resp:BillSettleResp?) {
        if (resp == null) return
        if (resp.tag != tagBillDifferenceSettle) return
        try{
            view.billSettleInfo(resp)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
