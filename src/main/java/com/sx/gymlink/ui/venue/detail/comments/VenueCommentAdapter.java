/*
 * Renders venue comments, each with avatar, name, time, text and a nested list of replies, and
 * reports taps through one OnReplyListener. A tap on a comment's root layout, on a reply's row, or
 * on the content part of a reply's text calls reply with a position, an id and the parent comment.
 * Positions and ids travel as view tags set during convert, and the shared NoDoubleClickListener
 * reads them back. Until setOnReplyListener is called, taps do nothing.
 */
package com.sx.gymlink.ui.venue.detail.comments;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.CustomRecyclerView;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;
import com.sx.gymlink.widget.listener.SpannableStringListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论适配器
 */

public class VenueCommentAdapter extends BaseQuickAdapter<VenueCommentBean.DataBean> {

    /**
     * The last argument is false when the comment itself was tapped and true when one of its
     * replies was; dataBean is always the parent comment.
     */
    interface OnReplyListener {
        void reply(int position, String beanId, VenueCommentBean.DataBean dataBean, boolean isReport);
    }

    /**
     * Shared by comment rows and reply rows; it tells them apart by view id and reads the tag keys
     * that convert and ReplyAdapter.convert set for that kind of row.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.ll_layout_item_comment_root:
                    if (mListener != null) {
                        mListener.reply((Integer) view.getTag(R.id.comment_position),
                                (String) view.getTag(R.id.comment_bean_id),
                                (VenueCommentBean.DataBean) view.getTag(R.id.comment_data),
                                false);
                    }
                    break;
                case R.id.ll_item_reply_layout:
                    if (mListener != null) {
                        mListener.reply((Integer) view.getTag(R.id.reply_position),
                                (String) view.getTag(R.id.reply_bean_id),
                                (VenueCommentBean.DataBean) view.getTag(R.id.reply_data),
                                true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private OnReplyListener mListener;

    public VenueCommentAdapter(Context context) {
        super(context, R.layout.item_comment_detail, null);
    }

    /**
     * Runs for each bound comment row; because rows are recycled, every tag, listener and nested
     * adapter is set again on each call.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, final VenueCommentBean.DataBean dataBean) {

        //判断是否属于自己
        final LoginBean.DataBean userInfo = DataStorageUtils.getUserInfo();
        //头像
        CircularImage mIvAvatar =  viewHolder.getView(R.id.iv_item_comment_detail_avatar);
        // avatarUrl is a path, so it is prefixed with the fixed media host before loading.
        BitmapUtils.LoadHeader(mContext,"http://media-host.example/"+dataBean.avatarUrl,mIvAvatar);
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is true when the comment's author is the logged-in user,
                // compared by user id read at bind time.
                PersonalPageActivity.startActivity(mContext,dataBean.uid,userInfo.userId.equals(dataBean.uid));
            }
        });

        // date holds seconds and is multiplied by 1000 for milliseconds, e.g. 1500000000 becomes
        // 1500000000000; it is a long, so this does not overflow.
        viewHolder
                .setText(R.id.tv_item_comment_detail_name,dataBean.name)
                .setText(R.id.tv_item_comment_detail_time,DateUtils.getDateTime(dataBean.date * 1000))
                .setText(R.id.tv_item_comment_detail_content,dataBean.content);

        CustomRecyclerView mRvReply = viewHolder.getView(R.id.rv_comment_detail_reply);
        mRvReply.setLayoutManager(new LinearLayoutManager(mContext));
        mRvReply.setNestedScrollingEnabled(false);

        // Replies are copied into a fresh list, so the nested adapter never shares the bean's
        // list; with none, the list is empty and the nested view is hidden.
        List<VenueCommentBean.ReplyBean> replyList = new ArrayList<>();
        if(dataBean.replyList != null && dataBean.replyList.size() > 0) {
            replyList.addAll(dataBean.replyList);
            mRvReply.setVisibility(View.VISIBLE);
        } else {
            mRvReply.setVisibility(View.GONE);
        }
        // setData runs before setAdapter, so every reply row can report its parent comment.
        ReplyAdapter replyAdapter = new ReplyAdapter(mContext,replyList);
        replyAdapter.setData(dataBean);
        mRvReply.setAdapter(replyAdapter);

        // The position is captured at bind time and read back by clickListener on a tap.
        viewHolder.getView(R.id.ll_layout_item_comment_root).setTag(R.id.comment_position, viewHolder.getAdapterPosition());
        viewHolder.getView(R.id.ll_layout_item_comment_root).setTag(R.id.comment_data, dataBean);
        viewHolder.getView(R.id.ll_layout_item_comment_root).setTag(R.id.comment_bean_id, dataBean.id);
        viewHolder.setOnClickListener(R.id.ll_layout_item_comment_root, clickListener);
    }

    /**
     * An inner class, so its rows can use the outer adapter's mListener and clickListener.
     */
    class ReplyAdapter extends BaseQuickAdapter<VenueCommentBean.ReplyBean> {


