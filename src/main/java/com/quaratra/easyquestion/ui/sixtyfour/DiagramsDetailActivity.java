/*
 * Shows one saved divination record, fetched by the id passed in the intent, and lets the user
 * unlock its cover by sharing, watching a reward video or buying membership. initData reads the id
 * and starts two independent requests: loadData fills the texts, image and WebView, and getAdOpen
 * sets isAdOpen, which the unlock dialog later receives. Tapping look-all fetches the user and
 * then shows the unlock dialog. Its share choice sets isReward, so a later share-result broadcast
 * unlocks, and its video choice loads and shows a reward ad. Both unlock paths set unlockType
 * before calling unlockSymbol, which needs mDivinatorySymbolsId from a finished loadData.
 */
package com.quaratra.easyquestion.ui.sixtyfour;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.dialog.UnlockDialog;
import com.quaratra.easyquestion.entity.GuaRecordBean;
import com.quaratra.easyquestion.entity.ShareBean;
import com.quaratra.easyquestion.entity.UserBean;
import com.quaratra.easyquestion.listener.DialogOnClickListener;
import com.quaratra.easyquestion.net.URLBuilder;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.shre.ShareUtils;
import com.quaratra.easyquestion.utils.GlideUtils;
import com.quaratra.easyquestion.utils.IntentUtils;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.v2.reward.DCRewardAd;
import io.dcloud.ads.core.v2.reward.DCRewardAdListener;
import io.dcloud.ads.core.v2.reward.DCRewardAdLoadListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiagramsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.ll_appreciate)
    public LinearLayout llAppreciate;
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.ll_over)
    public LinearLayout llOver;
    @BindView(R.id.ll_look_all)
    public LinearLayout llLookAll;
    @BindView(R.id.iv)
    public ImageView iv;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.tv_divination_name)
    public TextView tvDivinationName;
    @BindView(R.id.tv_divination_words)
    public TextView tvDivinationWords;
    @BindView(R.id.tv_divination_type)
    public TextView tvDivinationType;

    /**
     * Record id from the intent extra "id". initData closes the screen when it is null or empty,
     * so every later request can rely on it being set.
     */
    private String mId;
    private UserBean mUserInfo;
    /**
     * Stays false until getAdOpen gets code "200", so a dialog opened before that reply receives
     * false.
     */
    private boolean isAdOpen = false;
    /**
     * Server id of the loaded record, set in fillData. unlockSymbol returns early while it is
     * still null, so an unlock before loadData succeeds sends no request.
     */
    private String mDivinatorySymbolsId;
    /**
     * Set just before each unlockSymbol call: "0" on the share path and "1" on the reward-ad path.
     */
    private String unlockType;
    /**
     * True only while a share was started from the unlock dialog. The share-result observer
     * unlocks only when this is set.
     */
    private boolean isReward = false;

    /**
     * Sets the title and toolbar colour and applies ImmersionBar to the toolbar with light
     * status-bar icons. The WebView's colour and background alpha are both cleared so the layout
     * behind it shows through.
     */
    @Override
    protected void initView() {
        tvTitle.setText("易问");
        toolbar.setBackgroundColor(ColorUtils.getColor(R.color.color_main_bg));
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(false).init();

        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.getBackground().setAlpha(0);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        // Without an id there is nothing to load, so the screen closes before any request starts.
        if (TextUtils.isEmpty(mId)) {
            finish();
            return;
        }
        loadData();
        getAdOpen();
    }

    /**
     * With code "200", a message of "1" turns ads on and any other message turns them off. Any
     * other code leaves the previous value unchanged.
     */
    private void getAdOpen() {
        HttpUtils.adOpen(new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                BaseEntity<String> entity = response.body();
                String code = entity.getCode();
                if (TextUtils.equals("200", code)) {
                    String message = entity.message;
                    if (TextUtils.equals(message, "1")) {
                        isAdOpen = true;
                    } else {
                        isAdOpen = false;
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Reloads the record whenever "1" is posted on the "refresh" channel; other values are
        // ignored. Observing with this activity as owner ties the observer to its lifecycle.
        LiveDataBus.get().with("refresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String refresh) {
                if (TextUtils.equals("1", refresh)) {
                    loadData();
                }
            }
        });
        LiveDataBus.get().with("wx_share_result", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // The plain share button clears isReward first, so only a share from the unlock
                // dialog unlocks. The cover is hidden at once, not after the server replies.
                if (TextUtils.equals("1", result)) {
                    //分享成功了，解锁易问
                    if (isReward) {
                        // unlockType must be set here because unlockSymbol reads the field rather
                        // than taking a parameter.
                        unlockType = "0";
                        unlockSymbol();
                        llOver.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * unlockType	string
     * <p>
     * 解锁类型：0=分享；1=看视频
     */
    private void unlockSymbol() {
        // Sends the unlock with whatever type the caller set last. Nothing is sent until a record
        // has loaded. The callback does not touch the views; each caller hides the cover itself.
        if (TextUtils.isEmpty(mDivinatorySymbolsId)) {
            return;
        }
        HttpUtils.unlockSymbols(unlockType, mDivinatorySymbolsId, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                BaseEntity<String> body = response.body();
                TextUtils.equals(body.getData(), "200");
            }

            @Override
            public void onError(Response<BaseEntity<String>> response) {
                super.onError(response);
            }
        });
    }


    /**
     * The loading dialog is dismissed on both success and error. Code "200" with data fills the
     * screen, code "200" with null data leaves it unchanged, and any other code toasts the server
     * message.
     */
    private void loadData() {
        mLoading.show();
        HttpUtils.userDivinatoryDetail(mId, new JsonCallback<BaseEntity<GuaRecordBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<GuaRecordBean>> response) {
                mLoading.dismiss();
                BaseEntity<GuaRecordBean> body = response.body();
                String code = body.getCode();
                if (TextUtils.equals("200", code)) {
                    GuaRecordBean data = body.getData();
                    if (data != null) {
                        fillData(data);
                    }
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<GuaRecordBean>> response) {
                super.onError(response);
                mLoading.dismiss();
            }
        });
    }

    /**
     * Copies the record's fields into the views and keeps data.id for later unlock requests.
     */
    private void fillData(GuaRecordBean data) {
        GlideUtils.loadImage(mCtx, data.divinationImg, iv, R.mipmap.icon_default);
        tvDivinationType.setText(data.divinationType);
        tvDivinationWords.setText(data.divinationWords);
        tvDesc.setText(data.wordFigure);
        tvName.setText(data.divinationName);
        tvTime.setText("起卦时间：" + data.insertTime);

        mDivinatorySymbolsId = data.id;

        // Only unlocked "1" hides the cover. No path here sets it visible again, so a reload after
        // an unlock keeps it hidden.
        String unlocked = data.unlocked;
        if (TextUtils.equals("1", unlocked)) {
            llOver.setVisibility(View.GONE);
        }

        // details is passed through URLBuilder.getUrl, and that result is passed through it again,
        // before the WebView loads it.
        String decode = URLBuilder.getUrl(data.details);
        webview.loadUrl(URLBuilder.getUrl(decode));
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_diagrams_detail;
    }

    /**
     * Plain share clears isReward so its result does not unlock. Look-all first fetches the user,
     * and that reply opens the unlock dialog.
     */
    @OnClick({R.id.iv_back, R.id.ll_appreciate, R.id.ll_share, R.id.ll_look_all, R.id.ll_over})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_appreciate:
                IntentUtils.AppreciateUsActivity(mCtx);
                break;
            case R.id.ll_share:
                isReward = false;
                getShareData();
                break;
            case R.id.ll_look_all:
                getUserData();
                break;
        }
    }


    /**
     * The unlock dialog needs the current user. It opens only on code "200" with non-null data;
     * otherwise the server message or error message is toasted.
     */
    private void getUserData() {
        HttpUtils.queryUserById(new JsonCallback<BaseEntity<UserBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<UserBean>> response) {
                BaseEntity<UserBean> body = response.body();
                String code = body.getCode();
                if (TextUtils.equals(code, "200")) {
                    mUserInfo = body.getData();
                    if (mUserInfo != null) {
                        showAdDialog();
                    }
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<UserBean>> response) {
                super.onError(response);
                ToastUtils.showShort(response.message());
            }
        });
    }

    /**
     * Passes isAdOpen as it is at this moment. Index 0 does nothing, 1 shares with isReward set, 2
     * plays a reward ad, and 3 opens membership purchase and closes this screen.
     */
    private void showAdDialog() {
        UnlockDialog dialog = new UnlockDialog(mCtx, mUserInfo, isAdOpen);
        dialog.setOnItemClickListener(new DialogOnClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case 0:
                        break;
                    case 1:
                        //点击分享
                        isReward = true;
                        getShareData();
                        break;
                    case 2:
                        //点击视频广告
                        showReward();
                        break;
                    case 3:
                        //点击购买
                        IntentUtils.PurchaseMemberActivity(mCtx);
                        finish();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens the share dialog only for code "200" with data. The loading dialog is dismissed in
     * every case, and other codes end without a message.
     */
    private void getShareData() {
        mLoading.show();
        HttpUtils.inviteUsersShare(new JsonCallback<BaseEntity<ShareBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<ShareBean>> response) {
                mLoading.dismiss();
                BaseEntity<ShareBean> body = response.body();
                if (TextUtils.equals("200", body.getCode())) {
                    ShareBean data = body.getData();
                    if (data != null) {
                        showShareDialog(data);
                    }
                }
            }

            @Override
            public void onError(Response<BaseEntity<ShareBean>> response) {
                super.onError(response);
                mLoading.dismiss();
            }
        });
    }

    /**
     * Uses a fixed fallback link when the server sends an empty share URL, then builds the dialog
     * from the bean's image, title and text.
     */
    private void showShareDialog(ShareBean shareBean) {
        String shareUrl = shareBean.shareUrl;
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = "https://share.example/login/index.html?invitationUserIdQRCode=6";
        }

        ShareUtils.getInstance().setContext(mCtx).
                setContent(shareBean.img, shareBean.title, shareBean.content, shareUrl).
                getSherDialog();
    }

    /**
     * Created on the first video tap and reused afterwards; each showReward call replaces its
     * listener.
     */
    DCRewardAd rewardAd;

    private void showReward() {
        mLoading.show();
        if (rewardAd == null) {
            rewardAd = new DCRewardAd(this);
        }
        // The listener is set before loading, so a reward from this load reaches the new handler.
        rewardAd.setRewardAdListener(new DCRewardAdListener() {
            /**
             * 点击关闭按钮时回调
             */
            public void onClose() {
            }

            /**
             * 点击广告触发
             */
            public void onClick() {
            }

            /**
             * 发生奖励时触发，解锁易问
             */
            public void onReward(JSONObject rewardInfo) {
                // A reward unlocks the same way as a share: set type "1", send the request and
                // hide the cover at once.
                unlockType = "1";
                unlockSymbol();
                llOver.setVisibility(View.GONE);
            }

            /**
             * 视频播放结束
             */
            public void onVideoPlayEnd() {
            }

            /**
             * 广告跳过
             */
            public void onSkip() {

            }

            /**
             * 当次广告展示错误回调
             *
             * @param code 错误码
             * @param msg  错误信息
             */
            public void onShowError(int code, String msg) {
                System.out.println("i = " + code + ", s = " + msg);
            }

            /**
             * 广告实际展示时触发
             */
            public void onShow() {
            }
        });

        // The slot carries the placement id the ad is loaded for.
        DCloudAdSlot slot = new DCloudAdSlot.Builder().
                adpid("YOUR_AD_PID").
                build();
        // The ad is shown only after a successful load. On a load error the code and message are
        // logged and toasted. The loading dialog is dismissed in both cases.
        rewardAd.load(slot, new DCRewardAdLoadListener() {
            /**
             * 表示广告加载成功
             * */
            public void onRewardAdLoad() {
                mLoading.dismiss();
                rewardAd.show(DiagramsDetailActivity.this);
            }

            public void onError(int code, String msg, JSONArray arrayError) {
                Log.e("打印日志", code + msg);
                ToastUtils.showShort(msg);
                mLoading.dismiss();
            }
        });
    }

}
