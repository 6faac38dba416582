/*
 * Shows the signed-in user's profile screen and handles its menu actions. Profile data comes from
 * HttpUtils.queryUserById on the first load, on pull-to-refresh, and whenever "1" is posted on the
 * LiveDataBus "refresh" channel. A successful reply is kept in mUserInfo and drawn by fillData.
 * Changing the avatar runs as a chain: PermissionX asks for camera and storage access,
 * PictureSelector picks one image and crops it square through ImageFileCropEngine, uploadImage
 * sends the cropped file, and updateHead saves the returned address on the profile. Linking WeChat
 * goes through ShareSDK authorisation, stores the returned unionid in a field, and reaches bindWx
 * through mHandler, after which the profile is reloaded.
 */
package com.quaratra.easyquestion.ui.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseFragment;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.dialog.CommonDialog;
import com.quaratra.easyquestion.entity.ShopBean;
import com.quaratra.easyquestion.entity.UploadImgBean;
import com.quaratra.easyquestion.entity.UserBean;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.ui.login.LoginActivity;
import com.quaratra.easyquestion.utils.GlideEngine;
import com.quaratra.easyquestion.utils.GlideUtils;
import com.quaratra.easyquestion.utils.ImageFileCompressEngine;
import com.quaratra.easyquestion.utils.ImageLoaderUtils;
import com.quaratra.easyquestion.utils.IntentUtils;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.quaratra.easyquestion.utils.MyCommonUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment {


    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_vip_desc)
    public TextView tvVipDesc;
    @BindView(R.id.tv_vip_expire)
    public TextView tvVipExpire;
    @BindView(R.id.ll_vip)
    public LinearLayout llVip;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.mine_refresh_layout)
    public SmartRefreshLayout mineRefreshLayout;
    @BindView(R.id.ll_upgrade)
    public LinearLayout llUpgrade;
    @BindView(R.id.ll_appreciate_us)
    public LinearLayout llAppreciateUs;
    @BindView(R.id.ll_invite_friends)
    public LinearLayout llInviteFriends;
    @BindView(R.id.ll_feedback)
    public LinearLayout llFeedback;
    @BindView(R.id.ll_associated_wechat)
    public LinearLayout llAssociatedWechat;
    @BindView(R.id.ll_customer_service)
    public LinearLayout llCustomerService;
    @BindView(R.id.ll_about_us)
    public LinearLayout llAboutUs;
    @BindView(R.id.ll_log_out)
    public LinearLayout llLogOut;
    /**
     * Holds the last profile from a "200" reply, and is null until then. Name editing, WeChat
     * linking and the customer service entry check it for null before use.
     */
    private UserBean mUserInfo;
    private ShopBean mShop;

    /**
     * All three are requested in one PermissionX call. selectPic runs only when every one of them
     * is granted.
     */
    protected String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * These are values for Message.what sent to mHandler. handleMessage acts only on TAG_WX_LOGIN.
     */
    final int TAG_SMS = 17;
    final int TAG_SMS_SUC = 18;
    final int TAG_SMS_CANCEL = 19;
    final int NET_ERROR = 136;
    final int TAG_ERROR = 137;
    final int TAG_WX_LOGIN = 144;

    @Override
    public void initView() {
        // The profile is a single block with no paging, so pull-down refresh is the only gesture
        // left enabled.
        mineRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void initData() {
        // This is the first profile load. Later loads come from pull-to-refresh, the refresh bus,
        // or a successful WeChat binding.
        getUserData();
    }


    @Override
    protected void initListener() {
        // Each pull-down starts a fresh query. getUserData stops the spinner on success and on
        // error alike.
        mineRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserData();
            }
        });

        // The fragment is the lifecycle owner, so delivery follows its lifecycle. Any value other
        // than "1" is ignored. autoRefresh shows the spinner and fires the listener above, which
        // ends in getUserData.
        LiveDataBus.get().with("refresh", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (TextUtils.equals("1", s)) {
                            mineRefreshLayout.autoRefresh();
                        }
                    }
                });
    }

    /**
     * finishRefresh runs first in both callbacks, so the spinner stops even when the server
     * returns an error code. A non-"200" code keeps the previous mUserInfo and shows the server
     * message. A "200" reply with null data sets mUserInfo to null but leaves the views showing
     * the old user.
     */
    private void getUserData() {
        HttpUtils.queryUserById(new JsonCallback<BaseEntity<UserBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<UserBean>> response) {
                mineRefreshLayout.finishRefresh();
                BaseEntity<UserBean> body = response.body();
                if (TextUtils.equals(body.getCode(), "200")) {
                    mUserInfo = body.getData();
                    if (mUserInfo != null)
                        fillData(mUserInfo);
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<UserBean>> response) {
                super.onError(response);
                mineRefreshLayout.finishRefresh();
                ToastUtils.showShort(response.message());
            }
        });
    }

    private void fillData(UserBean userInfo) {
        // Draws the user on the header views. Only the string "1" counts as a member. In that case
        // the expiry row shows the end time and the button text reads renew. Any other value,
        // including null, hides the row and shows upgrade.
        GlideUtils.loadHeadImage(mContext, userInfo.userHeadImg, ivAvatar);
        //是否是会员
        String isVip = userInfo.isVip;
        mUtils.saveVip(isVip);
        if (TextUtils.equals("1", isVip)) {
            llVip.setVisibility(View.VISIBLE);
            tvVipExpire.setText(userInfo.vipEndTime + "到期");
            tvVipDesc.setText("立即续费");
        } else {
            llVip.setVisibility(View.GONE);
            tvVipDesc.setText("立即升级");
        }
        tvName.setText(userInfo.userNickname);
        // The phone number is shown masked through MyCommonUtil.hidePhone, not in full.
        tvPhone.setText(MyCommonUtil.hidePhone(userInfo.userPhone));
    }

    /**
     * ButterKnife routes taps from the eleven listed ids here. ll_log_off has no bound field but
     * is still wired by its id.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_name, R.id.ll_upgrade, R.id.ll_appreciate_us, R.id.ll_invite_friends, R.id.ll_feedback, R.id.ll_associated_wechat, R.id.ll_customer_service, R.id.ll_about_us, R.id.ll_log_off, R.id.ll_log_out})
    public void onBindClick(View view) {
        switch (view.getId()) {

            case R.id.iv_avatar://修改头像
                requestPicturePermissions();
                break;
            case R.id.tv_name://修改昵称
                // If the profile has not loaded, a tap on the name starts a refresh instead of
                // opening the editor, so a later tap can pass the current nickname.
                if (mUserInfo != null)
                    IntentUtils.ModifyInfoActivity(mContext, mUserInfo.userNickname);
                else
                    mineRefreshLayout.autoRefresh();
                break;
            case R.id.ll_upgrade://购买会员
                IntentUtils.PurchaseMemberActivity(mContext);
                break;
            case R.id.ll_appreciate_us://赞赏我们
                IntentUtils.AppreciateUsActivity(mContext);
                break;
            case R.id.ll_invite_friends://邀请好友
                // Posts 3 on the "pageN" bus channel instead of starting an activity. What then
                // happens depends on that channel's observers.
                LiveDataBus.get().with("pageN", Integer.class).postValue(3);
                break;
            case R.id.ll_feedback://我要吐槽
                IntentUtils.FeedbackActivity(mContext);
                break;
            case R.id.ll_associated_wechat://关联微信
                // Linking is skipped silently until a profile has loaded.
                if (mUserInfo != null)
                    wechatLogin();
                break;
            case R.id.ll_customer_service://客服
                // The null and empty checks are made here as well, so this path never reaches the
                // empty-number toast in showCallDialog.
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.servicePhone)) {
                    showCallDialog(mUserInfo.servicePhone);
                }

                break;
            case R.id.ll_about_us://关于我们
                IntentUtils.IntentToCommonWebView(mContext, true, false, R.color.CE8_3C_3C2, true, "/about.jsp");
                break;
            case R.id.ll_log_off://注销账户
                IntentUtils.CancellationActivity(getActivity());
                break;
            case R.id.ll_log_out://退出登录
                // On confirm, mUtils.logOut clears local login state, MyApplication.exit runs, and
                // LoginActivity is started last. Choosing no keeps the session unchanged.
                CommonDialog dialog1 = new CommonDialog(getActivity(), "提示", "确定要退出登录吗？", "确定");
                dialog1.setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onOk() {
                        mUtils.logOut();
                        MyApplication.exit();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onNo() {

                    }
                });
                dialog1.show();
                break;
        }
    }

    //剪裁配置
    private UCrop.Options buildOptions() {
        // A fixed 1:1 ratio keeps every uploaded avatar square. The scale multiplier of 100 lets
        // the user zoom far into a small region.
        UCrop.Options options = new UCrop.Options();
        options.withAspectRatio(1, 1);
        options.setMaxScaleMultiplier(100);
        return options;
    }

    //上传头像前的动态权限申请
    private void requestPicturePermissions() {
        // explainReasonBeforeRequest shows the reason dialog before the system prompt. Permissions
        // denied for good lead to the settings dialog instead. A partial grant ends with a toast
        // and opens no picker.
        PermissionX
                .init(this)
                .permissions(needPermissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {

                        scope.showRequestReasonDialog(deniedList, "相机和存储权限:我们申请该权限用于你上传头像", "确定", "取消");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, "您可以到设置-应用管理-权限设置界面打开相关权限", "确定", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            selectPic(ivAvatar);
                        } else {
                            ToastUtils.showShort("您拒绝了权限，将无法开启扫码");
                        }
                    }
                });
    }

    /**
     * 图片裁剪引擎
     */
    private ImageFileCropEngine getCropFileEngine() {
        // Returns a new engine for each picker session. The engine reaches buildOptions through
        // the enclosing fragment, so crop settings live in one place.
        return new ImageFileCropEngine();
    }

    /**
     * 压缩引擎
     */
    private ImageFileCompressEngine getCompressFileEngine() {
        // Returns a new compression engine for each picker session. PictureSelector runs it on the
        // chosen image before returning the result.
        return new ImageFileCompressEngine();
    }

    private void selectPic(ImageView imageView) {
        // Limits the gallery to images and one selection, with compression and cropping plugged
        // into the same session.
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(getCompressFileEngine())
                .setMaxSelectNum(1)
                .setCropEngine(getCropFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // get(0) relies on setMaxSelectNum(1) and a non-empty result. getCutPath
                        // gives the cropped file, so the upload sends the square crop, not the
                        // original.
                        String path = result.get(0).getCutPath();
                        uploadImage(new File(path));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void uploadImage(File file) {
        // The loading dialog stays open on success because updateHead takes over and dismisses it
        // when the profile update ends. Each failure path here dismisses it itself.
        mLoading.show();
        HttpUtils.uploadImage(file, new JsonCallback<BaseEntity<UploadImgBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<UploadImgBean>> response) {
                BaseEntity<UploadImgBean> body = response.body();
                if (TextUtils.equals(body.getCode(), "200")) {//获取地址成功，更新头像
                    // The server returns the stored image address in the message field, not in the
                    // data object.
                    String upPath = body.getMsg();
                    LogUtils.e("upPath:" + upPath);
                    updateHead(upPath);
                } else {
                    mLoading.dismiss();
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

    private void updateHead(String result) {
        // Saves the uploaded address as the profile head image. On "200" only the avatar view is
        // reloaded from that address, without fetching the whole profile again. Every outcome
        // dismisses the loading dialog.
        mLoading.show();
        HttpUtils.updateUserInfo(result, "", new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                mLoading.dismiss();
                BaseEntity<String> body = response.body();
                if (TextUtils.equals(body.getCode(), "200")) {//修改账户信息成功，刷新布局
                    GlideUtils.loadHeadImage(mContext, result, ivAvatar);
                } else {
                    ToastUtils.showShort(body.getMsg());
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


    /*
     * 微信授权界面
     * */
    private void wechatLogin() {
        //判断手机是否有微信客户端
        if (!MyApplication.mWxApi.isWXAppInstalled()) {
            // Authorisation needs the client app, so the flow stops here with a toast when it is
            // absent.
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        // Results come back through the listener below as Handler messages and the unionid field.
        // Only a reply that carries a unionid leads on to binding.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(false);  //设置false表示使用SSO授权方式
        wechat.setPlatformActionListener(new PlatformActionListener() { //申请授权
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {// 错误信息提示
                LogUtils.i("我onError了" + throwable);
                throwable.printStackTrace();
                // The error text is passed in the message Bundle under the key "error".
                Bundle data = new Bundle();
                data.putString("error", throwable + "");
                Message msg = mHandler.obtainMessage();
                msg.setData(data);
                msg.what = TAG_ERROR;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A unionid is read from the user info map and stored in the field, because bindWx
                // reads it from there later. If the key is missing, unionid becomes null and the
                // flow ends after the success message.
                Message msg = mHandler.obtainMessage();
                msg.what = TAG_SMS_SUC;
                mHandler.sendMessage(msg);
                platform.getDb().exportData();
                platform.getDb().getToken();
                Object unionidValue = hashMap.get("unionid");
                unionid = unionidValue != null ? unionidValue.toString() : null;
                if (unionid != null) {
                    doRequestOpenId("weChat");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = mHandler.obtainMessage();
                msg.what = TAG_SMS_CANCEL;
                mHandler.sendMessage(msg);
            }
        });
        if (wechat.isAuthValid()) { //判断是否已经存在微信授权,如果是强制进行微信授权
            wechat.removeAccount(true);  //删除微信SSo授权
        }
        wechat.removeAccount(true);
        // Any stored authorisation is removed before this call, so each tap asks for a fresh
        // authorisation. showUser(null) then fetches the user info that reaches onComplete.
        wechat.showUser(null);
    }

    /**
     * The ShareSDK callback writes this field and bindWx reads it. It holds the latest value, and
     * is null after a reply without one.
     */
    private String unionid;

    /**
     * A Handler built with no Looper argument attaches to the thread that constructs the fragment.
     * Routing TAG_WX_LOGIN through it makes bindWx run on that thread, not in the authorisation
     * callback.
     */
    final private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TAG_WX_LOGIN: {
                    bindWx();
                }
                break;
            }
        }
    };

    /**
     * Connects PictureSelector's crop step to UCrop. The picker supplies the source and
     * destination URIs, and UCrop reports back to the fragment under the given requestCode.
     */
    private class ImageFileCropEngine implements CropFileEngine {

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                                ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = buildOptions();
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Requests whose context is no longer valid are dropped before Glide is
                    // called. Thumbnails are capped at 180 by 180 pixels.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // Decodes the picture as a bitmap no larger than the width and height UCrop
                    // asks for, and hands it to UCrop's callback.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // A cleared or failed load reports null, so the caller always gets
                            // exactly one answer per request.
                            if (call != null) {
                                call.onCall(null);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // requireActivity throws IllegalStateException if the fragment is detached. Passing
            // the fragment lets UCrop return its result to that fragment.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);

        }
    }

    //按类型组装参数后触发微信绑定
    private void doRequestOpenId(String type) {
        // type picks the key: "QQ" maps to userQq and "weChat" to userWechat. Any other string
        // adds nothing. Binding then goes through mHandler instead of running inside the caller.
        Map<String, String> map = new HashMap<>();
        if (type.equals("QQ")) {
            map.put("userQq", unionid);
        } else if (type.equals("weChat")) {
            map.put("userWechat", unionid);
        }

        mHandler.sendEmptyMessage(TAG_WX_LOGIN);
    }

    private void showCallDialog(String tel) {
        // Guards direct callers. An empty number gets a toast and no dialog.
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShort("无法获取联系电话，请检查网络稍后再试");
            return;
        }
        CommonDialog dialog1 = new CommonDialog(getActivity(), "拨打客服热线", tel, "确定");
        dialog1.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onOk() {
                // ACTION_DIAL only fills the number into the dialer, so no call permission is
                // needed and the user still places the call.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + tel));
                mContext.startActivity(intent);
            }

            @Override
            public void onNo() {

            }
        });
        dialog1.show();
    }

    private void bindWx() {
        // Sends the stored unionid to link the account. A "200" reply reloads the profile through
        // getUserData. Any other code or error shows a toast. Every outcome dismisses the loading
        // dialog first.
        mLoading.show();
        HttpUtils.associationWechat(unionid, new JsonCallback<BaseEntity<UserBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<UserBean>> response) {
                mLoading.dismiss();
                BaseEntity<UserBean> body = response.body();
                if (TextUtils.equals(body.getCode(), "200")) {
                    getUserData();
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<UserBean>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
            }
        });
    }

    @Override
    public int initLayoutId() {
        // This layout must contain every id bound above, including ll_log_off, which is wired only
        // through @OnClick.
        return R.layout.frag_mine;
    }


}
