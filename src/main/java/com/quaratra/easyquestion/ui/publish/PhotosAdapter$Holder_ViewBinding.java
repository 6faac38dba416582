/*
 * Looks up the three views of one photo item in the source view and stores them in the matching
 * Holder fields, failing at construction if a view is missing or has the wrong type. unbind()
 * nulls those fields and the stored target.
 */
package com.quaratra.easyquestion.ui.publish;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PhotosAdapter$Holder_ViewBinding implements Unbinder {
  private PhotosAdapter.Holder target;

  public PhotosAdapter$Holder_ViewBinding(PhotosAdapter.Holder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundedImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PhotosAdapter.Holder target = this.target;
    // A second unbind() finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivClose = null;
    target.itemRoot = null;
  }
}
