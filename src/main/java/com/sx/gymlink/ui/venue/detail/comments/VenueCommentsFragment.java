/*
 * Shows a venue's comments in a swipe-to-refresh list and sends new comments or replies through
 * VenueCommentPresenter, which reports back through getVenueCommentResult,
 * createVenueCommentResult and reportVenueCommentResult. Reply taps from VenueCommentAdapter
 * arrive in reply(), which stores the target comment, the tapped position and whether a nested
 * reply was tapped. The send click listener reads that shared state to choose between posting a
 * new comment and posting a reply. The keyboard listener scrolls the NestedScrollView when the
 * keyboard opens, restores the position when it closes, and clears the reply target if the input
 * is empty. The presenter is created in initView and used by onRefresh from initData, so initView
 * has to run first.
 */
package com.sx.gymlink.ui.venue.detail.comments;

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

import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.other.login.LoginBean;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.KeyBoardUtils;
import com.sx.gymlink.utils.LOG;
import com.sx.gymlink.utils.SoftKeyBoardListener;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-场馆-场馆详情-评论
 */
public class VenueCommentsFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, VenueCommentAdapter.OnReplyListener, VenueCommentContract.View {

    @BindView(R.id.et_comments_send)
    EditText etCommentsSend;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.tv_comments_send)
    TextView tvCommentsSend;
    @BindView(R.id.srl_comments)
    SwipeRefreshLayout srlComments;
    @BindView(R.id.sv_comment)
    NestedScrollView svComment;

    /**
     * Backing list handed to the adapter; server results replace it, and local comments and
     * replies are added to it before the server confirms them.
     */
    private List<VenueCommentBean.DataBean> mListComment = new ArrayList<>();

    private VenueCommentAdapter mAdapterComment;

    private VenueCommentPresenter presenter;

    String venueID;
    String commentID;
    /**
     * Index into commentBean.replyList of the tapped nested reply; it is only read when
     * mIsClickReply is true.
     */
    private int clickPosition;

    /**
     * Holds the comment being replied to (set in reply()), or the comment just created locally,
     * since the send listener overwrites it when posting a new comment.
     */
    private VenueCommentBean.DataBean commentBean;

    /**
     * True when a reply inside a comment's reply list was tapped, false when the top-level comment
     * itself was tapped.
     */
    private boolean mIsClickReply = false;

    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Evaluated once, when the fragment object is constructed, and used as the author of every
     * local comment or reply.
     */
    LoginBean.DataBean userInfo = DataStorageUtils.getUserInfo();

    /**
     * Height of the input field in pixels, measured once by layoutListener and added as an extra
     * scroll offset when the keyboard opens for a reply.
     */
    float keyhigh;

    LinearLayoutManager linearLayoutManager;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_venue_comments;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Without a "venueID" argument, onRefresh sends no request.
        venueID = getArguments().getString("venueID");

        presenter = new VenueCommentPresenter(this);

        tvCommentsSend.setOnClickListener(clickListener);

        //键盘显示的监听
        softKeyBoardListener = new SoftKeyBoardListener(mActivity);

        srlComments.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_color));

        srlComments.setOnRefreshListener(this);

        //监听edit位置的监听
        etCommentsSend.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // Scroll position saved when the keyboard opens, so keyBoardHide can restore it.
            int lastX, lastY;

            @Override
            public void keyBoardShow(int height) {
                lastX = svComment.getScrollX();
                lastY = svComment.getScrollY();
                // The hint also serves as a mode flag: the default hint means a new comment, so
                // the view jumps to the bottom; an "@name" hint means a reply, so the view moves
                // down by keyhigh, e.g. scrollY 300 with keyhigh 120 scrolls to 420.
                if (etCommentsSend.getHint().equals("添加评论")) {
                    svComment.fullScroll(View.FOCUS_DOWN);
                    etCommentsSend.requestFocus();
                } else {
                    LOG.GymLink("KEYHIGH" + keyhigh);
                    svComment.scrollTo(lastX, lastY + (int) keyhigh);
                    etCommentsSend.requestFocus();
                }
            }

            @Override
            public void keyBoardHide(int height) {
                svComment.scrollTo(lastX, lastY);
                commentType = 0;
                // The reply target is cleared only when the input is empty, so half-typed reply
                // text keeps its target after the keyboard closes.
                if (TextUtils.isEmpty(etCommentsSend.getText())) {
                    commentID = "";
                    etCommentsSend.setHint("添加评论");
                    mIsClickReply = false;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before onRefresh can deliver data to it.
        initComments();
        onRefresh();
    }

    private void initComments() {

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvComments.setLayoutManager(linearLayoutManager);
        mAdapterComment = new VenueCommentAdapter(getActivity());
        rvComments.setAdapter(mAdapterComment);
        mAdapterComment.setOnReplyListener(this);
    }


    @Override
    public void getVenueCommentResult(boolean isSuccess, String message, VenueCommentBean bean) {
        mIvLoadNoData.setImageResource(R.mipmap.ic_no_comment);
        // The refresh indicator stops on every outcome, whether success, empty data or failure.
        srlComments.setRefreshing(false);
        if (isSuccess) {
            // 如果有数据
            if (bean != null && bean.data != null && bean.data.size() > 0) {
                mLayoutNoData.setVisibility(View.GONE);
                // The server list replaces the current contents, which drops any locally added
                // comments and replies.
                mListComment.clear();
                mListComment.addAll(bean.data);
                mAdapterComment.setNewData(mListComment);
            } else { // 没数据
                mTvLoadPrompt.setText("暂时没有评论");
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        } else {
            mTvLoadPrompt.setText(message);
            mLayoutNoData.setVisibility(View.VISIBLE);
            ToastUtils.showToastShort(message);
        }
    }

    @Override
    public void createVenueCommentResult(boolean isSuccess, String message, BaseBean bean) {
        // Re-enables the send button that the click listener disabled while the request was in
        // flight.
        tvCommentsSend.setEnabled(true);
        if (isSuccess) {
            // Clearing the text and restoring the default hint puts the input back into
            // new-comment mode.
            etCommentsSend.setText("");
            etCommentsSend.setHint("添加评论");
            KeyBoardUtils.closeKeybord(etCommentsSend, mActivity);
        } else {
            ToastUtils.showToastShort(message);
        }
    }

    @Override
    public void reportVenueCommentResult(boolean isSuccess, String message, BaseBean bean) {
        // Same handling as createVenueCommentResult, here for the reply request.
        tvCommentsSend.setEnabled(true);
        if (isSuccess) {
            etCommentsSend.setText("");
            etCommentsSend.setHint("添加评论");
            KeyBoardUtils.closeKeybord(etCommentsSend, mActivity);
        } else {
            ToastUtils.showToastShort(message);
        }
    }

    //评论或者点击评论回复
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            // The trimmed text is what gets sent to the server, while the local comment and reply
            // objects store the untrimmed text.
            String content = etCommentsSend.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToastShort("请先编辑评论内容");
                return;
            }
            // An empty commentID means no reply target is set, so a new top-level comment is
            // posted.
            if (TextUtils.isEmpty(commentID)) {
                commentBean = new VenueCommentBean.DataBean();
                commentBean.avatarUrl = userInfo.avatarUrl;
                commentBean.content = etCommentsSend.getText().toString();
                // The date is stored in seconds, e.g. 12_345 ms becomes 12.
                commentBean.date = System.currentTimeMillis() / 1000;
                commentBean.name = userInfo.nickname;
                commentBean.uid = userInfo.userId;
                // The comment is shown at the end of the list right away, before the server
                // responds.
                mListComment.add(commentBean);
                mAdapterComment.notifyDataSetChanged();
                // 创建评论
                presenter.createVenueComment(venueID, content);
                // Stays disabled until createVenueCommentResult runs, which blocks a second
                // submission meanwhile.
                tvCommentsSend.setEnabled(false);
            } else {
                // 回复别人评论
                VenueCommentBean.ReplyBean replyBean = new VenueCommentBean.ReplyBean();
                // 点击的回复位置
                if (commentBean != null) {
                    // When commentBean is null nothing is sent and the send button stays enabled.
                    if (mIsClickReply) { // 点击子评论回复
                        // clickPosition indexes the parent comment's replyList, so the nested
                        // reply's author becomes the reply target.
                        replyBean.replyName = commentBean.replyList.get(clickPosition).name;
                        replyBean.replyID = commentBean.replyList.get(clickPosition).uid;
                        replyBean.peresonType = commentBean.replyList.get(clickPosition).peresonType;
                    } else { // 点击主评论回复
                        replyBean.replyName = commentBean.name;
                        replyBean.replyID = commentBean.uid;
                        // Replying to the top-level comment always uses the person type "Y".
                        replyBean.peresonType = "Y";
                    }
                    replyBean.name = userInfo.nickname;

                    replyBean.id = commentID;
                    replyBean.uid = userInfo.userId;
                    replyBean.content = etCommentsSend.getText().toString();

                    // Adds the reply under the first comment whose id matches; if none matches,
                    // the reply is still sent but not shown.
                    for (VenueCommentBean.DataBean item : mListComment) {
                        if (item.id.equals(commentBean.id)) { // 在对应的主评论下添加回复
                            if (item.replyList == null) {
                                item.replyList = new ArrayList<>();
                            }
                            item.replyList.add(replyBean);
                            break;
                        }
                    }
                    // 添加回复
                    mAdapterComment.notifyDataSetChanged();
                    // Sends the parent comment's id together with the target user's id and person
                    // type.
                    presenter.reportVenueComment(venueID, content, commentBean.id, replyBean.replyID, replyBean.peresonType);
                    tvCommentsSend.setEnabled(false);
                }

            }
        }
    };

    int commentType = 0;

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(venueID)) {
            presenter.getVenueComment(venueID);
        }
    }

    @Override
    public void reply(int position, String commentID, VenueCommentBean.DataBean commentBean, boolean isClickReply) {
        // While the keyboard is open, a reply tap only closes it and does not change the reply
        // target.
        if (softKeyBoardListener.isKeyboardShow()) {
            KeyBoardUtils.closeKeybord(etCommentsSend, mActivity);
        } else {
            // These fields are set before the self-reply check, so they stay set even when the
            // check below returns early; the reply target is taken only once it passes.
            commentType = 1;
            clickPosition = position;
            mIsClickReply = isClickReply;
            this.commentBean = commentBean;

            if (mIsClickReply) {
                // Self-replies are detected by comparing the target's uid with the stored user's
                // id.
                if (this.commentBean.replyList.get(position).uid.equals(userInfo.userId)) {
                    ToastUtils.showToastShort("您不能给自己回复");
                    return;
                }
            } else {
                if (this.commentBean.uid.equals(userInfo.userId)) {
                    ToastUtils.showToastShort("您不能给自己回复");
                    return;
                }
            }

            // commentID is set only after the self-reply check passes, so the send listener enters
            // reply mode only for an allowed target.
            this.commentID = commentID;
            KeyBoardUtils.openKeybord(etCommentsSend, mActivity);
            etCommentsSend.requestFocus();
            this.clickPosition = position;

            // The "@name" hint both shows the target and switches keyBoardShow into its
            // reply-scroll branch.
            if (isClickReply) {
                etCommentsSend.setHint("@" + commentBean.replyList.get(position).name);
            } else {
                etCommentsSend.setHint("@" + commentBean.name);
            }
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removing the listener after the first layout pass means keyhigh is measured only
            // once.
            keyhigh = etCommentsSend.getHeight();
            etCommentsSend.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        }
    };


}
