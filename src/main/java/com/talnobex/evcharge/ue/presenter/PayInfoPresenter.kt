/*
 * Loads one charging trade's detail and submits a recharge for it. Responses arrive as EventBus
 * events on the main thread. Each request carries a tag made from this instance's hash code, and
 * each handler drops events whose tag differs. The view shows the no-data state until the detail
 * arrives. The progress dialog opened by doRecharge is closed only by the StringResp handler for
 * the matching tag.
 */
package com.talnobex.evcharge.ue.presenter

import com.talnobex.evcharge.R
import com.talnobex.evcharge.TTApplication
import com.talnobex.evcharge.api.TTApi
import com.talnobex.evcharge.network.response.ChargeRecordDetailResp
import com.talnobex.evcharge.network.response.StringResp
import com.talnobex.evcharge.ue.contract.IPayInfoContract
import com.talnobex.evcharge.util.LoadingDialogManager
import com.talnobex.evcharge.util.ToastUtil
import com.talnobex.evcharge.util.Util

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class PayInfoPresenter @Inject
constructor(private val ttApi: TTApi) : BasePresenter<IPayInfoContract>(), IPayInfoPresenter {

    // Tags tie bus responses to the requests of this presenter instance
    val TAG_GET_DETAIL = this.hashCode() + 1
    val TAG_COMMIT = this.hashCode() + 2

    override fun getTradingDetail(serialNumber: String, userId: String) {
        // Offline calls return without touching the view, so it keeps whatever state it already
        // had.
        if (!TTApplication.isConnection()) {
            return
        }
        mView.showNoDataView()
        ttApi.getChargeLogDetail(mView.getCompositeSubscription(), userId, serialNumber, TAG_GET_DETAIL)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(resp: ChargeRecordDetailResp) {
        if (resp.tag != TAG_GET_DETAIL) {
            return
        }
        // A failed result check shows the error view and skips the data path; a response without
        // data also ends in the error view.
        if (Util.checkResultErr(mContext, resp)) {
            mView.showErrView()
            return
        }
        if (resp.hasAdaptaData()) {
            val data = resp.data
            mView.setTradingDetail(data)
        } else {
            mView.showErrView()
        }
    }

    override fun doRecharge(
        payMoney: Double, type: String, userId: String, applicationType: Int, isCash: Boolean,
        serialNumber: String
    ) {
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading)
        // The amount is sent as text, for example 12.5 becomes "12.5", together with currency
        // "cny" and the fixed "1" and 0 arguments.
        ttApi.commitRechargeData(
            mView.getCompositeSubscription(), userId, payMoney.toString() + "",
            type, Util.getHostIp(),
            "cny", "1", applicationType, 0, TAG_COMMIT, isCash, serialNumber
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(resp: StringResp?) {
        if (resp == null) {
            return
        }
        if (resp.tag != TAG_COMMIT) {
            return
        }
        LoadingDialogManager.dismissProgressDialog()
        // The dialog is closed before the outcome branches, so a failure or a JSON error never
        // leaves it open.
        if (!resp.isSuccess) {
            ToastUtil.show(R.string.pay_fail_text)
            return
        }
        try {
            val obj = JSONObject(resp.content)
            // Only result 0 reaches the view, passed as the string "0" with the server message;
            // any other code shows the message as a toast.
            if (obj.getInt("result") == 0) {
                val result = obj.getString("result")
                val message = obj.getString("message")
                mView.setBalanceRecharge(result, message)
            } else {
                ToastUtil.show(obj.getString("message"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
