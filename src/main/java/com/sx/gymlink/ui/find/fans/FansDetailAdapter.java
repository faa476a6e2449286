/*
 * Renders each user as an item_like_detail row: the avatar is loaded into the circular image from
 * a fixed base address followed by avatarUrl, and the name goes into the text view.
 */
package com.sx.gymlink.ui.find.fans;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.FindItemBean;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.widget.CircularImage;

import java.util.List;

public class FansDetailAdapter extends BaseQuickAdapter<FindItemBean.LikeBean> {

	public FansDetailAdapter(Context context, List<FindItemBean.LikeBean> list) {
		super(context, R.layout.item_like_detail, list);
	}

	@Override
	protected void convert(BaseViewHolder holder, FindItemBean.LikeBean likeBean) {

		// avatarUrl is appended as-is, with no separator added, so it must be a path relative to
		// that base.
		BitmapUtils.LoadHeader(mContext, "http://avatar-cdn.example/"+likeBean.avatarUrl, holder.getView(R.id.iv_item_like_detail_avatar));
		holder.setText(R.id.tv_item_like_detail_name, likeBean.name);
	}
}
