/*
 * Drives the app's photo screens end to end against MediaStoreHost: picking several photos for
 * publishing, picking one and cropping it, taking one with a camera, previewing chosen photos
 * before publishing, and viewing photos full screen. Every test starts from the same seven
 * registered photos. The class shadows insertImage, so saving from the viewer adds a row to the
 * same list the picker reads. Tests move between screens by tapping views and taking the next
 * started activity of the expected class.
 */
package com.sx.gymlink;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.ui.MainActivity;
import com.sx.gymlink.ui.find.published.PublishedStatusActivity;
import com.sx.gymlink.ui.other.photo.ClipPhotoActivity;
import com.sx.gymlink.ui.other.photo.ImageBean;
import com.sx.gymlink.ui.other.photo.ImageConfig;
import com.sx.gymlink.ui.other.photo.ImageDetailActivity;
import com.sx.gymlink.ui.other.photo.ImageListActivity;
import com.sx.gymlink.ui.other.photo.PhotoDetailActivity;
import com.sx.gymlink.widget.Clipimage.ClipOptions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo jobs: pick several, pick one and crop, take one, view full screen.
 */
@Config(shadows = MediaStoreHost.ShadowImagesMedia.class)
public class PhotoJobsTest extends AppTestBase {

    @Before
    public void photos() throws Exception {
        // Clears rows left by an earlier test; without this the grid and folder counts below would
        // grow from test to test.
        MediaStoreHost.install();
        // Grants the storage and camera permissions the photo screens use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Camera photos dated 1001 to 1005, then two Gym photos. Each row goes in at the front, so
        // the picker lists gym2, gym1, cam5 down to cam1, and row 0 of every grid below is gym2.
        for (int i = 1; i <= 5; i++) {
            MediaStoreHost.putPhoto("DCIM/Camera", "cam" + i + ".jpg", 1000 + i);
        }
        MediaStoreHost.putPhoto("Pictures/Gym", "gym1.jpg", 2000);
        MediaStoreHost.putPhoto("Pictures/Gym", "gym2.jpg", 2001);
    }

