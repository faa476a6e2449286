/*
 * Runs a two-page photo picker whose pages are fragments in a pager that cannot be swiped.
 * initView passes the config extra to the list fragment. initData loads the device's images once
 * storage permission is granted, asking for it first if needed, builds an all-images list and a
 * per-directory folder list, and gives the full list to page 0. The folder button moves to page 1
 * and hands both lists to the folder page, and updateImage brings a chosen set back to page 0.
 */
package com.sx.gymlink.ui.other.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sx.gymlink.base.BaseAppCompatActivity;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.CustomViewPager;
import com.sx.gymlink.widget.CustomViewPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * The photo picker: the device's photos (newest first) on one page, their folders on the other.
 * The ImageConfig says single or multiple pick, the cap, and where the pick goes.
 */
public class ImageListActivity extends BaseAppCompatActivity {
    @BindView(R.id.vp_image)
    CustomViewPager mVpImage;

    /**
     * Both fragments are created once in initView and kept, so loadImages, the folder button and
     * updateImage can call them directly instead of looking them up through the pager.
     */
    private ImageListFragment mImageListFragment;
    private ImageFolderFragment mImageFolderFragment;
    /**
     * Filled only by loadImages, and the folder page receives these same list objects.
     */
    private List<ImageBean> mAllImages = new ArrayList<>();
    private List<FolderBean> mFolders = new ArrayList<>();

    /**
     * Entry point for a fragment, with no result requested; both starters put the config under the
     * key config, which initView reads back.
     */
    public static void startActivity(Fragment fragment, ImageConfig config) {
        fragment.startActivity(new Intent(fragment.getActivity(), ImageListActivity.class).putExtra("config", config));
    }

    /**
     * Entry point for an activity, launched for a result under the caller's requestCode.
     */
    public static void startForResult(Activity activity, ImageConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImageListActivity.class).putExtra("config", config), requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.mipmap.back);
        setTitle("所有图片");
        mImageListFragment = new ImageListFragment();
        Bundle args = new Bundle();
        // The config is passed through as the list fragment's argument, and the folder fragment
        // gets no arguments.
        args.putSerializable("config", getIntent().getSerializableExtra("config"));
        mImageListFragment.setArguments(args);
        mImageFolderFragment = new ImageFolderFragment();
        List<Fragment> pages = new ArrayList<>();
        pages.add(mImageListFragment);
        pages.add(mImageFolderFragment);
        // Swiping is off, so the page changes only through the folder button and updateImage.
        mVpImage.setSlideEnable(false);
        mVpImage.setAdapter(new CustomViewPagerAdapter(getSupportFragmentManager(), pages));
        findViewById(R.id.tv_image_folders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVpImage.setCurrentItem(1);
                setTitle("相册");
                // The lists are handed over at click time, so the folder page gets whatever
                // loadImages has built by then, which is empty lists if permission was refused.
                mImageFolderFragment.setFolderList(mAllImages, mFolders);
            }
        });
    }

    @Override
    protected void initData() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // Request code 1 must match the check in onRequestPermissionsResult. If the user
            // refuses, nothing loads and both lists stay empty.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers a cancelled request, which arrives with an empty results array.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /** The device's photos from the media store, and one folder for each place they lie in. */
    private void loadImages() {
        // Clearing first stops a second call from doubling both lists.
        mAllImages.clear();
        mFolders.clear();
        // Keyed by each directory's absolute path. LinkedHashMap keeps folders in the order their
        // first photo appears, and since rows come newest first, the folder holding the newest
        // photo comes first.
        Map<String, FolderBean> folders = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor != null && cursor.moveToNext()) {
            // Columns 0, 1 and 2 follow the projection order: file path, display name, date added.
            String path = cursor.getString(0);
            // Rows whose path is null or whose file no longer exists are skipped, so files the
            // media store still lists but the disk lacks never reach either page.
            if (path == null || !new File(path).exists()) {
                continue;
            }
            ImageBean image = new ImageBean(path, cursor.getString(1), cursor.getLong(2));
            mAllImages.add(image);
            File dir = new File(path).getParentFile();
            FolderBean folder = folders.get(dir.getAbsolutePath());
            if (folder == null) {
                folder = new FolderBean(dir.getName(), new ArrayList<ImageBean>());
                folder.path = dir.getAbsolutePath();
                // The first photo met in a directory becomes its cover, which with newest-first
                // rows is its newest photo. Example: rows a in /DCIM/X, b in /Pics and c in
                // /DCIM/X give folder X with [a, c] and cover a, then folder Pics with [b] and
                // cover b.
                folder.cover = image;
                folders.put(folder.path, folder);
            }
            folder.images.add(image);
        }
        if (cursor != null) {
            cursor.close();
        }
        // Folders are copied into mFolders only after the cursor is fully read, so mFolders holds
        // every folder from this load at once.
        mFolders.addAll(folders.values());
        // Only the list page is refreshed here; the folder page gets its data when the folder
        // button is pressed.
        mImageListFragment.update(mAllImages);
    }

    /** Shows the photos of the folder picked on the folder page. */
    public void updateImage(List<ImageBean> images) {
        // Example: the images of a chosen folder come in here, the list page shows only those, and
        // the pager returns to page 0.
        mImageListFragment.update(images);
        mVpImage.setCurrentItem(0);
        setTitle("所有图片");
    }
}
