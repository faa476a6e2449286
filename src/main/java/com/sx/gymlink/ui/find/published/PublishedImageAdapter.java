/*
 * Binds the photo list into grid cells for the publish screen. A cell at the last position whose
 * ImageBean has an empty path shows the add-photo icon and calls addPhoto on click. Every other
 * cell loads its path through BitmapUtils and calls showPhoto with the clicked view, position and
 * item. The listener is optional and set through setOnPhotoListener; with none set, clicks do
 * nothing.
 */
package com.sx.gymlink.ui.find.published;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.other.photo.ImageBean;
import com.sx.gymlink.utils.BitmapUtils;

import java.util.List;

public class PublishedImageAdapter extends BaseQuickAdapter<ImageBean> {
    private OnPhotoListener mListener;
    public PublishedImageAdapter(Context context, List<ImageBean> data) {
        super(context, R.layout.item_homepage_images, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final ImageBean item) {
        ImageView mIvPhoto = viewHolder.getView(R.id.iv_item_homepage_image);
        // The add tile needs both conditions: an entry with an empty path anywhere but last would
        // be passed to BitmapUtils as an image.
        if (viewHolder.getPosition() == getItemCount() - 1 && TextUtils.isEmpty(item.path)) {
            mIvPhoto.setImageResource(R.mipmap.ic_add_photo);
            mIvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.addPhoto();
                    }
                }
            });
        }else{
            BitmapUtils.LoadImg(mContext, item.path, mIvPhoto);
            mIvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        // The position is read when the click happens, not when the cell was
                        // bound.
                        mListener.showPhoto(v, viewHolder.getPosition(), item);
                    }
                }
            });
        }
        // The item layout also has a count text view, which this grid always hides.
        viewHolder.setVisible(R.id.tv_item_homepage_image_num, false);
    }
    public void setOnPhotoListener(OnPhotoListener listener){
        mListener = listener;
    }
    public interface OnPhotoListener {
        void addPhoto();
        void showPhoto(View ivPhoto, int position, ImageBean item);
    }
}
