/*
 * Binds the recycler view with id rv_venue from a source view into SearchAdressActivity, and
 * clears that field again on unbind.
 */
package com.sx.gymlink.ui.venue.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class SearchAdressActivity_ViewBinding implements Unbinder {
  private SearchAdressActivity target;

  public SearchAdressActivity_ViewBinding(SearchAdressActivity target, View source) {
    this.target = target;

    // The lookup is required: a missing or differently typed view fails here instead of leaving
    // the field null.
    target.rvVenue = Utils.findRequiredViewAsType(source, R.id.rv_venue, "field 'rvVenue'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAdressActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVenue = null;
  }
}
