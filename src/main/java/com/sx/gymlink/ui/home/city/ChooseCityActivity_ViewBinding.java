/*
 * Connects ChooseCityActivity's RecyclerView field to the view with id rv_choose_city in the given
 * root, and clears that field again on unbind.
 */
package com.sx.gymlink.ui.home.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
    this.target = target;

    target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_choose_city, "field 'mRvCity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCity = null;
  }
}
