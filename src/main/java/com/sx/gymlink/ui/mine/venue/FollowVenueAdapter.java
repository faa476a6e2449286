/*
 * Fills each item_follow_venue row from one followed venue, showing its avatar, name and address.
 */
package com.sx.gymlink.ui.mine.venue;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BitmapUtils;

import java.util.List;

public class FollowVenueAdapter extends BaseQuickAdapter<FollowVenueBean.VenueBean> {
    public FollowVenueAdapter(Context context, List<FollowVenueBean.VenueBean> data) {
        super(context, R.layout.item_follow_venue, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowVenueBean.VenueBean item) {
        // avatarUrl is appended to a fixed host prefix, so it is expected to be a path rather than
        // a full URL. The row shows only the address field, unlike the joined address that the
        // click handler sends to the detail screen.
        BitmapUtils.LoadHeader(mContext, "http://img-cdn.example/" + item.avatarUrl, helper.getView(R.id.iv_venue_avatar));
        helper.setText(R.id.tv_venue_name, item.name)
                .setText(R.id.tv_venue_location, item.address);
    }
}
