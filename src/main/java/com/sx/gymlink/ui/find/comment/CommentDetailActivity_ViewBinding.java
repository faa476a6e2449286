/*
 * Binds CommentDetailActivity's view fields by looking up each id under the given root view and
 * casting it to the field's type, and clears them again on unbind. The constructor needs the
 * activity's layout already in place, because every lookup is required. unbind may run only once,
 * after which the binding holds no reference to the activity.
 */
package com.sx.gymlink.ui.find.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sx.gymlink.gymlinkproject.R;
import com.sx.gymlink.widget.CircularImage;
import com.sx.gymlink.widget.CustomRecyclerView;
import com.sx.gymlink.widget.CustomerScrollView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the same activity's fields can be cleared; null afterward marks the
   * binding as used up.
   */
  private CommentDetailActivity target;

  /**
   * Each required lookup throws an exception naming the field when the id is not found under
   * source or the view has another type. Binding therefore stops at the first missing id, and the
   * fields before it are already set.
   */
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_detail_avatar, "field 'mIvAvatar'", CircularImage.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_comment_detail_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_detail_time, "field 'mTvTime'", TextView.class);
    target.mIvReport = Utils.findRequiredViewAsType(source, R.id.iv_comment_detail_report, "field 'mIvReport'", ImageView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_comment_detail_images, "field 'mIvPhoto'", ImageView.class);
    target.mTvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_detail_image_num, "field 'mTvPhotoNum'", TextView.class);
    target.mLayoutPhotos = Utils.findRequiredViewAsType(source, R.id.rl_comment_detail_photos, "field 'mLayoutPhotos'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_detail_content, "field 'mTvContent'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_comment_detail_like, "field 'mIvLike'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_comment_detail_share, "field 'mIvShare'", ImageView.class);
    target.mLayoutLike = Utils.findRequiredViewAsType(source, R.id.ll_comment_detail_like, "field 'mLayoutLike'", LinearLayout.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_detail_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mLayoutLikeAvatar = Utils.findRequiredViewAsType(source, R.id.ll_comment_detail_like_avatar, "field 'mLayoutLikeAvatar'", LinearLayout.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment_detail_comment, "field 'mRvComment'", CustomRecyclerView.class);
    target.mEtEdit = Utils.findRequiredViewAsType(source, R.id.et_comment_detail_edit, "field 'mEtEdit'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_comment_detail_send, "field 'mTvSend'", TextView.class);
    target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.ll_comment_detail_comment, "field 'mLayoutEdit'", LinearLayout.class);
    // The scroll container is bound to the custom scroll view type, so a layout holding a plain
    // ScrollView under this id fails here.
    target.mViewScroll = Utils.findRequiredViewAsType(source, R.id.sv_comment_detail, "field 'mViewScroll'", CustomerScrollView.class);
    // Looked up without a type check, so mLine stays a plain View and any view type under this id
    // is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.view_comment_detail_line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before nulling the views, so a second call
    // hits the check below and throws.
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer keeps references to its
    // views after unbind.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mIvReport = null;
    target.mIvPhoto = null;
    target.mTvPhotoNum = null;
    target.mLayoutPhotos = null;
    target.mTvContent = null;
    target.mIvLike = null;
    target.mIvShare = null;
    target.mLayoutLike = null;
    target.mTvLikeNum = null;
    target.mLayoutLikeAvatar = null;
    target.mRvComment = null;
    target.mEtEdit = null;
    target.mTvSend = null;
    target.mLayoutEdit = null;
    target.mViewScroll = null;
    target.mLine = null;
  }
}
