/*
 * Looks up the folder list RecyclerView by id for ImageFolderFragment and throws if the layout
 * lacks it. The field is nulled on unbind, and unbinding twice throws.
 */
package com.sx.gymlink.ui.other.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class ImageFolderFragment_ViewBinding implements Unbinder {
  private ImageFolderFragment target;

  public ImageFolderFragment_ViewBinding(ImageFolderFragment target, View source) {
    this.target = target;

    target.mRvImageFolder = Utils.findRequiredViewAsType(source, R.id.rv_image_folder_list, "field 'mRvImageFolder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ImageFolderFragment target = this.target;
    // A cleared target marks this binding as already spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImageFolder = null;
  }
}
