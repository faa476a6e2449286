/*
 * Lists the photo folders, led by an all-images entry. A tap on a folder hands that folder's
 * images to the hosting ImageListActivity for display.
 */
package com.sx.gymlink.ui.other.photo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sx.gymlink.base.BaseLazyFragment;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderFragment extends BaseLazyFragment {

    @BindView(R.id.rv_image_folder_list)
    RecyclerView mRvImageFolder;
    private List<FolderBean> mFolderList = new ArrayList<>();
    private ImageFolderAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_image_folder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRvImageFolder.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvImageFolder.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void initData() {
        mAdapter = new ImageFolderAdapter(mActivity, mFolderList);
        // Because of the cast in this callback, the fragment works only inside ImageListActivity.
        mAdapter.setOnItemClickListener(new ImageFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View parent, int position, FolderBean folder) {
                ((ImageListActivity) mActivity).updateImage(folder.images);
            }
        });
        mRvImageFolder.setAdapter(mAdapter);
    }

    public void setFolderList(List<ImageBean> allImages, List<FolderBean> folderList) {
        // Calls made before initData has created the adapter are dropped rather than queued, so
        // the folder list must be passed in after the fragment has loaded.
        if (mAdapter == null || folderList == null) {
            return;
        }

        mFolderList.clear();
        // The combined entry, named 所有图片 and holding allImages, goes ahead of the real folders.
        mFolderList.add(new FolderBean("所有图片", allImages));
        mFolderList.addAll(folderList);
        mAdapter.notifyDataSetChanged();
    }

}
