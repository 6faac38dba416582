/*
 * Lists point records. Withdrawal records get a fixed name and a visible cash status label, while
 * all other records show the product name with the status hidden. Every row shows its time and a
 * signed, colored point amount.
 */
package com.quaratra.easyquestion.ui.my

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaratra.easyquestion.R
import com.quaratra.easyquestion.entity.ProfitBean

class MyProfitAdapter(private val mContext: Context, data: MutableList<ProfitBean>) :
    BaseQuickAdapter<ProfitBean,
            BaseViewHolder>(R.layout.item_my_profit, data) {

    override fun convert(holder: BaseViewHolder, bean: ProfitBean) {
        // reasons_type "2" marks a withdrawal, and cash_state "0", "1" and "2" map to the pending,
        // received and failed labels.
        if (TextUtils.equals("2", bean.reasons_type)) {
            holder.setText(R.id.tv_name, "支付宝提现")
            holder.setGone(R.id.tv_cash_status, false)
            if (TextUtils.equals("0", bean.cash_state)) {
                holder.setText(R.id.tv_cash_status, "待审核")
            } else if (TextUtils.equals("1", bean.cash_state)) {
                holder.setText(R.id.tv_cash_status, "已到账")
            } else if (TextUtils.equals("2", bean.cash_state)) {
                holder.setText(R.id.tv_cash_status, "提现失败")
            }
        } else {
            holder.setText(R.id.tv_name, bean.product_name)
            holder.setGone(R.id.tv_cash_status, true)
        }
        holder.setText(R.id.tv_time, bean.insert_time)
        // record_type "0" is a gain shown with a plus sign, and anything else is shown with a
        // minus sign. For integral_num 50 this gives "+50积分" or "-50积分".
        if (TextUtils.equals("0", bean.record_type)) {
            holder.setTextColorRes(R.id.tv_status, R.color.C_FF7334)
            holder.setText(R.id.tv_status, "+" + bean.integral_num+"积分")
        } else {
            holder.setTextColorRes(R.id.tv_status, R.color.c_4169ef)
            holder.setText(R.id.tv_status, "-" + bean.integral_num+"积分")
        }
    }
}
