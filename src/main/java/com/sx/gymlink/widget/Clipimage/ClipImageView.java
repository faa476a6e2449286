/*
 * Lets the user place a picture under a crop frame and cut out the framed part. updateBorder
 * places the frame from the view's width and the aspect, and fitToBorder scales the picture to
 * just cover it. Each drag or pinch changes mMatrix, and keepCovering then pushes the picture back
 * so no part of the frame is left bare. onDraw shades everything outside the frame, and clip()
 * replays mMatrix onto a new canvas shifted to the frame.
 */
package com.sx.gymlink.widget.Clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a picture under a crop frame of a set aspect, centred with a margin; the picture is moved
 * with a finger and zoomed with a pinch, always covering the frame. clip() cuts out what lies in
 * the frame, at most the largest output width wide.
 */
public class ClipImageView extends ImageView {
    /**
     * Maps picture pixels to view pixels. It is the one transform used by drawing, clamping,
     * clip() and getClipMatrixValues.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * In view coordinates, and empty until the view has a size.
     */
    private final Rect mClipBorder = new Rect();
    private final Paint mShade = new Paint();
    private final Paint mFrame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private int mAspectX = 1;
    private int mAspectY = 1;
    /**
     * 0 means no limit in clip().
     */
    private int mMaxOutputWidth;
    /**
     * Last finger position, used to turn move events into drag offsets.
     */
    private float mLastX;
    private float mLastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes ImageView draw with setImageMatrix, which every change below relies on.
        setScaleType(ScaleType.MATRIX);
        mShade.setColor(0x99000000);
        mFrame.setColor(Color.WHITE);
        mFrame.setStyle(Paint.Style.STROKE);
        mFrame.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pinch scales around the fingers' focus point, and keepCovering then stops
                // the picture from shrinking below the frame.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepCovering();
                return true;
            }
        });
    }

    public void setAspect(int aspectX, int aspectY) {
        mAspectX = aspectX;
        mAspectY = aspectY;
        updateBorder();
    }

    public void setMaxOutputWidth(int maxOutputWidth) {
        mMaxOutputWidth = maxOutputWidth;
    }

    /**
     * Returns the live Rect rather than a copy, so a caller that changes it moves the frame.
     */
    public Rect getClipBorder() {
        return mClipBorder;
    }

    /**
     * A snapshot of mMatrix in Matrix.getValues order.
     */
    public float[] getClipMatrixValues() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each new bitmap starts fitted to the frame, dropping any earlier drag or zoom.
        fitToBorder();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBorder();
    }

    private void updateBorder() {
        // Example: a view 1080 px wide gets a 90 px margin and a frame 900 px wide. With aspect
        // 4:3 that frame is 675 px tall, centred vertically.
        int margin = getWidth() / 12;
        int width = getWidth() - 2 * margin;
        int height = width * mAspectY / mAspectX;
        int top = (getHeight() - height) / 2;
        mClipBorder.set(margin, top, margin + width, top + height);
        fitToBorder();
    }

    /** The picture scaled to just cover the frame, centred on it. */
    private void fitToBorder() {
        Drawable d = getDrawable();
        // This runs from both setImageBitmap and size changes, and it only fits once the picture
        // and the frame both exist.
        if (d == null || d.getIntrinsicWidth() <= 0 || mClipBorder.isEmpty()) {
            return;
        }
        // The larger ratio covers the frame in both directions: a 2000x1000 picture on a 900x900
        // frame uses max(0.45, 0.9) = 0.9, giving 1800x900.
        float scale = Math.max(mClipBorder.width() / (float) d.getIntrinsicWidth(), mClipBorder.height() / (float) d.getIntrinsicHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(mClipBorder.centerX() - d.getIntrinsicWidth() * scale / 2, mClipBorder.centerY() - d.getIntrinsicHeight() * scale / 2);
        setImageMatrix(mMatrix);
    }

    /** Scales up and moves the picture back where it leaves part of the frame bare. */
    private void keepCovering() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // The picture's bounds mapped through mMatrix give where it lies in the view now.
        RectF shown = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(shown);
        // If the picture is smaller than the frame in either direction, it is scaled about the
        // frame centre by the ratio that closes the gap, and its bounds are mapped again.
        if (shown.width() < mClipBorder.width() || shown.height() < mClipBorder.height()) {
            float grow = Math.max(mClipBorder.width() / shown.width(), mClipBorder.height() / shown.height());
            mMatrix.postScale(grow, grow, mClipBorder.centerX(), mClipBorder.centerY());
            shown.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mMatrix.mapRect(shown);
        }
        // Once the picture is at least frame-sized, at most one edge per axis can lie inside the
        // frame, and the picture shifts just enough to close that gap: a left edge at 120 with the
        // frame's left at 90 gives dx = -30.
        float dx = shown.left > mClipBorder.left ? mClipBorder.left - shown.left : shown.right < mClipBorder.right ? mClipBorder.right - shown.right : 0;
        float dy = shown.top > mClipBorder.top ? mClipBorder.top - shown.top : shown.bottom < mClipBorder.bottom ? mClipBorder.bottom - shown.bottom : 0;
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, and only single-pointer events drag, so a pinch
        // does not also move the picture.
        mScaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepCovering();
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer rectangle runs clockwise and the frame counter-clockwise, so under the default
        // non-zero fill the frame is a hole and only the area outside it is shaded.
        Path shade = new Path();
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRect(new RectF(mClipBorder), Path.Direction.CCW);
        canvas.drawPath(shade, mShade);
        canvas.drawRect(mClipBorder, mFrame);
    }

    /** What lies in the frame, as a new bitmap. */
    public Bitmap clip() {
        int width = mClipBorder.width();
        int height = mClipBorder.height();
        // Example: a 900x675 frame with a largest output width of 600 scales by 0.667 to about
        // 600x450. A width of 0 or a smaller frame keeps a scale of 1.
        float outScale = mMaxOutputWidth > 0 && width > mMaxOutputWidth ? mMaxOutputWidth / (float) width : 1f;
        // Math.max keeps each side at least 1 px, since createBitmap rejects a size of 0.
        Bitmap out = Bitmap.createBitmap(Math.max(1, (int) (width * outScale)), Math.max(1, (int) (height * outScale)), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        // The output is scaled first, then the frame's corner is moved to the origin, then the
        // picture matrix is applied, so the picture lands as it does on screen, cropped to the
        // frame.
        canvas.scale(outScale, outScale);
        canvas.translate(-mClipBorder.left, -mClipBorder.top);
        canvas.concat(mMatrix);
        // Without a drawable the result is a blank bitmap of the frame's size.
        if (getDrawable() != null) {
            getDrawable().draw(canvas);
        }
        return out;
    }
}
