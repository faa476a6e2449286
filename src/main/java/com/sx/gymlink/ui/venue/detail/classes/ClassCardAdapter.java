/*
 * Binds each course card by putting its name in the text view and loading its image into a rounded
 * image view.
 */
package com.sx.gymlink.ui.venue.detail.classes;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.widget.RoundAngleImageView;

public class ClassCardAdapter extends BaseQuickAdapter<ClassCardInfo> {
    Context context;

    public ClassCardAdapter(Context context) {
        super(context, R.layout.item_venue_class_card, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassCardInfo classCardInfo) {
        baseViewHolder.setText(R.id.tv_class_type, classCardInfo.getName());
        RoundAngleImageView roundAngleImageView = baseViewHolder.getView(R.id.riv_card_bg);
        // The image view is resized with fixed values before loading. The image address is a fixed
        // prefix followed by the card's image path.
        BitmapUtils.ChangeImageSize(context, roundAngleImageView, 288, 698);
        BitmapUtils.LoadImg(context, "http://files.example/" + classCardInfo.getImage(), roundAngleImageView);
    }
}
