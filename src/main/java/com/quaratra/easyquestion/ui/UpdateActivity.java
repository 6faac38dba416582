/*
 * Downloads an APK and hands it to the installer, showing progress and a retry on failure.
 * initView reads the text and URL extras and initData starts the first try. download streams the
 * body to a fixed file inside OkGo's convertResponse, off the main thread, posting progress back
 * with runOnUiThread. On success install opens the file through FileProvider; on failure the retry
 * button runs download again, overwriting the same file.
 */
package com.quaratra.easyquestion.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 版本更新: downloads the APK named by the "url" extra and hands it to the installer. The
 * "content" extra is the update text.
 */
public class UpdateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_retry)
    TextView tvRetry;

    /**
     * From the "url" extra; it is never changed, so a retry reuses the same address.
     */
    private String mUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_update;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        tvTitle.setText("版本更新");
        tvContent.setText(getIntent().getStringExtra("content"));
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected void initData() {
        // The download starts as soon as the screen is set up, with no button press.
        download();
    }

    @OnClick({R.id.iv_back, R.id.tv_retry})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_retry:
                download();
                break;
        }
    }

    private void download() {
        tvRetry.setVisibility(View.GONE);
        // Each try resets the bar and hides retry, so a retry starts from 0.
        progressBar.setProgress(0);
        // With no URL the failure state shows at once, and retry will fail the same way.
        if (TextUtils.isEmpty(mUrl)) {
            showFailed();
            return;
        }
        tvStatus.setText("正在下载...");
        OkGo.<File>get(mUrl).execute(new AbsCallback<File>() {
            @Override
            public File convertResponse(okhttp3.Response response) throws Throwable {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is thrown, which OkGo turns into onError and
                // so the retry state.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // The app's external downloads folder is null when external storage is
                // unavailable, then the internal files folder is used; the FileProvider paths must
                // cover both, or getUriForFile throws.
                File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (dir == null) {
                    dir = getFilesDir();
                }
                // A fixed name, and FileOutputStream truncates it, so each try replaces the last.
                File file = new File(dir, "easyquestion.apk");
                // contentLength is -1 when the server sends no length; then no progress shows
                // until onSuccess sets 100.
                long total = body.contentLength();
                long sum = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // sum is a long, so the multiply can't overflow: 1,024,000 of
                            // 4,096,000 bytes gives 102,400,000 / 4,096,000 = 25.
                            showProgress((int) (sum * 100 / total));
                        }
                    }
                }
                return file;
            }

            @Override
            public void onSuccess(Response<File> response) {
                // Forces 100 because the loop shows nothing when the length is unknown, and
                // integer division can stop short.
                showProgress(100);
                tvStatus.setText("下载完成");
                install(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                showFailed();
            }
        });
    }

    private void showProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The runnable can run after the bindings are cleared, when the views are null.
                if (progressBar == null) return;
                progressBar.setProgress(percent);
                tvStatus.setText("正在下载 " + percent + "%");
            }
        });
    }

    private void showFailed() {
        tvStatus.setText("下载失败");
        tvRetry.setVisibility(View.VISIBLE);
        ToastUtils.showShort("下载失败");
    }

    private void install(File file) {
        // The authority must match the provider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, "com.quaratra.easyquestion.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无法打开安装程序");
        }
    }
}
