/*
 * Wires InputWriteOffActivity's views and clicks together. The constructor finds each view, stores
 * it in the activity and sends taps on the back icon and the query text to onBindClick. Those two
 * views are kept here, so unbind can remove their listeners after it clears the activity's fields.
 */
package com.quaratra.easyquestion.ui.writeoff;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;

public class InputWriteOffActivity_ViewBinding implements Unbinder {
  private InputWriteOffActivity target;

  private View ivBackView;
  private View tvQueryView;

  /**
   * Searches the window's decor view, so the layout must be set first.
   */
  public InputWriteOffActivity_ViewBinding(InputWriteOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputWriteOffActivity_ViewBinding(final InputWriteOffActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at once, naming the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBindClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeat taps are filtered before onBindClick receives the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onBindClick'");
    target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
    tvQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputWriteOffActivity target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.etCode = null;
    target.tvQuery = null;

    // The listeners hold the activity, so they are removed to free it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
  }
}
