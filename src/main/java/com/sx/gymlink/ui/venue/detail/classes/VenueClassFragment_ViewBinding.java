/*
 * Binds five views from a VenueClassFragment's layout into that fragment's fields, and clears them
 * again later. The constructor looks up each view by resource id under the given root view and
 * casts it to the field's type. unbind nulls the same fields so the fragment stops holding the
 * views. unbind may run only once: a second call finds the target already cleared and throws.
 */
package com.sx.gymlink.ui.venue.detail.classes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class VenueClassFragment_ViewBinding implements Unbinder {
    private VenueClassFragment target;

    public VenueClassFragment_ViewBinding(VenueClassFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent under source or the view has a
        // different type, naming the field in the message.
        target.llVenueClassWeek = Utils.findRequiredViewAsType(source, R.id.ll_venue_class_week, "field 'llVenueClassWeek'", LinearLayout.class);
        target.rvVenueClassTime = Utils.findRequiredViewAsType(source, R.id.rv_venue_class_time, "field 'rvVenueClassTime'", RecyclerView.class);
        target.rvVenueClassCard = Utils.findRequiredViewAsType(source, R.id.rv_venue_class_card, "field 'rvVenueClassCard'", RecyclerView.class);
        target.tvVenueClassWeek = Utils.findRequiredViewAsType(source, R.id.tv_venue_class_week, "field 'tvVenueClassWeek'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VenueClassFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call hits the check above
        // instead of touching a released fragment.
        this.target = null;

        target.llVenueClassWeek = null;
        target.rvVenueClassTime = null;
        target.rvVenueClassCard = null;
        target.tvVenueClassWeek = null;
        target.llTitle = null;
    }
}
