package com.quaratra.easyquestion.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.utils.IntentUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        tvTitle.setText("关于我们");
    }

    @Override
    protected void initData() {
        tvVersion.setText("版本 v" + AppUtils.getAppVersionName());
    }

    @OnClick({R.id.iv_back, R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_user_agreement:
                IntentUtils.IntentToCommonWebView(mCtx, true, false, R.color.CE8_3C_3C2, true, "/aboutDt?id=1");
                break;
            case R.id.tv_privacy_policy:
                IntentUtils.IntentToCommonWebView(mCtx, true, false, R.color.CE8_3C_3C2, true, "/aboutDt?id=2");
                break;
        }
    }
}
