/*
 * Binds each coach to a row showing name, gender icon, age and avatar, and forwards taps on the
 * row to the CoachInterface set by the owner.
 */
package com.sx.gymlink.ui.venue.detail.sijiao;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class CoachAdapter extends BaseQuickAdapter<CoachInfo> {
    Context context;

    /**
     * Callback for a tapped coach. setCoachInterface must be called before any row is tapped,
     * since the click handler calls it without a null check.
     */
    interface CoachInterface {
        void onClick(CoachInfo coachInfo);
    }

    public void setCoachInterface(CoachInterface coachInterface) {
        this.coachInterface = coachInterface;
    }

    CoachInterface coachInterface;

    public CoachAdapter(Context context) {
        super(context, R.layout.item_coach, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CoachInfo coachInfo) {
        // A gender exactly equal to the male character picks the male icon, and any other value,
        // including empty, picks the female one; the age gets the years suffix appended.
        baseViewHolder.setText(R.id.tv_coach_name, coachInfo.getName())
                .setImageResource(R.id.iv_sex, coachInfo.getGender().equals("男") ? R.mipmap.ic_male : R.mipmap.ic_female)
                .setText(R.id.tv_coach_age, coachInfo.getAge() + "岁")
                .setOnClickListener(R.id.ll_base, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        coachInterface.onClick(coachInfo);
                    }
                });
        CircularImage ciHeader = baseViewHolder.getView(R.id.iv_coach_icon);
        BitmapUtils.LoadHeader(context, "http://media.gym-cdn.example/" + coachInfo.getAvatarUrl(), ciHeader);
    }
}
