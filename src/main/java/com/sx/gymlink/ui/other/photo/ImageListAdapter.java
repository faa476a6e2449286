/*
 * Renders each image in a grid cell, loading its path with a fallback image. In multi-select mode
 * only, the cell also shows a check mark that mirrors the bean's selected flag.
 */
package com.sx.gymlink.ui.other.photo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.listener.OnRecycleViewItemListener;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<ImageBean> {

    private boolean isMulti;

    public ImageListAdapter(Context context, List<ImageBean> imageList, boolean isMulti) {
        super(context, R.layout.item_image_list, imageList);
        this.isMulti = isMulti;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final ImageBean imageBean) {
        ImageView mIvPhoto = viewHolder.getView(R.id.iv_item_image);
        Glide.with(mContext)
                .load(imageBean.path)
                .error(R.mipmap.ic_default_image)
                .into(mIvPhoto);

        // The check mark is read from isSelected on every bind. After a caller toggles the flag,
        // calling notifyDataSetChanged is enough to redraw it.
        if (isMulti) {
            viewHolder.getView(R.id.iv_image_checked).setSelected(imageBean.isSelected());
            viewHolder.setVisible(R.id.iv_image_checked, true);
        } else {
            viewHolder.setVisible(R.id.iv_image_checked, false);
        }

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped until setListener is called. The listener receives the cell
                // view, the position at click time and the ImageBean.
                if (listener != null) {
                    listener.onItemClicked(viewHolder.getConvertView(), viewHolder.getAdapterPosition(), imageBean);
                }
            }
        });
    }

    private OnRecycleViewItemListener listener;

    public void setListener(OnRecycleViewItemListener listener) {
        this.listener = listener;
    }

}
