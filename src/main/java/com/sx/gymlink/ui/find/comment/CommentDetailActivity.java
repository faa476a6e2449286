/*
 * Shows one status post with its photo, text, likes and comments, and lets the user like, share,
 * report or delete it, and comment on it or reply to a comment. initView reads the status id from
 * the intent and asks StatusDetailPresenter for the detail and the comment list. The presenter
 * answers through the StatusDetailContract.View callbacks, which fill the views and attach the
 * shared click listener. Likes, comments and replies are applied to local state and redrawn first,
 * and only then sent to the presenter. The reply target fields (mCommentId, mIsClickReply,
 * clickPosition, commentBean) are set by the adapter's reply callback, read by the send button,
 * and reset by the keyboard listener when the keyboard closes with an empty box.
 */
package com.sx.gymlink.ui.find.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.ui.find.FindItemBean;
import com.sx.gymlink.ui.find.FocusFragment;
import com.sx.gymlink.ui.find.NewestFragment;
import com.sx.gymlink.ui.find.like.LikeDetailActivity;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.ui.other.login.LoginBean;
import com.sx.gymlink.ui.other.photo.ImageBean;
import com.sx.gymlink.ui.other.photo.ImageDetailActivity;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.DateUtils;
import com.sx.gymlink.utils.DimenUtils;
import com.sx.gymlink.utils.KeyBoardUtils;
import com.sx.gymlink.utils.ScreenUtils;
import com.sx.gymlink.utils.SoftKeyBoardListener;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.CustomRecyclerView;
import com.sx.gymlink.widget.CustomerScrollView;
import com.sx.gymlink.widget.dialog.DeleteDialog;
import com.sx.gymlink.widget.dialog.DoublePromptDialog;
import com.sx.gymlink.widget.dialog.ReportDialog;
import com.sx.gymlink.widget.dialog.ShareDialog;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：动态(点赞 评论)详情
 */
public class CommentDetailActivity extends BaseAppCompatActivity implements StatusDetailContract.View{
    @BindView(R.id.iv_comment_detail_avatar)
    CircularImage mIvAvatar;

    @BindView(R.id.tv_comment_detail_name)
    TextView mTvName;

    @BindView(R.id.tv_comment_detail_time)
    TextView mTvTime;

    @BindView(R.id.iv_comment_detail_report)
    ImageView mIvReport;

    @BindView(R.id.tv_comment_detail_content)
    TextView mTvContent;

    @BindView(R.id.rl_comment_detail_photos)
    RelativeLayout mLayoutPhotos;

    @BindView(R.id.iv_comment_detail_photo)
    ImageView mIvPhoto;

    @BindView(R.id.tv_comment_detail_photo_num)
    TextView mTvPhotoNum;

    @BindView(R.id.iv_comment_detail_share)
    ImageView mIvShare;

    @BindView(R.id.iv_comment_detail_like)
    ImageView mIvLike;

    @BindView(R.id.ll_comment_detail_like_avatar)
    LinearLayout mLayoutLikeAvatar;

    @BindView(R.id.ll_comment_detail_like)
    LinearLayout mLayoutLike;

    @BindView(R.id.tv_comment_detail_like)
    TextView mTvLikeNum;

    @BindView(R.id.view_comment_detail_line)
    View mLine;

    @BindView(R.id.rv_comment_detail_comment)
    CustomRecyclerView mRvComment;

    @BindView(R.id.sv_comment_detail)
    CustomerScrollView mViewScroll;

    @BindView(R.id.ll_comment_detail_edit)
    LinearLayout mLayoutEdit;

    @BindView(R.id.et_comment_detail_edit)
    EditText mEtEdit;

    @BindView(R.id.tv_comment_detail_send)
    TextView mTvSend;

