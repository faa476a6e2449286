/*
 * Assigns each of VenueCommentsFragment's five view fields from the view with the matching id
 * under source, and unbind sets them all back to null. Utils.findRequiredViewAsType throws if a
 * view is missing or has the wrong type, so the layout must contain all five ids.
 */
package com.sx.gymlink.ui.venue.detail.comments;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class VenueCommentsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses this to detect a repeated call.
   */
  private VenueCommentsFragment target;

  public VenueCommentsFragment_ViewBinding(VenueCommentsFragment target, View source) {
    this.target = target;

    target.etCommentsSend = Utils.findRequiredViewAsType(source, R.id.et_comments_send, "field 'etCommentsSend'", EditText.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    target.tvCommentsSend = Utils.findRequiredViewAsType(source, R.id.tv_comments_send, "field 'tvCommentsSend'", TextView.class);
    target.srlComments = Utils.findRequiredViewAsType(source, R.id.srl_comments, "field 'srlComments'", SwipeRefreshLayout.class);
    target.svComment = Utils.findRequiredViewAsType(source, R.id.sv_comment, "field 'svComment'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    VenueCommentsFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the old view hierarchy.
    target.etCommentsSend = null;
    target.rvComments = null;
    target.tvCommentsSend = null;
    target.srlComments = null;
    target.svComment = null;
  }
}
