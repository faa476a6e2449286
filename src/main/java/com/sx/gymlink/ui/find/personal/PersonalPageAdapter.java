/*
 * Shows a user's posts grouped by day: each outer row prints the day's date and holds a
 * three-column grid of that day's images, built by the inner ImagesAdapter. One shared click
 * handler serves every image cell. Each cell carries its position and image bean as view tags, and
 * the handler reads them back and passes them to the listener set through
 * setOnRecycleViewItemListener. The listener is read at click time, so it may be set after the
 * adapter is created.
 */
package com.sx.gymlink.ui.find.personal;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.FullyGridLayoutManager;
import com.sx.gymlink.utils.StringUtils;
import com.sx.gymlink.widget.CustomRecyclerView;
import com.sx.gymlink.widget.GridDividerItemDecoration;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;
import com.sx.gymlink.widget.listener.OnRecycleViewItemListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PersonalPageAdapter extends BaseQuickAdapter<PersonalPageStatusBean.DataBean> {
    /**
     * Pads image counts to at least two digits: 3 becomes "03", 12 stays "12" and 123 stays "123".
     */
    private DecimalFormat format = new DecimalFormat("00");

    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(final View v) {
            switch (v.getId()) {
                case R.id.rl_item_homepage_layout:
                    // With no listener set, clicks on image cells are dropped.
                    if (mListener != null) {
                        mListener.onItemClicked(v, (Integer) v.getTag(R.id.personalPage_list_item_position),
                                (PersonalPageStatusBean.ImageBean) v.getTag(R.id.personalPage_list_item_data));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public PersonalPageAdapter(final Context context, final List<PersonalPageStatusBean.DataBean> data) {
        super(context, R.layout.item_homepage, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PersonalPageStatusBean.DataBean item) {
        TextView mTvTime = viewHolder.getView(R.id.tv_item_homepage_time);
        // Splits the date on "/" and rebuilds it with spaces around the slash, so "12/05" becomes
        // "12", " / ", "05". A date without a slash throws here, and anything after a second slash
        // is dropped.
        String[] time = new String[]{item.date.split("/")[0], " / ", item.date.split("/")[1]};
        // The three parts share one grey and get sizes 18, 14 and 14 in that order.
        SpannableStringBuilder sb = StringUtils.creSpanString(time,
                new int[]{Color.rgb(178, 178, 178), Color.rgb(178, 178, 178), Color.rgb(178, 178, 178)},
                new int[]{18, 14, 14});
        mTvTime.setText(sb);

        CustomRecyclerView mRvImages = viewHolder.getView(R.id.rv_item_homepage);
        // Each bind gives the inner grid a fresh three-column layout manager and a fresh adapter,
        // so a recycled row never keeps the previous day's images.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 3);
        mRvImages.setLayoutManager(layoutManager);
        // A recycled row already holds its divider.
        if (mRvImages.getItemDecorationCount() == 0)
            mRvImages.addItemDecoration(new GridDividerItemDecoration(10, Color.WHITE));
        // Keeps the inner grid from taking scroll gestures itself, so the outer list does the
        // scrolling.
        mRvImages.setNestedScrollingEnabled(false);

        // Copying into a new list gives the inner adapter an empty list when imageList is null.
        List<PersonalPageStatusBean.ImageBean> list = new ArrayList<>();
        if (item.imageList != null && item.imageList.size() > 0) {
            list.addAll(item.imageList);
        }
        ImagesAdapter imagesAdapter = new ImagesAdapter(mContext, list);
        mRvImages.setAdapter(imagesAdapter);
    }

    private OnRecycleViewItemListener mListener;

    public void setOnRecycleViewItemListener(OnRecycleViewItemListener listener) {
        this.mListener = listener;
    }

    class ImagesAdapter extends BaseQuickAdapter<PersonalPageStatusBean.ImageBean> {
        public ImagesAdapter(Context context, List<PersonalPageStatusBean.ImageBean> data) {
            super(context, R.layout.item_homepage_images, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, PersonalPageStatusBean.ImageBean item) {
            ImageView mIvPhoto = viewHolder.getView(R.id.iv_item_homepage_image);
            BitmapUtils.LoadImg(mContext, "http://image-bucket.example/" + item.imageUrl, mIvPhoto);
            viewHolder.setText(R.id.tv_item_homepage_image_num, format.format(item.imageCount));

            // The stored position is the cell's place within this day's grid, not the outer row's
            // position.
            viewHolder.setTag(R.id.rl_item_homepage_layout, R.id.personalPage_list_item_position, viewHolder.getAdapterPosition());
            viewHolder.setTag(R.id.rl_item_homepage_layout, R.id.personalPage_list_item_data, item);
            viewHolder.setOnClickListener(R.id.rl_item_homepage_layout, clickListener);
        }
    }


}
