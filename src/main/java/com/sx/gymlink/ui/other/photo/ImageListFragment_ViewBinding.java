/*
 * Binds the image grid and the selection button of ImageListFragment by id, failing fast if either
 * is missing, and releases both on unbind.
 */
package com.sx.gymlink.ui.other.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class ImageListFragment_ViewBinding implements Unbinder {
  private ImageListFragment target;

  public ImageListFragment_ViewBinding(ImageListFragment target, View source) {
    this.target = target;

    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_fragment_images_list, "field 'mRvImages'", RecyclerView.class);
    target.mTvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected_photos, "field 'mTvSelected'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageListFragment target = this.target;
    // Each binding can be unbound only once; a repeat call throws because the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImages = null;
    target.mTvSelected = null;
  }
}
