/*
 * Binds each UserBean to an item_invite_user row in BaseQuickAdapter's convert callback. It loads
 * the head image into the rounded view, shows the phone number after passing it through
 * MyCommonUtil.hidePhone, and shows the insert time as given.
 */
package com.quaratra.easyquestion.ui.invite

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaratra.easyquestion.R
import com.quaratra.easyquestion.entity.UserBean
import com.quaratra.easyquestion.utils.GlideUtils
import com.quaratra.easyquestion.utils.MyCommonUtil
import com.makeramen.roundedimageview.RoundedImageView

class InviteUserAdapter(private val mContext: Context, data: MutableList<UserBean>) :
    BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_invite_user, data) {

    private var selectPos = 0

    override fun convert(holder: BaseViewHolder, bean: UserBean) {
        // The Context taken by the constructor is used here only to hand to GlideUtils for this
        // image load.
        GlideUtils.loadHeadImage(mContext, bean.userHeadImg, holder.getView<RoundedImageView>(R.id.iv_head))
        holder.setText(R.id.tv_phone, MyCommonUtil.hidePhone(bean.userPhone))
        holder.setText(R.id.tv_time, bean.insertTime)
    }
}
