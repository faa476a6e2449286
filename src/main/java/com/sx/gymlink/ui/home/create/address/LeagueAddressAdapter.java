/*
 * Renders venue rows with an address, a name and a round avatar, and reports a tapped row's id and
 * name to the listener registered through setLeagueAddressInterface. It starts with no data; rows
 * arrive later through setNewData.
 */
package com.sx.gymlink.ui.home.create.address;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class LeagueAddressAdapter extends BaseQuickAdapter<LeagueInfo> {

    /**
     * Read when a row is tapped, not when it is bound, so it must be set before any row can be
     * tapped.
     */
    LeagueAddressInterface leagueAddressInterface;

    public void setLeagueAddressInterface(LeagueAddressInterface leagueAddressInterface) {
        this.leagueAddressInterface = leagueAddressInterface;
    }

    /**
     * Kept for BitmapUtils.LoadHeader when avatars are bound.
     */
    Context context;

    interface LeagueAddressInterface {
        void onClick(int id,String name);
    }

    public LeagueAddressAdapter(Context context) {
        super(context, R.layout.item_venue_address, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final LeagueInfo leagueInfo) {
        baseViewHolder.setText(R.id.tv_venue_location, leagueInfo.getAddress())
                .setText(R.id.tv_venue_name, leagueInfo.getName())
                .setOnClickListener(R.id.ll_base, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        leagueAddressInterface.onClick(leagueInfo.getId(),leagueInfo.getName());
                    }
                });
        CircularImage ivHeader = baseViewHolder.getView(R.id.iv_venue_avatar);

        // The avatar address is a fixed prefix plus the stored avatar path. An empty path, which
        // the cloud mapping gives for a missing avatar, leaves only the prefix.
        BitmapUtils.LoadHeader(context, "http://avatar-cdn.example/" + leagueInfo.getAvatarUrl(), ivHeader);
    }

}
