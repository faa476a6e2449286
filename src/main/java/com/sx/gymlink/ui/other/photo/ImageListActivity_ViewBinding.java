/*
 * Binds the activity's image pager, a CustomViewPager found by id, and clears it on unbind.
 */
package com.sx.gymlink.ui.other.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.CustomViewPager;

public class ImageListActivity_ViewBinding implements Unbinder {
  private ImageListActivity target;

  public ImageListActivity_ViewBinding(ImageListActivity target, View source) {
    this.target = target;

    target.mVpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'mVpImage'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    ImageListActivity target = this.target;
    // Guards against a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpImage = null;
  }
}
