/*
 * Binds the fragment's rv_comment RecyclerView into its rvComment field on construction and clears
 * that field in unbind, holding the fragment until then.
 */
package com.sx.gymlink.ui.venue.detail.sijiao.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class CoachCommentFragment_ViewBinding implements Unbinder {
    private CoachCommentFragment target;

    public CoachCommentFragment_ViewBinding(CoachCommentFragment target, View source) {
        this.target = target;

        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CoachCommentFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvComment = null;
    }
}
