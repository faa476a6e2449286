/*
 * Shows a five-column grid of users, either the fans list or the follow list of one user, chosen
 * by the title passed in the launch intent. initData creates the adapter and presenter and starts
 * the first load, and a swipe-to-refresh repeats the same request. getFansOrFocusResult refills
 * the list, switches the empty-state layout and stops the spinner.
 */
package com.sx.gymlink.ui.find.fans;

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

public class FansDetailActivity extends BaseAppCompatActivity implements FansDetailContract.View {


    @BindView(R.id.rv_like_detail)
    RecyclerView mRvLikeDetail;
    @BindView(R.id.view_like_detail_refresh)
    SwipeRefreshLayout mViewRefresh;
    private List<FindItemBean.LikeBean> mList = new ArrayList<>();
    private FansDetailAdapter mAdapter;
    private FansDetailPresenter mPresenter;
    private String title;
    private String userId;

    /**
     * Both extras are needed: title is shown in the toolbar and also picks which list loads, and
     * "user.id" names whose list to load.
     */
    public static void startActivity(Context context, String title, String userId) {
        Intent intent = new Intent(context, FansDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("user.id", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activiy_like_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        userId = getIntent().getStringExtra("user.id");
        setTitle(title);
        mToolbar.setNavigationIcon(R.mipmap.back);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
        mRvLikeDetail.setLayoutManager(gridLayoutManager);
        mViewRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        mViewRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The title doubles as the mode flag: "粉丝" loads fans and any other title loads
                // follows. This listener reads mPresenter when it fires, so it relies on initData
                // having created it.
                mPresenter.getFansOrFocusList(userId,title.equals("粉丝"));
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new FansDetailAdapter(mContext, mList);
        mRvLikeDetail.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The third argument is true only when the tapped user's id equals the stored
                // current user's id.
                PersonalPageActivity.startActivity(mActivity, mList.get(i).id, DataStorageUtils.getUserInfo().userId.equals(mList.get(i).id));
            }
        });

        mPresenter = new FansDetailPresenter(this);

        // The spinner is shown before the first request and is turned off only in
        // getFansOrFocusResult.
        mViewRefresh.setRefreshing(true);
        mPresenter.getFansOrFocusList(userId, title.equals("粉丝"));
    }

    @Override
    public void getFansOrFocusResult(boolean isSuccess, String message, FansDetailBean result) {
        // The empty-state image is set on every result, because both the empty branch and the
        // failure branch show that layout.
        mIvLoadNoData.setImageResource(R.mipmap.ic_fans_not_find);
        if (isSuccess) {
            // mList is the list handed to the adapter, so it is cleared and refilled in place
            // rather than replaced, and notifyDataSetChanged below redraws the grid.
            mList.clear();
            mList.addAll(result.data);
            if (mList == null || mList.size() <= 0) {
                mLayoutNoData.setVisibility(View.VISIBLE);
                mTvLoadPrompt.setText(title.equals("粉丝") ? "暂无粉丝" : "暂无关注");
            } else {
                mLayoutNoData.setVisibility(View.GONE);
            }
        } else {
            // On failure the old rows are dropped, and the message, either the server's or the
            // connection-failure text, is shown in the empty-state layout.
            mList.clear();
            mLayoutNoData.setVisibility(View.VISIBLE);
            mTvLoadPrompt.setText(message);
        }

        mAdapter.notifyDataSetChanged();
        mViewRefresh.setRefreshing(false);
    }
}