    /**
     * Dialogs are built once in initView and reused for every tap, so each show call only swaps in
     * a new listener.
     */
    private ReportDialog mDialogReport;
    private ShareDialog mDialogShare;
    private DeleteDialog mDialogDelete;
    private DoublePromptDialog promptDialog; //确定、取消对话框
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Pads the photo count to two digits, so 3 becomes "03" and 12 stays "12".
     */
    private DecimalFormat df = new DecimalFormat("00");
    /**
     * This list is handed to the adapter in initData, so it is changed in place and then
     * notifyDataSetChanged is called; replacing the reference would leave the adapter on the old
     * list.
     */
    private List<CommentBean.DataBean> mListComment = new ArrayList<>();
    private CommentDetailAdapter mAdapterComment;
    private StatusDetailPresenter mPresenter;
    /**
     * Stays null until getStatusDetailResult succeeds with data; most click branches check it
     * before use.
     */
    private StatusDetailBean.DataBean dataBean;
    /**
     * Null or empty means the send button posts a top-level comment; otherwise it holds the id of
     * the comment being replied to.
     */
    private String mCommentId; //回复的id
    private boolean mIsClickReply = false; //是否是点击的回复(status || reply)
    /**
     * Index into commentBean.replyList, read only when mIsClickReply is true.
     */
    private int clickPosition; //点击回复的位置
    /**
     * Holds the comment chosen as a reply target, or after a top-level send the comment built
     * locally; commentResult reads it to build the entry pushed to the list page.
     */
    private CommentBean.DataBean commentBean;
    /**
     * Becomes true once the post has likes or comments and decides whether the divider mLine is
     * shown.
     */
    private boolean isLineShow = false;
    String statusId;
    /**
     * Read once when the activity is constructed; the own-status and no-self-reply checks compare
     * against its userId.
     */
    LoginBean.DataBean userInfo = DataStorageUtils.getUserInfo();

