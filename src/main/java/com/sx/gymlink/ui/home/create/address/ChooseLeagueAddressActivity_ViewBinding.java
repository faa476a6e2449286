/*
 * Binds a RecyclerView, an EditText and a LinearLayout from the inflated root view into the target
 * activity's fields when constructed, and unbind() later nulls the target and those fields so the
 * activity stops holding the views.
 */
package com.sx.gymlink.ui.home.create.address;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class ChooseLeagueAddressActivity_ViewBinding implements Unbinder {
  private ChooseLeagueAddressActivity target;

  public ChooseLeagueAddressActivity_ViewBinding(ChooseLeagueAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the stated class,
    // and the quoted text names the field in that error.
    target.rvLeagueAddress = Utils.findRequiredViewAsType(source, R.id.rv_league_address, "field 'rvLeagueAddress'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llChooseVenue = Utils.findRequiredViewAsType(source, R.id.ll_choose_venue, "field 'llChooseVenue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseLeagueAddressActivity target = this.target;
    // The target is nulled on the first unbind(), so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeagueAddress = null;
    target.etSearch = null;
    target.llChooseVenue = null;
  }
}
