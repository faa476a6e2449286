/*
 * Wires FindFragment's pager and top bar from the inflated view through ButterKnife. The
 * constructor looks up both views by id and throws if either is absent or of the wrong type;
 * unbind nulls them.
 */
package com.sx.gymlink.ui.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.CustomFindTopBar;
import com.sx.gymlink.widget.CustomViewPager;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.mVpFind = Utils.findRequiredViewAsType(source, R.id.vp_find, "field 'mVpFind'", CustomViewPager.class);
    target.mViewTopBar = Utils.findRequiredViewAsType(source, R.id.view_top_bar, "field 'mViewTopBar'", CustomFindTopBar.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpFind = null;
    target.mViewTopBar = null;
  }
}
