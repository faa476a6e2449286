/*
 * Crops a user-chosen photo file and writes the crop as a JPEG. setImageAndClipParams must run
 * first. It reads the image rotation and size, picks a power-of-two sample size and shows a
 * down-sampled copy in the ClipImageView. It also stores mDegree, mSourceWidth, mSourceHeight and
 * mSampleSize on the shared singleton. clipImage then runs createClippedBitmap on an AsyncTask
 * thread, and a sampled preview is mapped back into full-size, unrotated file pixels through
 * getRealRect and decoded with BitmapRegionDecoder. Callers set mInput, mOutput, mMaxWidth and
 * optionally activityClass beforehand.
 */
package com.sx.gymlink.widget.Clipimage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.BitmapUtils;
import com.sx.gymlink.utils.ToastUtils;

import java.io.FileOutputStream;

public class ClipUtils {
    /**
     * One shared instance holds all the fields below, so values set for one crop stay until the
     * next crop overwrites them.
     */
    private static ClipUtils mInstance;
    public Class<? extends Activity> activityClass;
    /**
     * Rotation read from mInput; getRealRect handles 90, 180 and 270 and treats any other value as
     * no rotation.
     */
    public int mDegree;
    /**
     * Upper bound on output width in pixels; zero or less turns the limit off in
     * createClippedBitmap.
     */
    public int mMaxWidth;
    public String mInput;
    public String mOutput;
    public int mSourceWidth;
    public int mSourceHeight;
    /**
     * Power of two used to decode the preview; 1 means the preview holds full-size pixels.
     */
    public int mSampleSize;