        /**
         * The parent comment of these replies; null until setData is called.
         */
        VenueCommentBean.DataBean mDataBean;

        public ReplyAdapter(Context context, List<VenueCommentBean.ReplyBean> data) {
            super(context, R.layout.item_reply, data);
        }

        @Override
        protected void convert(final BaseViewHolder viewHolder, final VenueCommentBean.ReplyBean replyBean) {

            // The data tag holds the parent comment, not the reply, while the bean id tag holds
            // the reply's own id.
            LinearLayout mLayoutReply = viewHolder.getView(R.id.ll_item_reply_layout);
            mLayoutReply.setTag(R.id.reply_data, mDataBean);
            mLayoutReply.setTag(R.id.reply_position, viewHolder.getAdapterPosition());
            mLayoutReply.setTag(R.id.reply_bean_id, replyBean.id);
            mLayoutReply.setOnClickListener(clickListener);


            TextView mTvContent = viewHolder.getView(R.id.tv_reply_content);
            // The text is "name 回复 replyName：content", and " 回复 " is four characters, so replyName
            // starts at name.length() + 4. For name "Ann", replyName "Bo" and content "hi", the
            // text has 12 characters: the name span covers 0–3 and links to uid, the replyName
            // span covers 7–9 and links to replyID, and the content span covers 9–12, colon
            // included.
            SpannableString mSpanStr = new SpannableString(replyBean.name + " 回复 " + replyBean.replyName + "：" + replyBean.content);
            //前半部分点击
            mSpanStr.setSpan(new SpannableStringListener(mContext,replyBean.uid), 0, replyBean.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //前半部分颜色 （可省略）
            mSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_blue)), 0
                    , replyBean.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //中间部分点击
            mSpanStr.setSpan(new SpannableStringListener(mContext,replyBean.replyID)
                    , replyBean.name.length() + 4, (replyBean.name.length() + 4 + replyBean.replyName.length())
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //中间部分颜色 （可省略）
            mSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_blue))
                    , replyBean.name.length() + 4, (replyBean.name.length() + 4 + replyBean.replyName.length())
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //后半部分点击
            ClickableSpan contentSpan = new ClickableSpan() {
                // Reports the reply using the holder's current position, which is read at tap time
                // rather than bind time.
                @Override
                public void onClick(View widget) {
                    if (mListener != null) {
                        mListener.reply(viewHolder.getAdapterPosition(), replyBean.id, mDataBean, true);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //去除连接下划线
                    ds.setUnderlineText(false);
                }
            };
            // The content span starts right after replyName, so the full-width colon belongs to
            // the tappable content part.
            mSpanStr.setSpan(contentSpan, (replyBean.name.length() + 4 + replyBean.replyName.length())
                    , mSpanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //后半部分颜色 （可省略）
            mSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.hyphenate.easeui.R.color.text_deep)), (replyBean.name.length() + 4 + replyBean.replyName.length())
                    , mSpanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvContent.setText(mSpanStr);

            //可点击
            mTvContent.setHighlightColor(Color.TRANSPARENT);
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Must be called before the adapter binds its rows, or reply taps pass a null parent
         * comment.
         */
        public void setData(VenueCommentBean.DataBean data) {
            mDataBean = data;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all reply callbacks.
     */
    public void setOnReplyListener(OnReplyListener listener) {
        mListener = listener;
    }
}
