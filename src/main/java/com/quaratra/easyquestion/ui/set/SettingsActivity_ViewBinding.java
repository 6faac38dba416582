/*
 * Wires SettingsActivity's views and clicks together. The constructor looks up each view in the
 * layout and assigns it to the activity. Taps on the back icon, the change-phone row and the about
 * row go to the activity's onBindClick. Those three views are also held here, so unbind can take
 * their listeners off after it nulls the activity's fields.
 */
package com.quaratra.easyquestion.ui.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View ivBackView;
  private View tvModifyPhoneView;
  private View tvAboutUsView;

  /**
   * Uses the whole window as the search root, so this must run after the layout is set.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception at once if the id is absent or the view has another type; the quoted
    // text names the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBindClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Quick repeat taps are dropped before onBindClick gets the view, whose id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_phone, "field 'tvModifyPhone' and method 'onBindClick'");
    target.tvModifyPhone = Utils.castView(view, R.id.tv_modify_phone, "field 'tvModifyPhone'", TextView.class);
    tvModifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onBindClick'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // target is cleared first, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvModifyPhone = null;
    target.tvAboutUs = null;

    // The listeners reference the activity, so they are detached to let it be collected.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvModifyPhoneView.setOnClickListener(null);
    tvModifyPhoneView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
  }
}
