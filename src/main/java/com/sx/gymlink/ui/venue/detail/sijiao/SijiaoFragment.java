/*
 * Lists the coaches of one venue. initView takes the venue id and avatar from the arguments and
 * creates the presenter. initData requests the list only when the id is non-empty, and
 * coachListResult then either builds the RecyclerView or shows the base fragment's no-data layout
 * with a message. Tapping a coach opens its detail screen with the coach and the venue avatar.
 */
package com.sx.gymlink.ui.venue.detail.sijiao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.venue.detail.sijiao.data.CoachDetailActivity;
import com.sx.gymlink.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SijiaoFragment extends BaseLazyFragment implements CoachAdapter.CoachInterface, CoachContract.View {
    @BindView(R.id.rv_venue_sijiao)
    RecyclerView rvVenueSijiao;
    CoachAdapter coachAdapter;
    List<CoachInfo> coachInfos = new ArrayList<>();
    CoachPresenter presenter;
    String venueID, img;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_venue_sijiao;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new CoachPresenter(this);
        Bundle bundle = getArguments();
        // There is no default here, so a missing id is null; initData then skips the request and
        // the list stays empty.
        venueID = bundle.getString("venueID");
        img = bundle.getString("avatar", "");
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(venueID)) {
            presenter.coachList(venueID);
        }
    }

    private void initCoach() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVenueSijiao.setLayoutManager(linearLayoutManager);
        coachAdapter = new CoachAdapter(getContext());
        rvVenueSijiao.setAdapter(coachAdapter);
        coachAdapter.setNewData(coachInfos);
        coachAdapter.setCoachInterface(this);
    }

    @Override
    public void onClick(CoachInfo coachInfo) {
        Bundle bundle = new Bundle();
        // CoachInfo travels as a Serializable, alongside the venue avatar under the key img.
        bundle.putSerializable("coach", coachInfo);
        bundle.putString("img", img);
        startAct(CoachDetailActivity.class, bundle);
    }

    @Override
    public void coachListResult(boolean isSuccess, String errorMsg, CoachBean result) {
        // The presenter reports any returned bean as success, so the status code is checked here
        // too.
        if (isSuccess && result.statusCode == 0) {
            // An empty list shows the no-data layout with a message that the venue has no coach
            // information yet.
            if (result.data.size() > 0) {
                rvVenueSijiao.setVisibility(View.VISIBLE);
                mLayoutNoData.setVisibility(View.GONE);
                coachInfos.clear();
                coachInfos.addAll(result.data);
                initCoach();
            } else {
                rvVenueSijiao.setVisibility(View.GONE);
                mLayoutNoData.setVisibility(View.VISIBLE);
                mIvLoadNoData.setImageResource(R.mipmap.ic_find_status_no_data);
                mTvLoadPrompt.setText("该场馆尚未上传私教信息");
            }

        } else {
            // Network errors and non-zero status both land here, showing the connection-failure
            // prompt and toasting errorMsg.
            rvVenueSijiao.setVisibility(View.GONE);
            mLayoutNoData.setVisibility(View.VISIBLE);
            mIvLoadNoData.setImageResource(R.mipmap.ic_find_status_no_data);
            mTvLoadPrompt.setText("连接失败，请重试");
            ToastUtils.showToastShort(errorMsg);
        }
    }
}
