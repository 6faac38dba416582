/*
 * Binds each MenuBean to an item_home_menu row by loading its image resource into the logo view
 * with Glide and setting its name text. Glide loads against the Context given at construction.
 */
package com.quaratra.easyquestion.ui.record;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.entity.MenuBean;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
    private Context mContext;


    /**
     * 构HomeMenuAdapter
     */
    public HomeMenuAdapter(Context context, List<MenuBean> mData) {
        super(R.layout.item_home_menu, mData);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        ImageView mImageView = helper.getView(R.id.iv_logo);
        // Both placeholder and error use head_default, so a row shows that image while the load
        // runs and if it fails.
        Glide.with(mContext).load(item.getResId()).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).centerCrop().into(mImageView);
        helper.setText(R.id.tv_name, item.getName());
    }
}
