/*
 * Backs a ViewPager of zoomable photos, building one ProgressImageView per page from the shared
 * ImageBean list. instantiateItem picks a loading route from the image path: local files load
 * directly with no progress bar, while other paths load through ProgressModelLoader, whose
 * ProgressHandler updates the percentage until the image arrives. Click and long-click on a page
 * go to the single registered OnClickPhotoListener along with the page's position and item.
 */
package com.sx.gymlink.ui.other.photo;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.progress.ProgressImageView;
import com.sx.gymlink.widget.progress.ProgressModelLoader;

import java.util.List;

public class PageAdapter extends PagerAdapter{

    Context context;
    List<ImageBean> datas;

    public PageAdapter(List<ImageBean> data, Context context) {
        this.context = context;
        this.datas = data;
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager instead of a crash.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final ProgressImageView progressImageView = new ProgressImageView(context);
        String path = datas.get(position).path;

        //判断图片加载方式
        if (path.startsWith("/") || path.startsWith("file://")){
            //本机图片仅加载显示图片
            Glide.with(context)
                    .load(path)
                    .placeholder(R.mipmap.default_pig)
                    .error(R.mipmap.default_pig)
                    .into(progressImageView.getPhotoView());
            // Local loads show no progress, so the bar is hidden at once.
            progressImageView.getProgressBar().setVisibility(View.GONE);

        }else{
            //其它图片显示加载进度
            progressImageView.getProgressBar().setVisibility(View.VISIBLE);

            // Disk caching is off, and the ProgressHandler is bound to this page's view, so
            // progress from this request updates only this page.
            Glide.with(context)
                    .using(new ProgressModelLoader(new ProgressHandler(progressImageView)))
                    .load(Uri.parse(datas.get(position).path).toString())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new GlideDrawableImageViewTarget(progressImageView.getPhotoView()){
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            // Hides the bar only once the image is delivered; until then the
                            // percentage set by ProgressHandler stays visible.
                            progressImageView.getProgressBar().setVisibility(View.GONE);
                        }
                    });
        }
        //开启PhotoView拖动功能
        progressImageView.getPhotoView().enable();
        progressImageView.getPhotoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until setOnClickPhotoListener has been called.
                if(mListener != null)
                    mListener.onClicked(v,position,datas.get(position));
            }
        });
        progressImageView.getPhotoView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mListener != null)
                    mListener.onLongClicked(v,position,datas.get(position));
                // Returning false leaves the long press unconsumed after the listener is notified.
                return false;
            }
        });

        //设置动画时长
        progressImageView.getPhotoView().setAnimaDuring(300);
        //设置最大放大倍数
        progressImageView.getPhotoView().setMaxScale(2.5f);

        container.addView(progressImageView);
        return progressImageView;
    }


    //重写该方法，否则数据改变時不会刷新页面
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes ViewPager destroy and rebuild all pages on
        // notifyDataSetChanged, which is how a deleted image disappears.
        return POSITION_NONE;
    }


    /**
     * The field uses the raw type, so the ImageBean from the list reaches onClicked and
     * onLongClicked as the listener's T with no checked cast.
     */
    OnClickPhotoListener mListener;
    public void setOnClickPhotoListener(OnClickPhotoListener listener){
        this.mListener = listener;
    }

    public interface OnClickPhotoListener<T>{
        void onClicked(View v, int position, T t);
        void onLongClicked(View v, int position, T t);
    }


    /**
     * 获取加载进度的UI线程Handler
     */
    private static class ProgressHandler extends Handler {
        private ProgressImageView progressImageView;

        public ProgressHandler(ProgressImageView progressImageView) {
            // Bound to the main looper so that setProgress runs on the UI thread, whichever thread
            // sends the message.
            super(Looper.getMainLooper());
            this.progressImageView = progressImageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://progress
                    // arg1 is the amount loaded and arg2 the total; with 512 of 2048, the integer
                    // result is 512*100/2048 = 25.
                    int percent = msg.arg1 * 100 / msg.arg2;//计算进度值
                    progressImageView.setProgress(percent);
                    break;
            }
        }
    }
}
