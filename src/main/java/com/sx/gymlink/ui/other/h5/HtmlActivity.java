/*
 * Opens a URL in a WebView. startActivity puts the URL under the key url, initView sets up the
 * WebView so the toolbar title follows each page's title, and initData loads the URL.
 */
package com.sx.gymlink.ui.other.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;

import butterknife.BindView;

/**
 * Shows a web page, titled with the page's own title.
 */
public class HtmlActivity extends BaseAppCompatActivity {
    @BindView(R.id.wv_about_us)
    WebView mWebView;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_html;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.mipmap.back);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being passed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // This runs for every page that loads, so the title changes as the user follows
                // links.
                setTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
