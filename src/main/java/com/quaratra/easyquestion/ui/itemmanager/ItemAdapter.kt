/*
 * Binds each ProductBean to an item_goods row. The product state decides which of four action
 * labels are visible, and then the image, name, sales, stock and points are filled in.
 */
package com.quaratra.easyquestion.ui.itemmanager

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaratra.easyquestion.R
import com.quaratra.easyquestion.entity.ProductBean
import com.quaratra.easyquestion.utils.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView

class ItemAdapter(private val mContext: Context, data: MutableList<ProductBean>) :
    BaseQuickAdapter<ProductBean,
            BaseViewHolder>(R.layout.item_goods, data) {

    override fun convert(holder: BaseViewHolder, bean: ProductBean) {
        // product_state "0": product is on sale
        if (TextUtils.equals(bean.product_state, "0")) {
            // setGone(id, false) shows a view and setGone(id, true) hides it. An on-sale product
            // therefore offers off-shelf and edit, while any other state, null included, takes the
            // else branch and offers delete and put-on-shelf instead.
            holder.setGone(R.id.tv_off_shelf, false)
            holder.setGone(R.id.tv_edit, false)
            holder.setGone(R.id.tv_delete, true)
            holder.setGone(R.id.tv_put_shelf, true)
        } else {
            holder.setGone(R.id.tv_off_shelf, true)
            holder.setGone(R.id.tv_edit, true)
            holder.setGone(R.id.tv_delete, false)
            holder.setGone(R.id.tv_put_shelf, false)
        }

        GlideUtils.loadImage(mContext, bean.product_img, holder.getView<RoundedImageView>(R.id.iv), R.mipmap.icon_default)
        holder.setText(R.id.tv_name, bean.product_name)
        // For a sales volume of 12 the text reads "已售 12", and the stock line below is built the
        // same way.
        holder.setText(R.id.tv_saled, "已售 ${bean.product_sales_volume}")
        holder.setText(R.id.tv_stock, "库存 ${bean.product_stock}")
        holder.setText(R.id.tv_point, bean.integral)
    }
}
