/*
 * Lets the user send feedback text with an optional phone number and at most one picture. Tapping
 * the picture slot opens PictureSelector with Glide loading and compression. The chosen file is
 * uploaded right away, and the path the server returns is kept in imgUrl. Submit then sends
 * content, phone and imgUrl in one request, so a picture is included only if its upload has
 * already succeeded. Each request shows mLoading and dismisses it on success and on error alike.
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
import com.quaratra.easyquestion.entity.UploadImgBean;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.utils.GlideEngine;
import com.quaratra.easyquestion.utils.GlideUtils;
import com.quaratra.easyquestion.utils.ImageFileCompressEngine;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;

/**
 * 我要吐槽: content (required), phone and one picture.
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * The uploaded picture's server path; empty while no picture was uploaded.
     */
    private String imgUrl = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        // Keeps the toolbar below the status bar and uses dark status-bar icons on the light title
        // bar.
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        tvTitle.setText("我要吐槽");
    }

    /**
     * Nothing is loaded before the form is filled in.
     */
    @Override
    protected void initData() {
    }

    /**
     * Reached through the binding's click listeners; the tapped view's id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.iv_pic, R.id.tv_submit})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic:
                selectPic();
                break;
            case R.id.tv_submit:
                // The text is trimmed first, so text made only of spaces counts as empty and is
                // rejected.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入反馈内容");
                    return;
                }
                // The phone is not checked and may be sent empty.
                submit(content, etPhone.getText().toString().trim());
                break;
        }
    }

    private void selectPic() {
        PictureSelector.create(mCtx)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result means nothing was picked, and the method then does
                        // nothing.
                        if (result == null || result.isEmpty()) return;
                        LocalMedia media = result.get(0);
                        // Prefers the compressed copy, else the original path; getAvailablePath is
                        // used when the chosen path is empty.
                        String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
                        if (TextUtils.isEmpty(path)) {
                            path = media.getAvailablePath();
                        }
                        uploadImage(new File(path));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void uploadImage(final File file) {
        // Stays shown until one of the two callbacks dismisses it.
        mLoading.show();
        HttpUtils.uploadImage(file, new JsonCallback<BaseEntity<UploadImgBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<UploadImgBean>> response) {
                mLoading.dismiss();
                BaseEntity<UploadImgBean> body = response.body();
                // The server reports success as the string code "200" in the body, not through the
                // HTTP status.
                if (TextUtils.equals("200", body.getCode())) {
                    // The uploaded picture's path comes back in msg, not in data, and it replaces
                    // any earlier upload.
                    imgUrl = body.getMsg();
                    // Shows the local file, so the preview needs no second download.
                    GlideUtils.loadImage(mCtx, file, ivPic);
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<UploadImgBean>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
            }
        });
    }

    private void submit(String content, String phone) {
        mLoading.show();
        // imgUrl is still "" when no upload has succeeded, so the feedback is then sent without a
        // picture.
        HttpUtils.feedbacks(content, phone, imgUrl, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                mLoading.dismiss();
                BaseEntity<String> body = response.body();
                // The server message is shown on success and on failure; only code "200" closes
                // the screen.
                ToastUtils.showShort(body.getMsg());
                if (TextUtils.equals("200", body.getCode())) {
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
