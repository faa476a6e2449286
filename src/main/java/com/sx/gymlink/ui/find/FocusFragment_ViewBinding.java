/*
 * Fills the fragment's list and refresh-layout fields from the inflated view by id, and clears
 * both fields when unbound.
 */
package com.sx.gymlink.ui.find;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class FocusFragment_ViewBinding implements Unbinder {
    private FocusFragment target;

    public FocusFragment_ViewBinding(FocusFragment target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is missing from the layout or has the
        // wrong view type.
        target.mRvFocus = Utils.findRequiredViewAsType(source, R.id.rv_find_list, "field 'mRvFocus'", RecyclerView.class);
        target.mViewRefresh = Utils.findRequiredViewAsType(source, R.id.view_find_refresh, "field 'mViewRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FocusFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvFocus = null;
        target.mViewRefresh = null;
    }
}
