/*
 * RecyclerView adapter that renders each LeagueInfo into the venue row layout, showing the
 * alliance name, venue name, member count, distance and avatar. It forwards row taps to a
 * LeagueInterface, which the host must set through setLeagueInterface before any row is tapped.
 */
package com.sx.gymlink.ui.home.add;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.AMapUtil;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.FormatUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class LeagueAdapter extends BaseQuickAdapter<LeagueInfo> {

    LeagueInterface leagueInterface;

    public void setLeagueInterface(LeagueInterface leagueInterface) {
        this.leagueInterface = leagueInterface;
    }

    /**
     * Callback the host implements to receive the tapped item.
     */
    interface LeagueInterface {
        void onClick(LeagueInfo leagueInfo);
    }

    public LeagueAdapter(Context context) {
        // Starts with null data; rows arrive later through setNewData.
        super(context, R.layout.item_venue, null);
        this.context = context;
    }

    Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LeagueInfo leagueInfo) {
        // Distances under 1000 show as whole meters, so 850.7 gives "850米". Larger ones are
        // divided by 1000 and formatted by FormatUtils.getDecimal with 2, so 2345.6 passes 2.3456.
        double dis = AMapUtil.distance(leagueInfo.getLatitude(), leagueInfo.getLongitude());
        baseViewHolder.setText(R.id.tv_venue_name, leagueInfo.getAllianceName())
                .setText(R.id.tv_venue_location, leagueInfo.getVenueName())
                .setText(R.id.tv_venue_person, leagueInfo.getAmount() + "人")
                .setText(R.id.tv_venue_far, dis < 1000 ? (int) dis + "米" : FormatUtils.getDecimal(dis / 1000, 2) + "公里")
                .setOnClickListener(R.id.ll_base, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        leagueInterface.onClick(leagueInfo);
                    }
                });
        CircularImage imageView = baseViewHolder.getView(R.id.iv_venue_avatar);
        // The stored avatar path is appended to a fixed base address before the header image is
        // loaded into the circular view.
        BitmapUtils.LoadHeader(context, "http://media.example/" + leagueInfo.getAvatarUrl(), imageView);
    }
}
