/*
 * Binds an EditText and two TextViews into FeedbackActivity, and unbind() nulls them along with
 * the target.
 */
package com.sx.gymlink.ui.mine.setting.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // The field names do not mirror the layout ids (mEtContent comes from et_feedback_content), so
    // the layout must provide the ids written in these lines.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtContent'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_feedback_commit, "field 'mTvCommit'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvCommit = null;
    target.tvNum = null;
  }
}
