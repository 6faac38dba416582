/*
 * Looks up the fragment's five views in the given root and assigns them, failing at bind time if
 * an id is missing or has the wrong type. unbind nulls them again and throws if it is called
 * twice.
 */
package com.quaratra.easyquestion.ui.sixtyfour;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SixtyFourFragment_ViewBinding implements Unbinder {
  private SixtyFourFragment target;

  /**
   * source is the root view to search. No click listeners are set here, so unbind only has fields
   * to clear.
   */
  @UiThread
  public SixtyFourFragment_ViewBinding(SixtyFourFragment target, View source) {
    this.target = target;

    target.noInfoIv = Utils.findRequiredViewAsType(source, R.id.no_info_iv, "field 'noInfoIv'", ImageView.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SixtyFourFragment target = this.target;
    // target is cleared first, so a second unbind throws rather than silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noInfoIv = null;
    target.tvNoInfo = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
