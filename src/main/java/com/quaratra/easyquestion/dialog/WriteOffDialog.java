/*
 * Shows one exchange record for confirmation, filling seven labelled rows from a RecordBean in the
 * constructor; the record must not be null, as its fields are read at once. The phone number
 * passes through MyCommonUtil.hidePhone before display. Both buttons dismiss first and then call
 * the listener, which may be set at any time before a click.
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
import com.quaratra.easyquestion.entity.RecordBean;
import com.quaratra.easyquestion.utils.MyCommonUtil;

/**
 * 核销确认框：显示兑换记录，确认核销或取消。Either button dismisses the dialog, then tells the
 * listener. Back and outside touches are ignored, so scanning always resumes through 取消.
 */
public class WriteOffDialog extends Dialog {
    /**
     * Null until setOnOkClickListener; the buttons still dismiss without it.
     */
    private OnOkClickListener mListener;

    public WriteOffDialog(Context context, RecordBean record) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_write_off);
        setCancelable(false);
        // With back and outside touches off, a listener is needed for the caller to learn the
        // dialog closed.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_product_name)).setText("商品名称：" + empty(record.productName));
        ((TextView) findViewById(R.id.tv_exchange_no)).setText("兑换编号：" + empty(record.exchangeNo));
        ((TextView) findViewById(R.id.tv_cancel_number)).setText("核销码：" + empty(record.cancelNumber));
        ((TextView) findViewById(R.id.tv_nickname)).setText("用户昵称：" + empty(record.userNickname));
        ((TextView) findViewById(R.id.tv_phone)).setText("手机号码：" + empty(MyCommonUtil.hidePhone(record.userPhone)));
        ((TextView) findViewById(R.id.tv_integral)).setText("消耗积分："
                + (TextUtils.isEmpty(record.integral) ? "" : record.integral + "积分"));
        ((TextView) findViewById(R.id.tv_time)).setText("兑换时间：" + empty(record.insertTime));
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onOkClick();
            }
        });
        // The cancel path also calls the listener, through onNoClick, so the caller always hears
        // how the dialog closed.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onNoClick();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Turns null into "" so a missing field shows as "商品名称：" and not "商品名称：null"; integral is
     * handled apart, where "50" shows as "50积分" and null or "" shows nothing after the label.
     */
    private static String empty(String s) {
        return s == null ? "" : s;
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        mListener = listener;
    }

    public interface OnOkClickListener {
        void onOkClick();

        void onNoClick();
    }
}