    /**
     * The extra keys here must match the ones initView reads. With isOpenKeyBoard true, the screen
     * opens with the keyboard up for commenting.
     */
    public static void startActivity(Context mContext, String statusId, boolean isOpenKeyBoard) {
        Intent intent = new Intent(mContext, CommentDetailActivity.class);
        intent.putExtra("user.status.id", statusId);
        intent.putExtra("is.open.key.board", isOpenKeyBoard);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("照片详情");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The presenter must exist before the two requests below, because it delivers their
        // results to this view.
        mPresenter = new StatusDetailPresenter(this);
        statusId = getIntent().getStringExtra("user.status.id");
        // Without a status id nothing is requested and no loading dialog is shown, so the screen
        // stays empty.
        if (!TextUtils.isEmpty(statusId)){
            // Both getStatusDetailResult and getCommentListResult stop this dialog, so whichever
            // result arrives first closes it.
            dialogUtil.showDialog();
            mPresenter.getStatusDetail(statusId);
            mPresenter.getCommentList(statusId);
        }
        mDialogReport = new ReportDialog(mContext);
        mDialogShare = new ShareDialog(mActivity);
        mDialogDelete = new DeleteDialog(mContext);
        promptDialog = new DoublePromptDialog(mContext);

        // Opening from a comment button shows the keyboard at once; otherwise the scroll view is
        // pinned to the top and the keyboard is kept closed.
        if (getIntent().getBooleanExtra("is.open.key.board", false)) {
            KeyBoardUtils.openKeybord(mEtEdit, mContext);
        }else {
            mViewScroll.fullScroll(View.FOCUS_UP);//保证ScrowView最顶部显示
            KeyBoardUtils.closeKeybord(mEtEdit, mContext);
        }

        mLayoutLikeAvatar.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mRvComment.setLayoutManager(new LinearLayoutManager(mContext));

        // The listener reports keyboard show and hide; isKeyboardShow on it is also used by the
        // reply callback and onBackPressed.
        softKeyBoardListener = new SoftKeyBoardListener(mActivity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Scrolls to the bottom when the keyboard appears so the edit box stays visible,
                // then adds layoutListener so later layout passes keep it there while the keyboard
                // is up.
                if (!mViewScroll.isScroolBottom()) {
                    mViewScroll.fullScroll(View.FOCUS_DOWN); //滚动到底部
                    mEtEdit.requestFocus();//让EditText获得焦点
                }
                mEtEdit.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void keyBoardHide(int height) {
                // If the user has typed text, the reply target is kept for the next time the
                // keyboard opens; an empty box reverts to a plain top-level comment.
                if (TextUtils.isEmpty(mEtEdit.getText())) { //closeKeyboard需要重置
                    mCommentId = "";
                    mEtEdit.setHint("添加评论");
                    mIsClickReply = false;
                }
                // Removing the listener on hide limits the auto-scroll to the time the keyboard is
                // shown.
                mEtEdit.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
        mLine.setVisibility(isLineShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // The adapter shares mListComment with this activity, so local additions from the send
        // button appear after notifyDataSetChanged.
        mAdapterComment = new CommentDetailAdapter(mContext, mListComment);
        mRvComment.setAdapter(mAdapterComment);

        mAdapterComment.setOnReplyListener(new CommentDetailAdapter.OnReplyListener() {
            @Override
            public void reply(int position, String commentId, CommentBean.DataBean commentBean, boolean isClickReply) {
                // When the keyboard is already open, a tap on a comment only closes it;
                // keyBoardHide may then reset the reply target if the box is empty.
                if (softKeyBoardListener.isKeyboardShow()) {
                    KeyBoardUtils.closeKeybord(mEtEdit, mContext);
                } else {
                    mIsClickReply = isClickReply;
                    CommentDetailActivity.this.commentBean = commentBean;
                    mCommentId = commentId;
                    if(mIsClickReply){ //点击回复
                        // With isClickReply true, position picks a reply inside the comment and
                        // that reply's author is checked; otherwise the comment's own author is
                        // checked, and either match stops with a toast.
                        if(CommentDetailActivity.this.commentBean.replyList.get(position).uid.equals(userInfo.userId)){
                            ToastUtils.showToastShort("您不能给自己回复");
                            return;
                        }
                    }else{ //点击评论
                        if(CommentDetailActivity.this.commentBean.uid.equals(userInfo.userId)){
                            ToastUtils.showToastShort("您不能给自己回复");
                            return;
                        }
                    }
                    KeyBoardUtils.openKeybord(mEtEdit, mContext);
                    mEtEdit.requestFocus();
                    // The send button later uses clickPosition to read the target name and uid
                    // from replyList.
                    clickPosition = position;
                    // The hint shows who will be addressed, taken from the same entry that the
                    // send button will use.
                    if (isClickReply) {
                        mEtEdit.setHint("@" + commentBean.replyList.get(position).name);
                    } else {
                        mEtEdit.setHint("@" + commentBean.name);
                    }
                }
            }
        });
    }

    /**
     * Runs on every global layout while the keyboard is shown and scrolls to the bottom again. It
     * waits until the edit box has a non-zero width, since before measuring it reports 0.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            float mLayerWidth = mEtEdit.getWidth();
            float mTextWidth = mEtEdit.getWidth();
            if (mLayerWidth != 0 && mTextWidth != 0) {
                if (!mViewScroll.isScroolBottom()) {
                    mViewScroll.fullScroll(View.FOCUS_DOWN); //滚动到底部
                    mEtEdit.requestFocus();//让EditText获得焦点
                }
            }
        }
    };

    /**
     * Rebuilds the liker row from bean; it is called on load and again after each local like
     * toggle.
     */
    private void showLikeLayout(final StatusDetailBean.DataBean bean){
        // The row is cleared first so that repeated calls do not stack a second set of avatars.
        mLayoutLikeAvatar.removeAllViews();
        if (bean.likeList != null && bean.likeList.size() > 0) {
            isLineShow = true;
            mTvLikeNum.setText(bean.likeCount + "个赞");
            // Posting defers the work until the row has been laid out, so getWidth returns its
            // real width instead of 0.
            mLayoutLikeAvatar.post(new Runnable() {
                @Override
                public void run() { //控制头像加载的数量
                    // Each avatar is 28dp wide with 3dp margins on each side, so it uses 34dp of a
                    // 36dp slot. A 360dp-wide row gives 360/36 = 10 avatars, capped at the number
                    // of likers.
                    int num = mLayoutLikeAvatar.getWidth() / DimenUtils.dpToPx(36);
                    if (num > bean.likeList.size())
                        num = bean.likeList.size();

                    for (int i = 0; i < num; i++) {
                        ImageView ivAvatar = new ImageView(mContext);
                        ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DimenUtils.dpToPx(28), DimenUtils.dpToPx(28));
                        param.setMargins(DimenUtils.dpToPx(3), 0, DimenUtils.dpToPx(3), 0);
                        ivAvatar.setLayoutParams(param);
                        BitmapUtils.LoadHeader(mContext, "http://images.example/" + bean.likeList.get(i).avatarUrl, ivAvatar);
                        // The tag keeps the liker's id on the avatar view.
                        ivAvatar.setTag(bean.likeList.get(i).id);
                        mLayoutLikeAvatar.addView(ivAvatar);
                    }
                }
            });
            mLayoutLike.setVisibility(View.VISIBLE);
        } else {
            mLayoutLike.setVisibility(View.GONE);
        }
        // This method only ever sets isLineShow to true, so the divider follows whatever earlier
        // calls and the like toggle left in it.
        mLine.setVisibility(isLineShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getStatusDetailResult(boolean isSuccess, String message, StatusDetailBean bean) {
        dialogUtil.stopDialog();
        if (isSuccess) {
            if (bean.data != null) {
                dataBean = bean.data;
                // The heart's selected state mirrors isLike; the like branch of the click listener
                // reads it back to choose the new state.
                mIvLike.setSelected(bean.data.isLike);
                // Height of the photo box: with no size data it stays square (screen width on both
                // sides). Otherwise a ratio at or below 9:16 is clamped to width*9/16, so a 1080px
                // screen gives 607. A wider-than-tall image above that ratio scales the height by
                // the same factor as the width (600 high, 800 wide on 1080 gives 810), and any
                // other image is square.
                if (bean.data.imageList != null && bean.data.imageList.size() > 0){
                    mTvPhotoNum.setText(""+bean.data.imageList.size());
                    int width = ScreenUtils.getScreenWidth(mContext);
                    float tempheight = width;
                    if (bean.data.height > 0 && bean.data.width > 0) {
                        tempheight = bean.data.height / bean.data.width;
                        if (tempheight <= 0.5625f) { //宽高比例9:16
                            tempheight = width * 9f / 16f;
                        } else if (tempheight > 0.5625f && bean.data.height < bean.data.width) {
                            tempheight = width * bean.data.height / bean.data.width;
                        } else {
                            tempheight = width;
                        }
                    }
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvPhoto.getLayoutParams();
                    params.width = width;
                    params.height = (int) tempheight;
                    mIvPhoto.requestLayout();
                    // Only the first image is shown here; the count label tells how many there
                    // are, and tapping opens all of them.
                    BitmapUtils.LoadImg(mContext, "http://images.example/" + bean.data.imageList.get(0), mIvPhoto);
                }

                showLikeLayout(bean.data);
                BitmapUtils.LoadHeader(mContext, "http://images.example/" + bean.data.avatarUrl, mIvAvatar);
                mTvName.setText(bean.data.name);
                // The server date is in seconds and is multiplied by 1000 to get milliseconds; the
                // send button stores local comments in seconds for the same reason.
                mTvTime.setText(DateUtils.getDateTime(bean.data.date * 1000L));
                // Overwrites the unpadded count set above with the two-digit form, and shows "00"
                // when there are no images.
                mTvPhotoNum.setText(df.format(bean.data.imageList == null ? 0 : bean.data.imageList.size()));
                mTvContent.setText(bean.data.content);
                mTvContent.setVisibility(TextUtils.isEmpty(bean.data.content) ? View.GONE : View.VISIBLE);

                // Listeners are attached only after the detail has loaded, so taps on these views
                // before that do nothing.
                mIvAvatar.setOnClickListener(clickListener);
                mIvReport.setOnClickListener(clickListener);
                mLayoutPhotos.setOnClickListener(clickListener);
                mIvLike.setOnClickListener(clickListener);
                mIvShare.setOnClickListener(clickListener);
                mLayoutLikeAvatar.setOnClickListener(clickListener);
                mTvSend.setOnClickListener(clickListener);
            }
        }else{ //404页面
            // Only status code 10026 hides the content and edit bar and shows the no-data panel;
            // any other failure leaves the screen unchanged.
            if(bean != null && bean.statusCode == 10026){
                mViewScroll.setVisibility(View.GONE);
                mLayoutEdit.setVisibility(View.GONE);
                mIvLoadNoData.setImageResource(R.mipmap.ic_status_no_exist);
                mTvLoadPrompt.setText("我穿越整个沙漠都找不到这条动态！");
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void reportStatusResult(boolean isSuccess, String message, BaseBean bean) {
        if (isSuccess) {
            ToastUtils.showToastShort("举报成功");
        }else{
            ToastUtils.showToastShort(message);
        }
    }

    @Override
    public void putLikeResult(boolean isSuccess, String message, boolean isLike, BaseBean bean) {
        if (isSuccess) {
            // After a successful like or unlike, NewestFragment.ModifyStatusList updates the same
            // status in the list screen.
            if(!isLike) //取消点赞
                ToastUtils.showToastShort("取消点赞");
            NewestFragment.ModifyStatusList(false, isLike, statusId, null);
        }else{
            // Because the click handler flipped the heart before sending, a failed request flips
            // it back to its state before the tap.
            mIvLike.setSelected(!mIvLike.isSelected());
            ToastUtils.showToastShort(message);
        }
    }

    @Override
    public void getCommentListResult(boolean isSuccess, String message, CommentBean bean) {
        dialogUtil.stopDialog();
        if (isSuccess) {
            // New comments are appended to the list rather than replacing it; an empty or failed
            // result leaves the list and isLineShow as they were.
            if (bean != null && bean.data != null && bean.data.size() > 0) {
                isLineShow = true;
                mListComment.addAll(bean.data);
                mAdapterComment.notifyDataSetChanged();
            }
        }else{
            if(bean != null && bean.statusCode == 10026){
                mViewScroll.setVisibility(View.GONE);
                mLayoutEdit.setVisibility(View.GONE);
                mIvLoadNoData.setImageResource(R.mipmap.ic_status_no_exist);
                mTvLoadPrompt.setText("我穿越整个沙漠都找不到这条动态！");
                mLayoutNoData.setVisibility(View.VISIBLE);
            }
        }
        // Updates the divider after comments load, in case only comments (and no likes) exist.
        mLine.setVisibility(isLineShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void commentResult(boolean isSuccess, String message, BaseBean bean) {
        // Re-enables the send button that the click handler disabled, whether the request worked
        // or not.
        mTvSend.setEnabled(true);
        if (isSuccess) {
            FindItemBean.CommentBean statusCommentBean = new FindItemBean.CommentBean();
            // commentBean here is the comment built on send. Its fields are copied into the
            // list-page shape, with uid going into id and an empty reply list, and pushed with
            // ModifyStatusList.
            if(commentBean != null){
                statusCommentBean.id = commentBean.uid;
                statusCommentBean.avatarUrl = commentBean.avatarUrl;
                statusCommentBean.content = commentBean.content;
                statusCommentBean.date = commentBean.date;
                statusCommentBean.name = commentBean.name;
                statusCommentBean.replyList = new ArrayList<>();
                NewestFragment.ModifyStatusList(true, true, statusId, statusCommentBean);
            }
        }else{
            ToastUtils.showToastShort(message);
        }
    }

    @Override
    public void replyCommentResult(boolean isSuccess, String message, BaseBean bean) {
        // The reply was already added to the list before sending, so success needs no further UI
        // change.
        mTvSend.setEnabled(true);
        if (!isSuccess)
            ToastUtils.showToastShort(message);
    }

    @Override
    public void deleteStatusResult(boolean isSuccess, String message) {
        // The status is removed from the newest list, the personal page and the focus list before
        // closing, so no open screen keeps showing it.
        if(isSuccess){
            NewestFragment.deleteStatus(statusId);
            PersonalPageActivity.deleteStatus(statusId);
            FocusFragment.deleteStatus(statusId);
            finish();
        }else{
            ToastUtils.showToastShort(message);
        }
    }

    /**
     * One listener serves all detail views and dispatches on the view id; NoDoubleClickListener
     * filters repeated taps before onNoDoubleClick.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_comment_detail_avatar: //个人主页
                    if (dataBean != null)
                        PersonalPageActivity.startActivity(mActivity, dataBean.creatorID, TextUtils.equals(dataBean.creatorID, userInfo.userId));
                    break;
                case R.id.iv_comment_detail_report: //举报or删除
                    // The owner gets delete, confirmed in a second dialog; others get report,
                    // where each of the three categories asks for confirmation before sending.
                    if(dataBean.creatorID.equals(userInfo.userId)) {
                        mDialogDelete.show(new DeleteDialog.OnDeleteListener() {
                            @Override
                            public void delete() {
                                promptDialog.show("确定要删除该条动态？", new DoublePromptDialog.OnDialogListener() {
                                    @Override
                                    public void sure() {
                                        mPresenter.deleteStatus(statusId);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    } else {
                        mDialogReport.show(new ReportDialog.OnReportListener() {
                            @Override
                            public void reportSexy(final String content) {
                                if (dataBean != null) {
                                    promptDialog.show("确定要举报该条动态？", new DoublePromptDialog.OnDialogListener() {
                                        @Override
                                        public void sure() {
                                            // content comes from the report dialog and is sent as
                                            // the reason for this category.
                                            mPresenter.reportStatus(dataBean.id, content);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void reportAd(final String content) {
                                if (dataBean != null) {
                                    promptDialog.show("确定要举报该条动态？", new DoublePromptDialog.OnDialogListener() {
                                        @Override
                                        public void sure() {
                                            mPresenter.reportStatus(dataBean.id, content);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void reportTort(final String content) {
                                if (dataBean != null) {
                                    promptDialog.show("确定要举报该条动态？", new DoublePromptDialog.OnDialogListener() {
                                        @Override
                                        public void sure() {
                                            mPresenter.reportStatus(dataBean.id, content);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                    break;
                case R.id.rl_comment_detail_photos: //大图查看
                    // Every stored image path becomes an ImageBean holding the full URL (image
                    // host prefix plus path) and the raw path, in the original order.
                    if (dataBean != null && dataBean.imageList != null && dataBean.imageList.size() > 0) {
                        List<ImageBean> list = new ArrayList<>();
                        for (String url : dataBean.imageList) {
                            list.add(new ImageBean("http://images.example/" + url, url, 0L));
                        }
                        ImageDetailActivity.startActivity(mActivity, list);
                    }
                    break;
                case R.id.iv_comment_detail_like: //点赞
                    if (dataBean != null) {
                        // The new like state is the opposite of the heart, applied locally before
                        // the request so the UI responds at once.
                        dataBean.isLike = !mIvLike.isSelected();
                        mIvLike.setSelected(dataBean.isLike);
                        if(!dataBean.isLike){ //取消点赞
                            // The count and the liker list are both adjusted locally so
                            // showLikeLayout can redraw without waiting for the server.
                            dataBean.likeCount -= 1;
                            // Removes the first entry with the current user's id. The break is
                            // required, because going on with a for-each loop after removing from
                            // the list would throw ConcurrentModificationException.
                            for(FindItemBean.LikeBean bean : dataBean.likeList){
                                if(bean.id.equals(userInfo.userId)){ //删除自己
                                    dataBean.likeList.remove(bean);
                                    break;
                                }
                            }
                            // The divider is hidden only when there are no likes left and no
                            // comments.
                            if((dataBean.likeList == null || dataBean.likeList.size() <= 0)
                                    && mListComment.size() <= 0)
                                isLineShow = false;
                        }else{
                            dataBean.likeCount += 1;
                            FindItemBean.LikeBean bean = new FindItemBean.LikeBean();
                            bean.name = userInfo.nickname;
                            bean.id = userInfo.userId;
                            bean.avatarUrl = userInfo.avatarUrl;
                            // A post with no likers may arrive with a null list, so it is created
                            // before adding.
                            if(dataBean.likeList == null)
                                dataBean.likeList = new ArrayList<>();
                            isLineShow = true;
                            dataBean.likeList.add(bean);
                        }
                        showLikeLayout(dataBean);
                        // The new state is sent after the UI has been updated; putLikeResult flips
                        // the heart back if the request fails.
                        mPresenter.putLike(dataBean.id, mIvLike.isSelected());
                    }
                    break;
                case R.id.iv_comment_detail_share: //分享
                    mDialogShare.show();
                    break;
                case R.id.ll_comment_detail_like_avatar: //点赞列表
                    if(dataBean != null)
                        LikeDetailActivity.startActivity(mActivity, dataBean.id);
                    break;
                case R.id.tv_comment_detail_send: //发表评论
                    if (dataBean != null) {
                        // An empty box only shows a toast and sends nothing.
                        if (TextUtils.isEmpty(mEtEdit.getText())) {
                            ToastUtils.showToastShort("请先编辑评论内容");
                        } else {
                            // Disabled until commentResult or replyCommentResult re-enables it,
                            // which blocks a second send while a request is pending.
                            mTvSend.setEnabled(false);

                            // A top-level comment is appended to the list locally, with the time
                            // in seconds and the user's own name and avatar, before the request is
                            // made.
                            if (TextUtils.isEmpty(mCommentId)) { //评论动态
                                commentBean = new CommentBean.DataBean();
                                commentBean.avatarUrl = userInfo.avatarUrl;
                                commentBean.content = mEtEdit.getText().toString();
                                commentBean.date = System.currentTimeMillis()/1000; //注意:是秒值
                                commentBean.name = userInfo.nickname;
                                commentBean.uid = userInfo.userId;
                                mListComment.add(commentBean);
                                mAdapterComment.notifyDataSetChanged();
                                mPresenter.comment(dataBean.id, mEtEdit.getText().toString());
                            } else { //回复评论
                                CommentBean.ReplyBean bean = new CommentBean.ReplyBean();
                                if(commentBean != null) {
                                    // Replying to a reply takes the target name and uid from
                                    // replyList at clickPosition; replying to a comment takes the
                                    // comment's author.
                                    if(mIsClickReply) { //回复评论
                                        bean.replyName = commentBean.replyList.get(clickPosition).name;
                                        bean.replyID = commentBean.replyList.get(clickPosition).uid;
                                    }else{ //回复动态
                                        bean.replyName = commentBean.name;
                                        bean.replyID = commentBean.uid;
                                    }
                                    bean.name = userInfo.nickname;
                                    // The comment id doubles as the root id of the reply thread.
                                    bean.id = mCommentId; //评论id即为回复根id
                                    bean.uid = userInfo.userId;
                                    bean.content = mEtEdit.getText().toString();
                                    // Finds the target comment in mListComment by id and appends
                                    // the reply there, creating its reply list if needed; if no
                                    // comment matches, the reply is sent without being shown.
                                    for (CommentBean.DataBean bean1 : mListComment) {
                                        if (bean1.id.equals(commentBean.id)) {
                                            if (bean1.replyList == null)
                                                bean1.replyList = new ArrayList<>();
                                            bean1.replyList.add(bean);
                                            break;
                                        }
                                    }
                                    mLine.setVisibility(View.VISIBLE);
                                    mAdapterComment.notifyDataSetChanged();
                                    // bean.replyID is sent as the user being answered.
                                    mPresenter.replyComment(dataBean.id, mCommentId, bean.replyID, mEtEdit.getText().toString());
                                }
                            }
                            // Clearing the box before closing the keyboard makes keyBoardHide see
                            // empty text and reset the reply target for the next comment.
                            mEtEdit.setText("");
                            mEtEdit.setHint("添加评论");
                            KeyBoardUtils.closeKeybord(mEtEdit, mContext);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // With the keyboard up, back only closes it; a second back closes the screen.
        if (softKeyBoardListener.isKeyboardShow()) {
            KeyBoardUtils.closeKeybord(mEtEdit, mContext);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is closed before teardown so it does not stay up after the activity is
        // gone.
        KeyBoardUtils.closeKeybord(mEtEdit, mContext);
        super.onDestroy();
    }
}
