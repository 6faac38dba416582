/*
 * Lists the user's products in two tabs, pages them with pull-to-refresh and load-more, filters
 * them by search text, and lets each row be edited, taken off shelf, put back on shelf or deleted
 * after a confirmation. All loading goes through loadData, which reads shared state: pageNo, the
 * selected tab's type from typeList and productName. Refresh, tab change, search, clearing the box
 * and a "refresh" bus message each set pageNo to 1 before calling it. Page 1 replaces
 * mContentList, later pages append to it, and replies for a page other than the current pageNo are
 * dropped. Shelf actions remove the row locally once the server answers "200".
 */
package com.quaratra.easyquestion.ui.itemmanager;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.dialog.CommonDialog;
import com.quaratra.easyquestion.entity.ProductBean;
import com.quaratra.easyquestion.entity.ShopResultBean;
import com.quaratra.easyquestion.entity.TabEntity;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.utils.IntentUtils;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ItemManagerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tablayout_main)
    CommonTabLayout tablayoutMain;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_info_iv)
    ImageView noInfoIv;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    /**
     * Index i of mTitles, mIconSelectIds, mIconUnselectIds and typeList describes the same tab, so
     * all four must keep the same length and order.
     */
    private String[] mTitles = {"在卖", "已下架"};
    private int[] mIconUnselectIds = {
            R.drawable.shape_indicator,
            R.drawable.shape_indicator};
    private int[] mIconSelectIds = {
            R.mipmap.order_indicator,
            R.mipmap.order_indicator};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Filled in initView with "0" then "1"; selectPos indexes it to pick the type sent for the
     * current tab.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Set by the tab listener; stays 0 until the user picks another tab.
     */
    private int selectPos = 0;//默认选中


    private ItemAdapter mAdapter;
    /**
     * 1-based page of the newest request; loadData compares each reply against it.
     */
    private int pageNo = 1;
    /**
     * An empty string means no filter; set on search and reset when the box is emptied.
     */
    private String productName = "";
    /**
     * These values are also sent unchanged to the server as the action type in offShelf.
     */
    public static final int offShelfType = 1;//下架
    public static final int putOnShelfType = 2;//上架
    public static final int deleteType = 3;//删除
    /**
     * Backs the adapter created in initContent; changed in place by loadData and offShelf.
     */
    private List<ProductBean> mContentList = new ArrayList();

    @Override
    protected int getContentView() {
        return R.layout.activity_item_manager;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Builds one tab entity per title, taking the icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        typeList.add("0");
        typeList.add("1");
        tablayoutMain.setTabData(mTabEntities);
        tablayoutMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectPos = position;
                // autoRefresh triggers onRefresh below, which resets pageNo and loads the newly
                // selected tab.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //初始化refresh
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the response is appended to the
                // current list. A failed page is stepped back, so the next load-more asks again.
                pageNo++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page.
                pageNo = 1;
                loadData();
            }
        });
        initContent();
    }

    @Override
    protected void initData() {
        // The first load goes through the refresh animation and onRefresh, so it asks for page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        super.initListener();
        // LiveDataBus中接收消息
        LiveDataBus.get()
                .with("refresh", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // Only the payload "1" reloads; it loads page 1 without the refresh
                        // animation.
                        if (TextUtils.equals(s, "1")) {
                            pageNo = 1;
                            loadData();
                        }
                    }
                });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    KeyboardUtils.hideSoftInput(ItemManagerActivity.this);
                    pageNo = 1;
                    // Trimmed, so a query of only spaces searches with an empty name.
                    productName = etContent.getText().toString().trim();
                    loadData();
                    return true;
                }
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, by typing or through iv_clear, drops the filter and reloads
                // page 1 at once; non-empty text only shows the clear button and waits for a
                // search action.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                    productName = "";
                    pageNo = 1;
                    loadData();
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadData() {
        // Re-enables load-more in case an earlier empty page turned it off with
        // finishLoadMoreWithNoMoreData.
        refreshLayout.resetNoMoreData();
        // The page this request asks for. A reply to a page that a refresh, tab change or search
        // has since replaced is dropped.
        final int page = pageNo;
        HttpUtils.getProductList(page + "", typeList.get(selectPos), productName, new JsonCallback<BaseEntity<ShopResultBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<ShopResultBean>> response) {
                // E.g. load-more asks for page 3, then a refresh sets pageNo to 1; the late page-3
                // reply fails this check and changes nothing.
                if (page != pageNo) return;

                if (response.isSuccessful()) {
                    BaseEntity<ShopResultBean> body = response.body();
                    if (TextUtils.equals("200", body.getCode())) {
                        ShopResultBean data = body.getData();
                        if (data != null) {
                            // Every reply rewrites both tab titles as the tab text, a middle dot
                            // and the count from the server.
                            tablayoutMain.getTitleView(0).setText("在卖·" + data.saleCpCount);
                            tablayoutMain.getTitleView(1).setText("已下架·" + data.outCount);
                            if (data.productList != null) {
                                List<ProductBean> records = data.productList.records;
                                if (records != null && records.size() > 0) {
                                    showEmpty(false);
                                    // Page 1 replaces the list; later pages append to it.
                                    if (pageNo == 1) {
                                        mContentList.clear();
                                    }
                                    mContentList.addAll(records);
                                } else {
                                    // An empty first page shows the empty view; an empty later
                                    // page marks the end, so load-more stops offering more.
                                    if (pageNo == 1) {
                                        mContentList.clear();
                                        showEmpty(true);
                                    } else {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort(body.getMsg());
                        if (pageNo > 1) pageNo--;
                    }
                    // Reached for every successful HTTP reply, "200" or not, so both animations
                    // are ended either way.
                    mAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<BaseEntity<ShopResultBean>> response) {
                super.onError(response);
                // Same stale-reply check as onSuccess, placed after super.onError so the base
                // handling still runs.
                if (page != pageNo) return;
                ToastUtils.showShort(response.getException().getMessage());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed first page shows the empty view; a failed later page keeps the rows
                // already loaded.
                showEmpty(pageNo == 1);
                if (pageNo > 1) pageNo--;
            }
        });

    }

    /**
     * Switches between the list and the empty view, so exactly one of the two is visible.
     */
    private void showEmpty(boolean b) {
        recyclerView.setVisibility(b ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the confirmation text for the action; an unknown type leaves it empty. The action
     * runs only when the user confirms.
     */
    private void showOffShelf(int position, int type) {
        String title = "";
        if (type == offShelfType) {
            title = "确定要下架这个商品吗？";
        } else if (type == putOnShelfType) {
            title = "确定要重新上架这个商品吗？";
        } else if (type == deleteType) {
            title = "确定要删除这个商品吗？";
        }
        CommonDialog dialog = new CommonDialog(mCtx, title, "", "");
        dialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onOk() {
                offShelf(position, type);
            }

            @Override
            public void onNo() {

            }
        });
        dialog.show();
    }

    /**
     * 1下架  2上架  3删除
     */
    private void offShelf(int position, int type) {
        // position is the row index at the time of the tap; the same index picks the product id
        // and, on success, the row to remove.
        mLoading.show();
        HttpUtils.getProductSoldOut(mContentList.get(position).id, type, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                mLoading.dismiss();
                BaseEntity<String> body = response.body();
                if (TextUtils.equals(body.getCode(), "200")) {
                    // Removes the row only locally, without reloading, so the counts in the tab
                    // titles keep their old values until the next load.
                    mContentList.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    if (mContentList.size() == 0) {
                        showEmpty(true);
                    }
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

    private void initContent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        mAdapter = new ItemAdapter(mCtx, mContentList);
        recyclerView.setAdapter(mAdapter);
        // Only these four child views deliver clicks to the listener below.
        mAdapter.addChildClickViewIds(R.id.tv_off_shelf, R.id.tv_edit,R.id.tv_delete,R.id.tv_put_shelf);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (view.getId()) {
                    //编辑
                    case R.id.tv_edit:
                        // Opens the publish screen with this row's product.
                        IntentUtils.PublishActivity(mCtx, mContentList.get(position));
                        break;
                    //下架
                    case R.id.tv_off_shelf:
                        showOffShelf(position,offShelfType);
                        break;
                    case R.id.tv_put_shelf:
                        showOffShelf(position,putOnShelfType);
                        break;
                    case R.id.tv_delete:
                        showOffShelf(position,deleteType);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.iv_clear})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // Opens the publish screen with no product, and resets the second tab's title to
                // its text without a count until the next load sets it again.
                IntentUtils.PublishActivity(mCtx, null);
                tablayoutMain.getTitleView(1).setText("已下架");
                break;
            case R.id.iv_clear:
                // Setting empty text triggers afterTextChanged, which clears the filter and
                // reloads page 1.
                etContent.setText("");
                break;
        }
    }
}
