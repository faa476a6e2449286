/*
 * Binds the crop screen's cancel label, confirm label and ClipImageView from the given view into
 * the activity's fields, and clears them again on unbind.
 */
package com.sx.gymlink.ui.other.photo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.Clipimage.ClipImageView;

public class ClipPhotoActivity_ViewBinding implements Unbinder {
  private ClipPhotoActivity target;

  public ClipPhotoActivity_ViewBinding(ClipPhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or holds a view of another type, so the layout must
    // contain all three views.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_crop_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_crop_sure, "field 'mTvSure'", TextView.class);
    target.mClipImageView = Utils.findRequiredViewAsType(source, R.id.clip_image_view, "field 'mClipImageView'", ClipImageView.class);
  }

  @Override
  public void unbind() {
    ClipPhotoActivity target = this.target;
    // A second unbind call throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSure = null;
    target.mClipImageView = null;
  }
}
