/*
 * Bottom sheet listing report reasons plus cancel. initView inflates dialog_report, routes all
 * four options to this class's onClick and builds a full-width, bottom-anchored CustomDialog. show
 * stores the listener that onClick notifies before the dialog closes.
 */
package com.sx.gymlink.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup.LayoutParams;

import com.sx.gymlink.gymlinkproject.R;

public class ReportDialog implements View.OnClickListener {
    private TextView mTvSexy;
    private TextView mTvAdInfo;
    private TextView mTvTort;
    private TextView mTvCancel;
    private CustomDialog mDialog;
    private OnReportListener mListener;
    private Context mContext;


    public ReportDialog(Context context) {
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report, null);
        mTvSexy = view.findViewById(R.id.tv_dialog_report_sexy);
        mTvAdInfo = view.findViewById(R.id.tv_dialog_report_ad_info);
        mTvTort = view.findViewById(R.id.tv_dialog_report_tort);
        mTvCancel = view.findViewById(R.id.tv_dialog_report_cancel);
        mTvSexy.setOnClickListener(this);

        mTvAdInfo.setOnClickListener(this);
        mTvTort.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        mDialog = new CustomDialog(context)
                .setContentView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Each reason passes the tapped option's visible text to its listener method, so the
        // reported string is whatever the layout displays.
        switch (v.getId()) {
            case R.id.tv_dialog_report_sexy:
                if (null != mListener) {
                    mListener.reportSexy(mTvSexy.getText().toString());
                }
                dismiss();
                break;

            case R.id.tv_dialog_report_ad_info:
                if (null != mListener) {
                    mListener.reportAd(mTvAdInfo.getText().toString());
                }
                dismiss();
                break;

            case R.id.tv_dialog_report_tort:
                if (null != mListener) {
                    mListener.reportTort(mTvTort.getText().toString());
                }
                dismiss();
                break;

            case R.id.tv_dialog_report_cancel:
                if (null != mListener) {
                    mListener.cancel();
                }
                dismiss();
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * The listener is replaced on each call and may be null, in which case picking an option only
     * closes the dialog.
     */
    public void show(OnReportListener listener) {
        this.mListener = listener;
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }


    /**
     * Has no effect when the dialog is already closed.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The three report callbacks receive the tapped option's text; cancel receives nothing.
     */
    public interface OnReportListener {
        void reportSexy(String str);

        void reportAd(String str);

        void reportTort(String str);

        void cancel();
    }
}
