/*
 * Binds a LoginActivity to its layout. The constructor finds views by id under a root view and
 * stores the ones the activity declares as fields. It gives seven views click listeners that all
 * forward to the activity's single onClick, which switches on the view id. unbind nulls the
 * activity's fields and removes every listener, and it may be called only once.
 */
package com.quaratra.easyquestion.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;


    /**
     * Every clickable view is kept here, including the five the activity has no field for, so
     * unbind can detach all their listeners.
     */
    private View btnRegisterView;
    private View tvSendCodeView;
    private View llCheckView;
    private View llWechatLoginView;
    private View tvPrivacyPolicyView;
    private View tvToProtocolView;
    private View titleLlBackView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // viewNeedOffset is declared as a plain View, so it is stored without the type-checking
        // cast the other fields get.
        target.viewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'viewNeedOffset'");
        target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // btn_register is stored in the field loginBtn, and tv_send_code below is stored in
        // sendCode. Each view is fetched once and used for both the field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.btn_register, "field 'loginBtn'", TextView.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'sendCode' and method 'onClick'");
        target.sendCode = Utils.castView(view, R.id.tv_send_code, "field 'sendCode'", TextView.class);
        tvSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        // Views bound only for clicks are looked up with a description naming just the method, and
        // they are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
        llCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat_login, "method 'onClick'");
        llWechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
        tvPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_protocol, "method 'onClick'");
        tvToProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_ll_back, "method 'onClick'");
        titleLlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled first, so a repeated unbind throws instead of touching already-cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewNeedOffset = null;
        target.account = null;
        target.etPwd = null;
        target.loginBtn = null;
        target.sendCode = null;
        target.llOtherLogin = null;
        target.ivCheck = null;

        // Removing the listeners releases the activity captured by each anonymous listener, so
        // onClick can no longer be reached from these views.
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
        llCheckView.setOnClickListener(null);
        llCheckView = null;
        llWechatLoginView.setOnClickListener(null);
        llWechatLoginView = null;
        tvPrivacyPolicyView.setOnClickListener(null);
        tvPrivacyPolicyView = null;
        tvToProtocolView.setOnClickListener(null);
        tvToProtocolView = null;
        titleLlBackView.setOnClickListener(null);
        titleLlBackView = null;
    }
}
