/*
 * Connects InviteFragment's annotated fields to views found in the fragment's layout and routes
 * taps on the invite button, through a debounced listener, to onBindClick. The constructor fills
 * every field and registers the one listener; unbind clears them and the listener, and may run
 * only once.
 */
package com.quaratra.easyquestion.ui.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private InviteFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f080575;

  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails here instead of leaving a
    // null field.
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", RoundedImageView.class);
    // The invite button is first looked up as a plain view so it can both be cast into the field
    // and be given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "field 'tvInviteFriend' and method 'onBindClick'");
    target.tvInviteFriend = Utils.castView(view, R.id.tv_invite_friend, "field 'tvInviteFriend'", TextView.class);
    view7f080575 = view;
    // DebouncingOnClickListener drops taps that arrive too close together, so a quick double tap
    // does not start two share requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.llQr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'llQr'", LinearLayout.class);
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RecyclerView.class);
    target.llInviteRecord = Utils.findRequiredViewAsType(source, R.id.ll_invite_record, "field 'llInviteRecord'", LinearLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.llInviteRule = Utils.findRequiredViewAsType(source, R.id.ll_invite_rule, "field 'llInviteRule'", LinearLayout.class);
    target.tvInviteIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_invite_introduction, "field 'tvInviteIntroduction'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InviteFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBg = null;
    target.ivTop = null;
    target.ivQr = null;
    target.tvInviteFriend = null;
    target.llQr = null;
    target.rvInvite = null;
    target.llInviteRecord = null;
    target.tvRule = null;
    target.llInviteRule = null;
    target.tvInviteIntroduction = null;
    target.refreshLayout = null;

    // Detaching the listener drops its reference to target, so the fragment is no longer held
    // through this view.
    view7f080575.setOnClickListener(null);
    view7f080575 = null;
  }
}
