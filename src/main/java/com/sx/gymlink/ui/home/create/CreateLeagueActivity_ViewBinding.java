/*
 * Fills CreateLeagueActivity's three view fields from the given root view, looking each one up by
 * id and type. On unbind it sets them back to null so the activity no longer refers to them.
 */
package com.sx.gymlink.ui.home.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class CreateLeagueActivity_ViewBinding implements Unbinder {
  private CreateLeagueActivity target;

  public CreateLeagueActivity_ViewBinding(CreateLeagueActivity target, View source) {
    this.target = target;

    target.ivCreateLeague = Utils.findRequiredViewAsType(source, R.id.iv_create_league, "field 'ivCreateLeague'", ImageView.class);
    target.btnCreateLeague = Utils.findRequiredViewAsType(source, R.id.btn_create_league, "field 'btnCreateLeague'", TextView.class);
    target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateLeagueActivity target = this.target;
    // Guards against a second unbind: target is nulled on the first call, so a repeat call throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCreateLeague = null;
    target.btnCreateLeague = null;
    target.llNews = null;
  }
}
