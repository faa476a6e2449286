/*
 * Shows one coach's comments in a RecyclerView. newInstance puts the id into the arguments bundle.
 * initView binds the list to a shared ArrayList through CommentDetailAdapter and creates the
 * presenter. initData then reads the id back and requests the list. The presenter answers through
 * getCoachCommentListResult, which refills that shared list or shows the empty-state prompt.
 */
package com.sx.gymlink.ui.venue.detail.sijiao.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.comment.CommentBean;
import com.sx.gymlink.ui.find.comment.CommentDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class CoachCommentFragment extends BaseLazyFragment implements CoachCommentContract.View {

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    private CommentDetailAdapter mAdapterComment;

    private CoachCommentPresenter mPresenter;

    /**
     * Handed to the adapter once and refilled in place, so the adapter sees new items after
     * notifyDataSetChanged without being rebuilt.
     */
    private List<CommentBean.DataBean> mListComment = new ArrayList<>();

    String userId;
    /**
     * Stores the id under the key "userId", which initData reads back with getArguments.
     */
    public static CoachCommentFragment newInstance(String userId) {
        CoachCommentFragment fragment = new CoachCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_coach_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initComments();
        mPresenter = new CoachCommentPresenter(this);
    }

    /**
     * Uses mPresenter from initView; if this ran before initView, the call on mPresenter would
     * throw a NullPointerException.
     */
    @Override
    protected void initData() {
        userId = getArguments().getString("userId");
        mPresenter.getCoachCommentList(userId);
    }

    private void initComments() {
        rvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapterComment = new CommentDetailAdapter(mActivity, mListComment);
        rvComment.setAdapter(mAdapterComment);
    }

    /**
     * Clearing first makes each response replace the previous list rather than extend it. A
     * successful result with items is added and the adapter notified. An empty result shows a
     * fixed prompt, and a failure shows the message passed in.
     */
    @Override
    public void getCoachCommentListResult(boolean isSuccess, String message, CommentBean bean) {
        mListComment.clear();
        mIvLoadNoData.setImageResource(R.mipmap.ic_no_comment);
        if (isSuccess) {
            if (bean != null && bean.data != null && bean.data.size() > 0) {
                mLayoutNoData.setVisibility(View.GONE);
                mListComment.addAll(bean.data);
                mAdapterComment.notifyDataSetChanged();
            } else {
                mTvLoadPrompt.setText("暂时没有评论");
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        } else {
            mTvLoadPrompt.setText(message);
            mLayoutNoData.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void commentCoachResult(boolean isSuccess, String errorMsg) {

    }

    @Override
    public void replyCoachResult(boolean isSuccess, String errorMsg) {

    }
}
