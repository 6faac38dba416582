/*
 * Runs the membership purchase page. getVipCenter loads the user's profile, the price plans and
 * the benefits, and fills the header and the two lists. The user picks a plan and a payment
 * method; getPayOrder then creates an order and hands it to WeChat or Alipay. userOrderId,
 * mOrderNum and orderPayType carry the order across the trip to the payment app. An Alipay result
 * is polled in onResume, while a WeChat result arrives on the LiveDataBus key "WX_Pay_result" and
 * is matched by extData. Either success reloads the vip center so the status updates.
 */
package com.quaratra.easyquestion.ui.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.dialog.PaymentDialog;
import com.quaratra.easyquestion.entity.EquityBean;
import com.quaratra.easyquestion.entity.PayInfoBean;
import com.quaratra.easyquestion.entity.PayResult;
import com.quaratra.easyquestion.entity.PriceBean;
import com.quaratra.easyquestion.entity.UserBean;
import com.quaratra.easyquestion.entity.VipCenterBean;
import com.quaratra.easyquestion.listener.DialogOnClickListener;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.utils.GlideUtils;
import com.quaratra.easyquestion.utils.IntentUtils;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值会员
 */
public class PurchaseMemberActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_head)
    public RoundedImageView ivHead;
    @BindView(R.id.tv_vip_status)
    public TextView tvVipStatus;
    @BindView(R.id.rv_price)
    public RecyclerView rvPrice;
    @BindView(R.id.tv_activate_now)
    public TextView tvActivateNow;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    @BindView(R.id.rv_equity)
    public RecyclerView rvEquity;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_vip_expire)
    public TextView tvVipExpire;
    @BindView(R.id.ll_vip)
    public LinearLayout llVip;

    /**
     * The adapters are built on these same list instances, so the fill methods clear and refill
     * them in place and then notify, rather than replacing the references.
     */
    private List<PriceBean> mPriceList = new ArrayList<>();
    private List<EquityBean> mEquityList = new ArrayList<>();
    private PriceAdapter mPriceAdapter;
    private EquityAdapter mEquityAdapter;
    /**
     * Index into mPriceList of the selected plan. It starts at 0 and getPayOrder reads it to pick
     * the plan id.
     */
    private int pricePos = 0;
    private String payPrice = "";
    private String payId = "";
    /**
     * userOrderId and mOrderNum are set when an order is created and cleared after the result
     * query. A non-empty userOrderId together with orderPayType "0" makes onResume query the
     * result.
     */
    private String userOrderId = "";
    /**
     * Holds the dialog position as text: "0" leads to Alipay and "1" to WeChat in getPayOrder.
     */
    private String orderPayType;
    private String mOrderNum;



    @Override
    protected int getContentView() {
        return R.layout.activity_purchase_member;
    }

    /**
     * The list adapters are wired before any data arrives. The pay-result observer is registered
     * here so it is already listening before any order can be made.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(false).init();
        tvTitle.setText("易问权益");
        initPriceRv();
        initEquityRv();
        // Observing with this activity as lifecycle owner ties the subscription to the screen's
        // lifecycle.
        LiveDataBus.get().with("WX_Pay_result", PayResp.class).observe(this, new Observer<PayResp>() {
            @Override
            public void onChanged(PayResp payResult) {
                // Results whose extData is not WX_EXT_DATA come from other paying screens and are
                // ignored; a matching result reloads the vip center.
                if (payResult != null && TextUtils.equals(WX_EXT_DATA, payResult.extData)) {
                    getVipCenter();
                    LogUtils.eTag(WX_EXT_DATA,"微信支付成功");
                }
            }
        });
    }

    /**
     * Sent as extData with this screen's WeChat pay requests and compared in the observer. It also
     * serves as the log tag.
     */
    public static final String WX_EXT_DATA = "PurchaseMemberActivity";

    private void initPriceRv() {
        rvPrice.setLayoutManager(new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false));
        mPriceAdapter = new PriceAdapter(mCtx, mPriceList);
        rvPrice.setAdapter(mPriceAdapter);
        mPriceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the plan that is already selected does nothing; otherwise the index is
                // stored and the adapter is told the new selection.
                if (position != pricePos){
                    pricePos = position;
                    mPriceAdapter.setSelect(pricePos);
                }
            }
        });
        mPriceAdapter.getSelectPos();
    }

    private void initEquityRv() {
        // Benefits are laid out four per row.
        rvEquity.setLayoutManager(new GridLayoutManager(mCtx, 4));
        mEquityAdapter = new EquityAdapter(mCtx, mEquityList);
        rvEquity.setAdapter(mEquityAdapter);
    }

    @Override
    protected void initData() {
        getVipCenter();
    }

    /**
     * Shows the loading dialog and dismisses it in both callbacks. Only a body code of "200"
     * changes the page, and each part is applied only when present and non-empty. An empty price
     * or benefit list from the server therefore leaves the previous items on screen.
     */
    private void getVipCenter() {
        mLoading.show();
        HttpUtils.vipCenter(new JsonCallback<BaseEntity<VipCenterBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<VipCenterBean>> response) {
                mLoading.dismiss();
                BaseEntity<VipCenterBean> body = response.body();
                if (TextUtils.equals(body.getCode(), "200")) {
                    VipCenterBean data = body.getData();
                    if (data != null) {
                        UserBean userInfo = data.userInfo;
                        if (userInfo != null) {
                            fillData(userInfo);
                        }
                        List<PriceBean> sysPriceList = data.sysPriceList;
                        if (sysPriceList != null && sysPriceList.size() > 0) {
                            fillPriceList(sysPriceList);
                        }
                        List<EquityBean> equities = data.equities;
                        if (equities != null && equities.size() > 0) {
                            fillEquity(equities);

                        }
                    }
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<VipCenterBean>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
            }
        });
    }

    private void fillEquity(List<EquityBean> equities) {
        mEquityList.clear();
        mEquityList.addAll(equities);
        mEquityAdapter.notifyDataSetChanged();
    }

    private void fillPriceList(List<PriceBean> sysPriceList) {
        mPriceList.clear();
        mPriceList.addAll(sysPriceList);
        mPriceAdapter.notifyDataSetChanged();

    }

    /**
     * isVip "1" shows the expiry row with vipEndTime followed by the expiry suffix. Any other
     * value, including null, hides the row and shows the not-activated status.
     */
    private void fillData(UserBean userInfo) {
        GlideUtils.loadHeadImage(mCtx, userInfo.userHeadImg, ivHead);
        tvName.setText(userInfo.userNickname);
        if (TextUtils.equals("1", userInfo.isVip)) {
            llVip.setVisibility(View.VISIBLE);
            tvVipExpire.setText(userInfo.vipEndTime + "到期");
            tvVipStatus.setText("会员");
        } else {
            llVip.setVisibility(View.GONE);
            tvVipStatus.setText("会员未开通");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_activate_now, R.id.tv_agreement})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_activate_now:
                PaymentDialog paymentDialog = new PaymentDialog(mCtx);
                paymentDialog.setOnItemClickListener(new DialogOnClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Stored before the request so onResume later knows which method the
                        // pending order used.
                        orderPayType = position + "";
                        switch (position) {
                            case 0:
                                getPayOrder(position);
                                break;
                            case 1:
                                getPayOrder(position);
                                break;
                        }

                    }
                });
                paymentDialog.show();
                break;
            case R.id.tv_agreement:
                // Opens the agreement path in the app's common web view.
                IntentUtils.IntentToCommonWebView(mCtx, true, false, R.color.CE8_3C_3C2, true, "/aboutDt?id=1d568f6bb0fc05ec45670c3cbae4f180");
                break;
            default:
                break;
        }
    }

    /**
     * Creates an order for the plan at pricePos, so the plan list must be loaded first, or get
     * fails. On a "200" reply it keeps userOrderId and orderNum for the result query, then starts
     * WeChat for type 1 or Alipay for type 0. A null data object leaves the previous ids in place.
     */
    private void getPayOrder(int payType) {
        mLoading.show();
        HttpUtils.payOrder("1", payType + "", mPriceList.get(pricePos).id, payPrice, new JsonCallback<BaseEntity<PayInfoBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<PayInfoBean>> response) {
                mLoading.dismiss();
                BaseEntity<PayInfoBean> body = response.body();
                if (TextUtils.equals("200", body.getCode())) {
                    PayInfoBean data = body.getData();
                    if (data != null) {
                        userOrderId = data.userOrderId;
                        mOrderNum = data.orderNum;
                        if (payType == 1) {
                            payWithWechat(data, WX_EXT_DATA);
                        }else if (payType == 0){
                            payWithAlipay(mCtx, data);
                        }
                    }

                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<PayInfoBean>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only Alipay orders are checked here, since that payment leaves through an external
        // intent and returns by resuming this screen. WeChat results come through the observer
        // instead.
        if ("0".equals(orderPayType) && !TextUtils.isEmpty(userOrderId)) {
            payResultQuery();
        }
    }

    /**
     * Asks the server for the order's status. Status "1" reloads the vip center and any other
     * status shows a failure toast. Both callbacks clear the order ids, so the next onResume does
     * not query the same order again.
     */
    private void payResultQuery() {
        mLoading.show();
        HttpUtils.payResultQuery(orderPayType, userOrderId, mOrderNum, new JsonCallback<BaseEntity<PayResult>>() {
            @Override
            public void onSuccess(Response<BaseEntity<PayResult>> response) {
                mLoading.dismiss();
                if (response.isSuccessful()) {
                    BaseEntity<PayResult> body = response.body();
                    if (TextUtils.equals("200", body.getCode())) {
                        PayResult data = body.getData();
                        if (data != null) {
                            if (TextUtils.equals("1", data.getStatusInt())) {
                                getVipCenter();
                            } else {
                                ToastUtils.showShort("支付失败");
                            }
                        }
                    }
                }
                mOrderNum = null;
                userOrderId = null;
            }

            @Override
            public void onError(Response<BaseEntity<PayResult>> response) {
                super.onError(response);
                mLoading.dismiss();
                userOrderId = null;
                mOrderNum = null;
            }
        });
    }

    /**
     * Also used by AppreciateUsActivity, which pays the same way.
     */
    static void payWithAlipay(Context context, PayInfoBean data) {
        // The qrcode_url from the order is URL-encoded as UTF-8 and placed as a parameter of a
        // scheme URI that the Alipay app opens. If encoding fails, the raw qrcode_url is used
        // unchanged.
        String url = data.appPayJson.expend.qrcode_url;
        try {
            url = "alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //跳转到支付宝页面
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url); //收款页面地址
        intent.setData(uri);
        // startActivity throws if no installed app handles the URI.
        context.startActivity(intent);
    }

    /**
     * Copies the signing fields from the order's appPayJson into a PayReq and sends it through the
     * shared WeChat API object. The result arrives later through the observer, not as a return
     * value here.
     */
    static void payWithWechat(PayInfoBean data, String extData) {
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = data.appPayJson.partnerid;
        payReq.prepayId = data.appPayJson.prepayid;
        payReq.nonceStr = data.appPayJson.noncestr;
        payReq.timeStamp = data.appPayJson.timestamp;
        payReq.packageValue = data.appPayJson.packageX;
        payReq.sign = data.appPayJson.sign;
        // Must equal the paying screen's WX_EXT_DATA for its observer to accept the result.
        payReq.extData = extData;
        MyApplication.mWxApi.sendReq(payReq);
    }



    /**
     * Opens a mini program at its login page, passing the order id and payment=1 in the query
     * string.
     */
    private void payWXMiniProgram(String userOrderId) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/login/login?userOrderId=" + userOrderId + "&payment=1";
        req.miniprogramType = 0;
        MyApplication.mWxApi.sendReq(req);
    }
}
