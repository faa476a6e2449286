/*
 * Binds the activity's input box, list, send button, refresh layout and scroll view into its
 * fields on construction, and clears those fields again in unbind. Each lookup goes through
 * findRequiredViewAsType with a description of its field, so a missing or wrongly typed view
 * produces an error naming that field.
 */
package com.sx.gymlink.ui.venue.detail.sijiao.data;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class CoachCommentsActivity_ViewBinding implements Unbinder {
    private CoachCommentsActivity target;

    public CoachCommentsActivity_ViewBinding(CoachCommentsActivity target, View source) {
        this.target = target;

        target.etCommentsSend = Utils.findRequiredViewAsType(source, R.id.et_comments_send, "field 'etCommentsSend'", EditText.class);
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_comments_send, "field 'mTvSend'", TextView.class);
        target.srlComments = Utils.findRequiredViewAsType(source, R.id.srl_comments, "field 'srlComments'", SwipeRefreshLayout.class);
        target.svComment = Utils.findRequiredViewAsType(source, R.id.sv_comment, "field 'svComment'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        CoachCommentsActivity target = this.target;
        // unbind works once: the target reference is dropped first, so a second call throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to these views after unbind.
        target.etCommentsSend = null;
        target.rvComments = null;
        target.mTvSend = null;
        target.srlComments = null;
        target.svComment = null;
    }
}
