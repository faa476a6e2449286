/*
 * Binds HtmlActivity's WebView field to its view and clears the field again on unbind.
 */
package com.sx.gymlink.ui.other.h5;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
    this.target = target;

    // This lookup is required, so a missing wv_about_us view, or a view there that is not a
    // WebView, fails at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_about_us, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    HtmlActivity target = this.target;
    // Throws on a second unbind, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
