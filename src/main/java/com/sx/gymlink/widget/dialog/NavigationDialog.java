/*
 * Bottom sheet offering navigation through an installed map app, the web, or cancel. initView
 * inflates dialog_navi and wires all four options to this class's onClick. It also hides each map
 * option whose package AMapUtil.isAvilible reports as missing. show stores the listener that
 * onClick notifies before closing the dialog.
 */
package com.sx.gymlink.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup.LayoutParams;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.utils.AMapUtil;

public class NavigationDialog implements View.OnClickListener{
    private TextView mTvAMap;
    private TextView mTvBDMap;
    private TextView mTvCancel;
    private TextView mTVWeb;
    private CustomDialog mDialog;
    private OnNaviListener mListener;
    private Context mContext;


    public NavigationDialog(Context context) {
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_navi, null);
        mTvAMap = view.findViewById(R.id.tv_dialog_amap);
        mTvBDMap = view.findViewById(R.id.tv_dialog_baidu_map);
        mTvCancel = view.findViewById(R.id.tv_dialog_report_cancel);
        mTVWeb = view.findViewById(R.id.tv_dialog_web);
        // The divider id comes from the design support library's resources, not this app's R.
        View line = view.findViewById(android.support.design.R.id.line1);
        mTvAMap.setOnClickListener(this);
        mTvBDMap.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTVWeb.setOnClickListener(this);
        mDialog = new CustomDialog(context)
                .setContentView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        // Both map options and the divider start visible, so only the package checks below decide
        // what is hidden.
        mTvAMap.setVisibility(View.VISIBLE);
        mTvBDMap.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        // Either map being missing hides the divider, so it stays only when both map options are
        // shown.
        if (!AMapUtil.isAvilible(mContext,"com.baidu.BaiduMap")){
            mTvBDMap.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (!AMapUtil.isAvilible(mContext,"com.autonavi.minimap")){
            mTvAMap.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; each branch tells the listener, when set, which option was picked
        // and then closes the dialog.
        switch (v.getId()){
            case R.id.tv_dialog_baidu_map:
                if (null != mListener) {
                    mListener.BDMapNavi();
                }
                dismiss();
                break;

            case R.id.tv_dialog_amap:
                if (null != mListener) {
                    mListener.AMapNavi();
                }
                dismiss();
                break;

            case R.id.tv_dialog_web:
                if (null != mListener) {
                    mListener.webNavi();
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
     * Replaces any earlier listener; with null, taps only close the dialog.
     */
    public void show(OnNaviListener listener) {
        this.mListener = listener;
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface OnNaviListener {
        void BDMapNavi();

        void AMapNavi();
        void webNavi();
        void cancel();
    }
}
