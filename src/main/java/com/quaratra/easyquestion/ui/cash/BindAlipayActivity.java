package com.quaratra.easyquestion.ui.cash;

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
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

/**
 * 绑定支付宝: the current account comes in the "withdrawalAccount" extra when there is one.
 */
public class BindAlipayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        tvTitle.setText("绑定支付宝");
    }

    @Override
    protected void initData() {
        etAccount.setText(getIntent().getStringExtra("withdrawalAccount"));
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                String account = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort("请输入支付宝账号");
                    return;
                }
                save(account);
                break;
        }
    }

    private void save(String account) {
        mLoading.show();
        HttpUtils.getWithdrawalAccount(account, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                mLoading.dismiss();
                BaseEntity<String> body = response.body();
                ToastUtils.showShort(body.getMsg());
                if (TextUtils.equals("200", body.getCode())) {
                    LiveDataBus.get().with("refresh", String.class).postValue("1");
                    finish();
                }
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
