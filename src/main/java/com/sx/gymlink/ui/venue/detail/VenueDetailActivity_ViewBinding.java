/*
 * Finds the pager and the top bar by ID in the given root view and assigns them to the activity's
 * fields, then clears those fields again on unbind.
 */
package com.sx.gymlink.ui.venue.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.CustomVenueTopBar;
import com.sx.gymlink.widget.CustomViewPager;

public class VenueDetailActivity_ViewBinding implements Unbinder {
  private VenueDetailActivity target;

  public VenueDetailActivity_ViewBinding(VenueDetailActivity target, View source) {
    this.target = target;

    target.venueDetailPager = Utils.findRequiredViewAsType(source, R.id.venue_detail_paper, "field 'venueDetailPager'", CustomViewPager.class);
    target.venueDetailBar = Utils.findRequiredViewAsType(source, R.id.venue_detail_bar, "field 'venueDetailBar'", CustomVenueTopBar.class);
  }

  @Override
  public void unbind() {
    VenueDetailActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.venueDetailPager = null;
    target.venueDetailBar = null;
  }
}
