package com.quaratra.easyquestion.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.dialog.PaymentDialog;
import com.quaratra.easyquestion.entity.PayInfoBean;
import com.quaratra.easyquestion.entity.PayResult;
import com.quaratra.easyquestion.entity.PriceBean;
import com.quaratra.easyquestion.listener.DialogOnClickListener;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞赏我们
 */
public class AppreciateUsActivity extends BaseActivity {

    public static final String WX_EXT_DATA = "AppreciateUsActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.tv_appreciate)
    TextView tvAppreciate;

    private List<PriceBean> mPriceList = new ArrayList<>();
    private AppreciatePriceAdapter mPriceAdapter;
    private String orderPayType;
    private String userOrderId = "";
    private String mOrderNum;

    @Override
    protected int getContentView() {
        return R.layout.activity_appreciate_us;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        tvTitle.setText("赞赏我们");
        rvPrice.setLayoutManager(new GridLayoutManager(mCtx, 3));
        mPriceAdapter = new AppreciatePriceAdapter(mCtx, mPriceList);
        rvPrice.setAdapter(mPriceAdapter);
        mPriceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position != mPriceAdapter.getSelectPos()) {
                    mPriceAdapter.setSelect(position);
                }
            }
        });
        LiveDataBus.get().with("WX_Pay_result", PayResp.class).observe(this, new Observer<PayResp>() {
            @Override
            public void onChanged(PayResp payResp) {
                if (payResp != null && TextUtils.equals(WX_EXT_DATA, payResp.extData)) {
                    ToastUtils.showShort(payResp.errCode == 0 ? "感谢您的赞赏" : "支付失败");
                }
            }
        });
    }

    @Override
    protected void initData() {
        mLoading.show();
        HttpUtils.sysPriceList("2", new JsonCallback<BaseEntity<List<PriceBean>>>() {
            @Override
            public void onSuccess(Response<BaseEntity<List<PriceBean>>> response) {
                mLoading.dismiss();
                BaseEntity<List<PriceBean>> body = response.body();
                if (TextUtils.equals("200", body.getCode())) {
                    mPriceList.clear();
                    if (body.getData() != null) {
                        mPriceList.addAll(body.getData());
                    }
                    mPriceAdapter.setSelect(0);
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<List<PriceBean>>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_appreciate})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_appreciate:
                if (mPriceList.isEmpty()) {
                    ToastUtils.showShort("请选择赞赏金额");
                    return;
                }
                PaymentDialog paymentDialog = new PaymentDialog(mCtx);
                paymentDialog.setOnItemClickListener(new DialogOnClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        orderPayType = position + "";
                        getPayOrder(position);
                    }
                });
                paymentDialog.show();
                break;
        }
    }

    private void getPayOrder(final int payType) {
        mLoading.show();
        PriceBean price = mPriceList.get(mPriceAdapter.getSelectPos());
        HttpUtils.payOrder("2", payType + "", price.id, "", new JsonCallback<BaseEntity<PayInfoBean>>() {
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
                            PurchaseMemberActivity.payWithWechat(data, WX_EXT_DATA);
                        } else {
                            PurchaseMemberActivity.payWithAlipay(mCtx, data);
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
        if ("0".equals(orderPayType) && !TextUtils.isEmpty(userOrderId)) {
            payResultQuery();
        }
    }

    private void payResultQuery() {
        mLoading.show();
        HttpUtils.payResultQuery(orderPayType, userOrderId, mOrderNum, new JsonCallback<BaseEntity<PayResult>>() {
            @Override
            public void onSuccess(Response<BaseEntity<PayResult>> response) {
                mLoading.dismiss();
                BaseEntity<PayResult> body = response.body();
                if (TextUtils.equals("200", body.getCode()) && body.getData() != null) {
                    ToastUtils.showShort(TextUtils.equals("1", body.getData().getStatusInt()) ? "感谢您的赞赏" : "支付失败");
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
                userOrderId = null;
                mOrderNum = null;
            }

            @Override
            public void onError(Response<BaseEntity<PayResult>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
                userOrderId = null;
                mOrderNum = null;
            }
        });
    }
}
