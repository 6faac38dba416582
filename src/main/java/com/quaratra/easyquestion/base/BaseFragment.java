/*
 * Abstract base fragment that inflates the layout given by initLayoutId and binds its views with
 * ButterKnife. It then runs the hooks init, initView, initData and initListener in that order, and
 * each one does nothing unless overridden. The inflated root is kept in mView, which findView
 * searches and getmView returns. It also provides a loading dialog, a user helper and back
 * handling that pops the host activity's fragment back stack.
 */
package com.quaratra.easyquestion.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.quaratra.easyquestion.dialog.DialogUtil;
import com.quaratra.easyquestion.utils.UserUtils;

/**
 * Fragment基
 *
 */

public abstract class BaseFragment extends Fragment {
    protected View mView;
    protected Context mContext;
    public UserUtils mUtils;
    protected Dialog mLoading;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return createView(inflater.inflate(initLayoutId(),container,false));
    }

    protected View createView(View layoutView) {
        mView = layoutView;
        ButterKnife.bind(this,mView);
        // mContext is the host activity, and the loading dialog below is built with it.
        mContext = getActivity();
        mLoading = DialogUtil.loadingDialog(mContext,"加载中");
        mUtils = UserUtils.getInstance();
        init();
        initView();
        initData();
        initListener();
        return mView;

    }

    public abstract int initLayoutId();

    RelativeLayout title;
    RelativeLayout bell;
    LinearLayout loca;
    TextView tvLocate;

    public View getmView() {
        // The result is mView as it stands, so it is null until onCreateView has run.
        if (mView != null) {
            return mView;
        }
        return null;
    }



    /**
     * 在父类初始化之前进行的初始化方法,子类可选择性重写
     */
    public void init() {

    }

    /**
     * 初始化View
     */
    public void initView() {

    }
    /*
    为设置返回键的弹影用
     */
    public void showShadow(View v) {
        // 当前版本大于等于L
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The view is made visible only on API 21 and above; on older versions it is left
            // unchanged.
            LogUtils.i("我在frag的showShadow");
            v.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Needs onCreateView to have run, since it searches inside mView; the caller's target type
     * sets T.
     */
    protected <T extends View>T findView(int viewId){
        return mView.findViewById(viewId);
    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 初始化控件监听事件
     */
    protected void initListener() {

    }
    public void finishFragment() {

        // Pops the top entry of the host activity's support fragment back stack, which may not be
        // this fragment if another was pushed after it.
        getActivity().getSupportFragmentManager().popBackStack();

    }
    protected void doBackEvent() {
        finishFragment();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtils.i("outState的值"+outState);
    }
}
