/*
 * Shows a four-column image grid and handles picking from it, driven by an ImageConfig read from
 * the fragment arguments. In multi mode, taps toggle images in a selection capped at maxSize, and
 * the button either returns that selection as the activity result or opens PublishedStatusActivity
 * with it. In single mode, a tap sends the image to a square crop, and the cropped file path comes
 * back as the activity's result. The host refills the grid through update.
 */
package com.sx.gymlink.ui.other.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.find.published.PublishedStatusActivity;
import com.sx.gymlink.utils.FileUtils;
import com.sx.gymlink.utils.ScreenUtils;
import com.sx.gymlink.utils.ToastUtils;
import com.sx.gymlink.widget.Clipimage.ClipOptions;
import com.sx.gymlink.widget.GridDividerItemDecoration;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;
import com.sx.gymlink.widget.listener.OnRecycleViewItemListener;

import java.util.ArrayList;
import java.util.List;

public class ImageListFragment extends BaseLazyFragment {


    @BindView(R.id.rv_fragment_images_list)
    RecyclerView mRvImages;
    @BindView(R.id.tv_selected_photos)
    TextView mTvSelected;

    private List<ImageBean> mImageList = new ArrayList<>();
    /**
     * Holds the picked images in tap order. This is the list that is sent back or handed to the
     * publish screen.
     */
    private ArrayList<ImageBean> mSelectedImages = new ArrayList<>();

    private ImageListAdapter mAdapter;

    private ImageConfig config;


    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_selected_photos:
                    // isFromAdd picks the exit: true returns the selection to the caller as a
                    // result, and false opens the publish screen and closes this picker.
                    if (config.isFromAdd) {
                        finish();
                    } else {
                        PublishedStatusActivity.startActivity(mActivity, mSelectedImages);
                        mActivity.finish();
                    }

                    break;
            }
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_image_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The arguments must carry an ImageConfig under "config", because every later branch reads
        // it.
        config = (ImageConfig) getArguments().getSerializable("config");
        if(!config.isMulti){
            mTvSelected.setVisibility(View.GONE);
        }
        mTvSelected.setOnClickListener(listener);
        mRvImages.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvImages.addItemDecoration(new GridDividerItemDecoration(ScreenUtils.dip2px(mActivity, 2)));
        mAdapter = new ImageListAdapter(mActivity, mImageList, config.isMulti);
        mRvImages.setAdapter(mAdapter);
        // Sets the button's disabled state and zero count before any tap.
        updateSelectCount();


        mAdapter.setListener(new OnRecycleViewItemListener() {
            @Override
            public void onItemClicked(View parent, int position, Object data) {
                ImageBean image = (ImageBean) data;

                if (config.isMulti) {
                    // 多选
                    if (image.isSelected) {
                        image.isSelected = false;
                        mSelectedImages.remove(image);
                        updateSelectCount();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The cap is checked before adding. With maxSize 9, a tenth tap shows a
                        // toast and leaves the selection at nine.
                        if (mSelectedImages.size() >= config.maxSize) {
                            ToastUtils.showToastShort("最多只能选择" + config.maxSize + "张图片");
                            return;
                        }

                        image.isSelected = true;
                        mSelectedImages.add(image);
                        updateSelectCount();
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // 单选 传递一张图片
                    String outPath = FileUtils.createRootPath(getActivity()) + "/" + System.currentTimeMillis() + ".jpg";
                    // The crop uses a fixed 1:1 ratio and is capped at the screen width. It writes
                    // to a new file in the app's root path named by the current time. Request code
                    // 1 is matched in onActivityResult.
                    ClipPhotoActivity.getClipOptions()
                            .aspectY(1)
                            .aspectX(1)
                            .maxWidth(ScreenUtils.getScreenWidth(mActivity))
                            .inputPath(image.path)
                            .outputPath(outPath)
                            .startForResult(ImageListFragment.this, 1);

                }
            }
        });

        mTvSelected.setOnClickListener(listener);

    }

    @Override
    protected void initData() {

    }

    public void update(List<ImageBean> images) {
        // Refills the same list object the adapter holds, so a notify is enough. If this runs
        // before initView, the list is still filled and is shown once the adapter is created.
        mImageList.clear();
        mImageList.addAll(images);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void finish() {
        Intent intent = new Intent();
        intent.putExtra("result", mSelectedImages);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    public void updateSelectCount() {
        // The button is enabled and fully opaque only when at least one image is picked; otherwise
        // it is dimmed to 0.6 alpha. The label is then set from the count, for example 选择（3）.
        if (mSelectedImages != null && mSelectedImages.size() > 0) {
            mTvSelected.setEnabled(true);
            mTvSelected.setAlpha(1f);
        } else {
            mTvSelected.setEnabled(false);
            mTvSelected.setAlpha(0.6f);
            mTvSelected.setText("选择图片");
        }
        mTvSelected.setText("选择（" + mSelectedImages.size() + "）");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Reads the cropped file's path back from the crop options in the result and returns
            // it under "image.result.return" on the activity's own intent.
            String path = ClipOptions.createFromBundle(data).getOutputPath();
            mActivity.getIntent().putExtra("image.result.return", path);
            mActivity.setResult(Activity.RESULT_OK, mActivity.getIntent());
            mActivity.finish();
        }
    }
}
