/*
 * Binds each CityBean to a city tile: it sets the name, shows or hides the prompt, and sizes the
 * image and a translucent mask to a 16:9 box.
 */
package com.sx.gymlink.ui.home.city;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean> {
    public CityAdapter(Context context, List<CityBean> data) {
        super(context, R.layout.item_choose_city, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final CityBean cityBean) {
        final ImageView mIvCity = viewHolder.getView(R.id.iv_item_city);
        final ImageView mIvMask = viewHolder.getView(R.id.iv_item_mask);
        mIvMask.setAlpha(0.6f);
        // Posting delays the sizing until after layout, so getWidth returns the measured width
        // rather than 0. For a width of 320 px the height is 320 * 9 / 16 = 180 px, and the mask
        // gets the same params so it covers the image.
        mIvCity.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(mIvCity.getWidth(), mIvCity.getWidth() * 9 / 16);
                mIvCity.setLayoutParams(params);
                mIvCity.setImageResource(cityBean.imgSourceId);
                mIvMask.setLayoutParams(params);
            }
        });

        // Only the tile at adapter position 0 is shown without the mask.
        if (viewHolder.getAdapterPosition() == 0) {
            mIvMask.setVisibility(View.GONE);
        } else {
            mIvMask.setVisibility(View.VISIBLE);
        }

        viewHolder.setText(R.id.tv_item_city_name, cityBean.cityName)
                .setVisible(R.id.tv_item_prompt, cityBean.isShowPrompt);
    }
}
