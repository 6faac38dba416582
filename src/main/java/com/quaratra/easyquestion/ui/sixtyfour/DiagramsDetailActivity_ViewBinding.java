/*
 * Connects the activity's annotated fields and click handler to the views in its layout. The
 * one-argument constructor uses the window's decor view as the root. The other constructor looks
 * up each id and casts it to the field's type. For the five clickable ids it also installs a
 * debouncing listener that forwards to onBindClick. unbind reverses all of this: it clears target
 * first, nulls every field and removes the listeners, and a second call throws.
 */
package com.quaratra.easyquestion.ui.sixtyfour;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;

public class DiagramsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private DiagramsDetailActivity target;

  /**
   * Each view that received a click listener is kept so unbind can remove that listener.
   */
  private View ivBackView;

  private View llAppreciateView;

  private View llShareView;

  private View llOverView;

  private View llLookAllView;

  @UiThread
  public DiagramsDetailActivity_ViewBinding(DiagramsDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagramsDetailActivity_ViewBinding(final DiagramsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The message names both the field and the
    // method, so a layout missing the id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBindClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onBindClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Fields without a click handler are looked up and cast in a single step, which throws if the
    // view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_appreciate, "field 'llAppreciate' and method 'onBindClick'");
    target.llAppreciate = Utils.castView(view, R.id.ll_appreciate, "field 'llAppreciate'", LinearLayout.class);
    llAppreciateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onBindClick'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onBindClick'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    llOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_all, "field 'llLookAll' and method 'onBindClick'");
    target.llLookAll = Utils.castView(view, R.id.ll_look_all, "field 'llLookAll'", LinearLayout.class);
    llLookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tvDivinationName = Utils.findRequiredViewAsType(source, R.id.tv_divination_name, "field 'tvDivinationName'", TextView.class);
    target.tvDivinationWords = Utils.findRequiredViewAsType(source, R.id.tv_divination_words, "field 'tvDivinationWords'", TextView.class);
    target.tvDivinationType = Utils.findRequiredViewAsType(source, R.id.tv_divination_type, "field 'tvDivinationType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagramsDetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of working on views
    // that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvDesc = null;
    target.llAppreciate = null;
    target.llShare = null;
    target.tvContent = null;
    target.llOver = null;
    target.llLookAll = null;
    target.iv = null;
    target.tvTime = null;
    target.webview = null;
    target.tvDivinationName = null;
    target.tvDivinationWords = null;
    target.tvDivinationType = null;

    // Removing the listeners drops their captured reference to the activity along with the stored
    // views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAppreciateView.setOnClickListener(null);
    llAppreciateView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llOverView.setOnClickListener(null);
    llOverView = null;
    llLookAllView.setOnClickListener(null);
    llLookAllView = null;
  }
}
