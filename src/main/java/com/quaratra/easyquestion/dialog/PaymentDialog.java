/*
 * A full-width sheet at the bottom of the screen with the two payment choices, built in the
 * constructor. Both choices go through choose, which dismisses first and then passes the index to
 * DialogOnClickListener.onItemClick. 取消, the back key and an outside touch close it with no
 * callback, so callers hear of a choice but never of a cancel.
 */
package com.quaratra.easyquestion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.listener.DialogOnClickListener;

/**
 * 底部弹出的支付方式选择：支付宝 0，微信 1。A choice dismisses the dialog, then tells the
 * listener; 取消 only dismisses.
 */
public class PaymentDialog extends Dialog {
    /**
     * Null until setOnItemClickListener; a choice still dismisses without it.
     */
    private DialogOnClickListener mListener;

    public PaymentDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_payment);
        findViewById(R.id.tv_alipay).setOnClickListener(v -> choose(0));
        findViewById(R.id.tv_wechat).setOnClickListener(v -> choose(1));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity with MATCH_PARENT width makes it a sheet along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Dismissing before the callback lets the listener start the payment or open another window
     * without this dialog still on screen.
     */
    private void choose(int position) {
        dismiss();
        if (mListener != null) {
            mListener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(DialogOnClickListener listener) {
        mListener = listener;
    }
}
