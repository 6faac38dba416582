/*
 * Shows the user's divination records as a paged list with pull-to-refresh and load-more, or an
 * empty view with a button when there are none. initView sets up the empty view and the
 * RecyclerView, and initData starts an automatic refresh. The refresh, load-more and "refresh" bus
 * listeners all set pageNo and then call loadData. loadData fills the shared mContentList that the
 * adapter displays, replacing it for page one and appending for later pages.
 */
package com.quaratra.easyquestion.ui.record;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseFragment;
import com.quaratra.easyquestion.entity.GuaRecordBean;
import com.quaratra.easyquestion.entity.ListBean;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.utils.GlideUtils;
import com.quaratra.easyquestion.utils.IntentUtils;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 问卦记录
 */
public class RecordFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.no_info_iv)
    public ImageView noInfoIv;
    @BindView(R.id.tv_no_info)
    public TextView tvNoInfo;
    @BindView(R.id.empty_view)
    public RelativeLayout emptyView;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;
    /**
     * Refresh, load-more and loadData all use this counter. It starts at 1, is reset to 1 on
     * refresh, goes up by one before each load-more, and goes back by one after a failed later
     * page.
     */
    int pageNo = 1;// 问卦记录分页页码
    private RecordAdapter mAdapter;
    /**
     * RecordAdapter holds this same list object, so the list is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<GuaRecordBean> mContentList = new ArrayList<>();
    private String type = "0";
    private String productName = "";

    @Override
    public void initView() {
        super.initView();
        GlideUtils.loadImage(mContext, R.mipmap.record_empty, noInfoIv);
        tvBtn.setVisibility(View.VISIBLE);
        tvBtn.setText("去摇卦");
        tvNoInfo.setText("暂无问卦记录");
        emptyView.setBackgroundColor(ColorUtils.getColor(R.color.color_main_bg));
        initRv();
    }

    @Override
    public void initData() {
        super.initData();
        // autoRefresh fires onRefresh, which sets pageNo to 1 and calls loadData, so the first
        // page loads here.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        // MainActivity.selected posts the chosen tab index, and "2" is this page's tab position,
        // so switching to it reloads the first page. Other values are ignored.
        LiveDataBus.get().with("refresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.equals("2", s)) {
                    pageNo = 1;
                    loadData();
                }
            }
        });
    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RecordAdapter(mContext, mContentList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes mContentList, the list the adapter shows, to open the
                // detail screen for that record's id.
                IntentUtils.DiagramsDetailActivity(mContext,mContentList.get(position).id);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        // Clears a no-more-data state left by an earlier empty page, so load-more works again
        // after a refresh.
        refreshLayout.resetNoMoreData();
        // The page this request asks for. A reply to a page that a refresh has since replaced is
        // dropped.
        final int page = pageNo;
        HttpUtils.userDivinatoryList(page+"", new JsonCallback<BaseEntity<ListBean<GuaRecordBean>>>() {
            @Override
            public void onSuccess(Response<BaseEntity<ListBean<GuaRecordBean>>> response) {
                // Example: a load-more for page 3 is still in flight when the user refreshes and
                // pageNo becomes 1. The page 3 reply then finds 3 ≠ 1 and is ignored.
                if (page != pageNo) return;
                if (response.isSuccessful()) {
                    BaseEntity<ListBean<GuaRecordBean>> baseEntity = response.body();
                    // Success requires the body code "200" as well as an HTTP success. Any other
                    // code shows the server message, leaves the list unchanged and steps a later
                    // page back, so the next load-more asks for it again.
                    if (TextUtils.equals("200", baseEntity.getCode())) {
                        List<GuaRecordBean> list = baseEntity.getData().getRecords();
                        // A non-empty page hides the empty view and replaces the list on page one
                        // or appends on later pages. An empty page one clears the list and shows
                        // the empty view. An empty later page marks that no more data exists.
                        if (list != null && list.size() > 0) {
                            showEmpty(false);
                            if (pageNo == 1) {
                                mContentList.clear();
                            }
                            mContentList.addAll(list);
                        } else {
                            if (pageNo == 1) {
                                mContentList.clear();
                                showEmpty(true);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        ToastUtils.showShort(baseEntity.getMsg());
                        if (pageNo > 1) pageNo--;
                    }
                    // Both finishRefresh and finishLoadMore run, so the indicator stops whichever
                    // action started the load.
                    mAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<BaseEntity<ListBean<GuaRecordBean>>> response) {
                super.onError(response);
                if (page != pageNo) return;
                ToastUtils.showShort(response.getException().getMessage());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed first page shows the empty view, while a failed later page leaves the
                // loaded rows visible and is asked for again by the next load-more.
                showEmpty(pageNo == 1);
                if (pageNo > 1) pageNo--;
            }
        });
    }

    /**
     * Shows either the list or the empty view, never both.
     */
    private void showEmpty(boolean show) {
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests the camera and both storage permissions through PermissionX. It shows a reason
     * dialog before asking and a settings dialog for permissions that cannot be asked for again.
     * If any permission is refused, a toast says scanning cannot start.
     */
    private void startQrCode() {
        PermissionX.init(this)
                .permissions(needPermissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "相机和存储权限:我们申请该权限用于你扫码和识别二维码", "确定", "取消");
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
                        if (!allGranted) {
                            ToastUtils.showShort("您拒绝了权限，将无法开启扫码");
                        }
                    }
                });
    }

    @Override
    public int initLayoutId() {
        return R.layout.frag_record;
    }

    /**
     * The permission list that startQrCode requests.
     */
    protected String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @OnClick(R.id.tv_btn)
    public void onBindClick(View view) {
        // Only tv_btn is bound to this handler, and it shows a toast.
        if (view.getId() == R.id.tv_btn) {
            ToastUtils.showShort("去摇卦");
        }
    }
}
