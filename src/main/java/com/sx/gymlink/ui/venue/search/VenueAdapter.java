/*
 * Renders LeagueInfo rows with the venue name, address, distance from the current position and a
 * round avatar. A click on a row is passed to the VenueInterface set by the owning activity.
 */
package com.sx.gymlink.ui.venue.search;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.home.create.address.LeagueInfo;
import com.sx.gymlink.utils.AMapUtil;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.FormatUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class VenueAdapter extends BaseQuickAdapter<LeagueInfo> {

    VenueInterface venueInterface;
    public void setVenueInterface(VenueInterface venueInterface){
        this.venueInterface=venueInterface;
    }
    Context context;
    public VenueAdapter(Context context) {
        super(context, R.layout.item_search_venue, null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LeagueInfo info) {
        // dis is treated as metres. Under 1000 it is formatted with 0 decimals and an m suffix.
        // Otherwise it is divided by 1000 and formatted with 2 decimals and km, so 2345 is passed
        // on as 2.345.
        float dis=AMapUtil.distance(info.getLatitude(), info.getLongitude());
        baseViewHolder.setText(R.id.tv_venue_name, info.getName())
                .setText(R.id.tv_venue_location, info.getAddress())
                .setText(R.id.tv_venue_far, dis < 1000 ? FormatUtils.getDecimal(dis, 0) + "m" : FormatUtils.getDecimal(dis / 1000.0, 2) + "km")
                .setOnClickListener(R.id.venue_base, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // setVenueInterface must be called before rows are tapped, because this
                        // call has no null check.
                        venueInterface.onClick(info);
                    }
                });
        CircularImage image=baseViewHolder.getView(R.id.iv_venue_avatar);
        // The stored avatar value is a path that is appended to a fixed image host, not a full
        // URL.
        BitmapUtils.LoadHeader(mContext, "http://images.example/"+info.getAvatarUrl(),image);
    }


    interface  VenueInterface{
        void onClick(LeagueInfo info);
    }
}
