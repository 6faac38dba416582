/*
 * Shows the out-of-shakes prompt with its texts filled in the constructor; it has no listener of
 * its own. The invite button dismisses the dialog and posts a tab index on the LiveDataBus channel
 * "pageN", so whatever observes that channel does the switching. The close button only dismisses.
 */
package com.quaratra.easyquestion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.utils.LiveDataBus;

/**
 * 摇卦次数用完时的邀请提示框。The button switches the main screen to the invite tab; empty
 * arguments show the default texts.
 */
public class InviteDialog extends Dialog {

    public InviteDialog(Context context, String title, String content, String okText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_invite);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvOk = findViewById(R.id.tv_ok);
        // Null or empty arguments fall back to the built-in texts, each argument on its own.
        tvTitle.setText(TextUtils.isEmpty(title) ? "今日摇卦次数已用完" : title);
        tvContent.setText(TextUtils.isEmpty(content) ? "邀请好友注册，即可获得更多摇卦次数" : content);
        tvOk.setText(TextUtils.isEmpty(okText) ? "邀请好友" : okText);
        tvOk.setOnClickListener(v -> {
            // The dialog is dismissed first; postValue then delivers 3 on the main thread at a
            // later point, not inside this click.
            dismiss();
            // 3 is the invite tab of MainActivity.
            LiveDataBus.get().with("pageN", Integer.class).postValue(3);
        });
        // Closing reports nothing to other code.
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // On a 1080-pixel-wide screen this gives 864 pixels; height wraps the content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
