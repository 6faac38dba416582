/*
 * Builds a confirm dialog from the texts given to its constructor and reports which button was
 * pressed through its own OnClickListener. The listener is optional and may be set at any time
 * before a click. The window is 80% of the screen width with a transparent background. The back
 * key and outside touches cancel it through the Dialog defaults without calling the listener.
 */
package com.quaratra.easyquestion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaratra.easyquestion.R;

/**
 * 通用确认框：标题、内容（为空时隐藏）、取消和确定按钮。Either button dismisses the dialog,
 * then tells the listener.
 */
public class CommonDialog extends Dialog {
    /**
     * Null until setOnClickListener runs; the buttons still dismiss without it.
     */
    private OnClickListener mListener;

    public CommonDialog(Context context, String title, String content, String okText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvTitle.setText(title);
        // Null or empty content hides the body; the title is set either way.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        // Null or empty okText shows 确定; the cancel text comes from the layout.
        tvOk.setText(TextUtils.isEmpty(okText) ? "确定" : okText);
        tvOk.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onOk();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onNo();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // For example a 1080-pixel-wide screen gives 864 pixels; the cast drops any fraction,
            // and the height wraps the content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onOk();

        void onNo();
    }
}