    /**
     * Taps an option in the latest dialog, here the photo source sheet, and returns that dialog.
     */
    private static Dialog chooseFromDialog(int optionId) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(optionId));
        return dialog;
    }

    @Test
    public void pickSeveralUpToTheCapByFolderAndHandThemToPublishing() throws Exception {
        MainActivity main = logIn("13800000001");
        openTab(main, R.id.tv_tab_find);
        tap(main.findViewById(R.id.iv_take_photo));
        chooseFromDialog(R.id.tv_dialog_choose_photos);
        ImageListActivity picker = next(main, ImageListActivity.class);
        settle();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_fragment_images_list);
        // All seven setup photos appear in the all-photos grid.
        assertEquals(7, grid.getAdapter().getItemCount());
        // Selects the first six, reaching the cap; the seventh tap is refused with a toast, and
        // the confirm label stays at 6.
        for (int i = 0; i < 6; i++) {
            row(grid, i).performClick();
        }
        row(grid, 6).performClick();
        assertEquals("最多只能选择6张图片", latestToast());
        TextView confirm = (TextView) picker.findViewById(R.id.tv_selected_photos);
        assertEquals("选择（6）", confirm.getText().toString());
        // Tapping a selected photo again deselects it, so the count drops to 5.
        row(grid, 0).performClick();
        assertEquals("选择（5）", confirm.getText().toString());

        tap(picker.findViewById(R.id.tv_image_folders));
        settle();
        RecyclerView folders = (RecyclerView) picker.findViewById(R.id.rv_image_folder_list);
        // Three folder entries: the all-photos entry with 7, then Gym with 2, then the camera
        // folder.
        assertEquals(3, folders.getAdapter().getItemCount());
        assertEquals("所有图片（7）", ((TextView) row(folders, 0).findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals("Gym（2）", ((TextView) row(folders, 1).findViewById(R.id.tv_folder_name)).getText().toString());
        // Choosing Gym returns the pager to page 0 and narrows the grid to Gym's two photos.
        row(folders, 1).performClick();
        settle();
        assertEquals(0, ((ViewPager) picker.findViewById(R.id.vp_image)).getCurrentItem());
        assertEquals(2, grid.getAdapter().getItemCount());

        // The five selections made in the all-photos view survive the folder switch and travel to
        // publishing under image.list.
        tap(confirm);
        PublishedStatusActivity publish = next(picker, PublishedStatusActivity.class);
        assertTrue(picker.isFinishing());
        @SuppressWarnings("unchecked")
        List<ImageBean> handed = (List<ImageBean>) publish.getIntent().getSerializableExtra("image.list");
        int photos = 0;
        for (ImageBean image : handed) {
            // Only entries with a path count, so a pathless entry in the handed list leaves the
            // total at 5.
            photos += image.path.isEmpty() ? 0 : 1;
        }
        assertEquals(5, photos);
    }

    @Test
    public void singlePickIsCroppedAndReturnedAndCancelReturnsNothing() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the picker for a result with request code 3, using the config this test uses for a
        // single pick.
        ImageListActivity.startForResult(caller, new ImageConfig(false, 1, false), 3);
        ImageListActivity picker = next(caller, ImageListActivity.class);
        settle();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_fragment_images_list);
        // Row 0 is gym2, the last photo registered in setup, and picking it opens the cropper on
        // that file.
        row(grid, 0).performClick();
        ClipPhotoActivity crop = next(picker, ClipPhotoActivity.class);
        // The output path is read here, while the crop screen's intent is at hand, so the file can
        // be checked after cropping.
        String output = ClipOptions.createFromBundle(crop.getIntent()).getOutputPath();
        assertTrue(ClipOptions.createFromBundle(crop.getIntent()).getInputPath().endsWith("gym2.jpg"));
        settle();
        tap(crop.findViewById(R.id.tv_crop_sure));
        // Waits for the crop to complete, then checks that the output file holds bytes and that
        // the result is OK.
        waitUntil(crop::isFinishing);
        assertTrue(new File(output).length() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Feeds the cropper's result back to the picker, which finishes and returns the cropped
        // file's path under image.result.return.
        deliverResult(crop, picker);
        assertTrue(picker.isFinishing());
        assertEquals(output, shadowOf(picker).getResultIntent().getStringExtra("image.result.return"));

        ImageListActivity.startForResult(caller, new ImageConfig(false, 1, false), 3);
        picker = next(caller, ImageListActivity.class);
        settle();
        // Row 1 is gym1; cancelling its crop gives RESULT_CANCELED, and the picker stays open for
        // another choice.
        row((RecyclerView) picker.findViewById(R.id.rv_fragment_images_list), 1).performClick();
        crop = next(picker, ClipPhotoActivity.class);
        tap(crop.findViewById(R.id.tv_crop_cancel));
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        deliverResult(crop, picker);
        assertFalse(picker.isFinishing());

        // a device with no photos: the folder page lists the empty "all photos" entry
        MediaStoreHost.install();
        // After install empties the list, a fresh picker still shows the all-photos folder, with a
        // count of 0.
        ImageListActivity.startForResult(caller, new ImageConfig(false, 1, false), 3);
        picker = next(caller, ImageListActivity.class);
        settle();
        tap(picker.findViewById(R.id.tv_image_folders));
        settle();
        assertEquals("所有图片（0）", text(row((RecyclerView) picker.findViewById(R.id.rv_image_folder_list), 0), R.id.tv_folder_name));
    }

    @Test
    public void aPhotoTakenWithTheCameraGoesToPublishing() throws Exception {
        // Registers an activity for ACTION_IMAGE_CAPTURE so the package manager resolves the
        // capture intent to a camera.
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.CameraActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        MainActivity main = logIn("13800000001");
        openTab(main, R.id.tv_tab_find);
        tap(main.findViewById(R.id.iv_take_photo));
        chooseFromDialog(R.id.tv_dialog_take_photo);
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output URI points into the app's FileProvider authority rather than at a raw file
        // path.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.sx.gymlink.gymlinkproject.provider", out.getAuthority());
        // the camera writes the shot to the file behind the app's FileProvider URI
        MediaStoreHost.writePng(new File(main.getExternalCacheDir(), out.getLastPathSegment()));
        // An OK result carrying no data, so the app must take the shot from the file behind the
        // URI it sent; publishing then gets that file's path, and the file is non-empty.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        PublishedStatusActivity publish = next(main, PublishedStatusActivity.class);
        @SuppressWarnings("unchecked")
        List<ImageBean> handed = (List<ImageBean>) publish.getIntent().getSerializableExtra("image.list");
        assertTrue(handed.get(0).path.endsWith(out.getLastPathSegment()));
        assertTrue(new File(handed.get(0).path).length() > 0);
    }

    @Test
    public void previewBeforePublishingOpensOnTheTappedPhotoAndDeletesFromBothLists() throws Exception {
        ArrayList<ImageBean> chosen = new ArrayList<>();
        // Two photos are registered and passed straight to publishing, skipping the picker.
        chosen.add(new ImageBean(MediaStoreHost.putPhoto("DCIM/Camera", "p1.jpg", 1).getAbsolutePath(), "p1.jpg", 1));
        chosen.add(new ImageBean(MediaStoreHost.putPhoto("DCIM/Camera", "p2.jpg", 2).getAbsolutePath(), "p2.jpg", 2));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PublishedStatusActivity.startActivity(caller, chosen);
        PublishedStatusActivity publish = next(caller, PublishedStatusActivity.class);
        RecyclerView grid = (RecyclerView) publish.findViewById(R.id.rv_published_status);
        // The grid holds the two photos plus a third cell at index 2, which opens the photo source
        // sheet when tapped.
        assertEquals(3, grid.getAdapter().getItemCount());
        row(grid, 2).findViewById(R.id.iv_item_homepage_image).performClick();
        chooseFromDialog(R.id.tv_dialog_choose_photos);
        ImageListActivity picker = next(publish, ImageListActivity.class);
        // Backing out of the picker and handing its result back leaves three cells, and so does
        // backing out of a preview.
        picker.onBackPressed();
        deliverResult(picker, publish);
        assertEquals(3, grid.getAdapter().getItemCount());
        row(grid, 0).findViewById(R.id.iv_item_homepage_image).performClick();
        next(publish, PhotoDetailActivity.class).onBackPressed();
        assertEquals(3, grid.getAdapter().getItemCount());

        row(grid, 1).findViewById(R.id.iv_item_homepage_image).performClick();
        // Tapping the second photo opens the preview on it; the title reads position over total.
        PhotoDetailActivity preview = next(publish, PhotoDetailActivity.class);
        TextView title = (TextView) preview.findViewById(R.id.toolbar_title);
        assertEquals("2/2", title.getText().toString());

        // Deleting with confirmation removes the photo from both the preview, now 1/1, and the
        // publishing grid.
        shadowOf(preview).clickMenuItem(R.id.menu_delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        assertEquals("1/1", title.getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Deleting the last photo closes the preview and leaves only the extra cell in the grid.
        shadowOf(preview).clickMenuItem(R.id.menu_delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_dialog_sure));
        assertTrue(preview.isFinishing());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void fullScreenPagesDotsCloseAndSave() throws Exception {
        List<ImageBean> images = new ArrayList<>();
        for (String name : new String[]{"cam1.jpg", "cam2.jpg", "cam3.jpg"}) {
            // Paths of the camera photos written in setup.
            images.add(new ImageBean(new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name).getAbsolutePath(), name, 0));
        }
        ImageDetailActivity.startActivity(RuntimeEnvironment.getApplication(), images);
        // The viewer was started from the application context, so the next activity is taken from
        // the application.
        ImageDetailActivity viewer = next(RuntimeEnvironment.getApplication(), ImageDetailActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.gallery);
        android.widget.LinearLayout dots = (android.widget.LinearLayout) viewer.findViewById(R.id.indicator_layout);
        // One indicator dot per image.
        assertEquals(3, dots.getChildCount());
        // Moving to page 2 marks the third dot with the chosen-dot drawable.
        pager.setCurrentItem(2);
        settle();
        android.widget.ImageView third = (android.widget.ImageView) dots.getChildAt(2).findViewById(R.id.image_indicator);
        assertEquals(R.mipmap.pic_choosein, shadowOf(third.getBackground()).getCreatedFromResId());

        // Takes the pager's last child as the page to act on.
        com.sx.gymlink.widget.progress.ProgressImageView page = (com.sx.gymlink.widget.progress.ProgressImageView) pager.getChildAt(pager.getChildCount() - 1);
        // A long press offers the save sheet. Saving goes through the shadowed insertImage, so the
        // row count rises from 7 to 8, and exactly one file lands under GymLink/img.
        page.getPhotoView().performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_save_photo));
        waitUntil(() -> "已保存到相册".equals(latestToast()));
        assertEquals(8, MediaStoreHost.count());
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "GymLink/img").list().length == 1);
        // A single tap on the photo closes the viewer.
        page.getPhotoView().performClick();
        assertTrue(viewer.isFinishing());
    }
}
