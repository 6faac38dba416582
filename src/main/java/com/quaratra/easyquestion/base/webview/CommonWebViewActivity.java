/*
 * Shows a web page in a WebView under a toolbar, set up from intent extras: initView picks the
 * toolbar colour, which of the back, close and share buttons show, and whether JavaScript runs,
 * and initData loads the URL after passing it through URLBuilder.getUrl. The toolbar title follows
 * each page's title through a WebChromeClient. The back arrow and the system back key share
 * goBack, which walks the WebView history before closing. The share icon hands the current page's
 * URL and title to ShareUtils.
 */
package com.quaratra.easyquestion.base.webview;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.net.URLBuilder;
import com.quaratra.easyquestion.shre.ShareUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 通用H5页面。Extras: URL, ISSHOWFINISH, ISSHOWCONCEL, BGTYPE, ISJSINTERACTION, ISSHARE.
 */
public class CommonWebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * The URL as built by URLBuilder; it stays null when no URL extra was passed, and share falls
     * back to it while webView.getUrl() is still empty.
     */
    private String mUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void initView() {
        // BGTYPE is used only when it names a colour resource; callers also pass plain numbers.
        int bgType = getIntent().getIntExtra("BGTYPE", 0);
        // getResourceTypeName throws NotFoundException for a number that is no resource id, such
        // as 1; the catch then leaves the toolbar colour from the layout.
        try {
            if (bgType != 0 && "color".equals(getResources().getResourceTypeName(bgType))) {
                toolbar.setBackgroundColor(ContextCompat.getColor(this, bgType));
            }
        } catch (Resources.NotFoundException ignored) {
        }
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        ivBack.setVisibility(getIntent().getBooleanExtra("ISSHOWFINISH", true) ? View.VISIBLE : View.GONE);
        if (getIntent().getBooleanExtra("ISSHOWCONCEL", false)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("关闭");
        } else {
            tvRight.setVisibility(View.GONE);
        }
        if (getIntent().getBooleanExtra("ISSHARE", false)) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(android.R.drawable.ic_menu_share);
        } else {
            ivRight.setVisibility(View.GONE);
        }

        WebSettings settings = webView.getSettings();
        // JavaScript stays off unless ISJSINTERACTION is true, while DOM storage is on either way.
        settings.setJavaScriptEnabled(getIntent().getBooleanExtra("ISJSINTERACTION", false));
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays a desktop-width page out zoomed to fit the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link clicks loading inside this WebView instead of handing
        // them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // tvTitle is set to null when the bindings are cleared, so a title arriving late
                // is dropped; an empty title keeps the previous text.
                if (tvTitle != null && !TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("URL");
        // With no URL extra nothing loads, the page stays blank and mUrl stays null.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mUrl = URLBuilder.getUrl(url);
        webView.loadUrl(mUrl);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_right})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_right:
                finish();
                break;
            case R.id.iv_right:
                // Prefers the page the WebView is on now, so after following links the current
                // page is shared, not the starting one.
                String url = TextUtils.isEmpty(webView.getUrl()) ? mUrl : webView.getUrl();
                String title = tvTitle.getText().toString();
                // The image argument is empty and the page title serves as both the share title
                // and its description.
                ShareUtils.getInstance().setContext(mCtx).setContent("", title, title, url).getSherDialog();
                break;
        }
    }

    private void goBack() {
        // Each press steps one page back in the WebView history; only on the first page does it
        // close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        // stopLoading before destroy halts any page still loading; webView can be null once the
        // bindings are cleared.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
