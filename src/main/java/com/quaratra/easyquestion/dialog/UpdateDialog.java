/*
 * Looks up the version, description, update button and close icon views in the constructor and
 * returns them through getters; the caller fills them and attaches all click handlers. Whether
 * back and outside touches close it is set through setIsCancelable; until then the Dialog defaults
 * allow both. The window is 80% of the screen width with its height wrapping the content.
 */
package com.quaratra.easyquestion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaratra.easyquestion.R;

/**
 * 版本更新提示框。The caller fills the version and description and decides whether the
 * update may be skipped (close button and cancelable) or is forced.
 */
public class UpdateDialog extends Dialog {
    private TextView tvVersion;
    private TextView tvDesc;
    private TextView tvForce;
    /**
     * The close icon's visibility and handler are left to the caller, which shows it only for an
     * optional update.
     */
    private ImageView ivClose;

    public UpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        tvVersion = findViewById(R.id.tv_version);
        tvDesc = findViewById(R.id.tv_desc);
        tvForce = findViewById(R.id.tv_force);
        ivClose = findViewById(R.id.iv_close);
        // A long description scrolls inside its max height.
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // For example 864 pixels wide on a 1080-pixel-wide screen.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public TextView getVersion() {
        return tvVersion;
    }

    public TextView getDesc() {
        return tvDesc;
    }

    /**
     * 立即更新
     */
    public TextView getForce() {
        // No handler is set here; for a forced update this button is the only way out unless the
        // caller adds another.
        return tvForce;
    }

    /**
     * 关闭按钮，可选更新时显示
     */
    public ImageView getClose() {
        return ivClose;
    }

    /**
     * 是否可以通过返回键和点击外部关闭
     */
    public void setIsCancelable(boolean cancelable) {
        // Both flags are set together so the back key and outside touches always agree; pass false
        // for a forced update.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
