/*
 * Builds a bottom-anchored, cancelable dialog showing a three-column grid of five share targets,
 * and turns a tapped cell's position into a ShareUtils call for the matching platform. The
 * constructor inflates the layout, fills the list and wraps it in a CustomDialog. One of the
 * setShareParams overloads must be called before taps do anything, because the adapter's listener
 * stays null until then. Each handled tap shares and then dismisses the dialog.
 */
package com.sx.gymlink.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.puyue.sharelibrary.ShareUtils;
import com.sx.gymlink.gymlinkproject.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    private RecyclerView mRvShare;
    private Activity mActivity;

    private ShareAdapter shareAdapter;
    private List<ShareBean> shareList = new ArrayList<>();
    private CustomDialog mDialog;

    /**
     * mActivity is assigned after initView runs, which is fine because it is only read inside the
     * share listener when a cell is tapped.
     */
    public ShareDialog(Activity activity) {
        initView(activity);
        this.mActivity = activity;
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);

        mRvShare = contentView.findViewById(R.id.rv_dialog_share);

        // Three columns, so the five entries lay out as a row of three and a row of two.
        mRvShare.setLayoutManager(new GridLayoutManager(context, 3));

        // List order defines the positions 0 to 4 that both setShareParams switches map to
        // platforms. Reordering or adding an entry here means updating both switches, or taps will
        // go to the wrong platform or do nothing.
        shareList.add(new ShareBean("微信好友", R.mipmap.ic_share_wechat));
        shareList.add(new ShareBean("朋友圈", R.mipmap.ic_share_wechat_circle));
        shareList.add(new ShareBean("QQ", R.mipmap.ic_share_qq));
        shareList.add(new ShareBean("微博", R.mipmap.ic_share_weibo));
        shareList.add(new ShareBean("QQ空间", R.mipmap.ic_share_qzone));

        shareAdapter = new ShareAdapter(context, shareList);
        mRvShare.setAdapter(shareAdapter);

        // The content view spans the full width and wraps its height at the bottom of the screen.
        // Tapping outside or pressing back closes it.
        mDialog = new CustomDialog(context)
                .setContentView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
    }


    /**
     * Installs a listener that shares a link with a remote image URL. The adapter keeps only one
     * listener, so a later call to either overload replaces this one.
     */
    public void setShareParams(final String title, final String content, final String linkUrl, final String imgUrl) {

        shareAdapter.setOnShareListener(new OnShareListener() {
            @Override
            public void share(int position) {
                // Positions outside 0 to 4 fall through without sharing or dismissing.
                switch (position) {
                    case 0://微信好友
                        ShareUtils.getInstance(mActivity).shareLink(SHARE_MEDIA.WEIXIN, title, content, linkUrl, imgUrl);
                        dismiss();
                        break;
                    case 1://朋友圈
                        ShareUtils.getInstance(mActivity).shareLink(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, linkUrl, imgUrl);
                        dismiss();
                        break;
                    case 2://QQ
                        ShareUtils.getInstance(mActivity).shareLink(SHARE_MEDIA.QQ, title, content, linkUrl, imgUrl);
                        dismiss();
                        break;
                    case 3://微博
                        ShareUtils.getInstance(mActivity).shareLink(SHARE_MEDIA.SINA, title, content, linkUrl, imgUrl);
                        dismiss();
                        break;
                    case 4://QQ空间
                        ShareUtils.getInstance(mActivity).shareLink(SHARE_MEDIA.QZONE, title, content, linkUrl, imgUrl);
                        dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Same mapping as the URL overload, but passes a drawable resource id as the thumbnail. It
     * likewise replaces any previously set listener.
     */
    public void setShareParams(final String title, final String content, final String linkUrl, final int imgResId) {

        shareAdapter.setOnShareListener(new OnShareListener() {
            @Override
            public void share(int position) {
                switch (position) {
                    case 0://微信好友
                        ShareUtils.getInstance(mActivity).shareLink(SHARE_MEDIA.WEIXIN, title, content, linkUrl, imgResId);
                        dismiss();
                        break;
                    case 1://朋友圈
                        ShareUtils.getInstance(mActivity).shareLink(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, linkUrl, imgResId);
                        dismiss();
                        break;
                    case 2://QQ
                        ShareUtils.getInstance(mActivity).shareLink(SHARE_MEDIA.QQ, title, content, linkUrl, imgResId);
                        dismiss();
                        break;
                    case 3://微博
                        ShareUtils.getInstance(mActivity).shareLink(SHARE_MEDIA.SINA, title, content, linkUrl, imgResId);
                        dismiss();
                        break;
                    case 4://QQ空间
                        ShareUtils.getInstance(mActivity).shareLink(SHARE_MEDIA.QZONE, title, content, linkUrl, imgResId);
                        dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Guarded by isShowing so repeated calls don't show the dialog twice.
     */
    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Safe to call when the dialog is already hidden. Each share branch calls it right after
     * starting the share.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Binds each ShareBean's label and icon into item_share and reports taps by adapter position.
     */
    class ShareAdapter extends BaseQuickAdapter<ShareBean> {

        private OnShareListener mListener;

        public ShareAdapter(Context context, List<ShareBean> data) {
            super(context, R.layout.item_share, data);
        }

        @Override
        protected void convert(final BaseViewHolder viewHolder, ShareBean shareBean) {
            viewHolder.setText(R.id.tv_item_share_platform, shareBean.platform);
            viewHolder.setImageResource(R.id.iv_item_share_icon, shareBean.imgResId);

            // A new click listener is attached on every bind, replacing the one from the view's
            // previous item. The position is read from the holder at click time, not at bind time.
            viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until setShareParams has supplied a listener.
                    if (mListener != null) {
                        mListener.share(viewHolder.getPosition());
                    }
                }
            });
        }

        public void setOnShareListener(OnShareListener listener) {
            mListener = listener;
        }
    }


    /**
     * Holds a display label and an icon resource for one grid cell.
     */
    class ShareBean {
        int imgResId;
        String platform;

        public ShareBean(String platform, int imgResId) {
            this.imgResId = imgResId;
            this.platform = platform;
        }
    }

    interface OnShareListener {
        void share(int position);
    }
}
