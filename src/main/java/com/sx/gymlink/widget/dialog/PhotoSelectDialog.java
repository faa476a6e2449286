/*
 * Wraps a CustomDialog with three options shown at the bottom of the screen. Each tap goes through
 * one NoDoubleClickListener, which first dismisses the dialog. It then calls the listener passed
 * to the latest show(), chosen by the tapped view's id.
 */
package com.sx.gymlink.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

/**
 * Bottom menu: take a photo, choose from the album, or cancel.
 */
public class PhotoSelectDialog {
    private CustomDialog mDialog;
    private OnPhotoListener mListener;

    /**
     * Shared by the three views; any id other than the two photo options, here the cancel view,
     * maps to cancel().
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Dismisses before the callback, and even when no listener is set.
            dismiss();
            if (mListener == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.tv_dialog_take_photo:
                    mListener.takePhoto();
                    break;
                case R.id.tv_dialog_choose_photos:
                    mListener.choosePhotos();
                    break;
                default:
                    mListener.cancel();
                    break;
            }
        }
    };

    public PhotoSelectDialog(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_photo_select, null);
        itemView.findViewById(R.id.tv_dialog_take_photo).setOnClickListener(clickListener);
        itemView.findViewById(R.id.tv_dialog_choose_photos).setOnClickListener(clickListener);
        itemView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(clickListener);
        // Full width, content height, anchored to the bottom, and closable by back or an outside
        // tap.
        mDialog = new CustomDialog(context)
                .setContentView(itemView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
    }

    public void show(OnPhotoListener listener) {
        // The listener is replaced on each show, so one dialog object can serve different callers.
        mListener = listener;
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface OnPhotoListener {
        void takePhoto();

        void choosePhotos();

        void cancel();
    }
}
