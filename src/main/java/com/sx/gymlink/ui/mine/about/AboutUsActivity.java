/*
 * Shows a fixed layout under the title 关于我们 with a back icon, and loads no data.
 */
package com.sx.gymlink.ui.mine.about;

import android.os.Bundle;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;

/**
 * "关于我们": what the app is.
 */
public class AboutUsActivity extends BaseAppCompatActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.mipmap.back);
        setTitle("关于我们");
    }

    /**
     * Left empty because the page has nothing to fetch.
     */
    @Override
    protected void initData() {
    }
}
