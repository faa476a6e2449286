/*
 * Attaches VenueFilesFragment's six view fields to views found by id under a root view, and clears
 * them again on unbind. The constructor must run after the layout is inflated, since each lookup
 * is required and fails if its id is missing or the view has another type.
 */
package com.sx.gymlink.ui.venue.detail.files;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.CircularImage;

public class VenueFilesFragment_ViewBinding implements Unbinder {
    private VenueFilesFragment target;

    public VenueFilesFragment_ViewBinding(VenueFilesFragment target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircularImage.class);
        target.tvVenueFar = Utils.findRequiredViewAsType(source, R.id.tv_venue_far, "field 'tvVenueFar'", TextView.class);
        target.tvVenueCall = Utils.findRequiredViewAsType(source, R.id.tv_venue_call, "field 'tvVenueCall'", TextView.class);
        target.tvVenueName = Utils.findRequiredViewAsType(source, R.id.tv_venue_name, "field 'tvVenueName'", TextView.class);
        target.rvVenueFiles = Utils.findRequiredViewAsType(source, R.id.rv_venue_files, "field 'rvVenueFiles'", RecyclerView.class);
        target.nsvBase = Utils.findRequiredViewAsType(source, R.id.nsv_base, "field 'nsvBase'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        VenueFilesFragment target = this.target;
        // A second unbind throws, because the first one nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's references to these views.
        target.ivIcon = null;
        target.tvVenueFar = null;
        target.tvVenueCall = null;
        target.tvVenueName = null;
        target.rvVenueFiles = null;
        target.nsvBase = null;
    }
}
