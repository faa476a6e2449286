/*
 * Binds all seventeen views of the detail screen into the target activity's fields in one pass
 * when constructed, and reverses that in unbind(). Every lookup is required, so the layout must
 * already be inflated under source before this constructor runs. unbind() is single-use: it nulls
 * the stored target before the fields, so a repeat call fails fast instead of touching an activity
 * that has already been cleared.
 */
package com.sx.gymlink.ui.home.league;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sx.gymlink.widget.CircularImage;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class LeagueDetailActivity_ViewBinding implements Unbinder {
  private LeagueDetailActivity target;

  public LeagueDetailActivity_ViewBinding(LeagueDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, so the first failing line
    // stops the whole binding and later fields stay unset.
    target.ciHeader = Utils.findRequiredViewAsType(source, R.id.ci_header, "field 'ciHeader'", CircularImage.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvLeagueName = Utils.findRequiredViewAsType(source, R.id.tv_leagueName, "field 'tvLeagueName'", TextView.class);
    target.rlLeagueName = Utils.findRequiredViewAsType(source, R.id.rl_leagueName, "field 'rlLeagueName'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    // Only the RecyclerView reference is stored here, and its layout manager and adapter are left
    // for the activity to set up.
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
    target.tvLeaderName = Utils.findRequiredViewAsType(source, R.id.tv_leaderName, "field 'tvLeaderName'", TextView.class);
    // This field breaks the prefix pattern used elsewhere: it is bound from R.id.leagueAddress, so
    // a rename of that id in the layout must be mirrored in this line.
    target.leagueAddress = Utils.findRequiredViewAsType(source, R.id.leagueAddress, "field 'leagueAddress'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.rlComplain = Utils.findRequiredViewAsType(source, R.id.rl_complain, "field 'rlComplain'", RelativeLayout.class);
    target.llLookMore = Utils.findRequiredViewAsType(source, R.id.ll_look_more, "field 'llLookMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeagueDetailActivity target = this.target;
    // A second unbind() sees the null target and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on its views even if the activity object itself
    // is still referenced somewhere.
    target.ciHeader = null;
    target.rlHeader = null;
    target.tvLeagueName = null;
    target.rlLeagueName = null;
    target.tvAddress = null;
    target.ivMessage = null;
    target.tvMessage = null;
    target.rlMessage = null;
    target.rlClear = null;
    target.rvMembers = null;
    target.tvLeaderName = null;
    target.leagueAddress = null;
    target.ivHeader = null;
    target.ivName = null;
    target.tvDelete = null;
    target.rlComplain = null;
    target.llLookMore = null;
  }
}
