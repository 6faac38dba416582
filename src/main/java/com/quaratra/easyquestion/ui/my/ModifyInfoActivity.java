/*
 * Screen for editing the user's nickname. initView sets the title, and initData fills the text box
 * from the "content" extra. On confirm, the trimmed text is sent through HttpUtils.updateUserInfo.
 * A "200" reply posts a "refresh" event on LiveDataBus and closes the screen, while any other
 * reply shows the server's message.
 */
package com.quaratra.easyquestion.ui.my;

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

public class ModifyInfoActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.btn_ok)
  TextView btnOk;
  private String mType;

  @Override
  protected int getContentView() {
    return R.layout.activity_modify_info;
  }

  @Override
  protected void initView() {
    ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
    tvTitle.setText("修改昵称");
  }

  @Override
  protected void initData() {
    // This is null when the caller passes no "content" extra, and the field then starts empty.
    String content = getIntent().getStringExtra("content");
    etContent.setText(content);
  }

  @OnClick({R.id.iv_back, R.id.btn_ok})
  public void onBindClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_ok:
        String content = etContent.getText().toString().trim();
        // Input made only of spaces trims to empty and is rejected with a prompt, before any
        // request is made.
        if (TextUtils.isEmpty(content)) {
          ToastUtils.showShort("请输入昵称");
          return;
        }
        subData(content);
        break;
    }
  }

  private void subData(final String content) {
    // The loading dialog shown here is dismissed in both onSuccess and onError, so every outcome
    // clears it.
    mLoading.show();
    HttpUtils.updateUserInfo("", content, new JsonCallback<BaseEntity<String>>() {


      @Override
      public void onSuccess(Response<BaseEntity<String>> response) {
        mLoading.dismiss();
        BaseEntity<String> body = response.body();
        // Only the code "200" counts as success. Any other code shows body.getMsg() and leaves the
        // screen open for another try.
        if (TextUtils.equals(body.getCode(),"200")){
          // Observers of the "refresh" key receive "1" and can reload the profile. This screen
          // finishes right after posting.
          LiveDataBus.get().with("refresh", String.class).postValue("1");
          finish();
        }else {
          ToastUtils.showShort(body.getMsg());
        }
      }

      @Override
      public void onError(Response<BaseEntity<String>> response) {
        // A transport failure also dismisses the dialog and shows the response's message text.
        super.onError(response);
        mLoading.dismiss();
        ToastUtils.showShort(response.message());
      }

    });
  }
}
