// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: the served
// 3.x kernel (com.scwang.smart.refresh.layout) under the 1.x name, with the 1.x listeners wrapped into kernel
// ones, and a plain text header and footer in place of the defaults 1.x shipped (the kernel has none, and
// without a footer it never loads more).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) { super(context); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onAttachedToWindow() {
        // The kernel builds its header and footer here from the default creators, when any are set.
        if (mRefreshHeader == null && sHeaderCreator == null) setRefreshHeader(new TextHeader(getContext()));
        if (mRefreshFooter == null && sFooterCreator == null) setRefreshFooter(new TextFooter(getContext()));
        super.onAttachedToWindow();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : layout -> listener.onRefresh(this));
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(listener == null ? null : layout -> listener.onLoadMore(this));
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener((OnRefreshListener) listener);
        return setOnLoadMoreListener((OnLoadMoreListener) listener);
    }

    /** A header or footer that is one line of text saying the state. */
    abstract static class TextComponent extends SimpleComponent {
        final TextView text;

        TextComponent(Context context, String initial) {
            super(context, null, 0);
            mSpinnerStyle = SpinnerStyle.Translate;
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(initial);
            text.setTextColor(0xFFFE4D16); // the app's orange: readable on its dark brown pages and its light ones
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * context.getResources().getDisplayMetrics().density)));
        }
    }

    static class TextHeader extends TextComponent implements RefreshHeader {
        TextHeader(Context context) { super(context, "下拉可以刷新"); }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            if (newState == RefreshState.PullDownToRefresh) text.setText("下拉可以刷新");
            else if (newState == RefreshState.ReleaseToRefresh) text.setText("释放立即刷新");
            else if (newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased) text.setText("正在刷新...");
            else if (newState == RefreshState.RefreshFinish) text.setText("刷新完成");
        }
    }

    static class TextFooter extends TextComponent implements RefreshFooter {
        private boolean noMoreData;

        TextFooter(Context context) { super(context, "上拉加载更多"); }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            text.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            if (noMoreData) return;
            if (newState == RefreshState.PullUpToLoad) text.setText("上拉加载更多");
            else if (newState == RefreshState.ReleaseToLoad) text.setText("释放立即加载");
            else if (newState == RefreshState.Loading || newState == RefreshState.LoadReleased) text.setText("正在加载...");
            else if (newState == RefreshState.LoadFinish) text.setText("加载完成");
        }
    }
}
