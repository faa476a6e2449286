/*
 * Binds eight views into LoginActivity's fields: two RelativeLayout containers, a phone EditText,
 * a code EditText, an ImageView and three TextViews. unbind() nulls all eight and the target.
 */
package com.sx.gymlink.ui.other.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Despite its et prefix, etDelete is bound as an ImageView, so the layout view with this id
    // must be an ImageView or the lookup throws.
    target.etDelete = Utils.findRequiredViewAsType(source, R.id.et_delete, "field 'etDelete'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // btnLogin is typed as TextView, so the layout may use a Button or any other TextView subclass
    // for this id.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.tvUserBook = Utils.findRequiredViewAsType(source, R.id.tv_user_book, "field 'tvUserBook'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A repeat unbind() throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPhone = null;
    target.rlCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.etDelete = null;
    target.tvCode = null;
    target.btnLogin = null;
    target.tvUserBook = null;
  }
}
