/*
 * Renders membership price cards. The card at selectPos gets the forever background and dark text,
 * and every other card gets the plain background and light text. Each card then has its name, pay
 * price and original price filled in. setSelect moves the highlight and rebinds all rows, and
 * outside code can read selectPos to know which row is selected.
 */
package com.quaratra.easyquestion.ui.my

import android.content.Context
import android.graphics.Paint
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaratra.easyquestion.R
import com.quaratra.easyquestion.entity.PriceBean

class PriceAdapter(private val mContext: Context, data: MutableList<PriceBean>) :
    BaseQuickAdapter<PriceBean,
            BaseViewHolder>(R.layout.item_price, data) {

    var selectPos = 0
        private set

    override fun convert(holder: BaseViewHolder, bean: PriceBean) {
        // This is set on each bind, so the original price is drawn struck through even on a
        // recycled holder.
        holder.getView<TextView>(R.id.tv_original_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        val layoutPos = holder.layoutPosition
        val view = holder.getView<LinearLayout>(R.id.ll_root)
        // layoutPosition is compared against selectPos, so the highlight follows the row's
        // position rather than the bean.
        if (layoutPos == selectPos) {
            view.setBackgroundResource(R.mipmap.price_forever_bg)
            holder.setTextColorRes(R.id.tv_title, R.color.color_7C5E3A)
            holder.setTextColorRes(R.id.tv_symbol, R.color.color_492B03)
            holder.setTextColorRes(R.id.tv_price, R.color.color_492B03)
            holder.setTextColorRes(R.id.tv_desc, R.color.color_492B03)
        } else {
            view.setBackgroundResource(R.mipmap.price_bg)
            holder.setTextColorRes(R.id.tv_title, R.color.color_C3C3C3)
            holder.setTextColorRes(R.id.tv_symbol, R.color.color_FFF0E0)
            holder.setTextColorRes(R.id.tv_price, R.color.color_FFF0E0)
            holder.setTextColorRes(R.id.tv_desc, R.color.color_ABABAB)
        }

        holder.setText(R.id.tv_title, bean.vipName)
        holder.setText(R.id.tv_price, bean.payPrice)
        holder.setText(R.id.tv_original_price, bean.originalPrice)
    }

    fun setSelect(pos: Int) {
        selectPos = pos
        notifyDataSetChanged()
    }
}
