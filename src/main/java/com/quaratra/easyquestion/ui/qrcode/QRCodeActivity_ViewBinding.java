/*
 * Connects QRCodeActivity to its views. It fills the flash button and scan view fields and routes
 * four clickable views to onViewClicked through debouncing listeners. unbind clears those fields
 * and listeners once.
 */
package com.quaratra.easyquestion.ui.qrcode;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quaratra.easyquestion.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private QRCodeActivity target;

  /**
   * Keeps the flash button so unbind can remove its listener. The other view fields do the same.
   */
  private View view2131230857;

  private View view2131232040;

  private View view2131232037;

  private View view2131232115;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Lookups search the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'Ivflash' and method 'onViewClicked'");
    target.Ivflash = Utils.castView(view, R.id.btn_flash, "field 'Ivflash'", ImageButton.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The scan view gets no listener, so unbind only nulls it.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    // Only a listener is bound here, with no activity field, so the view is reachable only through
    // this binding.
    view = Utils.findRequiredView(source, R.id.title_rl_next, "method 'onViewClicked'");
    view2131232040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ll_back, "method 'onViewClicked'");
    view2131232037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
    view2131232115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Ivflash = null;
    target.mZXingView = null;

    // Detaching the listeners drops the views' references back to the activity.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131232040.setOnClickListener(null);
    view2131232040 = null;
    view2131232037.setOnClickListener(null);
    view2131232037 = null;
    view2131232115.setOnClickListener(null);
    view2131232115 = null;
  }
}
