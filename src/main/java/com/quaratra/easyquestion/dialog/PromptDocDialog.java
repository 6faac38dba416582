/*
 * Looks up the title, body and the two button views once in the constructor and hands them out
 * through getters; the dialog sets no texts and no listeners itself. Because back and outside
 * touches are blocked, the caller must give tvForce and tvQuit click handlers that dismiss it, or
 * it stays on screen.
 */
package com.quaratra.easyquestion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaratra.easyquestion.R;

/**
 * 用户协议和隐私政策的提示框。The caller fills the texts and the two buttons; the dialog
 * can't be closed by back or an outside touch, so the user must choose.
 */
public class PromptDocDialog extends Dialog {
    /**
     * The four views are found once and the same instances are returned by every getter.
     */
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvForce;
    private TextView tvQuit;

    public PromptDocDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prompt_doc);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        tvForce = findViewById(R.id.tv_force);
        tvQuit = findViewById(R.id.tv_quit);
        // setCancelable(false) ignores the back key; the next line blocks outside touches as well.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen, e.g. 864 pixels on a 1080-pixel screen; height wraps the
            // text.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public TextView getTitle() {
        return tvTitle;
    }

    /**
     * 协议内容，超出高度时可滚动（调用方设置 LinkMovementMethod）
     */
    public TextView getDesc() {
        return tvDesc;
    }

    /**
     * 同意
     */
    public TextView getForce() {
        // No listener is set here; the caller's handler must dismiss the dialog, since nothing
        // else can close it.
        return tvForce;
    }

    /**
     * 不同意
     */
    public TextView getQuit() {
        // Same rule as getForce: the caller's handler decides what declining does and must close
        // the dialog.
        return tvQuit;
    }
}
