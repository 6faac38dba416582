/*
 * Butter Knife binding for MainFragment. The constructor finds each view in source by id, casts it
 * to the field's type and stores it on the target. The four clickable views also get a debouncing
 * click listener that forwards to onBindClick. Those views are kept in fields so that unbind can
 * detach their listeners after clearing every bound field.
 */
package com.quaratra.easyquestion.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * These four fields hold the clickable views, kept only so unbind can remove their listeners.
   */
  private View view7f080179;

  private View view7f080176;

  private View view7f080168;

  private View view7f0803e1;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, with a message naming both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.iv_shell, "field 'ivShell' and method 'onBindClick'");
    target.ivShell = Utils.castView(view, R.id.iv_shell, "field 'ivShell'", ImageView.class);
    view7f080179 = view;
    // Butter Knife's debouncing listener collapses rapid repeated taps into a single onBindClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    // Views with no click binding are found and cast in one step.
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_restart, "field 'ivRestart' and method 'onBindClick'");
    target.ivRestart = Utils.castView(view, R.id.iv_restart, "field 'ivRestart'", ImageView.class);
    view7f080176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_result, "field 'ivGetResult' and method 'onBindClick'");
    target.ivGetResult = Utils.castView(view, R.id.iv_get_result, "field 'ivGetResult'", ImageView.class);
    view7f080168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_btn, "field 'llBottomBtn' and method 'onBindClick'");
    target.llBottomBtn = Utils.castView(view, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    view7f0803e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.ivTopText = Utils.findRequiredViewAsType(source, R.id.iv_top_text, "field 'ivTopText'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShell = null;
    target.ivTip = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.llResult = null;
    target.ivRestart = null;
    target.ivGetResult = null;
    target.llBottomBtn = null;
    target.rlContent = null;
    target.ivGif = null;
    target.ivTopText = null;
    target.linearLayout = null;

    // Removing the listeners stops these views from holding the old fragment through their click
    // callbacks.
    view7f080179.setOnClickListener(null);
    view7f080179 = null;
    view7f080176.setOnClickListener(null);
    view7f080176 = null;
    view7f080168.setOnClickListener(null);
    view7f080168 = null;
    view7f0803e1.setOnClickListener(null);
    view7f0803e1 = null;
  }
}
