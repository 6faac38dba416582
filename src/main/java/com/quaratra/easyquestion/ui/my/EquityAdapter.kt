package com.quaratra.easyquestion.ui.my

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaratra.easyquestion.R
import com.quaratra.easyquestion.entity.EquityBean
import com.quaratra.easyquestion.utils.GlideUtils

class EquityAdapter(private val mContext: Context, data: MutableList<EquityBean>) :
    BaseQuickAdapter<EquityBean, BaseViewHolder>(R.layout.item_equity, data) {

    override fun convert(holder: BaseViewHolder, bean: EquityBean) {
        val view = holder.getView<ImageView>(R.id.iv)
        // equityName holds the title and the description separated by ';'
        try {
            // For example, "Title;Desc" gives title "Title" and description "Desc". With no ';',
            // the description is empty, so a recycled holder's text doesn't stay.
            val list = bean.equityName.split(";")
            holder.setText(R.id.tv_title, list[0])
            holder.setText(R.id.tv_desc, list.getOrElse(1) { "" })
        } catch (e: Exception) {
        }

        // This sits outside the try, so a parse failure still loads the image.
        GlideUtils.loadImage(mContext, bean.equityImg, view, R.mipmap.icon_default)
    }
}
