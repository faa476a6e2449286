/*
 * Shows a two-column grid of five hard-coded city tiles. initData fills the list, hands it to
 * CityAdapter and attaches the adapter to the bound RecyclerView. Tapping the first tile closes
 * the screen; taps on the other tiles do nothing here.
 */
package com.sx.gymlink.ui.home.city;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.DimenUtils;
import com.sx.gymlink.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseAppCompatActivity {

    @BindView(R.id.rv_choose_city)
    RecyclerView mRvCity;
    private CityAdapter mAdapter;
    /**
     * Filled once in initData, and the adapter is given this same list, so its order sets both the
     * tile positions and the position check in the click listener.
     */
    private List<CityBean> mList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("城市选择");
        mToolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    protected void initData() {

        // The first entry is the only one created with the prompt flag false, and it sits at
        // position 0, where the adapter also hides the mask.
        mList.add(new CityBean("杭州", R.mipmap.hangzhou, false));
        mList.add(new CityBean("上海", R.mipmap.shanghai, true));
        mList.add(new CityBean("广州", R.mipmap.guangzhou, true));
        mList.add(new CityBean("深圳", R.mipmap.shenzhen, true));
        mList.add(new CityBean("北京", R.mipmap.beijing, true));

        mAdapter = new CityAdapter(mContext, mList);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only position 0 reacts, by finishing the activity; every other position is
                // ignored.
                if (position == 0) {
                    finish();
                }
            }
        });
        mRvCity.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvCity.addItemDecoration(new GridSpacingItemDecoration(2, DimenUtils.dpToPx(10), true));
        mRvCity.setAdapter(mAdapter);
    }
}
