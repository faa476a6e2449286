/*
 * Lists a coach's comments and lets the current user add a comment or answer a comment or reply.
 * startActivity carries the coach id and name. initView wires refresh, the keyboard listeners and
 * the send button, and initData builds the list and loads it via onRefresh. Tapping an item stores
 * the target in mCommentId, commentBean, mIsClickReply and clickPosition. The send handler reads
 * that shared state to choose comment or reply, shows the new item at once and calls the
 * presenter. The result callbacks then re-enable sending and reset the input.
 */
package com.sx.gymlink.ui.venue.detail.sijiao.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.comment.CommentBean;
import com.sx.gymlink.ui.find.comment.CommentDetailAdapter;
import com.sx.gymlink.ui.other.login.LoginBean;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.KeyBoardUtils;
import com.sx.gymlink.utils.LOG;
import com.sx.gymlink.utils.SoftKeyBoardListener;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CoachCommentsActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, CoachCommentContract.View {
    @BindView(R.id.et_comments_send)
    EditText etCommentsSend;

    @BindView(R.id.rv_comments)
    RecyclerView rvComments;

    @BindView(R.id.tv_comments_send)
    TextView mTvSend;

    @BindView(R.id.srl_comments)
    SwipeRefreshLayout srlComments;


    @BindView(R.id.sv_comment)
    NestedScrollView svComment;

    private CommentDetailAdapter mAdapterComment;

    /**
     * The comment last chosen as a reply target, or the comment just added locally after a plain
     * send; the send handler reads it to fill and place a reply.
     */
    private CommentBean.DataBean commentBean;

    private List<CommentBean.DataBean> mListComment = new ArrayList<>();

    /**
     * Id of the comment being answered; empty or null means the next send is a new comment.
     */
    private String mCommentId;

    private CoachCommentPresenter mPresenter;

    /**
     * Index into commentBean.replyList of the reply being answered; read only when mIsClickReply
     * is true.
     */
    private int clickPosition;

    /**
     * True when the chosen target is a reply inside a comment rather than the comment itself.
     */
    private boolean mIsClickReply = false;

    /**
     * Height in pixels of the input box, taken on its first layout; the keyboard-show handler
     * scrolls the page down by this amount.
     */
    float keyhigh;

    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Coach id from the extra "coach.user.id"; loading and sending are skipped while it is empty.
     */
    private String userId;
    /**
     * Read once when the activity object is built. Its userId is compared with authors to block
     * answering oneself, and its nickname, avatar and id fill locally added items.
     */
    LoginBean.DataBean userInfo = DataStorageUtils.getUserInfo();


    /**
     * Puts the coach id and display name under the keys initView reads back; the title is the name
     * with 的评论 appended.
     */
    public static void startActivity(Context context, String coachId, String name) {
        Intent intent = new Intent(context, CoachCommentsActivity.class);
        intent.putExtra("coach.user.id", coachId);
        intent.putExtra("coach.user.name", name);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_coach_comments;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.mipmap.back);
        setTitle(getIntent().getStringExtra("coach.user.name") + "的评论");
        userId = getIntent().getStringExtra("coach.user.id");
        srlComments.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.main_color));
        srlComments.setOnRefreshListener(this);
        // Records the input box height once the box has been laid out, since getHeight returns 0
        // before layout.
        ViewTreeObserver vto = etCommentsSend.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(layoutListener);

        softKeyBoardListener = new SoftKeyBoardListener(mActivity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // Scroll position saved when the keyboard opens and restored when it closes.
            int lastX;
            int lastY;

            @Override
            public void keyBoardShow(int height) {
                LOG.GymLink("KEYHIGH" + keyhigh);
                lastX = svComment.getScrollX();
                lastY = svComment.getScrollY();
                // Example: with the page at scrollY 200 and an input box 120 high, the page
                // scrolls to 320.
                svComment.scrollTo(lastX, lastY + (int) keyhigh);
                etCommentsSend.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                svComment.scrollTo(lastX, lastY);
                // Closing the keyboard with an empty box drops any pending reply target, so the
                // next send is a comment again; text left in the box keeps the target.
                if (TextUtils.isEmpty(etCommentsSend.getText())) {
                    mCommentId = "";
                    etCommentsSend.setHint("添加评论");
                    mIsClickReply = false;
                }
            }
        });

        mTvSend.setOnClickListener(clickListener);
    }

    /**
     * The adapter and the presenter must exist before onRefresh, because onRefresh uses mPresenter
     * and the result callback uses mAdapterComment.
     */
    @Override
    protected void initData() {
        initComments();
        mPresenter = new CoachCommentPresenter(this);
        onRefresh();
    }


    private void initComments() {
        rvComments.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterComment = new CommentDetailAdapter(this, mListComment);
        rvComments.setAdapter(mAdapterComment);
        // Picks a reply target from a tap; position indexes the comment's replyList when
        // isClickReply is true.
        mAdapterComment.setOnReplyListener(new CommentDetailAdapter.OnReplyListener() {
            @Override
            public void reply(int position, String commentId, CommentBean.DataBean dataBean, boolean isClickReply) {
                // While the keyboard is open, a tap only closes it and no target is chosen.
                if (softKeyBoardListener.isKeyboardShow()) {
                    KeyBoardUtils.closeKeybord(etCommentsSend, mContext);
                } else {
                    // The reply target is taken only after the self check, so a rejected
                    // self-reply leaves the next send a comment.
                    mIsClickReply = isClickReply;
                    commentBean = dataBean;
                    // Compares the author being answered, either the tapped reply's or the
                    // comment's, with the current user.
                    if (mIsClickReply) {
                        if (commentBean.replyList.get(position).uid.equals(userInfo.userId)) {
                            ToastUtils.showToastShort("您不能给自己回复");
                            return;
                        }
                    } else {
                        if (commentBean.uid.equals(userInfo.userId)) {
                            ToastUtils.showToastShort("您不能给自己回复");
                            return;
                        }
                    }
                    mCommentId = commentId;
                    KeyBoardUtils.openKeybord(etCommentsSend, mContext);
                    etCommentsSend.requestFocus();
                    // Kept so the send handler can find the same reply in commentBean.replyList.
                    clickPosition = position;
                    // The hint names the author being answered: a reply whose author name is A
                    // gives the hint @A.
                    if (isClickReply) {
                        etCommentsSend.setHint("@" + dataBean.replyList.get(position).name);
                    } else {
                        etCommentsSend.setHint("@" + dataBean.name);
                    }
                }
            }
        });
    }

    /**
     * Stops the refresh spinner, then empties the list and notifies the adapter at once, so old
     * comments disappear even when the load fails. Items from a successful, non-empty result are
     * then added back. Otherwise the empty-state prompt shows the fixed text or the message passed
     * in.
     */
    @Override
    public void getCoachCommentListResult(boolean isSuccess, String message, CommentBean bean) {
        srlComments.setRefreshing(false);
        mIvLoadNoData.setImageResource(R.mipmap.ic_no_comment);
        mListComment.clear();
        mAdapterComment.notifyDataSetChanged();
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
        // Sending was disabled in the click handler and is re-enabled here on success and failure
        // alike.
        mTvSend.setEnabled(true);
        if (isSuccess) {
            etCommentsSend.setText("");
            etCommentsSend.setHint("添加评论");
            KeyBoardUtils.closeKeybord(etCommentsSend, mContext);
        } else {
            ToastUtils.showToastShort(errorMsg);
        }
    }

    @Override
    public void replyCoachResult(boolean isSuccess, String errorMsg) {
        mTvSend.setEnabled(true);
        // Same reset as after a comment: clear the text, restore the comment hint and close the
        // keyboard.
        if (isSuccess) {
            etCommentsSend.setText("");
            etCommentsSend.setHint("添加评论");
            KeyBoardUtils.closeKeybord(etCommentsSend, mContext);
        } else {
            ToastUtils.showToastShort(errorMsg);
        }
    }

    /**
     * Handles only the send button: builds the new comment or reply locally, shows it at once and
     * then sends it through the presenter.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_comments_send:
                    if (!TextUtils.isEmpty(userId)) {
                        if (TextUtils.isEmpty(etCommentsSend.getText())) {
                            ToastUtils.showToastShort("请先编辑评论内容");
                        } else {
                            // Stays disabled until commentCoachResult or replyCoachResult
                            // re-enables it.
                            mTvSend.setEnabled(false);
                            // With no reply target the text is a plain comment, appended to the
                            // end of the list with the current user's details before the server
                            // answers.
                            if (TextUtils.isEmpty(mCommentId)) {
                                commentBean = new CommentBean.DataBean();
                                commentBean.avatarUrl = userInfo.avatarUrl;
                                commentBean.content = etCommentsSend.getText().toString();
                                // Whole seconds by integer division: 1234567 ms gives 1234.
                                commentBean.date = System.currentTimeMillis() / 1000L;
                                commentBean.name = userInfo.nickname;
                                commentBean.uid = userInfo.userId;
                                mListComment.add(commentBean);
                                mAdapterComment.notifyDataSetChanged();
                                mPresenter.commentCoach(userId, etCommentsSend.getText().toString());
                            } else {
                                CommentBean.ReplyBean replyBean = new CommentBean.ReplyBean();

                                if (null != commentBean) {
                                    // The answered name and uid come from the tapped reply at
                                    // clickPosition, or from the comment's author when the comment
                                    // itself was tapped.
                                    if (mIsClickReply) {
                                        replyBean.replyName = commentBean.replyList.get(clickPosition).name;
                                        replyBean.replyID = commentBean.replyList.get(clickPosition).uid;
                                    } else {
                                        replyBean.replyName = commentBean.name;
                                        replyBean.replyID = commentBean.uid;
                                    }
                                    replyBean.name = userInfo.nickname;
                                    replyBean.id = mCommentId;
                                    replyBean.uid = userInfo.userId;
                                    replyBean.content = etCommentsSend.getText().toString();

                                    // Adds the reply to the first list entry whose id matches the
                                    // target comment, creating its replyList if there is none yet.
                                    for (CommentBean.DataBean dataBean : mListComment) {
                                        if (dataBean.id.equals(commentBean.id)) {
                                            if (dataBean.replyList == null) {
                                                dataBean.replyList = new ArrayList<>();
                                            }
                                            dataBean.replyList.add(replyBean);
                                            break;
                                        }
                                    }
                                    mAdapterComment.notifyDataSetChanged();
                                    // Sends the coach id, the comment id, the uid of the person
                                    // answered and the text.
                                    mPresenter.replyCoach(userId, mCommentId, replyBean.replyID, etCommentsSend.getText().toString());
                                }
                            }

                        }
                    }
                    break;
            }
        }
    };


    /**
     * Removes itself after its first call, so keyhigh is set only once.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            keyhigh = etCommentsSend.getHeight();
            etCommentsSend.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    };

    /**
     * Called by the swipe gesture and once from initData; with an empty coach id no request is
     * made.
     */
    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(userId)) {
            mPresenter.getCoachCommentList(userId);
        }
    }
}
