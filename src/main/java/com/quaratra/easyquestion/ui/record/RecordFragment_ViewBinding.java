/*
 * Connects RecordFragment's seven view fields to their views in the given source view and routes
 * clicks on tv_btn to onBindClick; unbind undoes both. Every lookup is required, so a layout
 * missing one of the ids fails during construction instead of leaving a null field. The tv_btn
 * view is kept in tvBtnView so that unbind can remove its click listener.
 */
package com.quaratra.easyquestion.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordFragment_ViewBinding implements Unbinder {
    private RecordFragment target;

    private View tvBtnView;

    public RecordFragment_ViewBinding(final RecordFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.noInfoIv = Utils.findRequiredViewAsType(source, R.id.no_info_iv, "field 'noInfoIv'", ImageView.class);
        target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // One lookup serves both the field and the click handler, and castView then checks that
        // the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onBindClick'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        // The debouncing listener ignores a further click until the current one has been handled,
        // so a rapid double tap calls onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBindClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RecordFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.noInfoIv = null;
        target.tvNoInfo = null;
        target.emptyView = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvBtn = null;

        // Removing the listener stops the view from keeping a reference to target through the
        // anonymous click handler.
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
    }
}
