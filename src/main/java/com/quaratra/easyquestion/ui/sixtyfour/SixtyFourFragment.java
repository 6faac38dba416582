/*
 * Lists the items returned by divinatorySymbols in an eight-column grid and reloads them with
 * pull-to-refresh. initData calls autoRefresh, which fires the refresh listener and so runs
 * loadData. Each success with code 200 replaces the contents of mList, which the adapter shares,
 * and notifies the adapter. Load-more is disabled, and the refresh indicator is stopped on both
 * success and error.
 */
package com.quaratra.easyquestion.ui.sixtyfour;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseFragment;
import com.quaratra.easyquestion.entity.SixtyFourBean;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.LzyResponse;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SixtyFourFragment extends BaseFragment {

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

    private SixtyFourAdapter mAdapter;
    /**
     * The adapter holds this same list. loadData changes it in place, so reassigning the field
     * would disconnect it from the grid.
     */
    private List<SixtyFourBean> mList = new ArrayList<>();

    @Override
    public void initView() {
        initRv();
    }

    private void initRv() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 8));
        mAdapter = new SixtyFourAdapter(mContext, mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        // autoRefresh shows the header and fires onRefresh, so the first load takes the same path
        // as a manual pull.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        HttpUtils.divinatorySymbols(new JsonCallback<LzyResponse<List<SixtyFourBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SixtyFourBean>>> response) {
                refreshLayout.finishRefresh();
                LzyResponse<List<SixtyFourBean>> body = response.body();
                // On code 200 the list is cleared first, so a null or empty result empties the
                // grid. Other codes keep the old items and toast the message.
                if (body.code == 200) {
                    mList.clear();
                    List<SixtyFourBean> item = body.result;
                    if (item != null && item.size() > 0) {
                        mList.addAll(item);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(body.msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<SixtyFourBean>>> response) {
                super.onError(response);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int initLayoutId() {
        return R.layout.frag_sixty_four;
    }
}
