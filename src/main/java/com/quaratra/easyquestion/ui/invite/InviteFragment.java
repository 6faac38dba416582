/*
 * Shows the invite screen: one request fills a QR image, an introduction text, a rule text and a
 * list of invited users, and pull-to-refresh repeats that request. initView wires the list and the
 * refresh listener, and initData makes the first load. Each successful response updates only the
 * sections whose data is non-null, so a missing section keeps its previous content. The
 * invited-user list is shared with InviteUserAdapter through mList, which is cleared and refilled
 * in place. Tapping the invite button makes a second request for share content and opens a share
 * dialog with it.
 */
package com.quaratra.easyquestion.ui.invite;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseFragment;
import com.quaratra.easyquestion.entity.InviteResultBean;
import com.quaratra.easyquestion.entity.ShareBean;
import com.quaratra.easyquestion.entity.UserBean;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.shre.ShareUtils;
import com.quaratra.easyquestion.utils.GlideUtils;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InviteFragment extends BaseFragment {
    @BindView(R.id.iv_top_bg)
    public ImageView ivTopBg;
    @BindView(R.id.iv_top)
    public ImageView ivTop;
    @BindView(R.id.iv_qr)
    public RoundedImageView ivQr;
    @BindView(R.id.tv_invite_friend)
    public TextView tvInviteFriend;
    @BindView(R.id.ll_qr)
    public LinearLayout llQr;
    @BindView(R.id.rv_invite)
    public RecyclerView rvInvite;
    @BindView(R.id.ll_invite_record)
    public LinearLayout llInviteRecord;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    @BindView(R.id.ll_invite_rule)
    public LinearLayout llInviteRule;
    @BindView(R.id.tv_invite_introduction)
    public TextView tvInviteIntroduction;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;


    /**
     * Created in initRv, so it stays null until initView has run; fillInviteUser depends on that
     * order.
     */
    private InviteUserAdapter mAdapter;
    /**
     * Handed to the adapter in initRv; fillInviteUser changes it in place and then notifies the
     * adapter.
     */
    List<UserBean> mList = new ArrayList<>();

    @Override
    public int initLayoutId() {
        return R.layout.frag_invite;
    }

    @Override
    public void initView() {
        initRv();
        // loadData sends no page number, so load-more is turned off and only pull-to-refresh is
        // used.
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
        super.initData();
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Both callbacks stop the refresh animation first, so the spinner ends whether the request
        // succeeds or fails.
        HttpUtils.inviteUsers(new JsonCallback<BaseEntity<InviteResultBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<InviteResultBean>> response) {
                refreshLayout.finishRefresh();
                BaseEntity<InviteResultBean> body = response.body();
                // A code other than "200" is ignored without a toast, and the screen keeps what it
                // showed before.
                if (TextUtils.equals("200", body.getCode())) {
                    InviteResultBean data = body.getData();
                    if (data != null) {
                        UserBean userInfo = data.userInfo;
                        if (userInfo != null) {
                            fillUserData(userInfo);
                        }
                        InviteResultBean.InviteIntroductionBean inviteIntroduction = data.inviteIntroduction;
                        if (inviteIntroduction != null) {
                            fillIntroduction(inviteIntroduction);
                        }
                        List<UserBean> inviteUsers = data.inviteUsers;
                        // An empty or missing list hides the whole record section, but mList is
                        // not cleared, so the old rows stay in the adapter while hidden.
                        if (inviteUsers != null && inviteUsers.size() > 0) {
                            fillInviteUser(inviteUsers);
                            llInviteRecord.setVisibility(View.VISIBLE);
                        } else {
                            llInviteRecord.setVisibility(View.GONE);
                        }
                        InviteResultBean.InviteRuleBean inviteRule = data.inviteRule;
                        if (inviteRule != null) {
                            fillRuleData(inviteRule);
                        }
                    }
                }


            }

            @Override
            public void onError(Response<BaseEntity<InviteResultBean>> response) {
                super.onError(response);
                refreshLayout.finishRefresh();
                ToastUtils.showShort(response.message());
            }
        });
    }

    /**
     * Turns semicolon-separated text into one line per item, e.g. "a;b;c" becomes three lines;
     * empty or null text leaves the previous text in place.
     */
    private void fillIntroduction(InviteResultBean.InviteIntroductionBean inviteIntroduction) {
        String string = inviteIntroduction.sysVal;
        if (!TextUtils.isEmpty(string)) {
            if (string.contains(";")) {
                string = string.replace(";", "\n");
            }
            tvInviteIntroduction.setText(string);
        }


    }

    /**
     * 填充邀请数据
     */
    private void fillInviteUser(List<UserBean> inviteUsers) {
        // Replaces rather than appends, so each refresh shows only the latest list.
        mList.clear();
        mList.addAll(inviteUsers);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 填充邀请规则
     */
    private void fillRuleData(InviteResultBean.InviteRuleBean inviteRule) {
        // Same semicolon-to-newline conversion as fillIntroduction, applied to the rule text.
        String string = inviteRule.sysVal;
        if (!TextUtils.isEmpty(string)) {
            if (string.contains(";")) {
                string = string.replace(";", "\n");
            }
            tvRule.setText(string);
        }
    }

    private void fillUserData(UserBean userInfo) {
        // Only the QR code image is taken from the user data; R.mipmap.icon_default is passed
        // along with the image address.
        GlideUtils.loadImage(mContext, userInfo.qrCode, ivQr, R.mipmap.icon_default);
    }

    private void initRv() {
        rvInvite.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InviteUserAdapter(mContext, mList);
        rvInvite.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_invite_friend})
    public void onBindClick(View view) {
        // Only one id is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_invite_friend:
                getShareData();
                break;
        }
    }

    /**
     * 获取分享数据
     */
    private void getShareData() {
        // The loading dialog is dismissed in both callbacks; the share dialog opens only for a
        // "200" code with non-null data.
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
                // Only the loading dialog is dismissed; unlike the error path in loadData, no
                // toast is shown here.
                super.onError(response);
                mLoading.dismiss();
            }
        });
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(ShareBean data) {
        // Chained calls on the shared ShareUtils instance: context and content are set before
        // getSherDialog, which ends the chain.
        ShareUtils.getInstance()
                .setContext(mContext)
                .setContent(data.img, data.title, data.content, data.shareUrl)
                .getSherDialog();

    }
}
