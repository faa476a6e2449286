/*
 * Looks up three views of the activity by id (the venue RecyclerView, the title LinearLayout and a
 * plain title View), stores them in its fields, and unbind() nulls all three along with the stored
 * target.
 */
package com.sx.gymlink.ui.venue.search;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class SearchLeagueActivity_ViewBinding implements Unbinder {
  private SearchLeagueActivity target;

  public SearchLeagueActivity_ViewBinding(SearchLeagueActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type, so the
    // layout must hold all three ids.
    target.rvVenue = Utils.findRequiredViewAsType(source, R.id.rv_venue, "field 'rvVenue'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'vTitle'", View.class);
  }

  @Override
  public void unbind() {
    SearchLeagueActivity target = this.target;
    // The first unbind clears target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVenue = null;
    target.llTitle = null;
    target.vTitle = null;
  }
}
