/*
 * Renders each photo folder as a row, using its first image as the cover and showing its name
 * followed by its image count. Row taps are reported to a single registered listener.
 */
package com.sx.gymlink.ui.other.photo;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.StringUtils;

import java.util.List;

public class ImageFolderAdapter extends BaseQuickAdapter<FolderBean> {


    public ImageFolderAdapter(Context context, List<FolderBean> folderList) {
        super(context, R.layout.item_image_folder, folderList);

    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final FolderBean folderBean) {

        final ImageView mIvPhoto = viewHolder.getView(R.id.iv_folder_cover);

        // A folder without images, such as "所有图片" on a device with none, shows the error image.
        Glide.with(mContext)
                .load(folderBean.images.isEmpty() ? null : folderBean.images.get(0).path)
                .error(R.mipmap.ic_default_image)
                .into(mIvPhoto);

        TextView mTvName = viewHolder.getView(R.id.tv_folder_name);

        // Builds two styled segments, both at size 14: the name in dark grey, and the count inside
        // full-width parentheses in light grey. For example, a folder named Camera holding 12
        // images reads Camera（12）.
        SpannableStringBuilder sb = StringUtils.creSpanString(
                new String[]{folderBean.name, "（" + folderBean.images.size() + "）"},
                new int[]{0xff2b2b2b, 0xffb2b2b2},
                new int[]{14, 14});

        mTvName.setText(sb);

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener is called. The position is read at
                // tap time, so it reflects any shift in the list since binding.
                if (mListener != null) {
                    mListener.onItemClicked(v, viewHolder.getAdapterPosition(), folderBean);
                }
            }
        });

    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(View parent, int position, FolderBean folder);
    }

}
