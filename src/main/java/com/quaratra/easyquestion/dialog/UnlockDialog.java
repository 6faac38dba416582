/*
 * Offers the ways to unlock a reading, built in the constructor from the user's share counts and
 * the ad switch. Every option goes through choose, which dismisses first and then sends the
 * option's index to DialogOnClickListener.onItemClick. Closing by the back key or an outside touch
 * uses the Dialog defaults and sends no index at all, unlike the close buttons.
 */
package com.quaratra.easyquestion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.entity.UserBean;
import com.quaratra.easyquestion.listener.DialogOnClickListener;

/**
 * 解锁卦象详情的选择框：1 分享解锁，2 看视频解锁（广告开启时才显示），3 开通会员，0 关闭。
 * Each choice dismisses the dialog, then tells the listener.
 */
public class UnlockDialog extends Dialog {
    /**
     * Null until setOnItemClickListener; choices still dismiss without it.
     */
    private DialogOnClickListener mListener;

    public UnlockDialog(Context context, UserBean user, boolean adOpen) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_unlock);
        TextView tvShareNum = findViewById(R.id.tv_share_num);
        // Shown only with a user and a positive share total: alreadyShareNum 1 of allShareNum 3
        // reads "已分享 1/3"; otherwise the view keeps its layout visibility.
        if (user != null && user.allShareNum > 0) {
            tvShareNum.setText("已分享 " + user.alreadyShareNum + "/" + user.allShareNum);
            tvShareNum.setVisibility(View.VISIBLE);
        }
        // With adOpen false the video option is hidden, so index 2 cannot be chosen.
        findViewById(R.id.tv_video).setVisibility(adOpen ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_share).setOnClickListener(v -> choose(1));
        findViewById(R.id.tv_video).setOnClickListener(v -> choose(2));
        findViewById(R.id.tv_vip).setOnClickListener(v -> choose(3));
        // Both close controls report 0, so the listener sees one value for either.
        findViewById(R.id.tv_close).setOnClickListener(v -> choose(0));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> choose(0));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Dismissing before the callback leaves the screen free for the share dialog, ad or payment
     * the listener may open next.
     */
    private void choose(int index) {
        dismiss();
        if (mListener != null) {
            mListener.onItemClick(index);
        }
    }

    public void setOnItemClickListener(DialogOnClickListener listener) {
        mListener = listener;
    }
}
