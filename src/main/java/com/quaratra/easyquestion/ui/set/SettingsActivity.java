package com.quaratra.easyquestion.ui.set;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.dialog.CommonDialog;
import com.quaratra.easyquestion.ui.login.LoginActivity;
import com.quaratra.easyquestion.utils.IntentUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_modify_phone)
    TextView tvModifyPhone;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_cancellation)
    TextView tvCancellation;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;

    @Override
    protected int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        tvTitle.setText("设置");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_modify_phone, R.id.tv_about_us, R.id.tv_cancellation, R.id.tv_log_out})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_modify_phone:
                IntentUtils.modifyPhoneActivity(mCtx, mUtils.getTel());
                break;
            case R.id.tv_about_us:
                IntentUtils.AboutUsActivity(mCtx);
                break;
            case R.id.tv_cancellation:
                IntentUtils.CancellationActivity(mCtx);
                break;
            case R.id.tv_log_out:
                CommonDialog dialog = new CommonDialog(mCtx, "提示", "确定要退出登录吗？", "确定");
                dialog.setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onOk() {
                        mUtils.logOut();
                        MyApplication.exit();
                        startActivity(new Intent(mCtx, LoginActivity.class));
                    }

                    @Override
                    public void onNo() {
                    }
                });
                dialog.show();
                break;
        }
    }
}
