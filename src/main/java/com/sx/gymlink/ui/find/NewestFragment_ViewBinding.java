package com.sx.gymlink.ui.find;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class NewestFragment_ViewBinding implements Unbinder {
  private NewestFragment target;

  public NewestFragment_ViewBinding(NewestFragment target, View source) {
    this.target = target;

    // Both views are required, so a layout that lacks either id fails at bind time.
    target.mRvNewest = Utils.findRequiredViewAsType(source, R.id.rv_find_list, "field 'mRvNewest'", RecyclerView.class);
    target.mViewRefresh = Utils.findRequiredViewAsType(source, R.id.view_find_refresh, "field 'mViewRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewestFragment target = this.target;
    // unbind may run only once: this.target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNewest = null;
    target.mViewRefresh = null;
  }
}
