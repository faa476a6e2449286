/*
 * Image helpers: they decode local files upright using their EXIF orientation, load remote images
 * into views through Glide, size views to a height:width ratio of the screen width, and save
 * remote images to external storage. savePicture chains the saving steps: Glide downloads the
 * image as bytes, savaFileToSD writes them under GymLink/img, and the file is then added to the
 * media store and a scan broadcast is sent.
 */
package com.sx.gymlink.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sx.gymlink.GymLinkApplication;
import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.GlideCircleTransform;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Decodes with options, then redraws the bitmap rotated by the EXIF angle so it shows upright;
     * for example, a 4000x3000 photo tagged ROTATE_90 comes back 3000x4000. Returns null when
     * decoding yields null, because temp.getWidth then throws inside the try.
     */
    public static Bitmap getBitmap(String path, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        try {

            Bitmap temp = BitmapFactory.decodeFile(path, options);
            int degree = getBitmapDegree(path);
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees. Mirrored orientations, a missing
     * tag and unreadable files all give 0.
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.e("jxf", "orientation" + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static void LoadImg(Context context, String url, ImageView iv) {
        // Crops to fill the view. default_pig shows while loading and remains when the load fails.
        Glide.with(context).load(url).centerCrop().placeholder(R.mipmap.default_pig).error(R.mipmap.default_pig).into(iv);
    }

    public static void LoadHeader(Context context, String url, ImageView iv) {
        // Crops to a circle through GlideCircleTransform and fades in. default_icon covers both
        // loading and errors.
        Glide.with(context).load(url).transform(new GlideCircleTransform(context)).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).crossFade().into(iv);
    }

    /**
     * Makes the view full width with a height that keeps the high:width ratio
     * against screen width. For example, a 1080 screen with 9:16 gives 1080*9/16 = 607.
     * Multiplying before dividing keeps integer precision. A width of 0 throws.
     */
    public static void ChangeImageSize(Context context,ImageView iv,int high,int width){
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtils.getScreenWidth(context) * (high)/(width);
        iv.setLayoutParams(lp);
    }
    /**
     * Applies the same ratio sizing as ChangeImageSize to any View.
     */
    public static void ChangeSize(Context context,View v,int high,int width){
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtils.getScreenWidth(context) * (high)/(width);
        v.setLayoutParams(lp);
    }
    /**
     * Runs asynchronously. fileName is both the file name inside GymLink/img and the title given
     * to the media store. The outcome is reported only by toast: an empty path from savaFileToSD
     * or any exception gives the failure toast.
     */
    public static void savePicture(final String fileName,String imgUrl){
        Glide.with(GymLinkApplication.getInstance())
                .load(imgUrl)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            String filePath = BitmapUtils.savaFileToSD(fileName, bytes);
                            if (!TextUtils.isEmpty(filePath)) {
                                try {
                                    // A FileNotFoundException here is printed but still ends in
                                    // the success toast, because the file itself was already
                                    // written.
                                    MediaStore.Images.Media.insertImage(GymLinkApplication.getInstance().getContentResolver(), filePath, fileName, null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // The scan broadcast names the external storage root, not the
                                // saved file.
                                GymLinkApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                                ToastUtils.showToastLong("已保存到相册");
                            } else {
                                ToastUtils.showToastLong("图片保存失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToastLong("图片保存失败");
                        }
                    }
                });
    }
    /**
     * Returns the absolute path of the written file, or an empty string when external storage is
     * not mounted. Write errors reach the caller after the stream is closed.
     */
    public static String savaFileToSD(String filename, byte[] bytes) throws Exception {
        //如果手机已插入sd卡
        String filePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/GymLink/img";
            File file = new File(filePath, filename);
            FileUtils.createFile(file);
            //将byte数组写入文件
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bytes);
            } finally {
                fos.close();
            }
            filePath = file.getAbsolutePath();
        }
        return filePath;
    }
}
