/*
 * Fills each comment row with avatar, name, time, text and a nested list of reply lines. It routes
 * taps on a comment row, a reply row or a reply's text to one OnReplyListener. Each row stores its
 * position, comment id and comment bean as view tags, and a single shared click listener reads
 * them back. Reply lines carry their parent comment's id and bean, set through
 * ReplyAdapter.setData before the inner adapter is attached. The listener call's last argument
 * separates comment taps (false) from reply taps (true).
 */
package com.sx.gymlink.ui.find.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.personal.PersonalPageActivity;
import com.sx.gymlink.ui.other.login.LoginBean;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.DateUtils;
import com.sx.gymlink.utils.DimenUtils;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.CustomRecyclerView;
import com.sx.gymlink.widget.GridSpacingItemDecoration;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;
import com.sx.gymlink.widget.listener.SpannableStringListener;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentBean.DataBean> {

    /**
     * Optional; every callback site checks for null, so taps do nothing until a listener is set.
     */
    private OnReplyListener mListener;

    public CommentDetailAdapter(Context context, List<CommentBean.DataBean> data) {
        super(context, R.layout.item_comment_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CommentBean.DataBean dataBean) {
        // Read on every bind; its userId is compared with the comment author's uid when the avatar
        // is tapped.
        final LoginBean.DataBean userInfo = DataStorageUtils.getUserInfo();
        CircularImage mIvAvatar = viewHolder.getView(R.id.iv_item_comment_detail_avatar);
        // The stored avatarUrl is a path appended to a fixed media host.
        BitmapUtils.LoadHeader(mContext, "http://media-cdn.example/" + dataBean.avatarUrl,
            mIvAvatar);
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is true only when the tapped author is the logged-in user.
                PersonalPageActivity.startActivity(mContext,
                    dataBean.uid, userInfo.userId
                        .equals(dataBean.uid));
            }
        });
        viewHolder.setText(R.id.tv_item_comment_detail_name, dataBean.name)
            .setText(R.id.tv_item_comment_detail_time,
                DateUtils.getDateTime(dataBean.date * 1000))
            .setText(R.id.tv_item_comment_detail_content, dataBean.content);
        CustomRecyclerView mRvReply = viewHolder.getView(R.id.rv_comment_detail_reply);
        mRvReply.setLayoutManager(new LinearLayoutManager(mContext));
        // A recycled row already holds its spacing.
        if (mRvReply.getItemDecorationCount() == 0)
            mRvReply.addItemDecoration(new GridSpacingItemDecoration(1, DimenUtils.dpToPx(8), true));
        // Keeps the inner list from scrolling on its own so it moves with the enclosing page.
        mRvReply.setNestedScrollingEnabled(false);
        // Copies the replies into a new list so the inner adapter never holds the bean's own list,
        // which may be null.
        List<CommentBean.ReplyBean> replyList = new ArrayList<>();
        if(dataBean.replyList != null && dataBean.replyList.size() > 0){
            replyList.addAll(dataBean.replyList);
            mRvReply.setVisibility(View.VISIBLE);
        } else {
            mRvReply.setVisibility(View.GONE);
        }
        ReplyAdapter replyAdapter = new ReplyAdapter(mContext, replyList);
        // Must come before setAdapter, because ReplyAdapter.convert reads mDataBean.id for every
        // line.
        replyAdapter.setData(dataBean);
        mRvReply.setAdapter(replyAdapter);
        // The shared clickListener reads these three tags back when a comment row is tapped.
        viewHolder.getView(R.id.ll_layout_item_comment_root)
            .setTag(R.id.comment_position, viewHolder.getAdapterPosition());
        viewHolder.getView(R.id.ll_layout_item_comment_root)
            .setTag(R.id.comment_data, dataBean);
        viewHolder.getView(R.id.ll_layout_item_comment_root)
            .setTag(R.id.comment_bean_id, dataBean.id);
        viewHolder.setOnClickListener(R.id.ll_layout_item_comment_root, clickListener);
    }

    /**
     * A non-static inner class, so its rows can reach the outer adapter's mListener and
     * clickListener. A new instance is made for each comment bind.
     */
    class ReplyAdapter extends BaseQuickAdapter<CommentBean.ReplyBean>{

        CommentBean.DataBean mDataBean;

        public ReplyAdapter(Context context, List<CommentBean.ReplyBean> data) {
            super(context, R.layout.item_reply, data);
        }

        @Override
        protected void convert(final BaseViewHolder viewHolder, final CommentBean.ReplyBean replyBean) {
            LinearLayout mLayoutReply = viewHolder.getView(R.id.ll_item_reply_layout);
            // These tags hold the parent comment's bean and id, not the reply's, together with
            // this line's position in the reply list.
            mLayoutReply.setTag(R.id.reply_data, mDataBean);
            mLayoutReply.setTag(R.id.reply_position, viewHolder.getAdapterPosition());
            mLayoutReply.setTag(R.id.reply_bean_id, mDataBean.id);
            mLayoutReply.setOnClickListener(clickListener);
            TextView mTvContent = viewHolder.getView(R.id.tv_reply_content);
            // The offsets below assume the separator between the two names is four characters.
            // Example: name "Ann", replyName "Bo", content "hi" gives a 12-character string. The
            // name span covers 0 to 3, the replied-to name 7 to 9, and the content span runs from
            // 9 to 12, so it includes the colon.
            SpannableString mSpanStr = new SpannableString(replyBean.name + " 回复 " + replyBean.replyName + "：" + replyBean.content);
            // Spans over the replier's name carry replyBean.uid; those over the replied-to name
            // carry replyID.
            mSpanStr.setSpan(new SpannableStringListener(mContext, replyBean.uid), 0, replyBean.name.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_blue)),
                0, replyBean.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpanStr.setSpan(new SpannableStringListener(mContext, replyBean.replyID),
                replyBean.name.length() + 4, replyBean.name.length() + 4 + replyBean.replyName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_blue)),
                replyBean.name.length() + 4, replyBean.name.length() + 4 + replyBean.replyName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tapping the reply text reports this line's position with the parent comment's id and
            // bean, flagged as a reply to a reply.
            ClickableSpan contentSpan = new ClickableSpan(){

                @Override
                public void onClick(View widget) {
                    if(mListener != null){
                        mListener.reply(viewHolder.getAdapterPosition(), mDataBean.id, mDataBean, true);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps ClickableSpan's other drawing state but drops the link underline.
                    ds.setUnderlineText(false);
                }
            };

            mSpanStr.setSpan(contentSpan,  replyBean.name.length() + 4 + replyBean.replyName.length(),
                mSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_deep)),
                replyBean.name.length() + 4 + replyBean.replyName.length(), mSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvContent.setText(mSpanStr);
            // Hides the highlight drawn behind a span while it is tapped.
            mTvContent.setHighlightColor(Color.TRANSPARENT);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void setData(CommentBean.DataBean dataBean){
            this.mDataBean = dataBean;
        }
    }

    /**
     * Shared by comment rows and reply rows; the view id picks which set of tag keys is read.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()){
                case R.id.ll_layout_item_comment_root:
                    if(mListener != null){
                        mListener.reply((Integer) view.getTag(R.id.comment_position),
                            (String) view.getTag(R.id.comment_bean_id),
                            (CommentBean.DataBean) view.getTag(R.id.comment_data), false);
                    }
                    break;
                case R.id.ll_item_reply_layout:
                    if(mListener != null){
                        mListener.reply((Integer) view.getTag(R.id.reply_position),
                            (String) view.getTag(R.id.reply_bean_id),
                            (CommentBean.DataBean) view.getTag(R.id.reply_data), true);
                    }
                    break;

            }
        }
    };

    public void setOnReplyListener(OnReplyListener listener){
        this.mListener = listener;
    }

    /**
     * position is the tapped row's adapter position, id and dataBean always belong to the
     * top-level comment, and isReplyReply is true only for taps from the reply list.
     */
    public interface OnReplyListener {
        void reply(int position, String id, CommentBean.DataBean dataBean, boolean isReplyReply);
    }
}
