/*
 * Shows a full-screen, swipeable gallery of the images passed in the launch intent, with one dot
 * per image along the bottom marking the current page. initView reads the list and start index,
 * builds the pager and the dot row, and then follows page changes to move the highlight. A tap on
 * a photo closes the screen, and a long press offers to save that photo through a dialog.
 */
package com.sx.gymlink.ui.other.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.StatusBarCompat;
import com.sx.gymlink.widget.dialog.SavePhotoDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.gallery)
    ViewPager viewPager;
    @BindView(R.id.indicator_layout)
    LinearLayout indicatorLayout;
    PageAdapter adapter;

    List<ImageBean> datas = new ArrayList<>();
    int index = 0;
    String top = "";
    private ImageView[] indicators;
    private SavePhotoDialog mDialogSave;

    /**
     * Puts the list under "data", and the cast needs a Serializable list such as ArrayList. No
     * "index" extra is set here, so a gallery opened this way starts at the first image.
     */
    public static void startActivity(Context context, List<ImageBean> list) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("data", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getContentViewLayoutID() {
        // Besides returning the layout, this resets mColor and makes the status bar transparent as
        // a side effect.
        mColor = 0;
        StatusBarCompat.compatTransStatusBar(this);
        return R.layout.activity_image_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent i = getIntent();
        if (i != null) {
            datas = (List<ImageBean>) i.getSerializableExtra("data");
            // index falls back to 0 when the extra is absent.
            index = i.getIntExtra("index", 0);
            top = i.getStringExtra("top");

            mDialogSave = new SavePhotoDialog(mContext);

            adapter = new PageAdapter(datas, mActivity);
            adapter.setOnClickPhotoListener(new PageAdapter.OnClickPhotoListener() {
                @Override
                public void onClicked(View view, int position, Object data) {
                    finish();
                }

                @Override
                public void onLongClicked(View view, int position, Object data) {
                    // The save dialog is built once in initView and reused for every long press.
                    // data is the ImageBean of the pressed page.
                    mDialogSave.show(new SavePhotoDialog.OnSaveListener() {
                        @Override
                        public void saveImage() {
                            ImageBean bean = (ImageBean) data;
                            // The saved file is named from the current time in milliseconds plus
                            // .jpg, so repeated saves of the same photo get distinct names.
                            BitmapUtils.savePicture(
                                    System.currentTimeMillis()+".jpg", bean.path
                            );
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            });
            viewPager.setAdapter(adapter);
            // The dots are built after the adapter is set and before the page jump. The start page
            // is highlighted inside initindicator, because the page listener is only attached
            // after setCurrentItem runs.
            initindicator();
            viewPager.setCurrentItem(index);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    setIndicator(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    protected void initData() {


    }

    // 初始化指示器
    private void initindicator() {
        // 底部小圆点
        indicators = new ImageView[datas.size()];
        // Clears earlier dots so that a rebuild does not stack a second row.
        indicatorLayout.removeAllViews();
        // 创建indicators,将其加入到布局
        for (int i = 0; i < indicators.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_cycle_viewpager_indicator, null);
            indicators[i] = view.findViewById(R.id.image_indicator);
            indicatorLayout.addView(view);
        }


        setIndicator(index);

        setIndicatorCenter();
    }

    /**
     * 设置指示器的圆点
     *
     * @param selectedPosition 被选中的页
     */
    private void setIndicator(int selectedPosition) {
        // Clamps the position into the list range. For example, with 3 images a position of 5
        // becomes 2 and -1 becomes 0. Every dot is then reset before the chosen one is marked.
        if (selectedPosition < 0) {
            selectedPosition = 0;
        }
        if (selectedPosition > datas.size() - 1) {
            selectedPosition = datas.size() - 1;
        }
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.mipmap.pic_choose);
        }
        if (indicators.length > selectedPosition) {
            indicators[selectedPosition]
                    .setBackgroundResource(R.mipmap.pic_choosein);
        }
    }

    /**
     * Replaces the layout params of the indicator row. The bottom and center rules take effect
     * only when the row's parent is a RelativeLayout.
     */
    public void setIndicatorCenter() {
        // 指示器置于底部居中
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(params);
    }


}
