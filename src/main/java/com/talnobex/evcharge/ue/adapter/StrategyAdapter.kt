/*
 * Shows time-period price rows from EleSerRateInfo, each with a real electricity price, a real
 * service price and a real total. When the real total is below the listed one, the listed prices
 * are shown struck through beside the real ones. The row for the current period gets a marker
 * image, and the last row hides its bottom divider. Every bind sets text, colour and visibility in
 * all branches, so recycled rows don't carry state over.
 */
package com.talnobex.evcharge.ue.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.talnobex.evcharge.R
import com.talnobex.evcharge.TTApplication
import com.talnobex.evcharge.network.response.entity.EleSerRateInfo
import com.talnobex.evcharge.util.Util

class StrategyAdapter(val adapterList: List<EleSerRateInfo>) :
    RecyclerView.Adapter<StrategyAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeTv: TextView = view.findViewById(R.id.time_tv)
        val totalTv: TextView = view.findViewById(R.id.total_tv)  //充电费用类型
        val eleTv: TextView = view.findViewById(R.id.ele_tv) //电类型
        val serTv: TextView = view.findViewById(R.id.ser_tv)  //服务类型
        val bottomView: View = view.findViewById(R.id.bottom_view)
        val imgSelect: ImageView = view.findViewById(R.id.img_select)
        val rateText1: TextView = view.findViewById(R.id.rate_text1)
        val rateText2: TextView = view.findViewById(R.id.rate_text2)
        val rateText3: TextView = view.findViewById(R.id.rate_text3)
        val eleTv2: TextView = view.findViewById(R.id.ele_tv2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_electricpile_charge_item_kt, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = adapterList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = adapterList[position]

        // The cases are chosen in order. If any real value is above its listed value, no discount
        // is shown. Otherwise, if the real total is below the listed total, the discount layout is
        // used. An equal total falls to the plain layout in the final branch. Example: rate
        // 1.2/rateReal 1.0, ele 0.8/eleReal 0.7, ser 0.4/serReal 0.3 takes the discount branch and
        // shows all three listed prices.
        if (data.rateReal > data.rate || data.eleReal > data.ele || data.serReal > data.ser) { //总费率
            holder.rateText1.visibility = View.GONE
            holder.eleTv2.visibility = View.GONE
            holder.eleTv.setTextColor(ContextCompat.getColor(TTApplication.mContext, R.color.textColorGreyC15))
            holder.serTv.setTextColor(ContextCompat.getColor(TTApplication.mContext, R.color.textColorGreyC15))
            holder.rateText2.visibility = View.GONE
            holder.rateText3.visibility = View.GONE
        } else if (data.rateReal < data.rate) {
                if (data.eleReal < data.ele) {    //电费用
                    holder.eleTv.setTextColor(ContextCompat.getColor(TTApplication.mContext, R.color.zd_color1))
                    holder.eleTv2.text = Util.floatFormat4(data.ele) + "元/度"
                    holder.eleTv2.visibility = View.VISIBLE
                } else {
                    holder.eleTv.setTextColor(ContextCompat.getColor(TTApplication.mContext, R.color.textColorGreyC15))
                    holder.eleTv2.visibility = View.GONE
                }
                if (data.serReal < data.ser) {
                    holder.serTv.setTextColor(ContextCompat.getColor(TTApplication.mContext, R.color.zd_color1))
                    holder.rateText1.text = Util.floatFormat4(data.ser) + "元/度"
                    holder.rateText1.visibility = View.VISIBLE
                } else {    //服务费
                    holder.serTv.setTextColor(ContextCompat.getColor(TTApplication.mContext, R.color.textColorGreyC15))
                    holder.rateText1.visibility = View.GONE
                }
                // rateText2 has no text set here, so its content comes from the layout. It appears
                // only together with the struck listed total.
                holder.rateText2.visibility = View.VISIBLE
                holder.rateText3.visibility = View.VISIBLE
                holder.rateText3.text = Util.floatFormat4(data.rate) + "元/度"
        } else {
            holder.rateText1.visibility = View.GONE
            holder.eleTv2.visibility = View.GONE
            holder.eleTv.setTextColor(ContextCompat.getColor(TTApplication.mContext, R.color.textColorGreyC15))
            holder.serTv.setTextColor(ContextCompat.getColor(TTApplication.mContext, R.color.textColorGreyC15))
            holder.rateText2.visibility = View.GONE
            holder.rateText3.visibility = View.GONE
        }
        // These real prices are written after the branches, so they show in all three cases.
        holder.serTv.text = Util.floatFormat4(data.serReal) + "元/度" //服务费
        holder.eleTv.text = Util.floatFormat4(data.eleReal) + "元/度"

        val paint = holder.eleTv2.paint
        // Strike-through is added to the existing flags. It is reapplied on every bind.
        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        // The same flag goes on the listed service and listed total views, so all three listed
        // prices look alike. It is set even when the view is hidden.
        val paint1 = holder.rateText1.paint
        paint1.flags = paint1.flags or Paint.STRIKE_THRU_TEXT_FLAG

        val paint2 = holder.rateText3.paint
        paint2.flags = paint2.flags or Paint.STRIKE_THRU_TEXT_FLAG

        val begin: String? = data.begin
        val end: String? = data.end
        // A null begin or end is printed as the literal text "null" by the string template.
        holder.timeTv.text = "$begin-$end"
        // The real total is shown without the unit suffix used by the other prices.
        holder.totalTv.text = Util.floatFormat4(data.rateReal)

        // itemCount equals adapterList.size, so only the final row loses its divider.
        if (position == itemCount - 1) {
            holder.bottomView.visibility = View.GONE
        } else {
            holder.bottomView.visibility = View.VISIBLE
        }

        // Visibility is set in both branches so a recycled row doesn't keep a stale marker.
        if (data.isNow()) {
            holder.imgSelect.visibility = View.VISIBLE
        } else {
            holder.imgSelect.visibility = View.GONE
        }
    }
}
