/*
 * Connects the membership page's views to a PurchaseMemberActivity's fields and sends clicks on
 * the back icon, the activate button and the agreement text to its onBindClick method. The
 * constructor resolves each view by id under the source view and casts it to the field's type.
 * unbind clears all fourteen fields and detaches the three listeners. Because unbind nulls target
 * first and throws when it is already null, a binding can be unbound only once.
 */
package com.quaratra.easyquestion.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PurchaseMemberActivity_ViewBinding implements Unbinder {
  private PurchaseMemberActivity target;

  /**
   * Only the three clickable views are kept, so unbind can remove their listeners; the other views
   * live only in the target's fields.
   */
  private View view7f09009a;

  private View view7f0904d8;

  private View view7f0904dc;

  /**
   * Looks views up under the window's decor view, so this must run after the activity has set its
   * content view.
   */
  public PurchaseMemberActivity_ViewBinding(PurchaseMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseMemberActivity_ViewBinding(final PurchaseMemberActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and onBindClick, and appears in the error raised when the id
    // is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBindClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09009a = view;
    // The debouncing listener drops repeated quick taps, so a fast double tap on activate opens
    // the payment dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    // onBindClick tells the three clickable views apart by view id, so each listener passes its
    // own view through unchanged.
    view = Utils.findRequiredView(source, R.id.tv_activate_now, "field 'tvActivateNow' and method 'onBindClick'");
    target.tvActivateNow = Utils.castView(view, R.id.tv_activate_now, "field 'tvActivateNow'", TextView.class);
    view7f0904d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onBindClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view7f0904dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The two RecyclerViews and the header views carry no click handler here; the activity sets up
    // list item clicks itself.
    target.rvEquity = Utils.findRequiredViewAsType(source, R.id.rv_equity, "field 'rvEquity'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipExpire = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire, "field 'tvVipExpire'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseMemberActivity target = this.target;
    // A second call fails here rather than running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivHead = null;
    target.tvVipStatus = null;
    target.rvPrice = null;
    target.tvActivateNow = null;
    target.tvAgreement = null;
    target.rvEquity = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvVipExpire = null;
    target.llVip = null;

    // The anonymous listeners hold the activity, so detaching them keeps these views from holding
    // it after unbind.
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f0904d8.setOnClickListener(null);
    view7f0904d8 = null;
    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
  }
}
