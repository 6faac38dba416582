/*
 * Shows each PriceBean's pay price as a selectable chip. The row at selectPos is drawn with white
 * text on the select shape, and every other row uses the normal shape and color.
 */
package com.quaratra.easyquestion.ui.my

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaratra.easyquestion.R
import com.quaratra.easyquestion.entity.PriceBean

class AppreciatePriceAdapter(private val mContext: Context, data: MutableList<PriceBean>) :
    BaseQuickAdapter<PriceBean,
            BaseViewHolder>(R.layout.item_appreciate_price, data) {

    /**
     * Starts at 0, so the first row is highlighted until setSelect is called. Outside code can
     * read this value, but only setSelect writes it.
     */
    var selectPos = 0
        private set

    override fun convert(holder: BaseViewHolder, bean: PriceBean) {
        if (holder.layoutPosition == selectPos) {
            holder.setTextColorRes(R.id.tv_price, R.color.white)
            holder.setBackgroundResource(R.id.tv_price, R.drawable.shape_appreciate_select)
        } else {
            holder.setTextColorRes(R.id.tv_price, R.color.color_FE4D16)
            holder.setBackgroundResource(R.id.tv_price, R.drawable.shape_appreciate_normal)
        }
        holder.setText(R.id.tv_price, "${bean.payPrice}元")
    }

    fun setSelect(pos: Int) {
        selectPos = pos
        // Rebinding every row lets the previously selected row fall back to the normal style.
        notifyDataSetChanged()
    }
}
