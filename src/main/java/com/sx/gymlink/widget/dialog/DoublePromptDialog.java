/*
 * Centred confirm dialog four fifths of the screen wide, showing a message with cancel and confirm
 * buttons. initView inflates the layout once, while show sets the message text and rebinds both
 * buttons on every call.
 */
package com.sx.gymlink.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup.LayoutParams;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.ScreenUtils;

public class DoublePromptDialog {

    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvSure;
    private CustomDialog mDialog;
    private Context mContext;
    private TextView mTvTitle;


    public DoublePromptDialog(Context context) {
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt_with_double_btn, null);
        mTvTitle = view.findViewById(R.id.tv_double_dialog_title);
        mTvContent = view.findViewById(R.id.tv_double_dialog_content);
        mTvCancel = view.findViewById(R.id.tv_double_dialog_cancel);
        mTvSure = view.findViewById(R.id.tv_double_dialog_sure);

        mDialog =  new CustomDialog(context)
                .setContentView(view , ScreenUtils.getScreenWidth(mContext)*4/5, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
    }


    public void dismiss() {
        if (mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    public void show(String content,final OnDialogListener listener) {

        // Only the message is set here; the title view keeps whatever the layout gives it.
        mTvContent.setText(content);

        // Listeners are rebuilt on each show so they capture this call's listener; a later show
        // replaces them.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is accepted; the button then only closes the dialog.
                if (null != listener) {
                    listener.cancel();
                }
                dismiss();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.sure();
                }

                dismiss();
            }
        });

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }


    public interface OnDialogListener {
        void cancel();

        void sure();
    }
}
