/*
 * Fills each cell of the like grid from one liker record using the item_like_detail layout. The
 * data list is the caller's own list, so changes made there show after a notify call.
 */
package com.sx.gymlink.ui.find.like;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.FindItemBean;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.widget.CircularImage;

import java.util.List;

public class LikeDetailAdapter extends BaseQuickAdapter<FindItemBean.LikeBean> {

    public LikeDetailAdapter(Context context, List<FindItemBean.LikeBean> data) {
        super(context,R.layout.item_like_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FindItemBean.LikeBean item) {
        // The stored avatar value is a path appended to a fixed image host prefix before loading.
        BitmapUtils.LoadHeader(mContext,"http://img.cdn.example/" + item.avatarUrl, holder.getView(R.id.iv_item_like_detail_avatar));
        holder.setText(R.id.tv_item_like_detail_name,item.name);
    }
}
