/*
 * Attaches SijiaoFragment's RecyclerView field to the view with its id under a root view, and
 * clears it on unbind.
 */
package com.sx.gymlink.ui.venue.detail.sijiao;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class SijiaoFragment_ViewBinding implements Unbinder {
    private SijiaoFragment target;

    public SijiaoFragment_ViewBinding(SijiaoFragment target, View source) {
        this.target = target;

        target.rvVenueSijiao = Utils.findRequiredViewAsType(source, R.id.rv_venue_sijiao, "field 'rvVenueSijiao'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SijiaoFragment target = this.target;
        // Unbinding twice throws, since the first call nulls target before clearing the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvVenueSijiao = null;
    }
}