    public synchronized static ClipUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ClipUtils();
        }

        return mInstance;
    }

    public void setImageAndClipParams(final ClipImageView clipImageView) {
        // The body runs later on the UI thread through the view's queue, so the fields below are
        // not yet set when this method returns.
        clipImageView.post(new Runnable() {
            @Override
            public void run() {
                clipImageView.setMaxOutputWidth(mMaxWidth);

                // 图片角度
                mDegree = BitmapUtils.getBitmapDegree(mInput);
                // A quarter turn swaps the axes, so the width the user sees is the file's height.
                boolean isOdd = mDegree == 90 || mDegree == 270;

                // 图片尺寸
                BitmapFactory.Options options = new BitmapFactory.Options();
                // 只读取图片尺寸
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mInput, options);
                // 原图尺寸 - 未处理角度
                mSourceWidth = options.outWidth;
                // Kept unrotated because getRealRect maps back into the file's own pixel grid.
                mSourceHeight = options.outHeight;

                int outWidth; // 处理角度后的尺寸
                if (isOdd) {
                    outWidth = options.outHeight;
                } else {
                    outWidth = options.outWidth;
                }

                // 图片缩放
                mSampleSize = findBestSample(outWidth, clipImageView.getClipBorder().width());

                // 解码，非异步，建议异步操作
                options.inJustDecodeBounds = false;
                options.inSampleSize = mSampleSize;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                clipImageView.setImageBitmap(BitmapUtils.getBitmap(mInput, options));
            }
        });
    }

    /**
     * Doubles the sample while half the current width still exceeds clipWidth. E.g. outWidth 4000,
     * clipWidth 900: 2000>900 gives 2, 1000>900 gives 4, and 500 stops the loop, so 4 is returned
     * and the decode is 1000 wide. Returns 1 when outWidth/2 is not above clipWidth.
     */
    private static int findBestSample(int outWidth, int clipWidth) {
        int sampleSize = 1;
        int tempWidth = outWidth / 2;
        while (tempWidth > clipWidth) {
            sampleSize *= 2;
            tempWidth /= 2;
        }
        return sampleSize;
    }

    public void clipImage(final Activity activity, final ProgressDialog dialog, final ClipImageView clipImageView) {
        // Without an output path, dialog or view there is nothing to save, so the screen closes at
        // once with no result set.
        if (mOutput == null || dialog == null || clipImageView == null) {
            activity.finish();
            return;
        }

        dialog.show();

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(mOutput);
                    Bitmap clip = createClippedBitmap(clipImageView);
                    clip.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    if (!clip.isRecycled()) {
                        clip.recycle();
                    }
                    // Set before onPostExecute finishes the activity, so the caller gets RESULT_OK
                    // only when creating and compressing the crop did not throw.
                    activity.setResult(Activity.RESULT_OK, activity.getIntent());
                } catch (Exception e) {
                    // Toasts need the UI thread; the activity still finishes in onPostExecute
                    // after a failure.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToastShort(activity.getString(R.string.msg_could_not_save_photo));
                        }
                    });
                } finally {
                    IOUtils.close(fos);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // When a follow-up screen is set, it receives the saved path under the
                // clip.image.path extra; the crop screen finishes in either case.
                if (activityClass!=null) {
                    Intent intent = new Intent(activity, activityClass);
                    intent.putExtra("clip.image.path", mOutput);
                    activity.startActivity(intent);
                }
                activity.finish();
            }
        };
        task.execute();

    }

    public Bitmap createClippedBitmap(ClipImageView clipImageView) {
        Bitmap bitmap;
        // With no sampling the preview already holds full-size pixels, so the view's own crop is
        // used.
        if (mSampleSize <= 1) {
            bitmap = clipImageView.clip();
        } else {
            // 缩放比例
            float[] matrixValue = clipImageView.getClipMatrixValues();
            float scale = matrixValue[Matrix.MSCALE_X];
            float transX = matrixValue[Matrix.MTRANS_X];
            float transY = matrixValue[Matrix.MTRANS_Y];
            // 矩形距离屏幕边的位置
            Rect clipRect = clipImageView.getClipBorder();

            // 缩放旋转后的图片位于截取框的坐标值
            float left = (clipRect.left - transX) / scale;
            float top = (clipRect.top - transY) / scale;
            float width = clipRect.width() / scale;
            float height = clipRect.height() / scale;

            // 按比例得到压缩图片的坐标值
            left *= mSampleSize;
            top *= mSampleSize;
            width *= mSampleSize;
            height *= mSampleSize;

            RectF outRect = new RectF(left, top, left + width, top + height);
            // BitmapRegionDecoder reads the file without rotation, so the rectangle is turned back
            // into the file's grid.
            Rect realRect = getRealRect(outRect);

            BitmapFactory.Options options = new BitmapFactory.Options();

            // 图片旋转
            Matrix matrix = new Matrix();
            // Re-applies the file rotation to the decoded region so the output is upright as the
            // user saw it.
            matrix.setRotate(mDegree);

            // 图片缩放
            if (mMaxWidth > 0 && width > mMaxWidth) {
                // 解码缩放
                options.inSampleSize = findBestSample((int) width, mMaxWidth);
                // 生成图片缩放
                float outSampleSize = mMaxWidth / (width / options.inSampleSize);
                matrix.postScale(outSampleSize, outSampleSize);
            }

            BitmapRegionDecoder decoder = null;
            try {
                decoder = BitmapRegionDecoder.newInstance(mInput, false);
                Bitmap decode = decoder.decodeRegion(realRect, options);

                // The preview bitmap is no longer needed; clearing it is posted because, when
                // reached from clipImage, this runs on the AsyncTask thread.
                recycleImageViewBitmap(clipImageView);
                Bitmap rotaBitmap = Bitmap.createBitmap(decode, 0, 0, decode.getWidth(), decode.getHeight(), matrix, false);
                bitmap = rotaBitmap;
            } catch (Exception e) {
                // Any decode failure falls back to cropping the sampled preview, which gives a
                // smaller result.
                bitmap = clipImageView.clip();
            } finally {
                if (decoder != null && !decoder.isRecycled()) {
                    decoder.recycle();
                }
            }
        }
        return bitmap;
    }

    private void recycleImageViewBitmap(final ClipImageView clipImageView) {
        clipImageView.post(new Runnable() {
            @Override
            public void run() {
                clipImageView.setImageBitmap(null);
            }
        });
    }

    public Rect getRealRect(RectF rect) {
        // Maps a rectangle from rotated coordinates into the unrotated file. E.g. at 90 degrees
        // with mSourceHeight 3000, rect (100,200,500,800) becomes (200,2500,800,2900). Top and
        // bottom become x, and left and right are mirrored against the height.
        switch (mDegree) {
            case 90:
                return new Rect(
                        (int) rect.top,
                        (int) (mSourceHeight - rect.right),
                        (int) rect.bottom,
                        (int) (mSourceHeight - rect.left));
            case 180:
                return new Rect(
                        (int) (mSourceWidth - rect.right),
                        (int) (mSourceHeight - rect.bottom),
                        (int) (mSourceWidth - rect.left),
                        (int) (mSourceHeight - rect.top));
            case 270:
                return new Rect(
                        (int) (mSourceWidth - rect.bottom),
                        (int) rect.left,
                        (int) (mSourceWidth - rect.top),
                        (int) rect.right);
            default:
                return new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        }
    }
}
