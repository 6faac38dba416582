/*
 * Connects PublishActivity to the views of its layout. The constructor finds each required view
 * under a root view, checks its type and stores it in a field of the activity. For the clickable
 * views it also keeps the view in a local field and attaches a click listener that forwards to the
 * activity's onBindClick. unbind later nulls the activity's fields and detaches those listeners,
 * and it may run only once per binding.
 */
package com.quaratra.easyquestion.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private PublishActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener. Each other view field below does
   * the same for one clickable view.
   */
  private View view2131231711;

  private View view2131231084;

  private View view2131231083;

  private View view2131231069;

  private View view2131231075;

  private View view2131231070;

  private View view2131231076;

  private View view2131231071;

  private View view2131231077;

  private View view2131231743;

  private View view2131232137;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the tree under source. The description
    // string only names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onBindClick'");
    // castView fails if the found view is not a LinearLayout, rather than leaving a wrongly typed
    // field.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131231711 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely, so a
    // double tap does not run onBindClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view in this binding calls the same onBindClick, which has to tell them
        // apart from the clicked view.
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_photo, "field 'ivHomePhoto' and method 'onBindClick'");
    target.ivHomePhoto = Utils.castView(view, R.id.iv_home_photo, "field 'ivHomePhoto'", RoundedImageView.class);
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_close, "field 'ivHomeClose' and method 'onBindClick'");
    target.ivHomeClose = Utils.castView(view, R.id.iv_home_close, "field 'ivHomeClose'", ImageView.class);
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    // Bound with the type check only, with no listener, so no view is kept for it and unbind only
    // nulls the field.
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_banner_1, "field 'ivBanner1' and method 'onBindClick'");
    target.ivBanner1 = Utils.castView(view, R.id.iv_banner_1, "field 'ivBanner1'", RoundedImageView.class);
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_1, "field 'ivClose1' and method 'onBindClick'");
    target.ivClose1 = Utils.castView(view, R.id.iv_close_1, "field 'ivClose1'", ImageView.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner_2, "field 'ivBanner2' and method 'onBindClick'");
    target.ivBanner2 = Utils.castView(view, R.id.iv_banner_2, "field 'ivBanner2'", RoundedImageView.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_2, "field 'ivClose2' and method 'onBindClick'");
    target.ivClose2 = Utils.castView(view, R.id.iv_close_2, "field 'ivClose2'", ImageView.class);
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner_3, "field 'ivBanner3' and method 'onBindClick'");
    target.ivBanner3 = Utils.castView(view, R.id.iv_banner_3, "field 'ivBanner3'", RoundedImageView.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_3, "field 'ivClose3' and method 'onBindClick'");
    target.ivClose3 = Utils.castView(view, R.id.iv_close_3, "field 'ivClose3'", ImageView.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    // These views are bound without listeners. unbind only clears their fields.
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'recyclerViewPhoto'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onBindClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view2131231743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.tv_desc_num, "field 'tvDescNum'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onBindClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131232137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind, or an unbind after the target was cleared, throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are touched, so a repeated call is refused even if a
    // later step throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.llBack = null;
    target.ivHomePhoto = null;
    target.ivHomeClose = null;
    target.itemRoot = null;
    target.ivBanner1 = null;
    target.ivClose1 = null;
    target.ivBanner2 = null;
    target.ivClose2 = null;
    target.ivBanner3 = null;
    target.ivClose3 = null;
    target.recyclerViewPhoto = null;
    target.etName = null;
    target.etPrice = null;
    target.etNum = null;
    target.tvType = null;
    target.llType = null;
    target.tvDescNum = null;
    target.etDesc = null;
    target.tvPublish = null;

    // Removing each listener cuts the link from the view back to the target, which the anonymous
    // listener captured. Each stored view is cleared after that.
    view2131231711.setOnClickListener(null);
    view2131231711 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231743.setOnClickListener(null);
    view2131231743 = null;
    view2131232137.setOnClickListener(null);
    view2131232137 = null;
  }
}
