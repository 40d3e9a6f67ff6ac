/*
 * Shows a list of PayType payment options, one row each, with a radio button checked only on the
 * row whose index equals selPos. Rows whose value is "yue" hide the plain title and show a balance
 * layout built from totalCount. A tap on a row's payStatus area does not change the selection
 * itself; it only reports the position and item to the registered OnClickItemAdapter. The caller
 * then calls setSelPosition or setTotal, and each of these redraws every row.
 */
package com.talnobex.evcharge.ue.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.talnobex.evcharge.R
import com.talnobex.evcharge.network.response.entity.PayType
import com.talnobex.evcharge.util.twoNumber

class PayActivityItemAdapter(val dataList: List<PayType>) : RecyclerView.Adapter<PayActivityItemAdapter.ViewHolder>() {
    private var mOnClickItemAdapter: OnClickItemAdapter? = null
    /**
     * Index of the checked row. If it is negative or at least dataList.size, no row is checked.
     */
    var selPos:Int=0
    var totalCount:String="0.00"

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImg: ImageView = view.findViewById(R.id.recharge_type_icon)
        val titleText: TextView = view.findViewById(R.id.recharge_type_tv)
        val rbBtn: RadioButton = view.findViewById(R.id.rb_btn)
        val yueLl: LinearLayout = view.findViewById(R.id.yue_ll)
        val yueTv1: TextView = view.findViewById(R.id.yue_tv1)
        val yueTv2: TextView = view.findViewById(R.id.yue_tv2)
        val payStatus: ConstraintLayout = view.findViewById(R.id.payStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_pay_layout, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount() = dataList.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        // Both branches set isChecked explicitly, because a recycled holder would otherwise keep
        // the check state of the row it showed before.
        if(position==selPos){
            holder.rbBtn.isChecked=true
        }else{
            holder.rbBtn.isChecked=false
        }
        holder.titleText.text = data.resName
        holder.iconImg.setImageResource(data.resIcon)
        // Only the exact value "yue" switches to the balance layout. Visibility is set both ways
        // so recycled rows don't keep the wrong layout.
        if(data.value!="yue"){
            holder.yueLl.visibility=View.GONE
            holder.titleText.visibility=View.VISIBLE
        }else{
            holder.titleText.visibility=View.GONE
            holder.yueLl.visibility=View.VISIBLE
        }
        // The balance text is written on every row, even rows where yueLl is hidden.
        holder.yueTv2.text="可用余额"+ twoNumber(totalCount.toDouble())+"元"
        holder.payStatus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(mOnClickItemAdapter!=null){
                    // The position is read when the click happens rather than captured at bind
                    // time. It can be RecyclerView.NO_POSITION if the holder has left the adapter.
                    mOnClickItemAdapter!!.onClickAdapterItem(holder.adapterPosition,data)
                }
            }
        })

    }
    fun setSelPosition(psoition:Int){
        selPos=psoition
        // A full rebind is needed so that both the old and the new checked rows are redrawn.
        notifyDataSetChanged()
    }

    fun setTotal(totalCount:String){
        this.totalCount=totalCount
        notifyDataSetChanged()
    }

    fun setOnClickItemAdapter(onclick:OnClickItemAdapter){
        this.mOnClickItemAdapter=onclick
    }

    interface OnClickItemAdapter {
        fun onClickAdapterItem(position:Int,data:PayType)

    }
}
