/*
 * Bottom sheet with delete and cancel options. initView inflates dialog_delete into a full-width
 * CustomDialog anchored at the bottom, and show stores the listener that the click handler calls.
 * Each button reports to that listener, if one is set, and then closes the dialog.
 */
package com.sx.gymlink.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup.LayoutParams;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.listener.NoDoubleClickListener;

public class DeleteDialog {


    private CustomDialog mDialog;
    private TextView mTvDelete;
    private TextView mTvCancel;
    private OnDeleteListener mListener;


    /**
     * Both buttons share this handler, which dispatches on view id; clicks arrive through
     * NoDoubleClickListener.onNoDoubleClick rather than onClick.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dialog_delete:
                    if (null != mListener) {
                        mListener.delete();
                    }
                    dismiss();

                    break;
                case R.id.tv_dialog_cancel:
                    if (null != mListener) {
                        mListener.cancel();
                    }
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public DeleteDialog(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
        mTvDelete = itemView.findViewById(R.id.tv_dialog_delete);
        mTvCancel = itemView.findViewById(R.id.tv_dialog_cancel);
        mTvCancel.setOnClickListener(clickListener);
        mTvDelete.setOnClickListener(clickListener);
        mDialog = new CustomDialog(context)
                .setContentView(itemView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
    }

    /**
     * Replaces any earlier listener, so a reused dialog reports only to the latest caller; with
     * null, the buttons only close it.
     */
    public void show(OnDeleteListener listener) {
        this.mListener = listener;
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Has no effect when the dialog is already closed, so the click handler can call it after the
     * listener without a check.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface OnDeleteListener {

        void delete();

        void cancel();
    }
}
