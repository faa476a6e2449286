/*
 * Shows the users who liked one status as a five-column grid of avatars and names, with
 * pull-to-refresh. The status id travels in the intent extra "status.id": startActivity sets it,
 * and every load reads it again. initData creates the presenter and starts the first load. The
 * presenter answers through getLikeListResult, which refills mList (the list the adapter also
 * holds) and stops the spinner. Tapping a cell opens that user's personal page, flagged as the
 * user's own page when the id matches the stored user's id.
 */
package com.sx.gymlink.ui.find.like;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.FindItemBean;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.utils.DataStorageUtils;

import java.util.ArrayList;
import java.util.List;

public class LikeDetailActivity extends BaseAppCompatActivity implements LikeDetailContract.View {

    @BindView(R.id.rv_like_detail)
    RecyclerView mRvLikeDetail;
    @BindView(R.id.view_like_detail_refresh)
    SwipeRefreshLayout mViewRefresh;

    private LikeDetailPresenter mPresenter;
    private LikeDetailAdapter mAdapter;

    /**
     * This same list object is handed to the adapter, so results are written into it in place and
     * then announced with notifyDataSetChanged rather than replacing it.
     */
    private List<FindItemBean.LikeBean> mList = new ArrayList<>();

    public static void startActivity(Context context, String statusId) {
        Intent intent = new Intent(context, LikeDetailActivity.class);
        intent.putExtra("status.id", statusId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activiy_like_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("点赞详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mViewRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity,R.color.colorPrimary));
        // Five cells per row: 12 likers fill three rows, and the last row holds two.
        mRvLikeDetail.setLayoutManager(new GridLayoutManager(mActivity, 5));

        // A pull re-reads the status id from the intent and runs the same request as the first
        // load; getLikeListResult turns the spinner off.
        mViewRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新点赞列表
                mPresenter.getLikeList(getIntent().getStringExtra("status.id"));
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new LikeDetailPresenter(this);
        mPresenter.getLikeList(getIntent().getStringExtra("status.id"));
        // The spinner is started by hand for the first load, because only a pull gesture starts it
        // on its own.
        mViewRefresh.setRefreshing(true);

        mAdapter = new LikeDetailAdapter(mContext, mList);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The third argument is true only when the tapped user's id equals the stored
                // user's id; the personal page then hides its follow button.
                PersonalPageActivity.startActivity(mActivity,
                        mList.get(position).id,
                        DataStorageUtils.getUserInfo().userId.equals(mList.get(position).id));
            }
        });
        mRvLikeDetail.setAdapter(mAdapter);
    }

    @Override
    public void getLikeListResult(boolean isSuccess, String message, LikeDetailBean bean) {
        // The empty-state image is set on every result, so the no-data layout shows it both for an
        // empty list and for a failed request.
        mIvLoadNoData.setImageResource(R.mipmap.ic_fans_not_find);
        if (isSuccess) {
            // Clearing before adding makes each result replace the whole list; this screen has no
            // paging.
            mList.clear();
            mList.addAll(bean.data);
            if (mList != null && mList.size() > 0) {
                mLayoutNoData.setVisibility(View.GONE);
            } else {
                mLayoutNoData.setVisibility(View.VISIBLE);
                mTvLoadPrompt.setText("暂无点赞");
            }
        } else {
            // On failure the old rows are dropped too, and the presenter's message becomes the
            // prompt.
            mList.clear();
            mLayoutNoData.setVisibility(View.VISIBLE);
            mTvLoadPrompt.setText(message);
        }
        mAdapter.notifyDataSetChanged();
        mViewRefresh.setRefreshing(false);
    }
}
