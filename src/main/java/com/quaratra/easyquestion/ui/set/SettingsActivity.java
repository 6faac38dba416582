/*
 * Settings screen: after the title is set, a tap either closes the screen, opens the phone-change
 * screen or opens the about page, chosen by the tapped view's id.
 */
package com.quaratra.easyquestion.ui.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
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

    @Override
    protected int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        // Keeps the toolbar below the status bar and uses dark status-bar icons.
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        tvTitle.setText("设置");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_modify_phone, R.id.tv_about_us})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_modify_phone:
                // The phone number stored in mUtils is passed on to the phone-change screen.
                IntentUtils.modifyPhoneActivity(mCtx, mUtils.getTel());
                break;
            case R.id.tv_about_us:
                IntentUtils.AboutUsActivity(mCtx);
                break;
        }
    }
}
