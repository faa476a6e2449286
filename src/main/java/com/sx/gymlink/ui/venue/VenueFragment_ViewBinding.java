/*
 * Fills VenueFragment's @BindView fields from an inflated layout and clears them again, in the
 * ButterKnife binder form. The constructor looks up each id in the source view and casts it to the
 * field's type, and unbind nulls the same fields; one binder can unbind only once.
 */
package com.sx.gymlink.ui.venue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.sx.gymlink.gymlinkproject.R;

public class VenueFragment_ViewBinding implements Unbinder {
  private VenueFragment target;

  /**
   * Each required lookup throws when the id is missing from the layout or its view has another
   * type, so a mismatch between layout and fields shows up at bind time.
   */
  public VenueFragment_ViewBinding(VenueFragment target, View source) {
    this.target = target;

    target.venueMap = Utils.findRequiredViewAsType(source, R.id.venue_Map, "field 'venueMap'", TextureMapView.class);
    target.tvAllVenue = Utils.findRequiredViewAsType(source, R.id.tv_all_venue, "field 'tvAllVenue'", TextView.class);
    target.viewAllVenue = Utils.findRequiredView(source, R.id.view_all_venue, "field 'viewAllVenue'");
    target.tvAVenue = Utils.findRequiredViewAsType(source, R.id.tv_a_venue, "field 'tvAVenue'", TextView.class);
    target.viewAVenue = Utils.findRequiredView(source, R.id.view_a_venue, "field 'viewAVenue'");
    target.tvBVenue = Utils.findRequiredViewAsType(source, R.id.tv_b_venue, "field 'tvBVenue'", TextView.class);
    target.viewBVenue = Utils.findRequiredView(source, R.id.view_b_venue, "field 'viewBVenue'");
    target.tvCVenue = Utils.findRequiredViewAsType(source, R.id.tv_c_venue, "field 'tvCVenue'", TextView.class);
    target.viewCVenue = Utils.findRequiredView(source, R.id.view_c_venue, "field 'viewCVenue'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvVenueSearch = Utils.findRequiredViewAsType(source, R.id.tv_venue_search, "field 'tvVenueSearch'", TextView.class);
    target.rvAllVenue = Utils.findRequiredViewAsType(source, R.id.rv_all_venue, "field 'rvAllVenue'", RelativeLayout.class);
    target.rvAVenue = Utils.findRequiredViewAsType(source, R.id.rv_a_venue, "field 'rvAVenue'", RelativeLayout.class);
    target.rlBVenue = Utils.findRequiredViewAsType(source, R.id.rl_b_venue, "field 'rlBVenue'", RelativeLayout.class);
    target.rlCVenue = Utils.findRequiredViewAsType(source, R.id.rl_c_venue, "field 'rlCVenue'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VenueFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call hit the check above.
    this.target = null;

    // These fields are the same ones the constructor sets; a new @BindView field in the fragment
    // needs a line in both places.
    target.venueMap = null;
    target.tvAllVenue = null;
    target.viewAllVenue = null;
    target.tvAVenue = null;
    target.viewAVenue = null;
    target.tvBVenue = null;
    target.viewBVenue = null;
    target.tvCVenue = null;
    target.viewCVenue = null;
    target.toolbarTitle = null;
    target.tvVenueSearch = null;
    target.rvAllVenue = null;
    target.rvAVenue = null;
    target.rlBVenue = null;
    target.rlCVenue = null;
  }
}
