/*
 * Pages through a list of drawable resource IDs in a ViewPager, one PhotoView per page. A click on
 * the third page is forwarded to a PhotoInterface callback. Pages are added and removed as plain
 * views, and every page is rebuilt when the data changes.
 */
package com.sx.gymlink.ui.other.carousel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;

import java.util.List;

public class CarouselAdapter extends PagerAdapter {

    Context context;
    List<Integer> data;

    PhotoInterface photoInterface;

    public void setPhotoInterface(PhotoInterface photoInterface) {
        this.photoInterface = photoInterface;
    }

    public interface PhotoInterface {
        void photoClick();
    }

    public CarouselAdapter(List<Integer> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so comparing by identity
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setImageResource(data.get(position));
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        photoView.disenable();
        photoView.setAnimaDuring(300);
        photoView.setMaxScale(2.5f);
        container.addView(photoView);
        // Only the page at index 2 listens for clicks, so setPhotoInterface must be called before
        // that page can be tapped.
        if (position == 2)
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoInterface.photoClick();
                }
            });
        return photoView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged, instead of keeping cached pages.
        return PagerAdapter.POSITION_NONE;
    }
}
