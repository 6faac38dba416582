/*
 * Connects the views of the "mine" screen's layout to fields of MineFragment and sends taps on
 * eleven of those views to its onBindClick method. The constructor looks each view up in the given
 * root view, casts it to the field's declared type and assigns it to the fragment. For each
 * clickable view it also keeps the view in a private field, so that unbind can later detach the
 * listener. unbind must be called at most once. It clears the fragment's view fields first, then
 * removes the listeners.
 */
package com.quaratra.easyquestion.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Description 我的
 **/
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * These references are kept only for the clickable views, so that unbind can remove their
   * listeners. The last one, llLogOffView, has no matching field on the fragment.
   */
  private View ivAvatarView;
  private View tvNameView;
  private View llAppreciateUsView;
  private View llInviteFriendsView;
  private View llAssociatedWechatView;
  private View llCustomerServiceView;
  private View llFeedbackView;
  private View llAboutUsView;
  private View llLogOutView;
  private View llUpgradeView;
  private View llLogOffView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, the required lookup fails and reports the quoted
    // description. Binding never leaves a field silently null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are looked up once as a plain View and then cast. The same reference
    // therefore serves both the fragment field and the listener below.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onBindClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    ivAvatarView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // dispatching, so a quick double tap calls onBindClick once. Each listener captures target,
    // which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onBindClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvVipExpire = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire, "field 'tvVipExpire'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_appreciate_us, "field 'llAppreciateUs' and method 'onBindClick'");
    target.llAppreciateUs = Utils.castView(view, R.id.ll_appreciate_us, "field 'llAppreciateUs'", LinearLayout.class);
    llAppreciateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friends, "field 'llInviteFriends' and method 'onBindClick'");
    target.llInviteFriends = Utils.castView(view, R.id.ll_invite_friends, "field 'llInviteFriends'", LinearLayout.class);
    llInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_associated_wechat, "field 'llAssociatedWechat' and method 'onBindClick'");
    target.llAssociatedWechat = Utils.castView(view, R.id.ll_associated_wechat, "field 'llAssociatedWechat'", LinearLayout.class);
    llAssociatedWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onBindClick'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    llCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onBindClick'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onBindClick'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_log_out, "field 'llLogOut' and method 'onBindClick'");
    target.llLogOut = Utils.castView(view, R.id.ll_log_out, "field 'llLogOut'", LinearLayout.class);
    llLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Views with no click handler are fetched and cast in one step. The binder keeps no reference
    // to them because there is no listener to remove.
    target.mineRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_refresh_layout, "field 'mineRefreshLayout'", SmartRefreshLayout.class);
    target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tvVipDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_upgrade, "field 'llUpgrade' and method 'onBindClick'");
    target.llUpgrade = Utils.castView(view, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
    llUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // ll_log_off is bound only for its click. Its description names just the method, and the
    // fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.ll_log_off, "method 'onBindClick'");
    llLogOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws IllegalStateException instead of dereferencing listener fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference to the fragment before clearing that fragment's fields.
    this.target = null;

    target.toolbar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvVipExpire = null;
    target.llVip = null;
    target.tvPhone = null;
    target.tvNickname = null;
    target.llAppreciateUs = null;
    target.llInviteFriends = null;
    target.llAssociatedWechat = null;
    target.llCustomerService = null;
    target.llFeedback = null;
    target.llAboutUs = null;
    target.llLogOut = null;
    target.mineRefreshLayout = null;
    target.tvVipDesc = null;
    target.llUpgrade = null;

    // Removing each listener breaks the link from the view back to the fragment that the anonymous
    // listener holds. Nulling the field then releases the view itself.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    llAppreciateUsView.setOnClickListener(null);
    llAppreciateUsView = null;
    llInviteFriendsView.setOnClickListener(null);
    llInviteFriendsView = null;
    llAssociatedWechatView.setOnClickListener(null);
    llAssociatedWechatView = null;
    llCustomerServiceView.setOnClickListener(null);
    llCustomerServiceView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llLogOutView.setOnClickListener(null);
    llLogOutView = null;
    llUpgradeView.setOnClickListener(null);
    llUpgradeView = null;
    llLogOffView.setOnClickListener(null);
    llLogOffView = null;
  }
}
