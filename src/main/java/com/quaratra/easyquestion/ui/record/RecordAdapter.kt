/*
 * Binds each GuaRecordBean in the history list to one item_record row. BaseQuickAdapter inflates
 * the layout and calls convert for every row it shows, and convert fills that row's image, name,
 * description and time views from the bean.
 */
package com.quaratra.easyquestion.ui.record

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaratra.easyquestion.R
import com.quaratra.easyquestion.entity.GuaRecordBean
import com.quaratra.easyquestion.utils.GlideUtils

/**
 * 历史记录Adapter
 */
class RecordAdapter(private val mContext: Context, data: MutableList<GuaRecordBean>) :
    BaseQuickAdapter<GuaRecordBean, BaseViewHolder>(R.layout.item_record, data) {

    override fun convert(holder: BaseViewHolder, bean: GuaRecordBean) {
        val imageView = holder.getView<ImageView>(R.id.iv)
        // The image is loaded through GlideUtils, with icon_default passed as the row's default
        // image.
        GlideUtils.loadImage(mContext, bean.divinationImg, imageView, R.mipmap.icon_default)

        holder.setText(R.id.tv_name, bean.divinationName)
        holder.setText(R.id.tv_desc, bean.wordFigure)
        holder.setText(R.id.tv_time, "起卦时间:" + bean.insertTime)
    }
}
