/*
 * Connects an ItemManagerActivity to its layout. The constructor finds each required view by id
 * under a root view and stores it in the activity's fields. It also gives the back, clear and add
 * icons click listeners that forward to the activity's onBindClick. unbind reverses this by
 * nulling the activity's fields and removing the three listeners, so the views stop calling into
 * the activity. The constructor needs the activity's content already in place, and unbind may run
 * only once.
 */
package com.quaratra.easyquestion.ui.itemmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ItemManagerActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private ItemManagerActivity target;

    /**
     * The clickable views are kept here too, so unbind can remove their listeners after it has
     * already nulled the activity's fields.
     */
    private View view7f08015c;
    private View view7f080161;
    private View view7f080159;

    public ItemManagerActivity_ViewBinding(ItemManagerActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public ItemManagerActivity_ViewBinding(final ItemManagerActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is
        // missing. The view is looked up once and reused for both the cast and the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBindClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f08015c = view;
        // DebouncingOnClickListener drops rapid repeat clicks. All three icons share onBindClick,
        // which receives the clicked view and must tell the icons apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onBindClick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view7f080161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onBindClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        view7f080159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // Views with no click handler are only found, cast to their declared type and stored.
        target.tablayoutMain = Utils.findRequiredViewAsType(source, R.id.tablayout_main, "field 'tablayoutMain'", CommonTabLayout.class);
        target.noInfoIv = Utils.findRequiredViewAsType(source, R.id.no_info_iv, "field 'noInfoIv'", ImageView.class);
        target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ItemManagerActivity target = this.target;
        // Guards against unbinding twice. target is cleared before anything else, so the guard
        // holds even if a later step throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivScan = null;
        target.etContent = null;
        target.ivClear = null;
        target.llSearch = null;
        target.ivAdd = null;
        target.tablayoutMain = null;
        target.noInfoIv = null;
        target.tvNoInfo = null;
        target.emptyView = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Detaching the listeners drops each anonymous listener's captured reference to the
        // activity, so these views no longer keep it reachable.
        view7f08015c.setOnClickListener(null);
        view7f08015c = null;
        view7f080161.setOnClickListener(null);
        view7f080161 = null;
        view7f080159.setOnClickListener(null);
        view7f080159 = null;
    }
}
