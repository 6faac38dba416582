/*
 * Binds each SixtyFourBean to one item_sixty_four row. BaseQuickAdapter inflates that layout and
 * calls convert for every row it shows, and convert sets the name text and loads the bean's image.
 */
package com.quaratra.easyquestion.ui.sixtyfour

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaratra.easyquestion.R
import com.quaratra.easyquestion.entity.SixtyFourBean
import com.quaratra.easyquestion.utils.GlideUtils

class SixtyFourAdapter(private val mContext: Context, data: MutableList<SixtyFourBean>) :
        BaseQuickAdapter<SixtyFourBean, BaseViewHolder>(R.layout.item_sixty_four, data) {

    override fun convert(holder: BaseViewHolder, bean: SixtyFourBean) {
        holder.setText(R.id.tv_name, bean.divinationName)
        val imageView = holder.getView<ImageView>(R.id.iv)
        // icon_default is passed as the default image, the same one that RecordAdapter uses.
        GlideUtils.loadImage(mContext, bean.divinationImg, imageView, R.mipmap.icon_default)
    }
}
