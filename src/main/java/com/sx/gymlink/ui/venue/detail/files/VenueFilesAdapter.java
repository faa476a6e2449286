/*
 * Binds each venue file item to a row, showing its description as text and its image, sized from
 * the item's height and width and then loaded by name from the media host.
 */
package com.sx.gymlink.ui.venue.detail.files;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BitmapUtils;

public class VenueFilesAdapter extends BaseQuickAdapter<VenueFilesInfo> {
    Context context;
    public VenueFilesAdapter(Context context) {
        super(context, R.layout.item_venue_files, null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VenueFilesInfo venueFilesInfo) {
        baseViewHolder.setText(R.id.tv_venue_files,venueFilesInfo.getDescription());
        ImageView imageView=baseViewHolder.getView(R.id.iv_venue_files);
       // Height is passed before width here, and the view is resized before the image request
       // starts.
       BitmapUtils.ChangeImageSize(context,imageView,venueFilesInfo.getHeight(),venueFilesInfo.getWidth());
       BitmapUtils.LoadImg(context,"http://media.gym-cdn.example/"+venueFilesInfo.getImage(),imageView);
    }
}
