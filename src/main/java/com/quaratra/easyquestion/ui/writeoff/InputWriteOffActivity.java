/*
 * Writes off an order from a code the user types. The query button sends the trimmed code to one
 * endpoint, which returns a list of records, and the first record is shown in a WriteOffDialog.
 * Confirming the dialog sends that record's cancelNumber to a second endpoint. On success the
 * screen posts "1" on the "refresh" LiveDataBus channel and closes. Every request shows mLoading
 * and dismisses it in both callbacks.
 */
package com.quaratra.easyquestion.ui.writeoff;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.dialog.WriteOffDialog;
import com.quaratra.easyquestion.entity.RecordBean;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 输入核销码: the typed counterpart of QRCodeActivity.
 */
public class InputWriteOffActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_query)
    TextView tvQuery;

    @Override
    protected int getContentView() {
        return R.layout.activity_input_write_off;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        // Sets the title only; there is nothing to load until a code is entered.
        tvTitle.setText("输入核销码");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_query})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_query:
                // The code is trimmed, so one made only of spaces is rejected with a toast and no
                // request is sent.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入核销码");
                    return;
                }
                queryOrder(code);
                break;
        }
    }

    private void queryOrder(String orderCode) {
        mLoading.show();
        HttpUtils.getShopOrderProductCancelTwo(orderCode, new JsonCallback<BaseEntity<List<RecordBean>>>() {
            @Override
            public void onSuccess(Response<BaseEntity<List<RecordBean>>> response) {
                mLoading.dismiss();
                BaseEntity<List<RecordBean>> entity = response.body();
                // Success is signalled by the string code "200" in the body.
                if (TextUtils.equals(entity.getCode(), "200")) {
                    List<RecordBean> orders = entity.getData();
                    // Only the first record is used; null data, an empty list or a null first
                    // entry shows nothing, not even a toast.
                    if (orders != null && orders.size() > 0 && orders.get(0) != null) {
                        showWriteOffDialog(orders.get(0));
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<List<RecordBean>>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
            }
        });
    }

    private void showWriteOffDialog(final RecordBean orderBean) {
        WriteOffDialog dialog = new WriteOffDialog(mCtx, orderBean);
        dialog.setOnOkClickListener(new WriteOffDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                // The write-off uses the record's cancelNumber, not the typed code.
                writeOffOrder(orderBean.cancelNumber);
            }

            // Declining does nothing here, and the typed code stays in the field.
            @Override
            public void onNoClick() {
            }
        });
        dialog.show();
    }

    private void writeOffOrder(String cancelNumber) {
        mLoading.show();
        HttpUtils.getShopOrderProductCancel(cancelNumber, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                mLoading.dismiss();
                BaseEntity<String> entity = response.body();
                if (TextUtils.equals(entity.getCode(), "200")) {
                    // Only observers already subscribed to "refresh" get this value, because
                    // BusLiveData drops values set before an observer joined.
                    LiveDataBus.get().with("refresh", String.class).postValue("1");
                    finish();
                }
                // The server message is shown on success and on failure; the screen stays open on
                // failure.
                ToastUtils.showShort(entity.getMsg());
            }

            @Override
            public void onError(Response<BaseEntity<String>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
            }
        });
    }
}
