/*
 * Binds each league member to a grid cell with a name and a round avatar, marks the first position
 * with the owner badge, and forwards cell taps to the registered LookMemberInterface.
 */
package com.sx.gymlink.ui.home.league;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class LeagueDetailAdapter extends BaseQuickAdapter<MemberInfo> {

    LookMemberInterface lookMemberInterface;
    Context context;
    public void setLookMemberInterface(LookMemberInterface lookMemberInterface) {
        this.lookMemberInterface = lookMemberInterface;
    }

    public LeagueDetailAdapter(Context context) {
        // Starts with no data; the activity supplies the list through setNewData.
        super(context, R.layout.item_header_name, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MemberInfo item) {
        // The name view id comes from the chat UI library's resources, so the item layout must
        // contain that id.
        holder.setText(com.hyphenate.easeui.R.id.tv_name, item.getMemberName());
        final CircularImage iv_header = holder.getView(R.id.iv_header);

        BitmapUtils.LoadHeader(context, "http://images.example/"+item.getAvatarUrl(), iv_header);

        // Both branches set visibility because cells are recycled; a reused cell from position 0
        // would otherwise keep its badge.
        if (holder.getAdapterPosition()==0) {
            holder.setVisible(R.id.iv_is_owner, true);
        }else{
            holder.setVisible(R.id.iv_is_owner, false);
        }
        holder.setOnClickListener(R.id.ll_base, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // lookMemberInterface must be set before any tap; the activity sets it before
                // attaching the adapter.
                lookMemberInterface.lookMember(item);
            }
        });
    }
}
