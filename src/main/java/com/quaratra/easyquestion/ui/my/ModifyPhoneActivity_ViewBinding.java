/*
 * Connects the phone-change screen's views to a ModifyPhoneActivity's fields and sends clicks on
 * the back icon, the send-code text and the submit button to its onClick method. The constructor
 * looks up each view by id under the source view, casts it to the field's type and stores it on
 * the target. unbind later clears every field and detaches the three listeners. A binding can be
 * unbound only once, because unbind nulls target first and throws if it is already null.
 */
package com.quaratra.easyquestion.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Only views that received a click listener are kept, so that unbind can detach those listeners;
   * the other views are reached only through the target's fields.
   */
  private View view7f09009a;

  private View view7f0902d6;

  private View view7f09008a;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, and is used in the error
    // raised when the id is not found or the cast fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09009a = view;
    // DebouncingOnClickListener filters repeated quick taps before calling doClick, so one burst
    // of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPwdLine = Utils.findRequiredView(source, R.id.view_pwd_line, "field 'viewPwdLine'");
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second unbind fails here instead of running on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.toolbar = null;
    target.etAccount = null;
    target.etPwd = null;
    target.tvSendCode = null;
    target.viewPwdLine = null;
    target.etNewPhone = null;
    target.btnRegister = null;

    // Removing the listeners matters because each anonymous listener holds the activity, and the
    // view would otherwise keep it reachable.
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
