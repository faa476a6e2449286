/*
 * Gives every screen one fixed start-up order: inflate the layout the subclass names, bind views,
 * wire the optional toolbar so its navigation finishes the screen, look up the no-data views,
 * colour the status bar, create the DialogUtil, and only then call initView and initData.
 * Subclasses can therefore use every field here inside those two hooks. Helpers set the toolbar
 * title, show a search box, and start other activities with or without extras or a request code.
 */
package com.sx.gymlink.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.DialogUtil;
import com.sx.gymlink.utils.StatusBarCompat;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: layout, view binding, toolbar, status bar, loading dialog and the
 * no-data views, then initView and initData.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
    protected BaseAppCompatActivity mActivity;
    protected BaseAppCompatActivity mContext;
    /** status bar colour; 0 leaves the status bar as it is */
    protected int mColor;
    /** false when the screen handles its status bar itself */
    protected boolean statusBarCompat = true;
    protected Toolbar mToolbar;
    protected DialogUtil dialogUtil;
    protected View mLayoutNoData;
    protected ImageView mIvLoadNoData;
    protected TextView mTvLoadPrompt;

    public interface TextChange {
        void EtChange(String mes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = mContext = this;
        // This resets mColor on every create, so a value set before super.onCreate is lost.
        // statusBarCompat is not reset here, so it can be switched off in a field initialiser.
        mColor = ContextCompat.getColor(this, R.color.main_color);
        setContentView(getContentViewLayoutID());
        // Binding has to come after setContentView, because it looks up the views of the inflated
        // layout.
        ButterKnife.bind(this);
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // The empty title hides the default activity label. Text set through setTitle then
            // shows in toolbar_title or on the toolbar.
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // These three are null when the layout has no no-data block, so subclasses must check them
        // before use.
        mLayoutNoData = findViewById(R.id.layout_no_data);
        mIvLoadNoData = findViewById(R.id.iv_load_no_data);
        mTvLoadPrompt = findViewById(R.id.tv_load_prompt);
        if (statusBarCompat && mColor != 0) {
            StatusBarCompat.setStatusBarColor(this, mColor);
        }
        // Created before initView, so subclasses can show the loading dialog while their first
        // data loads.
        dialogUtil = new DialogUtil(this, getLayoutInflater());
        initView(savedInstanceState);
        initData();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    public void setTitle(String title) {
        // A toolbar_title TextView wins over the Toolbar's own title. If neither exists, the call
        // does nothing.
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public void setTitle(String title, int color) {
        // The text is set first, and the colour then goes to the same target that setTitle chose.
        setTitle(title);
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setTextColor(color);
        } else if (mToolbar != null) {
            mToolbar.setTitleTextColor(color);
        }
    }

    /**
     * Shows the toolbar's search box with the hint and reports every change of its text.
     */
    public void setSearch(String hint, final TextChange listener) {
        // The layout must contain R.id.et_search, or search is null here.
        EditText search = findViewById(R.id.et_search);
        search.setVisibility(View.VISIBLE);
        search.setHint(hint);
        // Each call adds one more watcher, so calling twice reports every change to both
        // listeners.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the full current text after every edit. Clearing the box reports an
                // empty string.
                listener.EtChange(s.toString());
            }
        });
    }

    public void startAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        // The result arrives in onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }
}
