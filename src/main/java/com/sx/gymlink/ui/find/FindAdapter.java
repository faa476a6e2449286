/*
 * Binds each feed post to a row: avatar, first image sized to the screen, name, time, text, a
 * strip of liker avatars, up to three comments and the action icons. Post taps go to the one
 * listener set through setOnFindItemListener, with the holder's current adapter position and the
 * bound bean; they are dropped while no listener is set. Rows are recycled, so each convert call
 * resets visibility, like state and the comment list for the new post. Comment rows use the nested
 * CommentAdapter, whose name taps open a personal page directly.
 */
package com.sx.gymlink.ui.find;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.DateUtils;
import com.sx.gymlink.utils.DimenUtils;
import com.sx.gymlink.utils.ScreenUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.CustomRecyclerView;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends BaseQuickAdapter<FindItemBean.DataBean> {
    /**
     * Receives every post tap; null until setOnFindItemListener is called, and each handler checks
     * for null before forwarding.
     */
    private OnFindItemListener mListener;
    private DecimalFormat df = new DecimalFormat("00");

    public FindAdapter(Context context, List<FindItemBean.DataBean> list) {
        super(context, R.layout.item_find, list);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final FindItemBean.DataBean bean) {

        final CircularImage mIvAvatar = viewHolder.getView(R.id.iv_find_item_avatar);
        // An empty or null avatar path becomes an empty URL, so LoadHeader never gets the bare
        // host prefix.
        String url = TextUtils.isEmpty(bean.dynamic.avatarUrl) ? "" : "http://img.example/" + bean.dynamic.avatarUrl;
        BitmapUtils.LoadHeader(mContext, url, mIvAvatar);
        mIvAvatar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mListener != null) {
                    mListener.homepage(view, viewHolder.getAdapterPosition(), bean);
                }
            }
        });

        // Only the first image is loaded, while the label shows the total count. A post without
        // images hides both, as the row may have shown another post's.
        boolean hasImages = bean.dynamic.imageList != null && bean.dynamic.imageList.size() > 0;
        viewHolder.setVisible(R.id.iv_find_item_image, hasImages).setVisible(R.id.tv_find_item_img_num, hasImages);
        if (hasImages) {
            viewHolder.setText(R.id.tv_find_item_img_num, bean.dynamic.imageList.size() + "");
            ImageView mIvPhoto = viewHolder.getView(R.id.iv_find_item_image);
            // Image width in pixels is the screen width less 15dp on each side.
            int width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 15 * 2);
            // Defaults to a square; only wide images whose width and height are both known get a
            // shorter box.
            float tempheight = width;
            if (bean.dynamic.height > 0 && bean.dynamic.width > 0) {
                // Both fields are floats, so the ratio keeps its fraction.
                float m = bean.dynamic.height / bean.dynamic.width;
                // Ratios of 9:16 or flatter are clamped to 9:16: with width 1000px, a 1600x900
                // image (ratio 0.5625) gets height 562.
                if (m <= 9.0f / 16) {
                    tempheight = width * 9f / 16;
                } else if (m > 9.0f / 16 && bean.dynamic.height < bean.dynamic.width) {
                    // Wide images less flat than 9:16 keep their own ratio: 1200x800 at width 1000
                    // gives 666; tall or square images skip both branches and stay 1000 high.
                    tempheight = width * bean.dynamic.height / bean.dynamic.width;
                }
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvPhoto.getLayoutParams();
            params.width = width;
            params.height = (int) tempheight;
            // The existing layout params are changed in place, so requestLayout is needed for the
            // new size to apply.
            mIvPhoto.requestLayout();
            BitmapUtils.LoadImg(mContext, "http://img.example/" + bean.dynamic.imageList.get(0), mIvPhoto);
        }

        // The stored date is multiplied by 1000 before formatting, so it is treated as seconds.
        viewHolder.setText(R.id.tv_find_item_name, bean.dynamic.name)
                .setText(R.id.tv_find_item_time, DateUtils.getDateTime(bean.dynamic.date * 1000))
                .setText(R.id.tv_find_item_content, bean.dynamic.content);
        viewHolder.setVisible(R.id.tv_find_item_content, !TextUtils.isEmpty(bean.dynamic.content));

        if (bean.likeList != null && bean.likeList.size() > 0) {
            // The count label comes from likeCount, not from the size of likeList, so it can
            // exceed the avatars drawn.
            viewHolder.setText(R.id.tv_find_item_like_num, bean.dynamic.likeCount + "个赞")
                    .setVisible(R.id.ll_find_item_like, true);
            final LinearLayout mLayoutLikeAvatar = viewHolder.getView(R.id.ll_find_item_like_avatar);
            // Clears the previous post's avatars at once, before the posted fill runs.
            mLayoutLikeAvatar.removeAllViews();
            mLayoutLikeAvatar.setGravity(Gravity.RIGHT | Gravity.CENTER);
            // Posting defers the fill until the strip has been laid out; during binding getWidth
            // can still be zero.
            mLayoutLikeAvatar.post(new Runnable() {
                @Override
                public void run() {
                    // A second bind may have posted too; each run starts from an empty row.
                    mLayoutLikeAvatar.removeAllViews();
                    // Each avatar slot is counted as 36dp: a strip 300dp wide fits 8, and the
                    // count is then capped at the number of likers.
                    int num = mLayoutLikeAvatar.getWidth() / DimenUtils.dpToPx(36);
                    if (num > bean.likeList.size()) num = bean.likeList.size();

                    for (int i = 0; i < num; i++) {
                        CircularImage ivAvatar = new CircularImage(mContext);
                        ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DimenUtils.dpToPx(28), DimenUtils.dpToPx(28));
                        param.setMargins(DimenUtils.dpToPx(3), 0, DimenUtils.dpToPx(3), 0);
                        ivAvatar.setLayoutParams(param);
                        mLayoutLikeAvatar.addView(ivAvatar);
                        BitmapUtils.LoadHeader(mContext, "http://img.example/" + bean.likeList.get(i).avatarUrl, ivAvatar);
                    }
                }
            });
        } else {
            viewHolder.setVisible(R.id.ll_find_item_like, false);
        }

        // The divider shows when the post has likes or comments, and hides when it has neither.
        if (bean.likeList != null && bean.likeList.size() > 0 || bean.commentList != null && bean.commentList.size() > 0) {
            viewHolder.setVisible(R.id.view_find_item_line, true);
        } else {
            viewHolder.setVisible(R.id.view_find_item_line, false);
        }
        CustomRecyclerView mRvComment = viewHolder.getView(R.id.rv_find_item_comment);
        // Shown here, then hidden again below when the post has no comments.
        viewHolder.setText(R.id.tv_find_item_all_comment, "全部" + bean.dynamic.commentCount + "条评论")
                .setVisible(R.id.tv_find_item_all_comment, true);
        // A new layout manager and comment adapter are made on every bind; nested scrolling is off
        // so the inner list does not scroll apart from the feed.
        mRvComment.setLayoutManager(new LinearLayoutManager(mContext));
        mRvComment.setNestedScrollingEnabled(false);
        List<FindItemBean.CommentBean> list = new ArrayList<>();
        if (bean.commentList != null) {
            // At most the first three comments are shown; the full total is in the label above.
            if (bean.commentList.size() <= 3) {
                list.addAll(bean.commentList);
            } else {
                list.add(bean.commentList.get(0));
                list.add(bean.commentList.get(1));
                list.add(bean.commentList.get(2));
            }
        }
        CommentAdapter commentAdapter = new CommentAdapter(mContext, list);
        mRvComment.setAdapter(commentAdapter);

        if (bean.commentList == null || bean.commentList.size() <= 0) {
            viewHolder.setVisible(R.id.tv_find_item_all_comment, false);
        }

        // A tap on the row body opens all comments; the image area, report, comment, share and
        // like-strip taps each have their own callback below.
        viewHolder.setOnClickListener(R.id.ll_find_item, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mListener != null) {
                    mListener.showAllComment(view, viewHolder.getAdapterPosition(), bean);
                }
            }
        });

        viewHolder.setOnClickListener(R.id.iv_find_item_report, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mListener != null) {
                    mListener.report(view, viewHolder.getAdapterPosition(), bean);
                }
            }
        });
        viewHolder.setOnClickListener(R.id.rl_find_item_image, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mListener != null) {
                    mListener.showImages(view, viewHolder.getAdapterPosition(), bean);
                }
            }
        });

        // The like icon's selected state mirrors isLike for this post, reset on every bind.
        viewHolder.getView(R.id.iv_find_item_like).setSelected(bean.dynamic.isLike);
        viewHolder.setOnClickListener(R.id.iv_find_item_like, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mListener != null) {
                    // Unlike the other callbacks, like gets the position minus the header count,
                    // which indexes the data list rather than the adapter.
                    mListener.like(view, viewHolder.getAdapterPosition() - getHeaderViewsCount(), bean);
                }
            }
        });
        viewHolder.setOnClickListener(R.id.iv_find_item_comment, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mListener != null) {
                    mListener.comment(view, viewHolder.getAdapterPosition(), bean);
                }
            }
        });
        viewHolder.setOnClickListener(R.id.iv_find_item_share, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mListener != null) {
                    mListener.share(view, viewHolder.getAdapterPosition(), bean);
                }
            }
        });

        viewHolder.setOnClickListener(R.id.ll_find_item_like, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mListener != null) {
                    mListener.showLikeDetail(view, viewHolder.getAdapterPosition(), bean);
                }
            }
        });
    }

    public void setOnFindItemListener(OnFindItemListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for each tappable part of a post; the adapter keeps the listener as a raw type and
     * passes a DataBean as bean.
     */
    public interface OnFindItemListener<T> {
        void homepage(View view, int position, T bean);

        void showImages(View view, int position, T bean);

        void comment(View view, int position, T bean);

        void like(View view, int position, T bean);

        void share(View view, int position, T bean);

        void showAllComment(View view, int position, T bean);

        void showLikeDetail(View view, int position, T bean);

        void report(View view, int position, T bean);
    }

    /**
     * Inner adapter that renders one comment per row, built fresh for each post in convert above.
     */
    public class CommentAdapter extends BaseQuickAdapter<FindItemBean.CommentBean> {

        public CommentAdapter(Context context, List<FindItemBean.CommentBean> list) {
            super(context, R.layout.item_find_list_comment, list);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, final FindItemBean.CommentBean commentBean) {
            viewHolder.setText(R.id.tv_comment_item_user_name, commentBean.name)
                    .setText(R.id.tv_comment_item_user_content, "：" + commentBean.content);
            viewHolder.setOnClickListener(R.id.tv_comment_item_user_name, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Opens the commenter's page directly, not through the listener; the third
                    // argument is true when the commenter's id equals the stored user's id.
                    PersonalPageActivity.startActivity(mContext, commentBean.id, DataStorageUtils.getUserInfo().userId.equals(commentBean.id));
                }
            });
        }
    }
}
