/*
 * Fills the activity's three view fields by looking up their ids in the given root view, and
 * clears them again in unbind. Utils.findRequiredViewAsType fails when an id is missing or the
 * view has another type, and its message names the field. unbind may be called only once per
 * binding.
 */
package com.sx.gymlink.ui.find.published;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.CustomRecyclerView;

public class PublishedStatusActivity_ViewBinding implements Unbinder {
  private PublishedStatusActivity target;

  public PublishedStatusActivity_ViewBinding(PublishedStatusActivity target, View source) {
    this.target = target;

    target.mEtPublished = Utils.findRequiredViewAsType(source, R.id.et_published_status, "field 'mEtPublished'", EditText.class);
    target.mTvTxtNum = Utils.findRequiredViewAsType(source, R.id.tv_published_status_txt_num, "field 'mTvTxtNum'", TextView.class);
    target.mRvPublished = Utils.findRequiredViewAsType(source, R.id.rv_published_status, "field 'mRvPublished'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishedStatusActivity target = this.target;
    // Because target is nulled next, a second unbind throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPublished = null;
    target.mTvTxtNum = null;
    target.mRvPublished = null;
  }
}
