/*
 * Shows the league creation intro screen: a banner image, a news block and a button that opens
 * ChooseLeagueAddressActivity. All setup happens in initView.
 */
package com.sx.gymlink.ui.home.create;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.home.create.address.ChooseLeagueAddressActivity;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class CreateLeagueActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_create_league)
    ImageView ivCreateLeague;
    @BindView(R.id.btn_create_league)
    TextView btnCreateLeague;
    @BindView(R.id.ll_news)
    LinearLayout llNews;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_create_league;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("创建联盟");
        mToolbar.setNavigationIcon(R.mipmap.back);
        // The banner and news block are resized through BitmapUtils using fixed number pairs, and
        // the banner drawable is set only after its view has been resized.
        BitmapUtils.ChangeImageSize(this,ivCreateLeague,384,750);
        BitmapUtils.ChangeSize(this,llNews,750,747);

        ivCreateLeague.setImageResource(R.mipmap.create_league);
        // The click handler goes through NoDoubleClickListener and only starts the address picker;
        // no extras are passed along.
        btnCreateLeague.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startAct(ChooseLeagueAddressActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
